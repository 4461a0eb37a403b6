package app.membership.vip;

import android.view.View;
import android.widget.Toast;

import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * On click, starts the launch intent that the package manager returns for com.android.vending from
 * the fragment. Any exception from that chain is caught and shown as a generic error toast,
 * including the one requireActivity throws when the fragment is detached.
 */
public final class OpenPlayStoreClickListener implements View.OnClickListener {
    public final MembershipFragment fragment;

    public OpenPlayStoreClickListener(MembershipFragment membershipFragment) {
        this.fragment = membershipFragment;
    }

    @Override
    public final void onClick(View view) {
        MembershipFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            this$0.startActivity(this$0.requireActivity().getPackageManager().getLaunchIntentForPackage("com.android.vending"));
        } catch (Exception ignored) {
            // The literal 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this$0.getActivity(), this$0.getResources().getString(R.string.generic_error), 0).show();
        }
    }
}
