/*
 * Applies a language preference to every activity that extends it, by rebuilding the base context
 * with the chosen locale before the activity attaches to it. attachBaseContext stores the language
 * it applied in currentLanguage. onResume compares that with the current preference and recreates
 * the activity when they differ, which runs attachBaseContext again.
 */
package app.base.viewmodel;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class BaseActivity extends AppCompatActivity {
    public String currentLanguage;

    public BaseActivity() {
        // This default holds only until attachBaseContext replaces it, which happens before
        // onResume reads it.
        currentLanguage = "en";
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // The given configuration is not passed on; the base context's own configuration, which
        // carries the locale set in attachBaseContext, is applied instead.
        Configuration baseConfiguration = this.getBaseContext().getResources().getConfiguration();
        super.applyOverrideConfiguration(baseConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        String language = ViewUtils.getLanguage(newBase);
        currentLanguage = language;
        Intrinsics.checkNotNullParameter(newBase, "ctx");
        Intrinsics.checkNotNullParameter(language, "language");
        Configuration config = newBase.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(config, "config");
        Locale locale;
        String expression;
        // Picks the primary locale: the first entry of the locale list on newer releases, the
        // single locale field otherwise.
        if (Build.VERSION.SDK_INT > 24) {
            locale = config.getLocales().get(0);
            expression = "{\n            config.locales[0]\n        }";
        } else {
            locale = config.locale;
            expression = "{\n            config.locale\n        }";
        }

        Intrinsics.checkNotNullExpressionValue(locale, expression);
        // With no stored language nothing is overridden, and the device language is saved under
        // LANGUAGE; a device in English, for example, stores en.
        if (StringsKt.isBlank(language)) {
            SharedPreferences.Editor editor = newBase.getSharedPreferences("com.mivonia.community.account", 0).edit();
            editor.putString("LANGUAGE", locale.getLanguage());
            editor.apply();
        } else if (!Intrinsics.areEqual(locale.getLanguage(), language)) {
            Locale newLocale = new Locale(language);
            Locale.setDefault(newLocale);
            config.setLocale(newLocale);
        }

        // The adjusted configuration becomes the base context, so resources the activity resolves
        // use this locale.
        Context context = newBase.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(config)");
        super.attachBaseContext(new ContextWrapper(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Intrinsics.areEqual(this.currentLanguage, ViewUtils.getLanguage(this))) {
            this.recreate();
        }
    }
}
