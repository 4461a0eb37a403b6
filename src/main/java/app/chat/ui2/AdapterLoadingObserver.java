/*
 * Observer of the view model's loading flag that adds a loading row to the chat adapter when the
 * flag is true and removes progress rows when it is false.
 */
package app.chat.ui2;

import app.chat.users.ChatUsersAdapter;

import androidx.lifecycle.Observer;

public final class AdapterLoadingObserver implements Observer<Boolean> {
    public final ChatUsersAdapter adapter;

    public AdapterLoadingObserver(ChatUsersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Boolean it) {
        if (it) {
            adapter.addLoading();
        } else {
            adapter.removeProgressItems();
        }
    }
}
