/*
 * Posts false to the view model's hasFailed flag, ignoring both arguments. GeocodeCallback passes
 * it to ViewUtils.enqueue next to LocationResultCallback, so it clears the flag that
 * GeocodeCallback set to true before its request.
 */
package app.profile.edit;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
Sets the view model back to "not failed".
*/
public final class ViewModelResetCallback extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final ProfileActivity activity;

    @Override
    public Unit invoke(ApiResult p1, String p2) {
        ProfileViewModel viewModel = activity.viewModel;
        // An unset viewModel throws here. Otherwise postValue queues the change for the main
        // thread, so calling this from another thread is allowed.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.hasFailed.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ViewModelResetCallback(ProfileActivity activity) {
        super(2);
        this.activity = activity;
    }
}
