/*
 * Holds one active entry row: the user's id, name and age, the questionId used by the chat,
 * profile and refund calls, and flags that pick the row's controls. isRefreshing starts false.
 * RefreshAction sets it true while a refund request runs, which disables the row through
 * VisibilityObserver.
 */
package app.profile.active;

import app.base.viewmodel.ObservableValue;
import app.chat.adapter.ChatItem;

public final class ActiveEntryItem extends ChatItem {
    public final int age;
    public final boolean canRefund;
    public final boolean isLocked;
    public final boolean isRefunded;
    public final ObservableValue<Boolean> isRefreshing = new ObservableValue<>(Boolean.FALSE);
    public final String questionId;
    public final String userId;
    public final String username;

    @Override
    public int getViewType() {
        return 0;
    }

    public ActiveEntryItem(String userId, String username, int age, String rdid, boolean isLocked, boolean unusedFlag, boolean isRefunded, boolean canRefund) {
        this.userId = userId;
        this.username = username;
        this.age = age;
        this.questionId = rdid;
        this.isLocked = isLocked;
        this.isRefunded = isRefunded;
        this.canRefund = canRefund;
    }
}
