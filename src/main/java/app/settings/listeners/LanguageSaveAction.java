/*
 * Success callback for the language request. It persists the new code locally, updates the user's
 * language LiveData, turns the loading flag off and recreates the activity so it is rebuilt under
 * the new setting.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivonia.community.activity.settings.SettingsActivity;

import java.util.Objects;

import org.json.JSONObject;

import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageSaveAction extends Lambda implements Function1 {

    public final UserSession user;
    public final String language;
    public final SettingsActivity activity;

    @Override
    public Object invoke(Object it) {
        // The JSON response is only checked for null; none of its content is read.
        Intrinsics.checkNotNullParameter((JSONObject) it, "it");
        UserSession user = this.user;
        String language = this.language;
        Context context = activity;
        Objects.requireNonNull(user);
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(context, "context");
        // Stored under "LANGUAGE" in the "com.mivonia.community.account" preferences; apply() writes
        // asynchronously, so the value may not be on disk yet when recreate() runs.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.mivonia.community.account", 0).edit();
        editor.putString("LANGUAGE", language);
        editor.apply();
        // setValue must run on the main thread, so this callback has to be delivered there.
        user.language.setValue(language);
        SettingsViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.loading.setValue(Boolean.FALSE);
        // recreate() comes last because it tears the activity down and rebuilds it. The loading
        // flag is therefore cleared before that happens.
        activity.recreate();
        return Unit.INSTANCE;
    }

    public LanguageSaveAction(UserSession user, String str, SettingsActivity settingsActivity) {
        super(1);
        this.user = user;
        this.language = str;
        this.activity = settingsActivity;
    }
}
