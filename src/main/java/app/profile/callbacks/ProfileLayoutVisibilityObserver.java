/*
 * LiveData observer that switches the profile screen between its loading state and its content. A
 * false value hides the activity's loading layout and shows the quick menu and the profile scroll
 * view, and true shows loading and hides both. The menu and scroll view are captured at
 * construction, while the loading layout is read from the activity on every change. It must
 * therefore be assigned before the first value arrives, or the observer throws.
 */
package app.profile.callbacks;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileLayoutVisibilityObserver implements Observer<Boolean> {
    public final UserProfileActivity activity;

    public final LinearLayout quickMenuLayout;
    public final ScrollView scrollView;

    @Override
    public final void onChanged(Boolean visible) {
        UserProfileActivity this$0 = this.activity;
        LinearLayout $quickMenuLayout = this.quickMenuLayout;
        ScrollView $scrollView = this.scrollView;
        int i = UserProfileActivity.companionId;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null Boolean fails this check here instead of causing an unboxing NullPointerException
        // in the if below.
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        // The value is the view model's loading flag: false (loaded) shows the menu and scroll view
        // and hides loading; true does the reverse, so only one side is visible.
        if (!visible) {
            ConstraintLayout loadingLayout = this$0.loadingLayout;
            if (loadingLayout != null) {
                ViewUtils.hide(loadingLayout);
                // The captured views are only checked for null here; a null one throws with the
                // given name as its message.
                Intrinsics.checkNotNullExpressionValue($quickMenuLayout, "quickMenuLayout");
                ViewUtils.show($quickMenuLayout);
                Intrinsics.checkNotNullExpressionValue($scrollView, "profileScrollView");
                ViewUtils.show($scrollView);
            } else {
                // Reached when the activity's loading layout is still null; this throws
                // UninitializedPropertyAccessException naming it loading.
                Intrinsics.throwUninitializedPropertyAccessException("loading");
                throw null;
            }
        } else {
            ConstraintLayout loadingLayout = this$0.loadingLayout;
            if (loadingLayout != null) {
                // Same null handling as the false branch, with the visibility of each of the three
                // views reversed.
                ViewUtils.show(loadingLayout);
                Intrinsics.checkNotNullExpressionValue($quickMenuLayout, "quickMenuLayout");
                ViewUtils.hide($quickMenuLayout);
                Intrinsics.checkNotNullExpressionValue($scrollView, "profileScrollView");
                ViewUtils.hide($scrollView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loading");
                throw null;
            }
        }
    }

    public ProfileLayoutVisibilityObserver(UserProfileActivity userProfileActivity, LinearLayout linearLayout, ScrollView scrollView) {
        this.activity = userProfileActivity;
        this.quickMenuLayout = linearLayout;
        this.scrollView = scrollView;
    }
}
