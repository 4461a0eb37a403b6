/*
 * A no-argument callback that does nothing and returns Unit, shared through the single INSTANCE
 * wherever a Function0 must be supplied but no follow-up work is wanted.
 */
package app.community.home;

public final class EmptyAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
