/*
 * Passes every socket event's arguments to the owning VideoCallManager, together with a new
 * CloseAllModalsHandler built for that manager.
 */
package app.core;

public final class ActionForMeListener implements io.socket.emitter.Emitter.Listener {
    public final VideoCallManager owner;

    @Override
    public final void call(Object[] args) {
        owner.handleSocketArgs(args, new CloseAllModalsHandler(owner));
    }

    public ActionForMeListener(VideoCallManager owner) {
        this.owner = owner;
    }
}
