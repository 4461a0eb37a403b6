/*
 * Click handler that sends a tap on the ask-question screen to the activity's own back handling,
 * so the control behaves like the system back key.
 */
package app.askquestion;

import android.view.View;

import com.mivonia.community.activity.ask_question.AskQuestionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AskQuestionBackListener implements View.OnClickListener {
    public final AskQuestionActivity activity;

    public AskQuestionBackListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskQuestionActivity activity = this.activity;
        int defaultIndex = AskQuestionActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // checkNotNullParameter throws if the held activity is null, so back handling only runs on
        // a real activity.
        activity.onBackPressed();
    }
}
