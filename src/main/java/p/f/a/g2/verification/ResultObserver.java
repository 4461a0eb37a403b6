/*
 * Observer that writes each emitted string into the activity's private account preferences file
 * under the AUTH_KEY entry, replacing any earlier value.
 */
package p.f.a.g2.verification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.verify_registration.VerifyRegistrationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {
    public final VerifyRegistrationActivity activity;

    public ResultObserver(VerifyRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        VerifyRegistrationActivity activity = this.activity;
        // A null emission is passed on as is. putString with null removes the key rather than
        // storing an empty value.
        String tokenData = (String) object;
        int defaultValue = VerifyRegistrationActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Context context = activity;
        SharedPreferences preferences = context.getSharedPreferences(
                "com.mivonia.community.account",
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("AUTH_KEY", tokenData);
        // apply returns at once and writes to disk in the background, so this code gets no success
        // or failure result.
        editor.apply();
    }
}
