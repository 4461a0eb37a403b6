/*
 * Immutable event of four values. Both strings are checked for null at construction and throw if
 * null, while code and priority accept any int.
 */
package app.notification.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChatEvent {
    public final int code;
    public final String message;
    public final int priority;
    public final String type;

    public ChatEvent(int code, String msg, int priority, String type) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(type, "type");
        this.code = code;
        this.message = msg;
        this.priority = priority;
        this.type = type;
    }
}
