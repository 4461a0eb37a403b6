/*
 * Toggles a listed user's favourite state on the server from the quick favourite button. The
 * current isFavorite value picks the call. A favourite is removed with deleteFavorite; otherwise
 * addFavorite is sent. Both calls carry the session auth key and the entry's userId as a string.
 * ViewUtils.enqueue takes the request and a callback that runs the ToastFavoriteMessage function,
 * then posts a FavoriteChangedEvent with the new state.
 */
package home.userlist;

import android.view.View;

import java.util.Objects;

import app.core.AppServices;
import app.api.ApiService;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ToastFavoriteMessage;

public final class FavouriteClickListener implements View.OnClickListener {
    public final FavoriteEntry item;
    public final UserListAdapter adapter;

    public FavouriteClickListener(FavoriteEntry favoriteEntry, UserListAdapter userListAdapter) {
        this.item = favoriteEntry;
        this.adapter = userListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavoriteEntry item2 = this.item;
        UserListAdapter adapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(item2, "$item");
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        // getValue() is unboxed directly, so isFavorite must already hold a value when the button
        // is clicked; a null value throws NullPointerException here.
        if (item2.isFavorite.getValue().booleanValue()) {
            UserViewModel viewModel = adapter2.viewModel;
            ToastFavoriteMessage toastFavoriteMessage = new ToastFavoriteMessage(0, adapter2, item2);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(item2, "profile");
            ApiService service = AppServices.service;
            // AppServices.service is a late-initialised property. Reaching this point before it is
            // set throws instead of calling the API.
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            ViewUtils.enqueue(viewModel, service.deleteFavorite(viewModel.user.authKey, String.valueOf(item2.userId)), new KissFailureCallback(toastFavoriteMessage, item2));
        } else {
            UserViewModel viewModel = adapter2.viewModel;
            ToastFavoriteMessage toastFavoriteMessage = new ToastFavoriteMessage(1, adapter2, item2);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(item2, "profile");
            ApiService service = AppServices.service;
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            ViewUtils.enqueue(viewModel, service.addFavorite(viewModel.user.authKey, String.valueOf(item2.userId)), new KissSuccessCallback(toastFavoriteMessage, item2));
        }
    }
}
