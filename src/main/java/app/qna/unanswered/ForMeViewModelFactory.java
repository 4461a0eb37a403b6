/*
 * Builds UnansweredViewModel with the given user session, which the default no-argument factory
 * cannot supply. The requested class is ignored, and the result is cast unchecked.
 */
package app.qna.unanswered;

import app.core.UserSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ForMeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
	public final UserSession user;

	public ForMeViewModelFactory(UserSession user) {
		super();
		this.user = user;
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		return (T) new UnansweredViewModel(user);
	}
}
