package app.profile.active;

/**
 * Stateless zero-argument action that does nothing. Use INSTANCE rather than new objects.
 */
public final class NoOpAction extends w.u.c.l implements w.u.b.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object b() {
        return w.p_2.a;
    }
}
