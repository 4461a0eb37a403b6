/*
 * A shared zero-argument Kotlin function that does nothing and returns Unit; the single INSTANCE
 * is reused.
 */
package app.profile.active;

public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
