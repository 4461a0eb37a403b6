/*
 * Handles a tap on the Daddy option. It stores Gender.Daddy in the activity's navigator field,
 * hides the gender error, enlarges and brightens the Daddy image, and shrinks and dims the Babe
 * image. It does the reverse of GenderBabeClickListener on the same field, so only one option
 * shows as chosen at a time.
 */
package app.register.email;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import app.core.Gender;

public final class GenderDaddyClickListener implements View.OnClickListener {
    public final RegisterEmailActivity activity;
    public final TextView babeText;
    public final TextView daddyText;
    public final TextView genderError;
    public final ImageView selectBabe;
    public final ImageView selectDaddy;

    public GenderDaddyClickListener(RegisterEmailActivity registerEmailActivity, TextView genderError, ImageView selectBabe, ImageView selectDaddy, TextView babeText, TextView daddyText) {
        this.activity = registerEmailActivity;
        this.genderError = genderError;
        this.selectBabe = selectBabe;
        this.selectDaddy = selectDaddy;
        this.babeText = babeText;
        this.daddyText = daddyText;
    }

    @Override
    public final void onClick(View view) {
        RegisterEmailActivity registerEmailActivity = this.activity;
        TextView genderError = this.genderError;
        ImageView selectBabe = this.selectBabe;
        ImageView selectDaddy = this.selectDaddy;
        TextView babeText = this.babeText;
        TextView daddyText = this.daddyText;
        // A repeated tap on Daddy returns early, leaving the views untouched and avoiding a second
        // run of the same animation.
        if (registerEmailActivity.navigator != Gender.Daddy) {
            genderError.setVisibility(8);
            registerEmailActivity.navigator = Gender.Daddy;
            // Both animations share the activity's debounceDelay as their duration; the labels
            // swap colors, orange for the chosen one and white for the other.
            selectBabe.animate().scaleX(0.9f).scaleY(0.9f).alpha(0.25f).setDuration(registerEmailActivity.debounceDelay).start();
            selectDaddy.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(registerEmailActivity.debounceDelay).start();
            babeText.setTextColor(Color.parseColor("#FFFFFF"));
            daddyText.setTextColor(registerEmailActivity.getResources().getColor(R.color.colorOrange, (Resources.Theme) null));
        }
    }
}
