package app.community.home;

import android.content.DialogInterface;

/**
 * Any dismissal of the dialog, however triggered, sets isSearching back to FALSE.
 */
public final class ViewModelDismissListener implements DialogInterface.OnDismissListener {
    public final DimensionsController owner;

    public ViewModelDismissListener(DimensionsController dimensionsController) {
        this.owner = dimensionsController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DimensionsController dimensionsController = this.owner;
        w.u.c.k.e(dimensionsController, "this$0");
        DimensionsViewModel dimensionsViewModel = dimensionsController.viewModel;
        // Throws when the viewModel field was never assigned.
        if (dimensionsViewModel != null) {
            dimensionsViewModel.isSearching.setValue(Boolean.FALSE);
        } else {
            w.u.c.k.l("viewModel");
            throw null;
        }
    }
}
