/*
 * Enables the extra-info field and the send button once a reason index is set, and disables both
 * while the index is -1, so nothing can be sent without a chosen reason.
 */
package app.report;

import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;

import androidx.lifecycle.Observer;
import app.util.ViewUtils;

public final class SendButtonVisibilityObserver implements Observer<Integer> {
    public final MultiAutoCompleteTextView reasonAdditionalInfo;
    public final Button sendReportButton;

    @Override
    public final void onChanged(Integer selectedIndex) {
        // -1 means that no reason has been selected yet
        if (selectedIndex == null || selectedIndex.intValue() != -1) {
            // A null index also enables the controls; only exactly -1 disables them. Example:
            // index 0 enables both controls, and -1 disables both.
            ViewUtils.enable(reasonAdditionalInfo);
            ViewUtils.enable(sendReportButton);
        } else {
            ViewUtils.disable(reasonAdditionalInfo);
            ViewUtils.disable(sendReportButton);
        }
    }

    public SendButtonVisibilityObserver(MultiAutoCompleteTextView reasonAdditionalInfo, Button sendReportButton) {
        this.reasonAdditionalInfo = reasonAdditionalInfo;
        this.sendReportButton = sendReportButton;
    }
}
