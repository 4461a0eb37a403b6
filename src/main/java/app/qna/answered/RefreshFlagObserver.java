/*
 * Clears the user session's syncing flag whenever it becomes true. postValue delivers the false
 * later on the main thread, so this observer then receives false and does nothing, which ends the
 * cycle.
 */
package app.qna.answered;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshFlagObserver implements Observer {
    public final QuestionsSentFragment fragment;

    public RefreshFlagObserver(QuestionsSentFragment qnaSentFragment) {
        this.fragment = qnaSentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionsSentFragment fragment = this.fragment;
        Boolean refresh = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(refresh, "it");
        if (refresh) {
            fragment.user.isSyncing.postValue(Boolean.FALSE);
        }
    }
}
