/*
 * Observer of the session's unread flag that sets it back to false whenever it becomes true. The
 * false it writes reaches this method again and does nothing.
 */
package app.chat.ui2;

import androidx.lifecycle.Observer;

public final class MainLoadingObserver implements Observer<Boolean> {
    public final ChatFragment fragment;

    public MainLoadingObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean it) {
        if (it) {
            fragment.user.hasUnread.setValue(false);
        }
    }
}
