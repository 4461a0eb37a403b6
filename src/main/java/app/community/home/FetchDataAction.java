/*
 * Starts the boost purchase request. It sets the loading value to true, builds the API's buyBoost
 * call with the session's auth key, and enqueues it through ViewUtils.enqueue with
 * BoostSuccessHandler and BoostErrorHandler. Both handlers get the same loading value and the
 * controller. The success handler also gets the onSuccess callback, and the error handler gets the
 * context and store product.
 */
package app.community.home;

import android.content.Context;

import java.util.Objects;

import app.core.AppServices;
import app.core.StoreProducts;
import app.api.ApiService;
import app.base.viewmodel.ObservableValue;
import app.util.ViewUtils;

public final class FetchDataAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ObservableValue<Boolean> loadingState;
    public final DimensionsController owner;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess;
    public final Context $context;
    public final StoreProducts.StoreProduct $storePackage;

    public FetchDataAction(ObservableValue<Boolean> observableValue, DimensionsController dimensionsController, kotlin.jvm.functions.Function0<kotlin.Unit> function0, Context context, StoreProducts.StoreProduct product) {
        super(0);
        this.loadingState = observableValue;
        this.owner = dimensionsController;
        this.onSuccess = function0;
        this.$context = context;
        this.$storePackage = product;
    }

    @Override
    public kotlin.Unit invoke() {
        // Set before the call is built, so observers see the purchase as in progress at once; this
        // happens even when the service check below then throws.
        this.loadingState.setValue(Boolean.TRUE);
        DimensionsController dimensionsController = this.owner;
        ApiService apiService = AppServices.service;
        // AppServices.service must be assigned before this runs; otherwise an
        // UninitializedPropertyAccessException is thrown and no request is sent.
        if (apiService == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        retrofit2.Call<okhttp3.ResponseBody> buyBoost = apiService.buyBoost(dimensionsController.user.authKey);
        BoostSuccessHandler successHandler = new BoostSuccessHandler(this.loadingState, this.owner, this.onSuccess);
        BoostErrorHandler errorHandler = new BoostErrorHandler(this.loadingState, this.$context, this.owner, this.$storePackage);
        Objects.requireNonNull(dimensionsController);
        ViewUtils.enqueue(dimensionsController, buyBoost, successHandler, errorHandler);
        return kotlin.Unit.INSTANCE;
    }
}
