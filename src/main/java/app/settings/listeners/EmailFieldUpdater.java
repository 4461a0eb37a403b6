/*
 * Observes a String LiveData and mirrors each value into inputEmail. It then asks SettingsActivity
 * to recompute the change password button's state from the three text fields and the button.
 */
package app.settings.listeners;

import android.widget.Button;
import android.widget.EditText;

import com.mivonia.community.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class EmailFieldUpdater implements Observer {
    public final EditText inputEmail;
    public final EditText inputNewPassword;
    public final EditText inputRepeatPassword;
    public final SettingsActivity activity;
    public final Button button;

    @Override
    public final void onChanged(Object obj) {
        EditText editText = this.inputEmail;
        EditText editText2 = this.inputNewPassword;
        EditText editText3 = this.inputRepeatPassword;
        SettingsActivity settingsActivity = this.activity;
        Button button = this.button;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // The text is replaced only when it differs, because setText moves the cursor and notifies
        // text watchers. Text the user typed that already matches the observed value is left
        // untouched.
        if (!Intrinsics.areEqual(editText.getText().toString(), str)) {
            editText.setText(str);
        }
        // This runs on every emitted value, even when the text was already equal, so the button
        // state is refreshed for each change.
        SettingsActivity.updateChangePasswordButton(editText2, editText3, editText, settingsActivity, button);
    }

    public EmailFieldUpdater(EditText editText, EditText editText2, EditText editText3, SettingsActivity settingsActivity, Button button) {
        this.inputEmail = editText;
        this.inputNewPassword = editText2;
        this.inputRepeatPassword = editText3;
        this.activity = settingsActivity;
        this.button = button;
    }
}
