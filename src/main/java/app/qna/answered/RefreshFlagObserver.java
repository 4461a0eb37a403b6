package app.qna.answered;

import u.q.Observer;

import w.u.c.Intrinsics;

public final class RefreshFlagObserver implements Observer {
    public final QuestionsSentFragment fragment;

    public RefreshFlagObserver(QuestionsSentFragment qnaSentFragment) {
        this.fragment = qnaSentFragment;
    }

    @Override
    public final void a(Object obj) {
        QuestionsSentFragment fragment = this.fragment;
        Boolean refresh = (Boolean) obj;
        Intrinsics.e(fragment, "this$0");
        Intrinsics.d(refresh, "it");
        // Consumes the shared refresh flag by writing false back. The false value then reaches
        // this observer and is ignored, so there is no loop.
        if (refresh) {
            fragment.user.refreshFlag.h(Boolean.FALSE);
        }
    }
}
