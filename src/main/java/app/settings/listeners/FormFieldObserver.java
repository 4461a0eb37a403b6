/*
 * Copies each observed string into the first of three text fields, then asks the settings activity
 * to re-evaluate the save button from all three fields. The field is written only when its text
 * differs, but the save button check runs on every update.
 */
package app.settings.listeners;

import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

public final class FormFieldObserver implements Observer<String> {
    public final EditText firstField;
    public final EditText secondField;
    public final EditText thirdField;
    public final SettingsActivity settingsActivity;
    public final Button saveButton;

    public FormFieldObserver(EditText editText, EditText editText2, EditText editText3, SettingsActivity settingsActivity2, Button button) {
        this.firstField = editText;
        this.secondField = editText2;
        this.thirdField = editText3;
        this.settingsActivity = settingsActivity2;
        this.saveButton = button;
    }

    @Override
    public final void onChanged(String str) {
        EditText editText = this.firstField;
        EditText editText2 = this.secondField;
        EditText editText3 = this.thirdField;
        SettingsActivity settingsActivity2 = this.settingsActivity;
        Button button = this.saveButton;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
        // Only write back when the text differs, so the field's own watcher does not loop
        if (!kotlin.jvm.internal.Intrinsics.areEqual(editText.getText().toString(), str)) {
            // e.g. the field shows "ab" and "abc" arrives, so the field becomes "abc"; if "abc"
            // arrives again, nothing is written.
            editText.setText(str);
        }
        // Runs even when the text was unchanged; the helper receives the second field first, then
        // the first, then the third.
        SettingsActivity.updateSaveButton(editText2, editText, editText3, settingsActivity2, button);
    }
}
