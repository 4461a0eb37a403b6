/*
 * When the dialog is dismissed, sets the view model's isSearching value to false, so observers of
 * that value see the search as ended however the dialog was closed.
 */
package app.community.home;

import android.content.DialogInterface;

public final class ViewModelDismissListener implements DialogInterface.OnDismissListener {
    public final DimensionsController owner;

    public ViewModelDismissListener(DimensionsController dimensionsController) {
        this.owner = dimensionsController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DimensionsController dimensionsController = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        DimensionsViewModel dimensionsViewModel = dimensionsController.viewModel;
        // viewModel must be assigned before the dialog is dismissed; otherwise this throws and
        // isSearching keeps its previous value.
        if (dimensionsViewModel != null) {
            dimensionsViewModel.isSearching.setValue(Boolean.FALSE);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
