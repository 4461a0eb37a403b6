/*
 * Success callback for deleting the profile picture. It resets the avatar image, sets the
 * session's picture status to PictureCheckStatus.Yes and clears uploading on the activity. It then
 * empties the stored picture path and URL, and finally posts false to isSaving.
 */
package app.profile.edit;

import android.widget.ImageView;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.PictureCheckStatus;
import app.core.UserSession;
import org.json.JSONObject;

public final class OnAvatarUpdated extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProfileActivity activity;
    public final ImageView avatarView;

    public OnAvatarUpdated(final ImageView avatarView, final ProfileActivity activity) {
        super(1);
        this.avatarView = avatarView;
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object o) {
        // The argument must be a non-null JSONObject, and a null value fails this check; the
        // response content is not read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((JSONObject) o, "it");
        final UserSession user = this.activity.user;
        // user is read from the activity each time it is needed, and every read is checked for
        // late initialization.
        if (user == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        // The picture is gone, so fall back to the default icon
        this.avatarView.setImageResource(user.mainIcon);
        final UserSession user2 = this.activity.user;
        if (user2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        user2.pictureStatus.postValue(PictureCheckStatus.Yes);
        final ProfileActivity activity = this.activity;
        // AvatarClickListener reads this flag, so the next avatar dialog shows its delete button
        // disabled.
        activity.uploading = false;
        final UserSession user3 = activity.user;
        if (user3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        user3.picturePath = "";
        // picturePath is a plain field while pictureUrl is LiveData, so only the URL's observers
        // are notified of the empty value.
        user3.pictureUrl.postValue("");
        final ProfileViewModel viewModel = this.activity.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.isSaving.postValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
