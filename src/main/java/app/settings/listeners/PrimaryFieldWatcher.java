/*
 * Pushes each edit of a text field into the settings view model's primary text value. Only
 * afterTextChanged does any work; the other two callbacks are empty. The activity's view model
 * must be set before the first edit, or the watcher throws.
 */
package app.settings.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.base.viewmodel.ObservableValue;

public final class PrimaryFieldWatcher implements TextWatcher {
    public final SettingsActivity settingsActivity;

    public PrimaryFieldWatcher(SettingsActivity settingsActivity2) {
        this.settingsActivity = settingsActivity2;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        SettingsViewModel settingsViewModel = this.settingsActivity.viewModel;
        if (settingsViewModel != null) {
            ObservableValue<String> value = settingsViewModel.primaryText;
            // A null Editable posts an empty string rather than skipping the update.
            String str = "";
            if (editable != null) {
                String text = editable.toString();
                str = text != null ? text : str;
            }
            value.postValue(str);
            return;
        }
        // Throws an uninitialized-property error naming viewModel; the throw after it is never
        // reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
