/*
 * Two-argument callback that ignores both of its arguments, shows a generic error toast and
 * re-enables the block button. The same response is therefore given whatever failure is reported,
 * and the user can try the action again.
 */
package app.profile.callbacks;

import android.widget.Button;
import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GenericErrorResultHandler extends Lambda implements Function2 {

    public final UserProfileActivity activity;
    public final Button $buttonBlock;

    public GenericErrorResultHandler(UserProfileActivity userProfileActivity, Button button) {
        super(2);
        this.activity = userProfileActivity;
        this.$buttonBlock = button;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Toast.makeText(activity, activity.getString(R.string.generic_error), 0).show();
        ViewUtils.enable($buttonBlock);
        return Unit.INSTANCE;
    }

}
