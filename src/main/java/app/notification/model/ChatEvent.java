package app.notification.model;

import w.u.c.k;

/**
 * Same four final fields as StatusMessage, kept as a separate type.
 */
public final class ChatEvent {
    public final int code;
    public final String message;
    public final int priority;
    public final String type;

    public ChatEvent(int code, String msg, int priority, String type) {
        k.e(msg, "msg");
        k.e(type, "type");
        this.code = code;
        this.message = msg;
        this.priority = priority;
        this.type = type;
    }
}
