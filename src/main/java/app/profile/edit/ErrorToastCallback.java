package app.profile.edit;

import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ApiResult;

import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

/*
Shows a toast indicating that an error has occurred. Also hides the sending layout and shows
the send button again.
*/
public final class ErrorToastCallback extends Lambda<Unit> implements Function2<ApiResult, String, Unit> {
    public final ConstraintLayout layout;
    public final Button sendFlirtButton;
    public final ProfileActivity activity;

    @Override
    public Unit invoke(ApiResult code, String response) {
        // Hide the flirt sending square.
        ViewUtils.hide(layout);
        // Take the button back.
        ViewUtils.show(sendFlirtButton);
        // Tell the user.
        Toast.makeText(activity, activity.getResources().getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public ErrorToastCallback(
            ConstraintLayout layout,
            Button sendFlirtButton,
            ProfileActivity activity) {
        super(2);
        this.layout = layout;
        this.sendFlirtButton = sendFlirtButton;
        this.activity = activity;
    }
}
