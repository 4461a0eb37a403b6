package app.profile

import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ApiResult

/**
 * An answer that could not be saved only hides the loading layout again (ConstraintLayoutRefresher).
 * Kotlin, so that SaveAnswerClickListener can name its arguments.
 */
class AnswerSaveFailedCallback(loading: ConstraintLayout) :
    (ApiResult, String) -> Any? by ConstraintLayoutRefresher(loading)
