package app.qna.answered;

import app.core.UserSession;

import u.q.ViewModel;
import u.q.ViewModelProvider;

import w.u.c.Intrinsics;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public ViewModelFactory(UserSession user) {
        Intrinsics.e(user, "user");
        this.user = user;
    }

    @Override
    public <T extends ViewModel> T a(Class<T> modelClass) {
        Intrinsics.e(modelClass, "modelClass");
        // modelClass is ignored and an AnsweredViewModel is always built, so request only that
        // class from this factory.
        return (T) new AnsweredViewModel(user);
    }
}
