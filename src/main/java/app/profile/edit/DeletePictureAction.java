/*
 * Starts deleting the user's profile picture. It posts true to the view model's isSaving, then
 * sends deleteProfilePicture with the session auth key through ViewUtils.executeRequest, passing
 * OnAvatarUpdated and OnProfileUpdateFailed as its callbacks. Both callbacks post false to
 * isSaving again.
 */
package app.profile.edit;

import android.widget.ImageView;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;
import app.util.ViewUtils;

public final class DeletePictureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final ProfileActivity activity;
    public final ImageView avatarView;
    
    public DeletePictureAction(final ProfileActivity activity, final ImageView avatarView) {
        super(0);
        this.activity = activity;
        this.avatarView = avatarView;
    }
    
    @Override
    public Object invoke() {
        final ProfileViewModel viewModel = this.activity.viewModel;
        // viewModel, service and user are late-initialized; reading one before it is set throws
        // UninitializedPropertyAccessException, so the throw null after it is never reached.
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Set first so the busy state shows before the request is queued; postValue works from any
        // thread.
        viewModel.isSaving.postValue(Boolean.TRUE);
        final ProfileActivity activity = this.activity;
        final ApiService service = AppServices.service;
        if (service == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        final UserSession user = activity.user;
        if (user == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        final retrofit2.Call<okhttp3.ResponseBody> call = service.deleteProfilePicture(user.authKey);
        ViewUtils.executeRequest(activity, call, new OnAvatarUpdated(this.avatarView, this.activity), new OnProfileUpdateFailed(this.activity));
        return kotlin.Unit.INSTANCE;
    }
}
