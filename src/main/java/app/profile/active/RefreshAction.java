/*
 * Starts a refund for one active entry. It marks the item as refreshing, which disables its row,
 * then queues an addRefund call on the tab's view model. Success is passed on to ResponseHandler
 * and failure to RefreshFailureHandler, which clears the flag again.
 */
package app.profile.active;

import app.api.ApiService;
import app.core.AppServices;
import app.unlocks.active.RefundUsersViewModel;
import app.util.ViewUtils;

public final class RefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ActiveEntryAdapter adapter;
    public final ActiveEntryItem item;

    public RefreshAction(ActiveEntryItem activeEntryItem, ActiveEntryAdapter activeEntryAdapter) {
        super(0);
        this.item = activeEntryItem;
        this.adapter = activeEntryAdapter;
    }

    @Override
    public Object invoke() {
        this.item.isRefreshing.setValue(Boolean.TRUE);
        RefundUsersViewModel refundUsersViewModel = this.adapter.tab.getViewModel();
        ApiService service = AppServices.service;
        // AppServices.service must be initialised first; a null value raises Kotlin's
        // uninitialized-property exception naming "service".
        if (service == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        ViewUtils.enqueue(refundUsersViewModel, service.addRefund(this.adapter.user.authKey, this.item.questionId), new ResponseHandler(this.adapter, this.item), new RefreshFailureHandler(this.item));
        return kotlin.Unit.INSTANCE;
    }
}
