package app.profile.edit;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

public final class AvatarLoadingObserver implements Observer<Boolean> {
    public final ConstraintLayout avatarLoadingLayout;

    @Override
    public final void onChanged(Boolean isLoading) {
        // When not loading, a different helper is used than in the other observers. A null value
        // throws when unboxed.
        if (isLoading) {
            p.e.a.e.a.u0(avatarLoadingLayout);
        } else {
            p.e.a.e.a.v0(avatarLoadingLayout);
        }
    }

    public AvatarLoadingObserver(ConstraintLayout avatarLoadingLayout) {
        this.avatarLoadingLayout = avatarLoadingLayout;
    }
}
