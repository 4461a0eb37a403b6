/*
 * Runnable that starts a ScrollAnimationCoroutine for the chat screen's preview-date layout,
 * passing it the layout and a float offset. The job is stored in the activity's pollJob field and
 * launched in the view model's viewModelScope, so it is cancelled when the view model is cleared.
 * While pollJob is non-null, later runs do nothing.
 */
package app.chat.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDateLayoutRunnable implements Runnable {
    public final UserChatActivity activity;

    public final ConstraintLayout previewDateLayout;

    public final float offset;

    @Override
    public final void run() {
        UserChatActivity this$0 = this.activity;
        ConstraintLayout $previewDateLayout = this.previewDateLayout;
        float $offset = this.offset;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($previewDateLayout, "$previewDateLayout");
        // Only start a new job when none is running
        if (this$0.pollJob == null) {
            UserChatViewModel viewModel = this$0.viewModel;
            // A null viewModel throws UninitializedPropertyAccessException, so this runnable must
            // not run before the activity assigns its view model.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // EmptyCoroutineContext adds nothing to the scope's own context, and
            // CoroutineStart.DEFAULT schedules the body immediately; the returned Job is kept in
            // pollJob.
            this$0.pollJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ScrollAnimationCoroutine(this$0, $previewDateLayout, $offset, null));
        }
    }

    public PreviewDateLayoutRunnable(UserChatActivity userChatActivity, ConstraintLayout constraintLayout, float $offset) {
        this.activity = userChatActivity;
        this.previewDateLayout = constraintLayout;
        this.offset = $offset;
    }
}
