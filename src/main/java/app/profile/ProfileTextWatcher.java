/*
 * Enables the submit button only while the edited answer is non-blank and differs from the answer
 * stored for the spinner's current position. The map is read at the time of each edit, so changes
 * made to it elsewhere take effect on the next keystroke.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.mivonia.community.compound.SpinnerDropdown;

import java.util.HashMap;

import app.util.ViewUtils;

public final class ProfileTextWatcher implements TextWatcher {
	public final HashMap<Integer, String> answerMap;
	public final SpinnerDropdown spinner;
	public final Button submitButton;

	public ProfileTextWatcher(HashMap<Integer, String> answerMap, SpinnerDropdown spinner, Button submitButton) {
		this.answerMap = answerMap;
		this.spinner = spinner;
		this.submitButton = submitButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A null Editable leaves the button in its current state.
		if (s != null) {
			// Submit is only allowed for a non-blank answer that differs from the stored one
			if (!kotlin.text.StringsKt.isBlank(s) && !s.toString().equals(answerMap.get(spinner.getCurrentSelectedPosition()))) {
				// For example, with "Yes" stored, typing "Yes" disables submit and "Yes!" enables
				// it. With no entry, get returns null, so any non-blank text enables it.
				ViewUtils.enable(submitButton);
			} else {
				ViewUtils.disable(submitButton);
			}
		}
	}

	/**
	 * Only the final text matters, so the other two callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
