/*
 * Five shared zero-argument suppliers, one per variant 0 to 4, each returning the static a_4 field
 * of a different class; the variants hold no other state, so the constants FIRST to FIFTH can be
 * reused instead of constructing new instances.
 */
package unnamed;

import r.b.o.p_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantProvider extends Lambda implements Function0 {
    public static final ConstantProvider FIRST = new ConstantProvider(0);
    public static final ConstantProvider SECOND = new ConstantProvider(1);
    public static final ConstantProvider THIRD = new ConstantProvider(2);
    public static final ConstantProvider FOURTH = new ConstantProvider(3);
    public static final ConstantProvider FIFTH = new ConstantProvider(4);
    public final int variant;

    public ConstantProvider(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variant maps to class as 0 to p_2, 1 to m, 2 to k, 3 to o and 4 to c; a variant outside
        // 0 to 4, reachable only through the public constructor, throws NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            throw null;
                        }
                        r.b.o.c instance = r.b.o.c.b_4;
                        return r.b.o.c.a_4;
                    }
                    r.b.o.o instance = r.b.o.o.b_4;
                    return r.b.o.o.a_4;
                }
                r.b.o.k instance = r.b.o.k.b_4;
                return r.b.o.k.a_4;
            }
            r.b.o.m instance = r.b.o.m.b_4;
            return r.b.o.m.a_4;
        }
        p_2 instance = p_2.b_4;
        return p_2.a_4;
    }
}
