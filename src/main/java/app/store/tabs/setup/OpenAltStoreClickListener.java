/*
 * A click handler for SetupFragment's open-store button. It reads the URL from the fragment's
 * session each time the button is tapped and passes it to whatever activity handles ACTION_VIEW.
 */
package app.store.tabs.setup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the session's altStoreUrl in a browser, or shows a short error toast if that fails.
 */
public final class OpenAltStoreClickListener implements View.OnClickListener {
    public final SetupFragment fragment;

    public OpenAltStoreClickListener(SetupFragment setupFragment) {
        this.fragment = setupFragment;
    }

    @Override
    public final void onClick(View view) {
        SetupFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any exception from parsing or launching is caught and shown as the toast instead of
        // crashing. One example is ActivityNotFoundException, thrown when no app can open the
        // link.
        try {
            this$0.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this$0.user.altStoreUrl)));
        } catch (Exception ignored) {
            Toast.makeText(this$0.getActivity(), this$0.getResources().getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
        }
    }
}
