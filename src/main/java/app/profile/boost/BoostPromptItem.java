package app.profile.boost;

import app.chat.adapter.ChatItem;

public final class BoostPromptItem extends ChatItem {

    /**
     * Must equal BoostAdapter.boostViewType so that c() and g() treat this as the prompt row.
     */
    public final int viewType = 1;

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public Object[] getKeys() {
        return new Object[] { 1 };
    }

    @Override
    public Object getId() {
        return Integer.valueOf(1);
    }
}
