package app.kisses.received;

import android.view.View;

import w.u.c.k;

public final class RefreshClickListener
implements View.OnClickListener {
    public final ReceivedKissesFragment fragment;

    public RefreshClickListener(ReceivedKissesFragment receivedKissesFragment) {
        this.fragment = receivedKissesFragment;
    }

    @Override
    public final void onClick(View view) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        k.e(receivedKissesFragment, "this$0");
        BlockedUsersViewModel viewModel = receivedKissesFragment.viewModel;
        if (viewModel != null) {
            viewModel.reset();
        } else {
            k.l("viewModel");
            throw null;
        }
    }
}
