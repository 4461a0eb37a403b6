/*
 * Keeps the kisses banner switch, the user's kissesBannerEnabled LiveData and the "KISSES_BANNER"
 * preference aligned, saving through an editor passed in by the caller.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.core.UserSession;
import kotlin.jvm.internal.Intrinsics;

public final class KissesBannerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UserSession user;
    public final SharedPreferences.Editor editor;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UserSession userSession = this.user;
        SharedPreferences.Editor editor = this.editor;
        Intrinsics.checkNotNullParameter(userSession, "$user");
        // Posting the negated current value equals posting z, because this branch runs only when
        // they differ. postValue delivers later on the main thread, so getValue may still return
        // the old value right after this call.
        if (z != userSession.kissesBannerEnabled.getValue().booleanValue()) {
            userSession.kissesBannerEnabled.postValue(Boolean.valueOf(!userSession.kissesBannerEnabled.getValue().booleanValue()));
            editor.putBoolean("KISSES_BANNER", z);
            editor.apply();
        }
    }

    public KissesBannerToggleListener(UserSession userSession, SharedPreferences.Editor editor) {
        this.user = userSession;
        this.editor = editor;
    }
}
