/*
 * Zero-argument callback that updates the ask-question screen after a send attempt. The int given
 * at construction picks the branch and also decides what each of the three stored objects is.
 * Variant 0 reports success, variant 1 restores the controls after a failure, and any other value
 * ends in a NullPointerException from throw null.
 */
package unnamed;

import android.app.Activity;
import android.widget.Button;
import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.ask_question.AskQuestionActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class AskQuestionResult extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object button;
    public final Object second;
    public final Object third;

    public AskQuestionResult(int variant, Object button, Object second, Object third) {
        super(0);
        this.variant = variant;
        this.button = button;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        // In variant 1, button is a Button, second is a SpinnerDropdown and third is the
        // AskQuestionActivity; both controls are re-enabled and the button gets its normal label
        // back before the generic error toast.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ViewUtils.enable((Button) this.button);
            ViewUtils.enable((SpinnerDropdown) this.second);
            ((Button) this.button).setText(((AskQuestionActivity) this.third).getString(R.string.ask_question_button));
            Activity activity = (AskQuestionActivity) this.third;
            Toast.makeText(activity, activity.getString(R.string.generic_error), 0).show();
            return Unit.INSTANCE;
        }
        ((Button) this.button).setText(((AskQuestionActivity) this.second).getString(R.string.ask_question_button_sent));
        Activity activity2 = (AskQuestionActivity) this.second;
        // Duration 0 is Toast.LENGTH_SHORT, the same as in the failure branch.
        Toast.makeText(activity2, activity2.getString(R.string.toast_sent_question, (String) this.third), 0).show();
        return Unit.INSTANCE;
    }
}
