/*
 * Shows a short toast with the generic_error string each time the observed event fires. The held
 * finish-registration activity serves as context for both the toast and the string lookup, and the
 * Void value is ignored.
 */
package p.f.a.g2.finishregistration;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.mivonia.community.R;
import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishRegistrationErrorObserver implements Observer<Void> {
    public final /* synthetic */ FinishRegistrationActivity activity;

    public FinishRegistrationErrorObserver(FinishRegistrationActivity finishRegistrationActivity) {

        this.activity = finishRegistrationActivity;
    }

    @Override
    public final void onChanged(Void r3) {
        FinishRegistrationActivity this$0 = this.activity;
        int i = FinishRegistrationActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Toast.makeText(this$0, this$0.getResources().getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
    }
}
