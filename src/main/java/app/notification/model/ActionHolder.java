/*
 * Immutable holder for a single call info value, exposed through the public field named action.
 */
package app.notification.model;

import app.core.VideoCallManager;

public final class ActionHolder {
    public final VideoCallManager.CallInfo action;

    public ActionHolder(VideoCallManager.CallInfo callInfo) {
        // Stored as given, with no null check.
        this.action = callInfo;
    }
}
