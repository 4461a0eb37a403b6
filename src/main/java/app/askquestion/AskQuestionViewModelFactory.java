/*
 * ViewModel factory that answers every request with an AskQuestionViewModel built from the stored
 * session and rdid value.
 */
package app.askquestion;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class AskQuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;
    public final String rdid;

    public AskQuestionViewModelFactory(UserSession user, String rdid) {
        // Both arguments are checked here, so a null session or rdid fails when the factory is
        // built, not later when the ViewModel is created.
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.user = user;
        this.rdid = rdid;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked and otherwise ignored, so the returned instance is
        // always an AskQuestionViewModel.
        return (T) new AskQuestionViewModel(this.user, this.rdid);
    }
}
