/*
 * Click handler that turns off the new-feature prompt and then shows the new-feature dialog. It
 * clears the session flag and saves SHOW_NEW_FEATURE as false. It then builds the dialog: members
 * do not see the VIP button, and for others it opens store tab 1 through
 * StoreTabDialogClickListener. The dismiss button only closes the dialog.
 */
package app.main;

import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

import androidx.appcompat.app.AlertDialog;

public final class NewFeatureDialogClickListener implements View.OnClickListener {
    public final UserSession user;
    public final SharedPreferences.Editor editor;
    public final MainActivity activity;

    public NewFeatureDialogClickListener(UserSession userSession, SharedPreferences.Editor editor2, MainActivity mainActivity) {
        this.user = userSession;
        this.editor = editor2;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        UserSession user = this.user;
        SharedPreferences.Editor editor = this.editor;
        MainActivity activity = this.activity;
        // Cleared before the dialog appears, so the prompt stays off however the dialog is later
        // closed.
        user.showNewFeatureEnabled.setValue(Boolean.FALSE);
        editor.putBoolean("SHOW_NEW_FEATURE", false);
        // apply writes to disk asynchronously and does not block the click.
        editor.apply();
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        }
        View dialogView = dialog.getLayoutInflater().inflate(R.layout.dialog_new_feature, null);
        dialog.setView(dialogView);
        Button vipButton = (Button) dialogView.findViewById(R.id.button_become_vip2);
        if (user.isMember) {
            // 8 is View.GONE and 0 below is View.VISIBLE, so members get no VIP button at all.
            vipButton.setVisibility(8);
        } else {
            vipButton.setVisibility(0);
            vipButton.setOnClickListener(new StoreTabDialogClickListener(dialog, activity, user));
        }
        ((Button) dialogView.findViewById(R.id.button_dismiss)).setOnClickListener(new NewFeatureDismissClickListener(dialog));
        dialog.show();
    }
}
