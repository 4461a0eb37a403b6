package app.register.email;

import com.mivonia.community.activity.RegisterSuccessActivity;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppServices;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the JSON reply to a registration request. When its data field is the string "login", it
 * logs in straight away with the captured email and password and hands that reply to
 * RegisterEmailCallback; otherwise it opens the registration success screen.
 */
public final class PostRegisterResultAction extends Lambda implements Function1 {
    public final RegisterEmailActivity activity;
    public final String email;
    public final String password;

    public PostRegisterResultAction(String email, String password, RegisterEmailActivity registerEmailActivity) {
        super(1);
        this.email = email;
        this.password = password;
        this.activity = registerEmailActivity;
    }

    @Override
    public Object invoke(Object response) {
        try {
            JSONObject json = (JSONObject) response;
            // A missing data field, a value that is not a string, or any other string all take the
            // success-screen branch; only an exact "login" triggers the login call.
            if (!json.has("data") || !(json.get("data") instanceof String) || !Intrinsics.areEqual(json.get("data"), "login")) {
                RegisterSuccessActivity.start(this.activity);
            } else {
                // The client id comes from ViewUtils, and the platform argument is fixed to
                // "Android".
                AppServices.service.login(this.email, this.password, ViewUtils.getClientId(this.activity), "Android").enqueue(new RegisterEmailCallback(this.activity));
            }
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
