/*
 * LiveData observer for the auto-login screen. It ignores the emitted value and, on every change,
 * starts the login activity from the auto-login activity.
 */
package app.profile2;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.auto_login.AutoLoginActivity;
import com.mivonia.community.activity.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRedirect implements Observer {
    public final AutoLoginActivity activity;

    public LoginRedirect(AutoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        AutoLoginActivity activity = this.activity;
        AutoLoginActivity.Companion companion = AutoLoginActivity.DEFAULT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // The intent is built with the activity as its context.
        Intent intent = new Intent(context, LoginActivity.class);
        // setFlags replaces any flags already on the intent and addFlags then ORs one more in, so
        // these two calls must stay in this order.
        intent.setFlags(268468224);
        intent.addFlags(65536);
        context.startActivity(intent);
    }
}
