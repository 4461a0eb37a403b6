/*
 * Four-argument range listener for the filter screen that receives two values it discards, then a
 * low and a high bound. It shows the bounds, stores them as strings in DimensionsViewModel and
 * refreshes the filter. Variant 0 handles age and variant 1 height, and the stored objects change
 * meaning: variant 0 holds two TextViews then the DimensionsController, variant 1 the controller
 * then two TextViews, so a wrong order fails with ClassCastException.
 */
package unnamed;

import android.widget.TextView;

import app.community.home.DimensionsController;
import app.community.home.DimensionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairSizeUpdate extends Lambda implements Function4 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public PairSizeUpdate(int variant, Object first, Object second, Object third) {
        super(4);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((Number) p1).intValue();
            ((Number) p2).intValue();
            int intValue = ((Number) p3).intValue();
            int intValue2 = ((Number) p4).intValue();
            // Height text is formatted by the controller's helper, unlike the age branch, which
            // writes the raw numbers.
            DimensionsController.updateHeightText((DimensionsController) this.first, (TextView) this.second, (TextView) this.third, intValue, intValue2);
            DimensionsViewModel dimensionsViewModel = ((DimensionsController) this.first).viewModel;
            if (dimensionsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Bounds are stored as decimal strings, so p3 = 150 and p4 = 190 give
            // setMinHeight("150") and setMaxHeight("190"); updateFilter runs only after both are
            // set.
            dimensionsViewModel.setMinHeight(String.valueOf(intValue));
            DimensionsViewModel dimensionsViewModel2 = ((DimensionsController) this.first).viewModel;
            if (dimensionsViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            dimensionsViewModel2.setMaxHeight(String.valueOf(intValue2));
            ((DimensionsController) this.first).updateFilter(null);
            return Unit.INSTANCE;
        }
        ((Number) p1).intValue();
        ((Number) p2).intValue();
        int intValue3 = ((Number) p3).intValue();
        int intValue4 = ((Number) p4).intValue();
        ((TextView) this.first).setText(String.valueOf(intValue3));
        ((TextView) this.second).setText(String.valueOf(intValue4));
        // viewModel is read again for each setter, and each read throws
        // UninitializedPropertyAccessException if it was never set.
        DimensionsViewModel dimensionsViewModel3 = ((DimensionsController) this.third).viewModel;
        if (dimensionsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        dimensionsViewModel3.setMinAge(String.valueOf(intValue3));
        DimensionsViewModel dimensionsViewModel4 = ((DimensionsController) this.third).viewModel;
        if (dimensionsViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        dimensionsViewModel4.setMaxAge(String.valueOf(intValue4));
        ((DimensionsController) this.third).updateFilter(null);
        return Unit.INSTANCE;
    }
}
