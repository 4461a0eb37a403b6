/*
 * Click listener that opens StoreActivity for the held session, with the initialTab extra set to
 * 1; the clicked view is not used.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.store.StoreActivity;

import app.core.UserSession;

public final class StoreLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final UserSession user;

    @Override
    public final void onClick(View it) {
        Context this$0 = this.activity;
        UserSession $user = this.user;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($user, "$user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($user, "session");
        Intent intent = new Intent(this$0, StoreActivity.class);
        // The session is added through ViewUtils.putExtra under the key "session", alongside the
        // plain int extra below.
        app.util.ViewUtils.putExtra(intent, "session", $user);
        intent.putExtra("initialTab", 1);
        // Starting from the activity as context keeps the store in the current task, so no
        // new-task flag is set.
        this$0.startActivity(intent);
    }

    public StoreLinkClickListener(MainActivity mainActivity, UserSession userSession) {
        this.activity = mainActivity;
        this.user = userSession;
    }
}
