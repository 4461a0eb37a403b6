/*
 * Shows a dropdown of profile questions so the user can write or remove the answer to one of them,
 * using question and answer JSON arrays passed in the launching intent. Without a session extra,
 * onCreate sends the user to auto-login. Otherwise it builds maps from each dropdown position to
 * the question's id and to any saved answer text. It then hands those maps, the views and the
 * session to the listeners that handle selection, typing, saving and deleting.
 */
package com.mivonia.community.activity.profile_add_question

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.MultiAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.UserSession
import app.base.viewmodel.BaseActivity2 as BaseActivity
import app.profile.ProfileBackListener
import app.profile.ProfileSelectListener
import app.profile.ProfileTextWatcher
import app.profile.SaveAnswerClickListener
import app.profile.SaveQuestionClickListener
import app.util.disable
import app.util.getObjectExtra as readSerializableExtra
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import com.mivonia.community.compound.SpinnerDropdown
import org.json.JSONArray
import org.json.JSONObject

class ProfileAddQuestionActivity : BaseActivity() {
    companion object {
        const val NONE = 0x00
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val session = intent.readSerializableExtra("session") as UserSession?

        if (session == null) {
            // With no session, the task is cleared and restarted at auto-login, and the early
            // return skips all setup, including attachSession.
            val loginIntent = Intent(this, AutoLoginActivity::class.java)
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(loginIntent)
            return
        }

        setContentView(R.layout.activity_profile_add_question)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        findViewById<ImageButton>(R.id.button_back)
            .setOnClickListener(ProfileBackListener(this))

        val saveButton = findViewById<Button>(R.id.button_save)
        // Save, delete and the answer field are disabled here, before any listener that receives
        // them is attached.
        saveButton.disable()
        val deleteButton = findViewById<Button>(R.id.button_delete)
        deleteButton.disable()
        val input = findViewById<MultiAutoCompleteTextView>(R.id.inputText_answer)
        input.disable()
        val spinner = findViewById<SpinnerDropdown>(R.id.spinner_profile_question)

        val questionsJson = intent.getStringExtra("PROFILE_QUESTIONS")
        val questions = JSONArray(questionsJson)

        val answersJson = intent.getStringExtra("PROFILE_ANSWERS")
        val answers = JSONArray(answersJson)

        // When the extra is absent this stays null, so no question id can match and nothing is
        // preselected.
        val editQuestionId = if (intent.hasExtra("EDIT_QUESTION_ID"))
            intent.getStringExtra("EDIT_QUESTION_ID") else null

        // Every map here is keyed by dropdown position i, in the same order titles are added.
        // Spinner index 2 therefore resolves to rdidsForSpinner[2] and answersForSpinner[2].
        val rdidsForSpinner = HashMap<Int, String>()
        val titlesForSpinner = ArrayList<String>()

        var preselectIndex = -1
        val answersForSpinner = HashMap<Int, String>()

        for (i in 0 until questions.length()) {
            val question = questions[i] as JSONObject
            val rdid = question["id"] as String
            // Each question needs a String "id". Its "lang" value becomes the title only when it
            // is a String; otherwise the title is "?".
            val title = if (question.has("lang") && question["lang"] is String)
                question["lang"] as String else "?"

            titlesForSpinner.add(title)
            rdidsForSpinner[i] = rdid

            // Every answer is scanned for every question. If two answers share a question id, the
            // later one overwrites the earlier in answersForSpinner.
            for (j in 0 until answers.length()) {
                val answer = answers[j] as JSONObject
                val answeredRdid = answer["id"] as String
                if (rdid == answeredRdid) {
                    answersForSpinner[i] = answer["profile_content"] as String
                }
            }

            // If several questions share the edited id, the last matching position is the one
            // preselected.
            if (editQuestionId == rdid) {
                preselectIndex = i
            }
        }

        spinner.setOptions(titlesForSpinner)

        // The listener is installed after setOptions and before any programmatic selection, so
        // only the preselect below can reach it during setup.
        spinner.onItemSelectedListener = ProfileSelectListener(input, answersForSpinner, deleteButton)

        if (preselectIndex != -1) {
            // withCallback = true runs ProfileSelectListener for the preselected question, as if
            // the user had picked it. For example, a match at index 3 calls select(3, withCallback
            // = true).
            spinner.select(preselectIndex, withCallback = true)
        }

        // The text watcher is added only after the preselection above.
        input.addTextChangedListener(ProfileTextWatcher(answersForSpinner, spinner, saveButton))

        val loading = findViewById<ConstraintLayout>(R.id.loading)
        saveButton.setOnClickListener(SaveAnswerClickListener(rdidsForSpinner, spinner, input, loading, this, session))
        deleteButton.setOnClickListener(SaveQuestionClickListener(rdidsForSpinner, spinner, loading, this, session))

        attachSession(session)
    }
}
