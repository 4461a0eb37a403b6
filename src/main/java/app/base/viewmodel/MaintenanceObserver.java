/*
 * Shows or hides a blocking maintenance dialog as an observed Boolean flag changes. The dialog is
 * built lazily on the first true value, cached in the activity's appCompatDelegate field and
 * reused for later true values. A false value hides it and clears the field, so the next true
 * builds a fresh one.
 */
package app.base.viewmodel;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceObserver implements Observer {
    public final BaseActivity3 this$0;

    @Override
    public final void onChanged(Object value) {
        BaseActivity3 activity = this$0;
        Boolean maintenance = (Boolean) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(maintenance, "it");
        if (maintenance) {
            if (activity.appCompatDelegate == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = activity.getResources().getString(R.string.maintenance_title);
                builder.setTitle(title);
                String message = activity.getResources().getString(R.string.maintenance_message);
                builder.setMessage(message);
                // The dialog is not cancelable, so back presses and outside taps cannot close it;
                // only a false value removes it.
                builder.setCancelable(false);
                activity.appCompatDelegate = builder.create();
            }

            Dialog dialog = activity.appCompatDelegate;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            // A false value with no cached dialog does nothing.
            Dialog dialog = activity.appCompatDelegate;
            if (dialog != null) {
                dialog.hide();
                activity.appCompatDelegate = null;
            }
        }

    }

    public MaintenanceObserver(BaseActivity3 this$0) {
        this.this$0 = this$0;
    }
}
