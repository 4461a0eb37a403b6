package app.profile.edit;

/**
 * Stateless no-op callback that only returns unit. One shared instance is reused.
 */
public final class ReturnUnitLambda extends w.u.c.l implements w.u.b.a {
    public static final ReturnUnitLambda INSTANCE;

    static {
        INSTANCE = new ReturnUnitLambda();
    }

    public ReturnUnitLambda() {
        super(0);
    }

    @Override
    public Object b() {
        return w.p_2.a;
    }
}
