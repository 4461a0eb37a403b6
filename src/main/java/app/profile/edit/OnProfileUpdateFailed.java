/*
 * Failure callback that ignores both of its arguments and posts false to the view model's
 * isSaving, ending the busy state that DeletePictureAction sets before its request.
 */
package app.profile.edit;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

public final class OnProfileUpdateFailed extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ProfileActivity activity;

    public OnProfileUpdateFailed(final ProfileActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        final ProfileViewModel viewModel = this.activity.viewModel;
        // Throws if viewModel was never initialized.
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.isSaving.postValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
