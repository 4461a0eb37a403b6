package app.profile.edit;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

/**
 * Failure callback. It only ends the saving state and keeps the current picture and session
 * fields.
 */
public final class OnProfileUpdateFailed extends w.u.c.l implements w.u.b.p_2 {
    public final ProfileActivity activity;

    public OnProfileUpdateFailed(final ProfileActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object f(final Object o, final Object o2) {
        final ProfileViewModel viewModel = this.activity.viewModel;
        if (viewModel == null) {
            w.u.c.k.l("viewModel");
            throw null;
        }
        viewModel.isSaving.h(Boolean.FALSE);
        return w.p_2.a;
    }
}
