/*
 * Continues the in-app review once the request for review info completes. On success it launches
 * the review flow for the activity with the returned ReviewInfo and attaches
 * ResultIgnoringListener.INSTANCE to the launch task on the main-thread executor; an unsuccessful
 * request ends here with nothing launched or reported.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.mivonia.community.activity.main.MainActivity;

import java.util.concurrent.Executor;

public final class ReviewFlowCompleteListener implements com.google.android.play.core.tasks.OnCompleteListener {
    public final com.google.android.play.core.review.ReviewManager manager;
    public final MainActivity activity;

    @Override
    public final void onComplete(com.google.android.play.core.tasks.Task it) {
        com.google.android.play.core.review.ReviewManager $manager = this.manager;
        Activity this$0 = this.activity;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($manager, "$manager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "request");
        // isSuccessful guards getResult, since a failed task holds no ReviewInfo to hand over.
        if (it.isSuccessful()) {
            Object e = it.getResult();
            // A null result fails this check and throws, so launchReviewFlow is never called with
            // null.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(e, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) e;
            com.google.android.play.core.tasks.Task reviewFlowTask = $manager.launchReviewFlow(this$0, reviewInfo);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reviewFlowTask, "manager.launchReviewFlow(this, reviewInfo)");
            ResultIgnoringListener completeListener = ResultIgnoringListener.INSTANCE;
            // MAIN_THREAD makes the completion listener run on the main thread; the single shared
            // instance is reused for every launch.
            Executor executor = com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD;
            reviewFlowTask.addOnCompleteListener(executor, completeListener);
        }
    }

    public ReviewFlowCompleteListener(com.google.android.play.core.review.ReviewManager reviewManager, MainActivity mainActivity) {
        this.manager = reviewManager;
        this.activity = mainActivity;
    }
}
