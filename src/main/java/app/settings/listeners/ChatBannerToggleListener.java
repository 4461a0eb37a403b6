/*
 * Keeps the chat banner switch, the user's chatBannerEnabled LiveData and the "CHAT_BANNER"
 * preference in step, writing through an editor supplied by the caller.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.core.UserSession;
import kotlin.jvm.internal.Intrinsics;

public final class ChatBannerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UserSession user;
    public final SharedPreferences.Editor editor;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UserSession userSession = this.user;
        SharedPreferences.Editor editor = this.editor;
        Intrinsics.checkNotNullParameter(userSession, "$user");
        // Acts only when the switch differs from the stored value, so setting the switch in code
        // to match the LiveData writes nothing. Example: the stored value is true and the user
        // unchecks, so z is false; the code posts false and saves false.
        if (z != userSession.chatBannerEnabled.getValue().booleanValue()) {
            userSession.chatBannerEnabled.postValue(Boolean.valueOf(!userSession.chatBannerEnabled.getValue().booleanValue()));
            editor.putBoolean("CHAT_BANNER", z);
            editor.apply();
        }
    }

    public ChatBannerToggleListener(UserSession userSession, SharedPreferences.Editor editor) {
        this.user = userSession;
        this.editor = editor;
    }
}
