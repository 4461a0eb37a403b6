/*
 * LiveData observer for the auto-login screen. It takes the emitted UserSession and opens the main
 * activity with that session attached as an extra. It uses the same intent flags as LoginRedirect.
 */
package app.profile2;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.auto_login.AutoLoginActivity;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MainRedirect implements Observer {
    public final AutoLoginActivity activity;

    public MainRedirect(AutoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        AutoLoginActivity activity = this.activity;
        // The value is cast without a type check, so the observed data must emit UserSession
        // objects; a null emission fails the checkNotNullExpressionValue call below.
        UserSession session = (UserSession) object;
        AutoLoginActivity.Companion companion = AutoLoginActivity.DEFAULT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(session, "it");
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(session, "session");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(268468224);
        intent.addFlags(65536);
        // The session is stored under the key "session", so any reader of this intent must use the
        // same key.
        ViewUtils.putExtra(intent, "session", session);
        context.startActivity(intent);
    }
}
