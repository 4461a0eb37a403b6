/*
 * Handles a language choice given as a position index. It maps the index to a two-letter code and,
 * if that code differs from the user's current language, raises the view model's loading flag and
 * sends the new code to the server. Success goes to LanguageSaveAction, which stores and applies
 * the code; failure goes to ProfileUpdateErrorCallback.
 */
package app.settings.listeners;

import com.mivonia.community.activity.settings.SettingsActivity;

import java.util.Objects;

import app.api.ApiService;
import app.core.AppServices;
import app.core.UserSession;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Call;
import okhttp3.ResponseBody;

public final class LanguageChangeHandler extends Lambda implements Function2 {

    public final UserSession user;
    public final SettingsActivity activity;

    @Override
    public Object invoke(Object language, Object ignored) {
        // Both arguments must be Numbers. The second is unboxed but its value is never used, so a
        // non-Number in that position still throws ClassCastException.
        int languageIndex = ((Number) language).intValue();
        ((Number) ignored).intValue();

        String current = user.language.getValue();
        String str;
        // Positions 0 to 5 map to de, en, fr, it, es and pt; any other index, such as -1 or 6,
        // falls back to "en".
        switch (languageIndex) {
            case 0:
                str = "de";
                break;
            case 1:
                str = "en";
                break;
            case 2:
                str = "fr";
                break;
            case 3:
                str = "it";
                break;
            case 4:
                str = "es";
                break;
            case 5:
                str = "pt";
                break;
            default:
                str = "en";
                break;
        }
        // Picking the language already in effect sends no request and leaves loading untouched.
        // Example: index 1 gives "en", which matches a current value of "en".
        if (!Intrinsics.areEqual(str, current)) {
            SettingsViewModel viewModel = activity.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Loading is set true here and cleared by LanguageSaveAction, or on an error by
            // ProfileUpdateErrorCallback.
            viewModel.loading.setValue(Boolean.TRUE);

            SettingsActivity activity = this.activity;
            ApiService apiService = AppServices.service;
            if (apiService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            Call<ResponseBody> call = apiService.setLanguage(user.authKey, str);
            LanguageSaveAction onSuccess = new LanguageSaveAction(user, str, this.activity);
            Objects.requireNonNull(activity);
            ViewUtils.enqueue(activity, call, onSuccess, new ProfileUpdateErrorCallback(this.activity));
        }
        return Unit.INSTANCE;
    }

    public LanguageChangeHandler(UserSession user, SettingsActivity activity) {
        super(2);
        this.user = user;
        this.activity = activity;
    }
}
