package app.profile

import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ApiResult

/**
 * An answer that could not be deleted only hides the loading layout again
 * (ConstraintLayoutUpdater). Kotlin, so that SaveQuestionClickListener can name its arguments.
 */
class QuestionSaveFailedCallback(loading: ConstraintLayout) :
    (ApiResult, String) -> Any? by ConstraintLayoutUpdater(loading)
