/*
 * A zero-argument Kotlin function that only returns Unit. It is kept as one shared INSTANCE for
 * places that require a callback but need no action.
 */
package app.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/*
Callback that does nothing.
*/
public final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        // Do nothing
        return Unit.INSTANCE;
    }
}
