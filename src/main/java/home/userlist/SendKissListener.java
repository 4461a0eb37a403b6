/*
 * Sends the kiss when the dialog's send button is pressed. It calls addKiss with the session auth
 * key and the entry's userId, and passes the request to ViewUtils.enqueue with a KissSendCallback
 * that wraps a ShowKissToast for that user. Then it closes the dialog.
 */
package home.userlist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import app.core.AppServices;
import app.api.ApiService;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SendKissListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final FavoriteEntry item;
    public final AlertDialog dialog;

    public SendKissListener(UserListAdapter userListAdapter, FavoriteEntry favoriteEntry, AlertDialog alertDialog) {
        this.adapter = userListAdapter;
        this.item = favoriteEntry;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserListAdapter adapter2 = this.adapter;
        FavoriteEntry item2 = this.item;
        AlertDialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        Intrinsics.checkNotNullParameter(item2, "$item");
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        UserViewModel viewModel = adapter2.viewModel;
        ShowKissToast showKissToast = new ShowKissToast(adapter2, item2);
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(item2, "profile");
        ApiService service = AppServices.service;
        // Same late-initialisation guard as the favourite listener: an unset service throws before
        // anything is sent or the dialog is dismissed.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        ViewUtils.enqueue(viewModel, service.addKiss(viewModel.user.authKey, String.valueOf(item2.userId)), new KissSendCallback(showKissToast, viewModel));
        // The dialog closes right after enqueueing, without waiting for the response. Closing
        // triggers DialogDismissListener, which turns the row's kiss button back on.
        dialog2.dismiss();
    }
}
