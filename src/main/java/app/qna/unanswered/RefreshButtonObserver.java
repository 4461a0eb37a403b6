/*
 * Shows the refresh button while the observed flag is true and sets it to GONE otherwise, so it
 * takes no layout space while hidden.
 */
package app.qna.unanswered;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.lifecycle.Observer;

public final class RefreshButtonObserver implements Observer<Boolean> {
	public final FloatingActionButton fab;

	@Override
	public final void onChanged(Boolean it) {
		fab.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
	}

	public RefreshButtonObserver(FloatingActionButton fab) {
		this.fab = fab;
	}
}
