/*
 * Reacts to a selection at a position. It fills the answer field from the answer map, keyed by
 * position, and enables or disables the submit button to match.
 */
package app.profile;

import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;

import java.util.HashMap;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProfileSelectListener extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
	public final MultiAutoCompleteTextView textView;
	public final HashMap<Integer, String> answerMap;
	public final Button button;

	@Override
	public Unit invoke(Integer position, Integer id) {
		// Only the position keys the map; the id argument is never read.
		int index = ((Number) position).intValue();
		ViewUtils.enable(textView);
		// With a stored answer, the text is loaded and submit is enabled. With none, for example
		// position 2 missing from the map, the field is cleared and submit is disabled.
		if (answerMap.containsKey(index)) {
			// The false argument turns off filtering, so setting the text does not open the
			// suggestion dropdown.
			textView.setText(answerMap.get(index), false);
			ViewUtils.enable(button);
		} else {
			textView.setText("", false);
			ViewUtils.disable(button);
		}
		return Unit.INSTANCE;
	}

	public ProfileSelectListener(MultiAutoCompleteTextView textView, HashMap<Integer, String> answerMap, Button button) {
		super(2);
		this.textView = textView;
		this.answerMap = answerMap;
		this.button = button;
	}
}
