package app.core;

public final class EventCallback implements b.b.c.a.a_2 {
    public final VideoCallManager owner;

    @Override
    public final void a(Object[] args) {
        // A new CloseAllModalsHandler bound to owner is built for every event.
        owner.handleSocketArgs(args, new CloseAllModalsHandler(owner));
    }

    public EventCallback(VideoCallManager owner) {
        this.owner = owner;
    }
}
