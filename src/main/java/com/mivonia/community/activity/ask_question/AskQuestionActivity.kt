/*
 * Lets the user pick a question to ask another user from three dropdowns. A session extra is
 * required, and the "rdid" and "username" extras feed a view model that is fetched from this
 * activity's ViewModelStore or created with the factory. The dropdowns start disabled; an observer
 * on the view model's questions LiveData gets the loading layout, the dropdowns and the view
 * model. populateQuestions fills one dropdown from a JSON array, leaves out excluded ids, maps
 * each dropdown position to a question id and wires the ask button, which selecting any option
 * enables.
 */
package com.mivonia.community.activity.ask_question

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.UserSession
import app.askquestion.AskQuestionViewModel
import app.askquestion.AskQuestionViewModelFactory
import app.askquestion.AskQuestionBackListener as BackClickListener
import app.askquestion.CategoriesCallback as QuestionsObserver
import app.askquestion.QuestionClickListener as SubmitQuestionClickListener
import app.base.viewmodel.BaseActivity2 as BaseActivity3
import app.util.disable
import app.util.enable
import app.util.getObjectExtra
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import com.mivonia.community.compound.SpinnerDropdown
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModel

class AskQuestionActivity : BaseActivity3() {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * Ids are compared as strings; questions with these ids never appear in any dropdown filled by
     * populateQuestions.
     */
    val excludedQuestionIds = arrayOf(
        "82","77","76","72","42"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (getIntent().getObjectExtra("session") as UserSession?)?.also { session ->
            setContentView(R.layout.activity_ask_question)

            // Both extras are required; the casts to String throw when either is missing.
            val runningId = getIntent().getStringExtra("rdid") as String
            val questionedUser = getIntent().getStringExtra("username") as String

            // The factory, with this session and running id, is used only when no model exists
            // yet; a reused model keeps the arguments it was first built with.
            val factory = AskQuestionViewModelFactory(session, runningId)

            // Reuse the view model kept in the store under its default key, or create it with the factory
            val store: ViewModelStore = viewModelStore
            val canonicalName = AskQuestionViewModel::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This is the same key format ViewModelProvider uses by default, so a model stored
            // through ViewModelProvider(this).get is found here as well.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            var viewModel: ViewModel? = store.get(key)
            // isInstance is false for null, so on first creation the else branch builds and stores
            // a new model, and that model is reused while the store lives, for example across a
            // configuration change.
            if (AskQuestionViewModel::class.java.isInstance(viewModel)) {
                (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            } else {
                viewModel = factory.create(AskQuestionViewModel::class.java)
                store.put(key, viewModel)
            }
            val questionViewModel = viewModel as AskQuestionViewModel

            findViewById<ImageButton>(R.id.button_back).setOnClickListener (BackClickListener(this))

            val loadingLayout = findViewById<ConstraintLayout>(R.id.loading)

            // Each dropdown stays disabled until populateQuestions enables it with its options.
            val question1 = findViewById<SpinnerDropdown>(R.id.question_1).also { it.disable() }
            val question2 = findViewById<SpinnerDropdown>(R.id.question_2).also { it.disable() }
            val question3 = findViewById<SpinnerDropdown>(R.id.question_3).also { it.disable() }

            // The observer is tied to this activity's lifecycle, so it is called only while the
            // activity is started and is removed when it is destroyed.
            questionViewModel.questions.observe(this, QuestionsObserver(
                loadingLayout, this,
                question1, questionedUser, questionViewModel,
                question2, question3
            ))

            attachSession(session)
        }?:run {
            val intent = Intent(this@AskQuestionActivity, AutoLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    @Throws(JSONException::class)
    fun populateQuestions(array: JSONArray, dropdown: SpinnerDropdown, button: Button, username: String, questionViewModel: AskQuestionViewModel) {
        // The dropdown is enabled even when no usable question survives filtering.
        dropdown.enable()

        val questions = ArrayList<String>()
        val indexedIds = HashMap<Int, String>()

        array.also {
            // Entries that are not objects, or lack a string "question" or "id", are skipped; for
            // example [{id "10"}, {id "42"}, {id "11"}] gives two options and indexedIds {0: "10",
            // 1: "11"}.
            for (i in 0 until it.length()) {
                if (it.get(i) is JSONObject) {
                    val item = it.get(i) as JSONObject

                    if (
                        item.has("question") &&
                        item.get("question") is String &&
                        item.has("id") &&
                        item.get("id") is String
                    ) {
                        val question = item.get("question") as String
                        val id = item.get("id") as String

                        if (id !in excludedQuestionIds) {
                            // The key is the option's position in the dropdown, which the
                            // ask button looks the id up by; skipped items take no position.
                            indexedIds[questions.size] = id
                            questions.add(question)
                        }
                    }
                }
            }
        }

        // The option order matches the keys of indexedIds, so position n in the dropdown maps back
        // to indexedIds[n].
        dropdown.setOptions(questions)

        // Any selection enables the button, and nothing here disables it again.
        dropdown.onItemSelectedListener = { _, _ ->
            button.enable()
        }

        // Setting a new click listener replaces any earlier one, so calling this again for the
        // same button keeps only the newest id mapping and dropdown.
        button.setOnClickListener(SubmitQuestionClickListener(
            indexedIds, dropdown, button, questionViewModel, this@AskQuestionActivity, username))
    }
}
