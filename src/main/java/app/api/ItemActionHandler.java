/*
 * Wraps an optional two-argument callback. When a loading flag is given, it turns that flag off
 * first, then forwards the result and message unchanged.
 */
package app.api;

import app.base.viewmodel.ObservableValue;
import app.core.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the loading flag, then passes the error on to the callback if there is one.
 */
public final class ItemActionHandler extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final ObservableValue<Boolean> loadingFlag;
    public final Function2<ApiResult, String, Unit> callback;

    public ItemActionHandler(
            ObservableValue<Boolean> loadingFlag,
            Function2<? super ApiResult, ? super String, Unit> callback
    ) {
        // The arity passed to Kotlin's Lambda base matches the two parameters of invoke.
        super(2);
        this.loadingFlag = loadingFlag;
        // Narrowing the wildcard type lets the stored callback be invoked with the exact ApiResult
        // and String types.
        this.callback = (Function2<ApiResult, String, Unit>) callback;
    }

    @Override
    public Unit invoke(ApiResult apiResult, String errorMessage) {
        ApiResult result = apiResult;
        String message = errorMessage;
        ObservableValue<Boolean> loadingFlag = this.loadingFlag;
        if (loadingFlag != null) {
            // The flag is cleared before the callback runs, so a callback that starts another
            // request can set it true again without being overwritten.
            loadingFlag.setValue(Boolean.FALSE);
        }
        Function2<ApiResult, String, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(result, message);
        }
        return Unit.INSTANCE;
    }
}
