package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-op callback. Both shared instances return Unit and do nothing else.
 */
public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction FIRST = new EmptyAction(0);
    public static final EmptyAction SECOND = new EmptyAction(1);
    public final int variant;

    /** The instance OwnProfileHandler passes for the album's cancel answer. */
    public static EmptyAction getZeroInstance() {
        return FIRST;
    }

    /** The instance OwnProfileHandler passes for the VIP album's cancel answer. */
    public static EmptyAction getOneInstance() {
        return SECOND;
    }

    public EmptyAction(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
