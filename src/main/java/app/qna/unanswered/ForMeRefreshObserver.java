/*
 * Whenever the session's isReady flag turns true, this posts false back to it, so that each ready
 * signal resets the flag.
 */
package app.qna.unanswered;

import androidx.lifecycle.Observer;

public final class ForMeRefreshObserver implements Observer<Boolean> {
	public final ForMeFragment owner;

	@Override
	public final void onChanged(Boolean it) {
		if (it) {
			owner.user.isReady.postValue(Boolean.FALSE);
		}
	}

	public ForMeRefreshObserver(ForMeFragment owner) {
		this.owner = owner;
	}
}
