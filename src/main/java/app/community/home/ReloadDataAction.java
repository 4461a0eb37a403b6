/*
 * A callback that reloads the controller's data through
 * DimensionsController.reloadDataWithDefaults, passing null and 1 as the remaining arguments, and
 * returns Unit.
 */
package app.community.home;

public final class ReloadDataAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DimensionsController owner;

    public ReloadDataAction(DimensionsController dimensionsController) {
        super(0);
        this.owner = dimensionsController;
    }

    @Override
    public Object invoke() {
        DimensionsController.reloadDataWithDefaults(this.owner, null, 1);
        return kotlin.Unit.INSTANCE;
    }
}
