/*
 * On each change of the observed string, refreshes the distance and height labels from the current
 * slider positions, not from the string. The distance text comes from the distance slider's right
 * pin alone, so a right pin of 50 gives "50". The height labels get the height slider's left and
 * right pins, for example 150 and 190. Both sliders must be assigned before any change arrives. A
 * missing distance slider throws before any label changes, and a missing height slider throws
 * after the distance label has been updated.
 */
package app.community.home;

import android.widget.TextView;

import com.mivonia.community.compound.DoubleThumbSlider;

public final class RangeLabelObserver implements androidx.lifecycle.Observer {
    public final DimensionsController owner;
    public final TextView distanceRangeText;
    public final TextView heightMinText;
    public final TextView heightMaxText;

    public RangeLabelObserver(DimensionsController dimensionsController, TextView textView, TextView textView2, TextView textView3) {
        this.owner = dimensionsController;
        this.distanceRangeText = textView;
        this.heightMinText = textView2;
        this.heightMaxText = textView3;
    }

    @Override
    public final void onChanged(Object obj) {
        DimensionsController dimensionsController = this.owner;
        TextView textView = this.distanceRangeText;
        TextView textView2 = this.heightMinText;
        TextView textView3 = this.heightMaxText;
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$distanceRange");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView2, "$heightRangeMin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView3, "$heightRangeMax");
        // Appending the int to an empty builder turns it into its decimal text, which is what
        // updateDistanceText receives.
        StringBuilder sb = new StringBuilder();
        DoubleThumbSlider doubleThumbSlider = dimensionsController.distanceRangebar;
        if (doubleThumbSlider != null) {
            sb.append(doubleThumbSlider.getRightPinValue());
            DimensionsController.updateDistanceText(dimensionsController, textView, sb.toString());
            DoubleThumbSlider doubleThumbSlider2 = dimensionsController.heightSlider;
            if (doubleThumbSlider2 != null) {
                int leftPinValue = doubleThumbSlider2.getLeftPinValue();
                // The height slider is read a second time for the right pin, with the same
                // uninitialized check as for the left pin.
                DoubleThumbSlider doubleThumbSlider3 = dimensionsController.heightSlider;
                if (doubleThumbSlider3 != null) {
                    DimensionsController.updateHeightText(dimensionsController, textView2, textView3, leftPinValue, doubleThumbSlider3.getRightPinValue());
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("heightSlider");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("heightSlider");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("distanceRangebar");
        throw null;
    }
}
