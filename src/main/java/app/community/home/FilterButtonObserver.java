/*
 * Reflects whether a filter is active in the search screen's buttons. When it is active, the
 * search icon turns orange, the sort button becomes visible and the toggle uses the filter_button
 * background. When it is not, the plain icon returns, the sort button is hidden, the sort spinner
 * is set to index 6 and the toggle uses filter_button_off.
 */
package app.community.home;

import android.widget.Button;
import android.widget.ImageButton;

import com.mivonia.community.R;
import com.mivonia.community.compound.SpinnerDropdown;

public final class FilterButtonObserver implements androidx.lifecycle.Observer {
    public final ImageButton filterButton;
    public final ImageButton sortFilterButton;
    public final DimensionsController owner;
    public final Button toggleButton;

    public FilterButtonObserver(ImageButton imageButton, ImageButton imageButton2, DimensionsController dimensionsController, Button button) {
        this.filterButton = imageButton;
        this.sortFilterButton = imageButton2;
        this.owner = dimensionsController;
        this.toggleButton = button;
    }

    @Override
    public final void onChanged(Object obj) {
        ImageButton imageButton = this.filterButton;
        ImageButton imageButton2 = this.sortFilterButton;
        DimensionsController dimensionsController = this.owner;
        Button button = this.toggleButton;
        Boolean bool = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageButton, "$filterButton");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageButton2, "$sortFilterButton");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        // A null value fails this check and throws, so the observed value must be a non-null
        // Boolean.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "isFilterActive");
        if (bool.booleanValue()) {
            imageButton.setImageResource(R.drawable.ic_search_orange);
            imageButton2.setVisibility(0);
        } else {
            imageButton.setImageResource(R.drawable.ic_search);
            imageButton2.setVisibility(8);
            // sortFilterSpinner must already be assigned when the filter turns off, or this
            // throws; while the filter is active the spinner is not read at all.
            SpinnerDropdown spinnerDropdown = dimensionsController.sortFilterSpinner;
            if (spinnerDropdown != null) {
                int initialIndex = SpinnerDropdown.INITIAL_INDEX;
                spinnerDropdown.select(6, true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sortFilterSpinner");
                throw null;
            }
        }
        // The background is chosen from the same flag in both branches, so it stays in step with
        // the icon and the sort button.
        button.setBackgroundResource(bool.booleanValue() ? R.drawable.filter_button : R.drawable.filter_button_off);
    }
}
