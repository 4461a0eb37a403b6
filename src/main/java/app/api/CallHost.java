package app.api;

import java.util.List;

import org.json.JSONObject;

import app.core.ApiResult;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;

import okhttp3.ResponseBody;

/**
 * Hosts Retrofit calls together with their callbacks. The two enqueue variants differ only in
 * whether an error callback is supplied, and both return a call.
 */
public interface CallHost {
    List<Call<ResponseBody>> getCalls();

    default Call<ResponseBody> enqueueWithHandler(
            Call<ResponseBody> call,
            Function1<? super JSONObject, Unit> callback) {
        ViewUtils.enqueueRequestWithoutErrorCallback(this, call, callback);
        return call;
    }

    default Call<ResponseBody> enqueueWithHandlers(
            Call<ResponseBody> call,
            Function1<? super JSONObject, Unit> successCallback,
            Function2<? super ApiResult, ? super String, Unit> errorCallback) {
        ViewUtils.enqueueRequest(this, call, successCallback, errorCallback);
        return call;
    }
}
