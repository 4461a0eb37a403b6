/*
 * Keeps the user avatar image in step with a String source holding the image location. A blank
 * value shows the session's mainIcon resource directly; anything else is loaded with Glide,
 * center-cropped and cross-faded in, with mainIcon as the placeholder while it loads.
 */
package app.main;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

public final class UserAvatarLoader implements androidx.lifecycle.Observer {
    public final ShapeableImageView userAvatar;
    public final UserSession user;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        AppCompatImageView $userAvatar = this.userAvatar;
        UserSession $user = this.user;
        MainActivity this$0 = this.activity;
        String it = (String) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($userAvatar, "$userAvatar");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($user, "$user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        // isBlank is true for an empty or whitespace-only string, e.g. "  ", which falls back to
        // mainIcon; a null emission throws at the check above instead.
        if (kotlin.text.StringsKt.isBlank(it)) {
            $userAvatar.setImageResource($user.mainIcon);
            // Returning here skips the Glide request, so a blank value never starts a load.
            return;
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this$0).load(it).centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).placeholder($user.mainIcon)).into($userAvatar);
    }

    public UserAvatarLoader(ShapeableImageView shapeableImageView, UserSession userSession, MainActivity mainActivity) {
        this.userAvatar = shapeableImageView;
        this.user = userSession;
        this.activity = mainActivity;
    }
}
