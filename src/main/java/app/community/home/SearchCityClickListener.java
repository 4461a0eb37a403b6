/*
 * On click, opens SearchCityActivity for a result with request code 9, attaching the controller's
 * session under "session" when the session is non-null. If the controller has no context, the
 * click does nothing.
 */
package app.community.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.search_city.SearchCityActivity;

import app.core.UserSession;
import app.util.ViewUtils;

public final class SearchCityClickListener implements View.OnClickListener {
    public final DimensionsController owner;

    public SearchCityClickListener(DimensionsController dimensionsController) {
        this.owner = dimensionsController;
    }

    @Override
    public final void onClick(View view) {
        DimensionsController dimensionsController = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        Context context = dimensionsController.getContext();
        if (context != null) {
            UserSession userSession = dimensionsController.user;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "fragment");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, SearchCityActivity.class);
            if (userSession != null) {
                ViewUtils.putObjectExtra(intent, "session", userSession);
            }
            // The result returns to the controller under request code 9, so the controller's
            // result handling must check for that same code.
            dimensionsController.startActivityForResult(intent, 9);
        }
    }
}
