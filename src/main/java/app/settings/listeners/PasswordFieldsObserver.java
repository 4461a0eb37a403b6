/*
 * Observer for a filtered password string. It pushes the filtered text back into the first field
 * when the two differ. Then it has SettingsActivity.updateChangePasswordButton re-check the button
 * against all three fields and the activity.
 */
package app.settings.listeners;

import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

public final class PasswordFieldsObserver implements Observer<String> {
    public final EditText primaryField;
    public final EditText secondaryField;
    public final EditText tertiaryField;
    public final SettingsActivity activity;
    public final Button button;

    @Override
    public final void onChanged(String filtered) {
        // setText runs only on a mismatch, because it fires the field's text watchers and resets
        // the cursor. For example, typed "ab c" filtered to "abc" is rewritten, while a field
        // already holding "abc" is left untouched.
        if (!primaryField.getText().toString().equals(filtered)) primaryField.setText(filtered);
        SettingsActivity.updateChangePasswordButton(
                primaryField,
                secondaryField,
                tertiaryField,
                activity,
                button
        );
    }

    public PasswordFieldsObserver(EditText primaryField, EditText secondaryField, EditText tertiaryField,
                                  SettingsActivity activity, Button button) {
        this.primaryField = primaryField;
        this.secondaryField = secondaryField;
        this.tertiaryField = tertiaryField;
        this.activity = activity;
        this.button = button;
    }
}
