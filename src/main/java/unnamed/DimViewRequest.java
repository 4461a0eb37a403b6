/*
 * Zero-argument action that dims a profile album view to half opacity and asks the API to delete
 * the photo keyed by itemKey, using the signed-in user's auth key. Both variants send the same
 * request; variant 0 hands success to RemoveViewOnSuccess and variant 1 to
 * RemoveFlirtViewOnSuccess, each given the same view and activity. The 0.5f alpha set here is the
 * exact value EnableButtonIfFaded tests.
 */
package unnamed;

import android.view.View;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;
import app.profile.edit.RemoveFlirtViewOnSuccess;
import app.profile.edit.RemoveViewOnSuccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class DimViewRequest extends Lambda implements Function0 {
    public final int variant;
    public final Object view;
    public final Object activity;
    public final Object itemKey;

    public DimViewRequest(int variant, Object view, Object activity, Object itemKey) {
        super(0);
        this.variant = variant;
        this.view = view;
        this.activity = activity;
        this.itemKey = itemKey;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((View) this.view).setAlpha(0.5f);
            ProfileActivity profileActivity = (ProfileActivity) this.activity;
            ApiService service = AppServices.service;
            // Reading AppServices.service or the activity's user before it is set throws
            // UninitializedPropertyAccessException naming that property.
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            UserSession userSession = profileActivity.user;
            if (userSession == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            // The call is identical in both branches; only the success callback class differs.
            ViewUtils.enqueue(profileActivity, service.deleteAlbumPhoto(userSession.authKey, (String) this.itemKey),
                    new RemoveFlirtViewOnSuccess((View) this.view, (ProfileActivity) this.activity));
            return Unit.INSTANCE;
        }
        ((View) this.view).setAlpha(0.5f);
        ProfileActivity profileActivity = (ProfileActivity) this.activity;
        ApiService service = AppServices.service;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        UserSession userSession = profileActivity.user;
        if (userSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        ViewUtils.enqueue(profileActivity, service.deleteAlbumPhoto(userSession.authKey, (String) this.itemKey),
                new RemoveViewOnSuccess((View) this.view, (ProfileActivity) this.activity));
        return Unit.INSTANCE;
    }
}
