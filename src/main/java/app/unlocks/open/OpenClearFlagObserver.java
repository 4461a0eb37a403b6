/*
 * Watches the session's premium flag and, each time it turns true, posts false back to the same
 * LiveData. postValue queues that change onto the main thread, so this observer then runs again
 * with false and takes no branch.
 */
package app.unlocks.open;

import androidx.lifecycle.Observer;

    public final class OpenClearFlagObserver implements Observer {
        public final UnlocksOpenTabFragment fragment;

        public OpenClearFlagObserver(UnlocksOpenTabFragment unlocksOpenTabFragment) {
            this.fragment = unlocksOpenTabFragment;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            UnlocksOpenTabFragment unlocksOpenTabFragment = this.fragment;
            Boolean bool = (Boolean) obj;
            if (bool.booleanValue()) {
                unlocksOpenTabFragment.user.isPremium.postValue(Boolean.FALSE);
            }
        }
    }
