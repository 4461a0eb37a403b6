/*
 * Holds the UserSession whose authKey the row listeners send with favourite and kiss requests.
 */
package home.userlist;

import app.core.UserSession;
import app.base.viewmodel.BaseTracker;

import kotlin.jvm.internal.Intrinsics;

public final class UserViewModel extends BaseTracker {
    public final UserSession user;

    public UserViewModel(UserSession session) {
        Intrinsics.checkNotNullParameter(session, "user");
        this.user = session;
    }
}
