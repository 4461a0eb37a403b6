/*
 * Fragment counterpart of the activity call host: it keeps its own list of Retrofit calls,
 * enqueues requests through ViewUtils with itself as host, and cancels them through
 * ViewUtils.cancelCalls in onDestroy. It adds requestArray for responses whose success payload is
 * a JSON array rather than an object.
 */
package app.base.viewmodel;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.CallHost;
import app.core.ApiResult;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public abstract class BaseSessionFragment extends Fragment implements CallHost {
    /**
     * Created with the fragment and returned by getCalls.
     */
    public final List<Call<ResponseBody>> listeners = new ArrayList<>();

    @Override
    public List<Call<ResponseBody>> getCalls() {
        return this.listeners;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewUtils.cancelCalls(this);
    }

    @Override
    public Call<ResponseBody> enqueueWithHandlers(Call<ResponseBody> call, Function1<? super JSONObject, Unit> onSuccess,
                                      Function2<? super ApiResult, ? super String, Unit> onError) {
        ViewUtils.enqueueRequest(this, call, onSuccess, onError);
        return call;
    }

    public void requestArray(Call<ResponseBody> call, Function1<? super JSONArray, Unit> onSuccess,
                             Function2<? super ApiResult, ? super String, Unit> onError) {
        // Unlike the other two request methods this returns nothing, so a caller that needs to
        // cancel the request must keep its own reference to call.
        ViewUtils.enqueueArrayRequest(this, call, onSuccess, onError);
    }

    @Override
    public Call<ResponseBody> enqueueWithHandler(Call<ResponseBody> call, Function1<? super JSONObject, Unit> onSuccess) {
        ViewUtils.enqueueRequestWithoutErrorCallback(this, call, onSuccess);
        return call;
    }
}
