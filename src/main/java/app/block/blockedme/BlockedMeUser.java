/*
 * Immutable row data for one entry in BlockedMeAdapter's list, passed to ReportClickListener when
 * its button is tapped.
 */
package app.block.blockedme;

import app.chat.adapter.ChatItem;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedMeUser extends ChatItem {
    public final String userId;
    public final String username;
    public final int age;
    public final String rdid;

    /**
     * username and userRdid must be non-null; a null userId makes the adapter show altIcon.
     */
    public BlockedMeUser(String userId, String username, int age, String userRdid) {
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
