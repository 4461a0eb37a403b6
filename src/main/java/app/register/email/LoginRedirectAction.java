package app.register.email;

import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback that ignores both arguments and moves from the registration activity to
 * the login screen, passing false to LoginActivity.Companion.start; it returns Unit as Kotlin
 * function types require.
 */
public final class LoginRedirectAction extends Lambda implements Function2 {
    public final RegisterEmailActivity activity;

    public LoginRedirectAction(RegisterEmailActivity registerEmailActivity) {
        super(2);
        this.activity = registerEmailActivity;
    }

    @Override
    public Object invoke(Object result, Object message) {
        LoginActivity.Companion.start(this.activity, false);
        return Unit.INSTANCE;
    }
}
