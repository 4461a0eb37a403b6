package app.register.email;

import android.widget.EditText;

import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import app.core.AppServices;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * One-argument callback that ignores its argument and starts the next request. It asks the service
 * for a call built from the captured email and the device client id. It then queues that call
 * through ViewUtils.enqueueRequest, with a RegisterResponseHandler that receives the password and
 * input field, and with a RegisterSuccessRedirectAction.
 */
public final class SubmitRegistrationAction extends Lambda implements Function1 {
    public final RegisterEmailActivity activity;
    public final EditText inputField;
    public final String password;
    public final String email;

    public SubmitRegistrationAction(RegisterEmailActivity registerEmailActivity, String email, String password, EditText editText) {
        super(1);
        this.activity = registerEmailActivity;
        this.email = email;
        this.password = password;
        this.inputField = editText;
    }

    @Override
    public Object invoke(Object response) {
        RegisterEmailActivity registerEmailActivity = this.activity;
        String email = this.email;
        // Only the email and client id go into this call; the password is passed only to
        // RegisterResponseHandler.
        Call<ResponseBody> call = AppServices.service.loginWithFacebook(email, ViewUtils.getClientId(registerEmailActivity));
        RegisterResponseHandler signupSuccessCallback = new RegisterResponseHandler(this.activity, this.password, this.inputField);
        RegisterSuccessRedirectAction registerSuccessRedirectAction = new RegisterSuccessRedirectAction(registerEmailActivity);
        ViewUtils.enqueueRequest(registerEmailActivity, call, signupSuccessCallback, registerSuccessRedirectAction);
        return Unit.INSTANCE;
    }
}
