/*
 * A list entry for a progress row. The constant 2 serves as its view type, its id and its only
 * key.
 */
package home.userlist;

import app.chat.adapter.ChatItem;

public final class ProgressItem extends ChatItem {
    public final int value;

    public ProgressItem() {
        value = 2;
    }

    @Override
    public int getViewType() {
        return value;
    }

    @Override
    public Object getId() {
        return value;
    }

    @Override
    public Object[] getKeys() {
        return new Object[]{value};
    }
}
