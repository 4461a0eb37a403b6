package app.kisses.received;

import android.view.View;

import w.u.c.k;

public final class FindPeopleClickListener
implements View.OnClickListener {
    public final ReceivedKissesFragment fragment;

    public FindPeopleClickListener(ReceivedKissesFragment receivedKissesFragment) {
        this.fragment = receivedKissesFragment;
    }

    @Override
    public final void onClick(View view) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        k.e(receivedKissesFragment, "this$0");
        receivedKissesFragment.mainViewModel.selectTab(0);
    }
}
