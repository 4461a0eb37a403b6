package app.main;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

/**
 * Shows the new-feature button only when the value is true and the session's isMale is set.
 */
public final class NewFeatureVisibilityObserver implements androidx.lifecycle.Observer {
    public final UserSession user;
    public final ConstraintLayout newFeatureButton;

    @Override
    public final void onChanged(Object obj) {
        UserSession $user = this.user;
        ConstraintLayout $newFeatureButton = this.newFeatureButton;
        Boolean show = (Boolean) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($user, "$user");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(show, "show");
        if (!show.booleanValue() || !$user.isMale) {
            // 8 is View.GONE, so a hidden button takes up no space in the layout.
            $newFeatureButton.setVisibility(8);
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue($newFeatureButton, "newFeatureButton");
            app.util.ViewUtils.fadeIn($newFeatureButton);
        }
    }

    public NewFeatureVisibilityObserver(UserSession userSession, ConstraintLayout constraintLayout) {
        this.user = userSession;
        this.newFeatureButton = constraintLayout;
    }
}
