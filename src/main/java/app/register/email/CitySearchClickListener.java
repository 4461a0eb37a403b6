/*
 * Launches the city search screen for a result, so the chosen city comes back to the registration
 * activity through onActivityResult with request code 9.
 */
package app.register.email;

import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.register_email.RegisterEmailActivity;
import com.mivonia.community.activity.search_city.SearchCityActivity;

public final class CitySearchClickListener implements View.OnClickListener {
    public final RegisterEmailActivity activity;

    public CitySearchClickListener(RegisterEmailActivity registerEmailActivity) {
        this.activity = registerEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterEmailActivity registerEmailActivity = this.activity;
        registerEmailActivity.startActivityForResult(new Intent(registerEmailActivity, SearchCityActivity.class), 9);
    }
}
