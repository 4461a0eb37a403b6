/*
 * Shows a short toast each time the view model's unblockedEvent delivers a string, inserting that
 * string into the toast_removed_block message.
 */
package app.blocked;

import android.widget.Toast;

import com.mivonia.community.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class RemovedToastObserver implements Observer {
    public final OthersBlockedUsersFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        OthersBlockedUsersFragment othersBlockedUsersFragment = this.fragment;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(othersBlockedUsersFragment, "this$0");
        int i = R.string.toast_removed_block;
        // The delivered string fills the message's single format argument, and a duration of 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(othersBlockedUsersFragment.getContext(), othersBlockedUsersFragment.getString(i, new Object[]{str}), 0).show();
    }

    public RemovedToastObserver(OthersBlockedUsersFragment othersBlockedUsersFragment) {
        this.fragment = othersBlockedUsersFragment;
    }
}
