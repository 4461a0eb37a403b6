package app.notification.model;

import app.core.VideoCallManager;

public final class ActionRecord {
    /**
     * Has no fields, so instances carry only their type, whatever call info builds them.
     */
    public ActionRecord(VideoCallManager.CallInfo callInfo) {
    }
}
