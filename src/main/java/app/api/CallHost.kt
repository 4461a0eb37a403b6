/*
 * Gives any implementer two default ways to queue a Retrofit call through ViewUtils, passing
 * itself as the host: with only a success handler, or with success and error handlers.
 */
package app.api

import app.core.ApiResult
import app.util.ViewUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

interface CallHost {
    val calls: List<Call<ResponseBody>>

    fun enqueueWithHandler(
        call: Call<ResponseBody>,
        callback: Function1<JSONObject, Unit>
    ): Call<ResponseBody> {
        ViewUtils.enqueueRequestWithoutErrorCallback(this, call, callback)
        // Returned unchanged so the caller can keep or cancel it.
        return call
    }

    fun enqueueWithHandlers(
        call: Call<ResponseBody>,
        successCallback: Function1<JSONObject, Unit>,
        errorCallback: Function2<ApiResult, String, Unit>
    ): Call<ResponseBody> {
        ViewUtils.enqueueRequest(this, call, successCallback, errorCallback)
        return call
    }
}
