package app.profile.boost;

import app.chat.adapter.ChatItem;
import app.base.viewmodel.ObservableValue;

public final class ProfileItem extends ChatItem {

    public final String userId;
    public final int age;
    public final String photoUrl;
    public final ObservableValue<Boolean> boosted = new ObservableValue<>(Boolean.FALSE);

    public ProfileItem(String userId, int age, String photoUrl) {
        this.userId = userId;
        this.age = age;
        this.photoUrl = photoUrl;
    }

    @Override
    public Object[] getKeys() {
        // A null photo URL is keyed as an empty string. The boosted flag's current value is part
        // of the keys too.
        return new Object[] {
                photoUrl == null ? "" : photoUrl,
                boosted.getValue()
        };
    }

    @Override
    public int getViewType() {
        // 0 is the view type BoostAdapter inflates and binds as a profile row.
        return 0;
    }

    @Override
    public Object getId() {
        return userId;
    }
}
