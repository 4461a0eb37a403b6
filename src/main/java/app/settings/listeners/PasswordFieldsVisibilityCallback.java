/*
 * Observes a Boolean LiveData and locks or unlocks the three password fields to match. Before
 * doing so, it lets SettingsActivity recompute the change password button from the same fields.
 */
package app.settings.listeners;

import android.widget.Button;
import android.widget.EditText;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class PasswordFieldsVisibilityCallback implements Observer {
    public final EditText inputCurrentPassword;
    public final EditText inputNewPassword;
    public final EditText inputRepeatPassword;
    public final SettingsActivity activity;
    public final Button button;

    /**
     * Disables the password input fields while the observed flag is true and enables them otherwise.
     */
    @Override
    public final void onChanged(Object obj) {
        EditText editText = this.inputCurrentPassword;
        EditText editText2 = this.inputNewPassword;
        EditText editText3 = this.inputRepeatPassword;
        SettingsActivity settingsActivity = this.activity;
        Button button = this.button;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // This is called before the branch so the button state is refreshed for both true and
        // false. The fields are passed in the order current, new, repeat.
        SettingsActivity.updateChangePasswordButton(editText, editText2, editText3, settingsActivity, button);
        // A null value fails here with an exception instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // When the value is true, all three fields are disabled and the method returns early, so
        // the enabling steps below run only for false.
        if (bool.booleanValue()) {
            Intrinsics.checkNotNullExpressionValue(editText, "inputCurrentPassword");
            ViewUtils.disableView(editText);
            Intrinsics.checkNotNullExpressionValue(editText2, "inputNewPassword");
            ViewUtils.disableView(editText2);
            Intrinsics.checkNotNullExpressionValue(editText3, "inputRepeatPassword");
            ViewUtils.disableView(editText3);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(editText, "inputCurrentPassword");
        ViewUtils.enableView(editText);
        Intrinsics.checkNotNullExpressionValue(editText2, "inputNewPassword");
        ViewUtils.enableView(editText2);
        Intrinsics.checkNotNullExpressionValue(editText3, "inputRepeatPassword");
        ViewUtils.enableView(editText3);
    }

    public PasswordFieldsVisibilityCallback(EditText editText, EditText editText2, EditText editText3, SettingsActivity settingsActivity, Button button) {
        this.inputCurrentPassword = editText;
        this.inputNewPassword = editText2;
        this.inputRepeatPassword = editText3;
        this.activity = settingsActivity;
        this.button = button;
    }
}
