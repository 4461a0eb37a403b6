/*
 * A single shared socket.io acknowledgement whose callback ignores any arguments it receives.
 */
package app.core;

public final class DenyCallAck implements io.socket.client.Ack {
    public static final DenyCallAck INSTANCE = new DenyCallAck();

    @Override
    public final void call(Object[] objArr) {
    }
}
