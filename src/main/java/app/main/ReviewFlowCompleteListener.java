package app.main;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.mivonia.community.activity.main.MainActivity;

import java.util.concurrent.Executor;

/**
 * Runs after the request for review info finishes and starts the review flow when that request
 * succeeded.
 */
public final class ReviewFlowCompleteListener implements p.e.a.f.a.i.a {
    public final p.e.a.f.a.g.c manager;
    public final MainActivity activity;

    @Override
    public final void a(p.e.a.f.a.i.r_2 it) {
        p.e.a.f.a.g.c $manager = this.manager;
        Activity this$0 = this.activity;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($manager, "$manager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "request");
        // A failed request is dropped quietly, with no retry and nothing shown to the user.
        if (it.f()) {
            Object e = it.e();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(e, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) e;
            Intent intent = new Intent(this$0, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // The current system UI visibility flags are passed on, so the wrapper activity
            // matches how the activity's window looks.
            intent.putExtra("window_flags", this$0.getWindow().getDecorView().getWindowSystemUiVisibility());
            p.e.a.f.a.i.n taskSource = new p.e.a.f.a.i.n<>();
            // The result receiver completes taskSource once the review dialog ends.
            intent.putExtra("result_receiver", new p.e.a.f.a.g.b_2($manager.b, taskSource));
            this$0.startActivity(intent);
            p.e.a.f.a.i.r_2 reviewFlowTask = taskSource.a;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reviewFlowTask, "manager.launchReviewFlow(this, reviewInfo)");
            ReviewLaunchCompleteListener completeListener = ReviewLaunchCompleteListener.INSTANCE;
            Executor executor = p.e.a.f.a.i.e.a;
            // The completion listener is added to reviewFlowTask before d() is called, so the
            // listener is in place first.
            reviewFlowTask.b.a(new p.e.a.f.a.i.g<>(executor, completeListener));
            reviewFlowTask.d();
        }
    }

    public ReviewFlowCompleteListener(p.e.a.f.a.g.c reviewManager, MainActivity mainActivity) {
        this.manager = reviewManager;
        this.activity = mainActivity;
    }
}
