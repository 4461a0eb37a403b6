/*
 * Success callback for the addRefund request. It ignores the response and queues a getFreeCredits
 * call, using the session's auth key, on the tab's view model. That second call's success goes to
 * RefundCompleteHandler and its failure to RefreshErrorHandler. This handler itself leaves
 * isRefreshing true, so the row stays disabled while the second call runs.
 */
package app.profile.active;

import app.api.ApiService;
import app.core.AppServices;
import app.unlocks.active.RefundUsersViewModel;
import app.util.ViewUtils;

public final class ResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ActiveEntryAdapter adapter;
    public final ActiveEntryItem item;

    public ResponseHandler(ActiveEntryAdapter activeEntryAdapter, ActiveEntryItem activeEntryItem) {
        super(1);
        this.adapter = activeEntryAdapter;
        this.item = activeEntryItem;
    }

    @Override
    public Object invoke(Object obj) {
        ActiveEntryAdapter activeEntryAdapter = this.adapter;
        ActiveEntryItem activeEntryItem = this.item;
        RefundUsersViewModel refundUsersViewModel = activeEntryAdapter.tab.getViewModel();
        ApiService service = AppServices.service;
        if (service == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        ViewUtils.enqueue(refundUsersViewModel, service.getFreeCredits(activeEntryAdapter.user.authKey), new RefundCompleteHandler(activeEntryAdapter, activeEntryItem), new RefreshErrorHandler(activeEntryItem));
        return kotlin.Unit.INSTANCE;
    }
}
