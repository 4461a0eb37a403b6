/*
 * A single shared socket.io acknowledgement that does nothing with the server's reply.
 */
package app.core;

public final class CancelCallAck implements io.socket.client.Ack {
    public static final CancelCallAck INSTANCE = new CancelCallAck();

    @Override
    public final void call(Object[] args) {}
}
