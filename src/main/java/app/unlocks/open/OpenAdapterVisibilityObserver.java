/*
 * Mirrors the view model's loading flag onto the adapter. True appends a loading row, and false
 * removes progress items, so the row appears only while a fetch is running.
 */
package app.unlocks.open;

import app.chat.adapter.MessageAdapter;

import androidx.lifecycle.Observer;

    public final class OpenAdapterVisibilityObserver implements Observer {
        public final UnlocksOpenTabFragment fragment;

        public OpenAdapterVisibilityObserver(UnlocksOpenTabFragment unlocksOpenTabFragment) {
            this.fragment = unlocksOpenTabFragment;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            UnlocksOpenTabFragment unlocksOpenTabFragment = this.fragment;
            Boolean bool = (Boolean) obj;
            // Unboxing throws if the flag holds null, so only true or false may be posted to it.
            if (bool.booleanValue()) {
                MessageAdapter unlocksAdapter = unlocksOpenTabFragment.adapter;
                unlocksAdapter.addLoading();
            } else {
                MessageAdapter unlocksAdapter2 = unlocksOpenTabFragment.adapter;
                unlocksAdapter2.removeProgressItems();
            }
        }
    }
