package app.notification.model;

import w.u.c.k;

/**
 * Same fields as StatusMessage but a distinct type, so the two are not interchangeable.
 */
public final class WarningMessage {
    public final int code;
    public final String message;
    public final int priority;
    public final String type;

    public WarningMessage(int code, String msg, int priority, String type) {
        k.e(msg, "msg");
        k.e(type, "type");
        this.code = code;
        this.message = msg;
        this.priority = priority;
        this.type = type;
    }
}
