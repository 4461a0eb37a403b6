package app.community.home;

/**
 * Shared stateless no-op callback. Use INSTANCE instead of new instances.
 */
public final class EmptyAction extends w.u.c.l implements w.u.b.a {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object b() {
        return w.p_2.a;
    }
}
