/*
 * Builds the credits tab for a session whose credits are sold elsewhere. onCreateView inflates the
 * setup layout and attaches an OpenAltStoreClickListener to its open-store button; the listener
 * reaches back through this fragment for user.altStoreUrl when tapped.
 */
package app.store.tabs.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivonia.community.R;

import app.base.viewmodel.BaseSessionFragment;
import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Credits tab for a session whose credits are sold in another store (altStoreUrl): one button that
 * opens that store.
 */
public final class SetupFragment extends BaseSessionFragment {
    public final UserSession user;

    public SetupFragment(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // OpenAltStoreClickListener reads altStoreUrl from this field on each click.
        this.user = user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated with attachToRoot set to false, because the fragment manager adds
        // the returned view to container itself.
        View root = inflater.inflate(R.layout.fragment_setup_tab, container, false);
        root.findViewById(R.id.button_open_store).setOnClickListener(new OpenAltStoreClickListener(this));
        return root;
    }
}
