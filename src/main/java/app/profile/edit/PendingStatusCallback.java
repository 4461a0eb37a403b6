/*
 * When invoked with a reply, hides the loading layout and the retry button. It then hands the
 * error layout, status text and activity to ProfileActivity.applyFlirtStatus with the status
 * "Pending". The reply's JSON is ignored.
 */
package app.profile.edit;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;
import app.util.ViewUtils;

public final class PendingStatusCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final ConstraintLayout loadingLayout;
    public final Button retryButton;
    public final ConstraintLayout errorLayout;
    public final TextView statusText;
    public final ProfileActivity activity;

    @Override
    public Unit invoke(JSONObject result) {
        // Both views are hidden before the status is applied, so applyFlirtStatus runs with the
        // loading indicator and retry button already gone.
        ViewUtils.hide(loadingLayout);
        ViewUtils.hide(retryButton);
        ProfileActivity.applyFlirtStatus(errorLayout, statusText, activity, "Pending");
        return Unit.INSTANCE;
    }

    public PendingStatusCallback(
            ConstraintLayout loadingLayout,
            Button retryButton,
            ConstraintLayout errorLayout,
            TextView statusText,
            ProfileActivity activity) {
        super(1);
        this.loadingLayout = loadingLayout;
        this.retryButton = retryButton;
        this.errorLayout = errorLayout;
        this.statusText = statusText;
        this.activity = activity;
    }
}
