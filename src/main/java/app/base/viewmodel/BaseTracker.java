/*
 * Base view model that keeps a list of network calls and sends every enqueue through
 * ViewUtils.enqueue, passing itself as the CallHost. The two interface methods only forward the
 * callbacks. executeCallWithLoading first raises a loading flag, then wraps that same flag with
 * the callbacks in three handler objects. Each method returns the call it was given, so callers
 * can keep it or cancel it.
 */
package app.base.viewmodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.api.CallHost;
import app.api.ItemActionHandler;
import app.api.JsonResultHandler;
import app.api.LoadingClearAction;
import app.core.ApiResult;

import app.util.ViewUtils;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public abstract class BaseTracker extends ViewModel implements CallHost {
    /**
     * Created empty in the constructor and returned by getCalls, so any reader of getCalls works
     * on this same list.
     */
    public final List<Call<ResponseBody>> calls;

    public BaseTracker() {
        calls = new ArrayList<>();
    }

    @Override
    public List<Call<ResponseBody>> getCalls() {
        return calls;
    }

    @Override
    public Call<ResponseBody> enqueueWithHandler(Call<ResponseBody> call,
                                                 Function1<? super JSONObject, Unit> onSuccess) {
        ViewUtils.enqueue(this, call, onSuccess);
        return call;
    }

    @Override
    public Call<ResponseBody> enqueueWithHandlers(Call<ResponseBody> call,
                                                  Function1<? super JSONObject, Unit> onSuccess,
                                                  Function2<? super ApiResult, ? super String, Unit> onError) {
        ViewUtils.enqueue(this, call, onSuccess, onError);
        return call;
    }

    public Call<ResponseBody> executeCallWithLoading(
            Call<ResponseBody> call,
            ObservableValue<Boolean> loading,
            Function1<? super JSONObject, Unit> onSuccess,
            Function2<? super ApiResult, ? super String, Unit> onError
    ) {
        // A null flag is allowed: nothing is set here, and the same null is still passed to all
        // three wrappers.
        if (loading != null) {
            loading.setValue(true);
        }
        ViewUtils.enqueue(this, call,
                new JsonResultHandler(loading, onSuccess),
                new ItemActionHandler(loading, onError),
                new LoadingClearAction(loading));
        return call;
    }

}
