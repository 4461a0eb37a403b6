/*
 * Toggles a favorite on the server for one user when a button is clicked. The shared BooleanRef
 * picks the direction: true sends deleteFavorite, false sends addFavorite, each with the session's
 * authKey and the user's rdid. The clicked view is disabled first. The request is then queued on
 * CallHost with a FavoriteToggleResult and an EnableViewAction, whose first argument is 0 on the
 * delete branch and 1 on the add branch.
 */
package app.core;

import android.content.Context;
import android.view.View;

import app.api.ApiService;
import app.api.CallHost;
import unnamed.EnableViewAction;
import unnamed.FavoriteToggleResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * A mutable holder rather than a plain boolean, so a later change to element by any code
     * sharing the holder is seen on the next click.
     */
    public final Ref.BooleanRef $isAlreadyFav;
    public final Context $interfaceActivity;
    public final CallHost $network;
    public final UserSession $user;
    public final String $userRdid;
    public final String $username;
    public final View $buttonView;

    public FavoriteClickListener(Ref.BooleanRef booleanRef, CallHost callHost, UserSession userSession, String str, Context context, String str2, View view) {
        this.$isAlreadyFav = booleanRef;
        this.$network = callHost;
        this.$user = userSession;
        this.$userRdid = str;
        this.$interfaceActivity = context;
        this.$username = str2;
        this.$buttonView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.BooleanRef booleanRef = this.$isAlreadyFav;
        CallHost callHost = this.$network;
        UserSession userSession = this.$user;
        String str = this.$userRdid;
        Context context = this.$interfaceActivity;
        String str2 = this.$username;
        View view2 = this.$buttonView;
        Intrinsics.checkNotNullParameter(booleanRef, "$isAlreadyFav");
        Intrinsics.checkNotNullParameter(callHost, "$network");
        Intrinsics.checkNotNullParameter(userSession, "$user");
        Intrinsics.checkNotNullParameter(str, "$userRdid");
        Intrinsics.checkNotNullParameter(context, "$interfaceActivity");
        Intrinsics.checkNotNullParameter(str2, "$username");
        Intrinsics.checkNotNullParameter(view2, "$buttonView");
        // The view is disabled before the request is built, and nothing in this method enables it
        // again.
        view.setEnabled(false);
        retrofit2.Call<okhttp3.ResponseBody> call;
        FavoriteToggleResult onSuccess;
        EnableViewAction onFailure;
        if (booleanRef.element) {
            // AppServices.service must be set before any click; if it is null an exception is
            // thrown and the view stays disabled.
            ApiService apiService = AppServices.service;
            if (apiService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            call = apiService.deleteFavorite(userSession.authKey, str);
            // Both the clicked view and the captured button view are handed over, and they need
            // not be the same view.
            onSuccess = new FavoriteToggleResult(0, booleanRef, context, str2, view2, view, str);
            onFailure = new EnableViewAction(0, view);
        } else {
            ApiService apiService = AppServices.service;
            if (apiService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            call = apiService.addFavorite(userSession.authKey, str);
            onSuccess = new FavoriteToggleResult(1, booleanRef, context, str2, view2, view, str);
            onFailure = new EnableViewAction(1, view);
        }
        callHost.enqueueWithHandlers(call, onSuccess, onFailure);
    }
}
