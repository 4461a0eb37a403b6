package app.profile.edit;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Observer<Boolean> {
    public final ConstraintLayout loading;
    public final ScrollView profileLayout;

    @Override
    public final void onChanged(Boolean status) {
        // The loading and profile views are always in opposite states: one shown, the other
        // hidden. A null status throws when unboxed.
        if (status) {
            p.e.a.e.a.u0(loading);
            Intrinsics.checkNotNullExpressionValue(profileLayout, "profileLayout");
            p.e.a.e.a.d1(profileLayout);
        } else {
            p.e.a.e.a.d1(loading);
            Intrinsics.checkNotNullExpressionValue(profileLayout, "profileLayout");
            p.e.a.e.a.u0(profileLayout);
        }
    }

    public LoadingStateObserver(ConstraintLayout loading, ScrollView profileLayout) {
        this.loading = loading;
        this.profileLayout = profileLayout;
    }
}
