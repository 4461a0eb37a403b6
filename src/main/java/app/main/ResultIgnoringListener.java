package app.main;

public final class ResultIgnoringListener implements p.e.a.f.a.i.a {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final ResultIgnoringListener INSTANCE = new ResultIgnoringListener();

    @Override
    public final void a(p.e.a.f.a.i.r_2 it) {
        // the result is ignored
    }
}
