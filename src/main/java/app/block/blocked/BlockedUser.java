/*
 * Immutable row data for one entry in BlockedListAdapter's list of blocked users.
 */
package app.block.blocked;

import app.chat.adapter.ChatItem;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedUser extends ChatItem {
    public final String userId;
    public final String username;
    public final int age;
    public final String rdid;

    /**
     * username and userRdid must be non-null; userId may be null, which makes the adapter show
     * altIcon instead of loading an image.
     */
    public BlockedUser(String userId, String username, int age, String userRdid) {
        super();
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(userRdid, "userRdid");
        this.userId = userId;
        this.username = username;
        this.age = age;
        this.rdid = userRdid;
    }



    @Override
    public int getViewType() {
        return 0;
    }
}
