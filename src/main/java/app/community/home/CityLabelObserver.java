/*
 * When the observed city value changes, rewrites the city filter label. It also sets the
 * controller's custom search location to the new value, using the session's country and
 * coordinates.
 */
package app.community.home;

import android.widget.TextView;

import com.algolia.search.model.search.Point;
import com.mivonia.community.R;

public final class CityLabelObserver implements androidx.lifecycle.Observer {
    public final DimensionsController owner;

    public CityLabelObserver(DimensionsController dimensionsController) {
        this.owner = dimensionsController;
    }

    @Override
    public final void onChanged(Object obj) {
        DimensionsController dimensionsController = this.owner;
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        TextView textView = dimensionsController.cityText;
        if (textView != null) {
            String city = dimensionsController.user.city.getValue();
            // The label takes the city from the session rather than from the observed value; an
            // unset city is formatted as an empty string.
            textView.setText(dimensionsController.getString(R.string.home_filter_search_in_city, city == null ? "" : city));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "it");
            // The session's latitude and longitude are narrowed to float to build the Point; the
            // last argument is passed as null.
            dimensionsController.setCustomLocation(str, dimensionsController.user.country, new Point((float) dimensionsController.user.latitude, (float) dimensionsController.user.longitude), null);
            return;
        }
        // Reached only when cityText has not been assigned yet; it throws, so neither the label
        // nor the location is updated.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cityText");
        throw null;
    }
}
