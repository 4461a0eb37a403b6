/*
 * Keeps the credits TextView in step with a String source, formatting each emitted value into the
 * profile_credits resource string.
 */
package app.main;

import android.app.Activity;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

public final class CreditsTextObserver implements androidx.lifecycle.Observer {
    public final TextView textCredits;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        TextView $textCredits = this.textCredits;
        Activity this$0 = this.activity;
        String it = (String) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($textCredits, "$textCredits");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The emitted value is the only format argument and is not null-checked first; the text is
        // replaced on every emission, even when the value repeats.
        $textCredits.setText(this$0.getString(R.string.profile_credits, new Object[]{it}));
    }

    public CreditsTextObserver(TextView textView, MainActivity mainActivity) {
        this.textCredits = textView;
        this.activity = mainActivity;
    }
}
