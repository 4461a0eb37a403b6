package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiService;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserIdInvokeHandler extends Lambda implements Function1 {
    public final VideoCallManager callManager;

    /* "user" is a key with a value that is the user id
     * "id" is a key with a value that is passed on to the service
     */
    @Override
    public Object invoke(Object o) {
        try {
            JSONObject json = (JSONObject) o;
            // A missing key raises JSONException. A non-integer value throws
            // NumberFormatException, which is not caught here.
            int userId = Integer.parseInt(json.get("user").toString());
            // The service is contacted only when the user is not online.
            if (!callManager.isOnlineUser(userId)) {
                ApiService service = AppServices.service;
                if (service == null) {
                    // Throws when the service was never set. The following throw null is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                    throw null;
                }
                retrofit2.Call<okhttp3.ResponseBody> call = service.updateCall(
                        callManager.user.authKey,
                        Integer.parseInt(json.get("issend").toString()),
                        Integer.parseInt(json.get("id").toString())
                );
                // Execution and result handling are left to ViewUtils with callManager.
                ViewUtils.execute(callManager, call);
            }
            return Unit.INSTANCE;
        } catch (JSONException e) {
            // JSONException escapes unchecked because Function1.invoke cannot declare it.
            throw rethrow(e);
        }
    }

    public UserIdInvokeHandler(VideoCallManager callManager) {
        super(1);
        this.callManager = callManager;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
