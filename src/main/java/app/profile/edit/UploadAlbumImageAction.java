/*
 * Fades a photo view to 0.5 alpha and builds a deleteAlbumPhoto call from the session's auth key
 * and the given identifier. It hands the call to ViewUtils.enqueue along with a RemoveViewCallback
 * built from the same view and activity. The 0.5 alpha is the value the faded-button actions
 * compare against.
 */
package app.profile.edit;

import android.view.View;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.util.ViewUtils;

public final class UploadAlbumImageAction extends Lambda implements Function0 {

    public final View view;

    public final ProfileActivity activity;

    public final String identifier;

    public UploadAlbumImageAction(View view, ProfileActivity activity, String identifier) {
        super(0);
        this.view = view;
        this.activity = activity;
        this.identifier = identifier;
    }

    @Override
    public final Object invoke() {
        // Fades the photo out while the request is running
        view.setAlpha((float) 0.5);
        // The fade comes first, so an unset service or user throws here with the view left at half
        // alpha.
        ProfileActivity activity = this.activity;
        ApiService service = AppServices.service;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        UserSession session = activity.user;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        Call<ResponseBody> call =
                service.deleteAlbumPhoto(session.authKey, identifier);
        ViewUtils.enqueue(
                activity,
                call,
                new RemoveViewCallback(view, this.activity)
        );
        return Unit.INSTANCE;
    }
}
