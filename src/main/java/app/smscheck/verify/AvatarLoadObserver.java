/*
 * Loads an avatar image into a shaped image view each time an observed value changes, using the
 * new value, cast to a String, as the Glide load model. The activity gives Glide its lifecycle
 * scope, and the user session supplies the icon shown while the image loads and when it fails.
 */
package app.smscheck.verify;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import app.core.UserSession;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarLoadObserver implements Observer {
    public final SmsCheckActivity activity;
    public final UserSession user;
    public final ShapeableImageView avatarView;

    @Override
    public final void onChanged(Object obj) {
        SmsCheckActivity smsCheckActivity = this.activity;
        UserSession userSession = this.user;
        ShapeableImageView shapeableImageView = this.avatarView;
        String str = (String) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        Intrinsics.checkNotNullParameter(userSession, "$user");
        // Because placeholder and error both use boostIcon, the view shows that icon during the
        // load and after any failure; the final image is center-cropped and cross-faded in.
        Glide.with(smsCheckActivity).load(str).placeholder(userSession.boostIcon).error(userSession.boostIcon).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(shapeableImageView);
    }

    public AvatarLoadObserver(SmsCheckActivity smsCheckActivity, UserSession userSession, ShapeableImageView shapeableImageView) {
        this.activity = smsCheckActivity;
        this.user = userSession;
        this.avatarView = shapeableImageView;
    }
}
