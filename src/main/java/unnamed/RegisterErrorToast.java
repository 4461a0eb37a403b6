/*
 * Two-argument failure callback for the email registration screen that shows the generic error
 * toast and hides the full-screen loading view; both variants run the same steps and ignore the
 * ApiResult and String they receive.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import app.core.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class RegisterErrorToast extends Lambda implements Function2 {
    public final int variant;
    public final Object activity;

    public RegisterErrorToast(int variant, Object activity) {
        super(2);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ApiResult apiResult = (ApiResult) p1;
            String str = (String) p2;
            Activity activity = (RegisterEmailActivity) this.activity;
            // The toast is shown before the loading view is checked, so if fullLoadingScreen is
            // unset the error message still appears before UninitializedPropertyAccessException is
            // thrown.
            Toast.makeText(activity, activity.getString(R.string.generic_error), 0).show();
            View view = ((RegisterEmailActivity) this.activity).fullLoadingScreen;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fullLoadingScreen");
                throw null;
            }
            // Without this step the loading overlay would stay visible after the error toast.
            ViewUtils.hide(view);
            return Unit.INSTANCE;
        }
        ApiResult apiResult2 = (ApiResult) p1;
        String str2 = (String) p2;
        Activity activity2 = (RegisterEmailActivity) this.activity;
        Toast.makeText(activity2, activity2.getString(R.string.generic_error), 0).show();
        View view2 = ((RegisterEmailActivity) this.activity).fullLoadingScreen;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullLoadingScreen");
            throw null;
        }
        ViewUtils.hide(view2);
        return Unit.INSTANCE;
    }
}
