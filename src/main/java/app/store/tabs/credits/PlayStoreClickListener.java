/*
 * Opens the app for the fixed package name through the package manager's launch intent. It shows a
 * short generic error toast when launching fails.
 */
package app.store.tabs.credits;

import android.view.View;
import android.widget.Toast;

import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlayStoreClickListener implements View.OnClickListener {
    public final CreditsFragment creditsFragment;

    public PlayStoreClickListener(CreditsFragment creditsFragment) {
        this.creditsFragment = creditsFragment;
    }

    @Override
    public final void onClick(View view) {
        CreditsFragment this$0 = this.creditsFragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            this$0.startActivity(this$0.requireActivity().getPackageManager().getLaunchIntentForPackage("com.android.vending"));
        } catch (Exception unused) {
            Toast.makeText(this$0.getActivity(), this$0.getResources().getString(R.string.generic_error), 0).show();
        }
    }
}
