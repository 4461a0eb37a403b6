/*
 * Follows the blocked-users view model's loading flag. True adds a loading row to the fragment's
 * adapter, and false strips progress items, so the row is present only while a fetch runs.
 */
package app.unlocks.refused;

import app.chat.adapter.MessageAdapter;

import androidx.lifecycle.Observer;

    public final class RefusedAdapterToggleObserver implements Observer {
        public final UnlocksRefusedTabFragment fragment;

        public RefusedAdapterToggleObserver(UnlocksRefusedTabFragment unlocksRefusedTabFragment) {
            this.fragment = unlocksRefusedTabFragment;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            UnlocksRefusedTabFragment unlocksRefusedTabFragment = this.fragment;
            Boolean bool = (Boolean) obj;
            // The flag is unboxed directly, so a null value would throw here; only true or false
            // may be posted.
            if (bool.booleanValue()) {
                MessageAdapter userListAdapter = unlocksRefusedTabFragment.adapter;
                userListAdapter.addLoading();
            } else {
                MessageAdapter userListAdapter2 = unlocksRefusedTabFragment.adapter;
                userListAdapter2.removeProgressItems();
            }
        }
    }
