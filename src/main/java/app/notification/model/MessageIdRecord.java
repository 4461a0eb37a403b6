/*
 * Immutable pair of an int code and a msgId string; a null msgId throws when the record is
 * constructed.
 */
package app.notification.model;

import kotlin.jvm.internal.Intrinsics;

public final class MessageIdRecord {
    public final int code;
    public final String msgId;

    public MessageIdRecord(int code, String msgId) {
        Intrinsics.checkNotNullParameter(msgId, "msgId");
        this.code = code;
        this.msgId = msgId;
    }
}
