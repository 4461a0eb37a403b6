/*
 * Starts the city search screen for a result, passing the activity's current session. An unset
 * session throws before the intent is created.
 */
package app.profile.edit;

import android.content.Intent;
import android.view.View;

import app.core.UserSession;

import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.search_city.SearchCityActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

/*
Creates an intent and starts the city search activity.
*/
public final class CitySearchClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View v) {
        UserSession session = activity.user;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        Intent searchIntent = new Intent(activity, SearchCityActivity.class);
        ViewUtils.putObjectExtra(searchIntent, "session", session);
        // Request code 9 lets the activity tell the city search result apart from others, such as
        // the question editor's code 8.
        activity.startActivityForResult(searchIntent, 9);
    }

    public CitySearchClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
