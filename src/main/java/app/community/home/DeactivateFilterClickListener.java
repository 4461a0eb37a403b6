/*
 * On click, resets the controller's filters through DimensionsController.resetFilters, handing
 * over the username filter field together with the controller.
 */
package app.community.home;

import android.view.View;
import android.widget.EditText;

public final class DeactivateFilterClickListener implements View.OnClickListener {
    public final DimensionsController owner;
    public final EditText usernameFilter;

    public DeactivateFilterClickListener(DimensionsController dimensionsController, EditText editText) {
        this.owner = dimensionsController;
        this.usernameFilter = editText;
    }

    @Override
    public final void onClick(View view) {
        DimensionsController dimensionsController = this.owner;
        EditText editText = this.usernameFilter;
        // Both captured values must be non-null; if either is null the Kotlin check throws and no
        // reset happens.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$usernameFilter");
        DimensionsController.resetFilters(dimensionsController, editText);
    }
}
