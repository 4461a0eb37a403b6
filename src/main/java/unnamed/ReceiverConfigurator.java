/*
 * One-argument callback that passes its argument, cast to b.a.a.g, together with the stored config
 * to u.n.a.f; both variants do exactly this and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReceiverConfigurator extends Lambda implements Function1 {
    public final int variant;
    public final Object config;

    public ReceiverConfigurator(int variant, Object config) {
        super(1);
        this.variant = variant;
        this.config = config;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // A null argument passes the cast; only a non-null object of another type fails with
            // ClassCastException.
            b.a.a.g configTarget = (b.a.a.g) p1;
            u.n.a.f(configTarget, (p.a.a.c.c) this.config);
            return Unit.INSTANCE;
        }
        b.a.a.g configTarget2 = (b.a.a.g) p1;
        u.n.a.f(configTarget2, (p.a.a.c.c) this.config);
        return Unit.INSTANCE;
    }
}
