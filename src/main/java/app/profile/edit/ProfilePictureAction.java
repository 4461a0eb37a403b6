package app.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What the keep answer of the delete-picture question does: nothing, the picture stays. The
 * callback has no state, so one shared instance serves every dialog.
 */
public final class ProfilePictureAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Shared instance for every dialog; it holds no state.
     */
    public static final ProfilePictureAction INSTANCE = new ProfilePictureAction();

    public ProfilePictureAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        // Does nothing but return Unit, as Function0 requires.
        return Unit.INSTANCE;
    }
}
