/*
 * Entry screen that either skips automatic login or performs it. With a session already in memory,
 * it opens MainActivity at once and passes the session along. Otherwise it loads a stored auth
 * token into a UserViewModel, and observers redirect to login or main as its completion and user
 * data change.
 */
package com.mivonia.community.activity.auto_login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;
import app.base.viewmodel.BaseActivity;
import app.profile2.AutoLoginViewModelFactory;
import app.profile2.LoginRedirect;
import app.profile2.MainRedirect;
import app.profile2.UserViewModel;
import app.util.ViewUtils;

public final class AutoLoginActivity extends BaseActivity {

    public static final Companion DEFAULT = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession user = UserSession.current;
        if (user == null) {
            setContentView(R.layout.activity_login_auto);

            // A missing AUTH_KEY yields an empty token, which is handed to the factory unchanged.
            SharedPreferences pref = getSharedPreferences("com.mivonia.community.account", MODE_PRIVATE);
            String token = pref.getString("AUTH_KEY", "");
            // The provider keeps the model across configuration changes, so the factory and its
            // token apply only when no model exists yet.
            UserViewModel userViewModel = new ViewModelProvider(getViewModelStore(), new AutoLoginViewModelFactory(token))
                    .get(UserViewModel.class);
            userViewModel.completion.observe(this, new LoginRedirect(this));
            userViewModel.user.observe(this, new MainRedirect(this));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ViewUtils.putExtra(intent, "session", user);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }
    public static final class Companion { }
}
