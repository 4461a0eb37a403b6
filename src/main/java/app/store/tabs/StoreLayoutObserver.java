/*
 * Shows or hides the store activity's loading overlay whenever the observed boolean changes. The
 * boolean itself is not read; each change triggers a rescan of every product in the session's
 * billing sku states. The overlay fades in while at least one product has a pending state and
 * hides once none do. When the activity has no loading layout, nothing happens.
 */
package app.store.tabs;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.StoreProducts;
import app.core.UserSession;

import com.mivonia.community.activity.store.StoreActivity;

import java.util.Iterator;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class StoreLayoutObserver implements Observer {
    public final StoreActivity activity;
    public final UserSession user;

    @Override
    public final void onChanged(Object obj) {
        StoreActivity storeActivity = this.activity;
        UserSession userSession = this.user;
        Boolean bool = (Boolean) obj;
        int i = StoreActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(storeActivity, "this$0");
        Intrinsics.checkNotNullParameter(userSession, "$user");
        // Every product is visited with no early exit, so anyPending ends true if one or more
        // pendingState values are true.
        Iterator it = userSession.billing.skuStates.values().iterator();
        boolean anyPending = false;
        while (it.hasNext()) {
            if (((StoreProducts.StoreProduct) it.next()).pendingState.getValue().booleanValue()) {
                anyPending = true;
            }
        }
        // Covers an empty sku map as well, which hides the overlay.
        if (!anyPending) {
            ConstraintLayout loadingLayout = storeActivity.loadingLayout;
            if (loadingLayout != null) {
                ViewUtils.hide(loadingLayout);
                return;
            }
            return;
        }
        ConstraintLayout loadingLayout = storeActivity.loadingLayout;
        if (loadingLayout != null) {
            ViewUtils.fadeIn(loadingLayout);
        }
    }

    public StoreLayoutObserver(StoreActivity storeActivity, UserSession userSession) {
        this.activity = storeActivity;
        this.user = userSession;
    }
}
