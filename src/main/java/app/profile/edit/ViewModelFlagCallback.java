/*
 * A two-argument callback that ignores the result code and text and posts false to the view
 * model's isSaving flag. Unlike ViewModelResetCallback, it touches isSaving, not hasFailed.
 */
package app.profile.edit;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
Clears the saving flag of the view model after a failure.
*/
public final class ViewModelFlagCallback extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final ProfileActivity activity;

    @Override
    public Unit invoke(ApiResult p1, String p2) {
        ProfileViewModel viewModel = activity.viewModel;
        // An unset viewModel throws here, so this must not run before the activity has assigned
        // it.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.isSaving.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ViewModelFlagCallback(ProfileActivity activity) {
        super(2);
        this.activity = activity;
    }
}
