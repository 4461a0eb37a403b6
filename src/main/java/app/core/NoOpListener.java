package app.core;

/**
 * Keeps no state and ignores its arguments, so the single shared INSTANCE serves every
 * registration.
 */
public final class NoOpListener implements b.b.b.a {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void a(Object[] objArr) {
    }
}
