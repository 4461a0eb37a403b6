package app.core;

/**
 * A shared stateless instance whose a() ignores its arguments.
 */
public final class NoOpCallback implements b.b.b.a {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void a(Object[] args) {}
}
