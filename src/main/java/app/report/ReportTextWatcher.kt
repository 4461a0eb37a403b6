package app.report

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the report's free text in the view model, so it survives recreation and is what
 * SendReportClickListener sends as userMsgOwn.
 */
class ReportTextWatcher(private val viewModel: ReportUserViewModel) : TextWatcher {
    /**
     * TextWatcher requires these; only the final text matters here.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null editable stores an empty string, so the stored text is never null.
        viewModel.reasonAdditionalInfo.value = s?.toString() ?: ""
    }
}
