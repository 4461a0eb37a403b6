/*
 * Handles the confirm button of the remove-block dialog. It hands the view model's blockedUsers
 * and the item to ViewUtils.removeItem, queues a deleteBlockedUser call with a
 * ReloadBlockedUserCallback, and then closes the dialog.
 */
package app.block.blocked;

import android.view.View;

import java.util.Objects;

import app.core.AppServices;
import app.api.ApiService;
import app.blocked.BlockedUsersViewModel;
import app.blocked.ReloadBlockedUserCallback;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class ConfirmRemoveListener implements View.OnClickListener {

    public final BlockedListAdapter adapter;
    public final BlockedUser item;
    public final AlertDialog dialog;

    public ConfirmRemoveListener(BlockedListAdapter adapter, BlockedUser item, AlertDialog dialog) {
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BlockedListAdapter listAdapter = this.adapter;
        BlockedUser clickedItem = this.item;
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        Intrinsics.checkNotNullParameter(clickedItem, "$item");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        BlockedUsersViewModel viewModel = listAdapter.viewModel;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(clickedItem, "item");
        // The list step runs before the network call is queued, so it does not wait for the
        // server's reply.
        ViewUtils.removeItem(viewModel.blockedUsers, clickedItem);
        ApiService service = AppServices.service;
        // AppServices.service has to be set before any confirm click; if it is null, an
        // UninitializedPropertyAccessException is thrown.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        // The request names the current user's rdid and the blocked user's rdid.
        ViewUtils.enqueue(viewModel, service.deleteBlockedUser(viewModel.user.rdid, clickedItem.rdid), new ReloadBlockedUserCallback(viewModel, clickedItem));
        dialog.dismiss();
    }
}
