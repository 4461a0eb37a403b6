/*
 * Handles the empty-state button by switching the shared main view model to tab 0 and then asking
 * the host activity to go back. When the fragment has no activity, only the tab switch happens.
 */
package app.qna.answered;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackButtonListener implements View.OnClickListener {
    public final QuestionsSentFragment fragment;

    public BackButtonListener(QuestionsSentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuestionsSentFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.mainViewModel.selectTab(0);
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
