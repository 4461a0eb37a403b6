/*
 * Loading row whose view type, diff key and id are all the constant 1, so any two loading rows
 * match.
 */
package app.chat.adapter;

public final class LoadingItem extends ChatItem {

    public final int viewType = 1;

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public Object[] getKeys() {
        return new Object[] { viewType };
    }

    @Override
    public Object getId() {
        return viewType;
    }
}
