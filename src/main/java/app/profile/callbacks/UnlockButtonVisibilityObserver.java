/*
 * Observer that maps a Boolean to the state of the send-unlock-request button: true calls
 * ViewUtils.enable and false calls ViewUtils.disable. A null value fails the check before either
 * call is made.
 */
package app.profile.callbacks;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockButtonVisibilityObserver implements Observer<Boolean> {
    public final Button button;

    @Override
    public final void onChanged(Boolean isVisible) {
        Button $sendUnlockRequest = this.button;
        int i = UserProfileActivity.companionId;
        Intrinsics.checkNotNullParameter($sendUnlockRequest, "$sendUnlockRequest");
        Intrinsics.checkNotNullExpressionValue(isVisible, "it");
        if (isVisible) {
            ViewUtils.enable($sendUnlockRequest);
        } else {
            ViewUtils.disable($sendUnlockRequest);
        }
    }

    public UnlockButtonVisibilityObserver(Button button) {
        this.button = button;
    }
}
