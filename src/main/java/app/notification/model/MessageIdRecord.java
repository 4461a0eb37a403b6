package app.notification.model;

import w.u.c.k;

/**
 * Immutable pair of a numeric code and a message id string.
 */
public final class MessageIdRecord {
    public final int code;
    public final String msgId;

    public MessageIdRecord(int code, String msgId) {
        k.e(msgId, "msgId");
        this.code = code;
        this.msgId = msgId;
    }
}
