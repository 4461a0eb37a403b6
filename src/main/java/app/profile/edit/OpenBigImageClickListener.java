/*
 * Opens a full-screen viewer for one album photo, passing the current session and the URL of the
 * photo at size 450.
 */
package app.profile.edit;

import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.BigImageViewActivity;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.UserSession;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class OpenBigImageClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public final String picture;

    public OpenBigImageClickListener(ProfileActivity activity, String picture) {
        this.activity = activity;
        this.picture = picture;
    }

    @Override
    public final void onClick(View it) {
        ProfileActivity activity = this.activity;
        String picture = this.picture;
        // There is no try block here, so an unset user throws out of onClick and no viewer opens.
        UserSession session = activity.user;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        // For a picture of "p1.jpg" the URL is the cdn_url string followed by
        // "sdcontent/uploads/useralbumphoto/450/p1.jpg".
        String str = com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "sdcontent/uploads/useralbumphoto/450/" + picture;
        Intent intent = new Intent(activity, BigImageViewActivity.class);
        ViewUtils.putObjectExtra(intent, "session", session);
        intent.putExtra("imageUrl", str);
        activity.startActivity(intent);
    }
}
