/*
 * Single-argument counterpart of ItemActionHandler for a parsed JSONObject. Here the loading flag
 * is optional but the callback is not.
 */
package app.api;

import org.json.JSONObject;

import app.base.viewmodel.ObservableValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the loading flag, then passes the parsed response on to the callback.
 */
public final class JsonResultHandler extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final ObservableValue<Boolean> loadingFlag;
    public final Function1<JSONObject, Unit> callback;

    public JsonResultHandler(
            ObservableValue<Boolean> loadingFlag,
            Function1<? super JSONObject, Unit> callback
    ) {
        super(1);
        this.loadingFlag = loadingFlag;
        this.callback = (Function1<JSONObject, Unit>) callback;
    }

    @Override
    public Unit invoke(JSONObject data) {
        JSONObject it = data;
        ObservableValue<Boolean> loadingFlag = this.loadingFlag;
        if (loadingFlag != null) {
            loadingFlag.setValue(Boolean.FALSE);
        }
        // The callback must be non-null. It runs after the flag is cleared, so it observes false.
        callback.invoke(it);
        return Unit.INSTANCE;
    }
}
