package app.community.home;

/**
 * No-argument callback that reloads the controller's data with default arguments.
 */
public final class ReloadDataAction extends w.u.c.l implements w.u.b.a {
    public final DimensionsController owner;

    public ReloadDataAction(DimensionsController dimensionsController) {
        super(0);
        this.owner = dimensionsController;
    }

    @Override
    public Object b() {
        DimensionsController.reloadDataWithDefaults(this.owner, null, 1);
        return w.p_2.a;
    }
}
