/*
 * Observes a response and hands each of its three category arrays to the activity, which fills one
 * spinner and its numbered ask button per category; the observer carries the username and view
 * model so the activity can wire up each button.
 */
package app.askquestion

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.mivonia.community.R
import com.mivonia.community.activity.ask_question.AskQuestionActivity
import com.mivonia.community.compound.SpinnerDropdown
import app.util.ViewUtils
import org.json.JSONArray
import org.json.JSONObject

class CategoriesCallback(private val loadingLayout: ConstraintLayout,
                         private val activity: AskQuestionActivity,
                         private val spinner1: SpinnerDropdown,
                         private val username: String,
                         private val viewModel: AskQuestionViewModel,
                         private val spinner2: SpinnerDropdown,
                         private val spinner3: SpinnerDropdown
) : Observer<Any?> {

    override fun onChanged(resp: Any?) {
        // Any non-null value is cast to JSONObject, so other types throw a ClassCastException
        // rather than falling back to the loading layout.
        resp?.let {
                it as JSONObject
                // Null (still loading) shows the loading layout; data hides it.
                ViewUtils.hideView(loadingLayout)
                // Each category key must hold a JSONArray; a missing key makes JSONObject's get
                // throw before the later categories are filled.
                val category1 = it["cat_1"] as JSONArray
                activity.populateQuestions(category1, spinner1,
                    activity.findViewById<Button>(R.id.ask_button_1), username, viewModel)
                val category2 = it["cat_2"] as JSONArray
                activity.populateQuestions(category2, spinner2,
                    activity.findViewById<Button>(R.id.ask_button_2), username, viewModel)
                val category3 = it["cat_3"] as JSONArray
                activity.populateQuestions(category3, spinner3,
                    activity.findViewById<Button>(R.id.ask_button_3), username, viewModel)
            } ?: ViewUtils.showView(loadingLayout)
    }

}
