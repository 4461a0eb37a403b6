/*
 * Row data for one user in the list adapter: avatar URL, name, age, rdid and a locked flag. View
 * type 0 is the type UserListAdapter builds its user row for; username and rdid are checked
 * non-null, while avatarUrl may be null.
 */
package app.profile.list;

import app.chat.adapter.ChatItem;

import kotlin.jvm.internal.Intrinsics;

public final class UserItem extends ChatItem {
    public final int age;

    public final String avatarUrl;

    public final String rdid;

    public final String username;

    public final boolean locked;

    @Override
    public int getViewType() {
        return 0;
    }

    public UserItem(String avatarUrl, String username, int age, String rdid, boolean locked) {
        super();
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        this.avatarUrl = avatarUrl;
        this.username = username;
        this.age = age;
        this.rdid = rdid;
        this.locked = locked;
    }
}
