/*
 * Mirrors a Boolean loading flag into the fragment's list adapter. True appends a loading row and
 * false removes the progress rows. The adapter is read from the fragment on every change instead
 * of being held here, so the fragment must assign it before the first value arrives; otherwise an
 * uninitialized-property exception is thrown.
 */
package app.qna.answered;

import app.chat.adapter.MessageAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterToggleObserver implements Observer {
    public final QuestionsSentFragment fragment;

    public AdapterToggleObserver(QuestionsSentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionsSentFragment fragment = this.fragment;
        Boolean isLoading = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(isLoading, "it");
        boolean booleanValue = isLoading;
        MessageAdapter adapter = fragment.adapter;
        if (booleanValue) {
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.addLoading();
        } else {
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.removeProgressItems();
        }
    }
}
