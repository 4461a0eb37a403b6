package app.register.email;

import com.mivonia.community.activity.RegisterSuccessActivity;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback that ignores its arguments and opens the registration success screen.
 * SubmitRegistrationAction passes it to ViewUtils.enqueueRequest as the second handler, alongside
 * RegisterResponseHandler.
 */
public final class RegisterSuccessRedirectAction extends Lambda implements Function2 {
    public final RegisterEmailActivity activity;

    public RegisterSuccessRedirectAction(RegisterEmailActivity registerEmailActivity) {
        super(2);
        this.activity = registerEmailActivity;
    }

    @Override
    public Object invoke(Object result, Object message) {
        RegisterSuccessActivity.start(this.activity);
        return Unit.INSTANCE;
    }
}
