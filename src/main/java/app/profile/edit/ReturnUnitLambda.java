/*
 * Shared no-argument function, held in INSTANCE, that does nothing and returns Unit, for places
 * that need a Function0 but no action.
 */
package app.profile.edit;

public final class ReturnUnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ReturnUnitLambda INSTANCE;

    static {
        INSTANCE = new ReturnUnitLambda();
    }

    public ReturnUnitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
