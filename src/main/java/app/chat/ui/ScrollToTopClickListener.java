/*
 * Click handler that jumps the chat list back to adapter position 0. It first stops any scroll in
 * progress and then moves the layout manager directly to that position.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final UserChatActivity activity;

    @Override
    public final void onClick(View it) {
        UserChatActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RecyclerView recyclerView = this$0.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        } else {
            // Stopping the running scroll first keeps an ongoing fling from carrying the list away
            // from position 0 right after the jump.
            recyclerView.stopScroll();
            LinearLayoutManager layoutManager = this$0.layoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            } else {
                // scrollToPosition jumps without animation. If either recyclerView or
                // layoutManager is unset, UninitializedPropertyAccessException is thrown instead;
                // the recyclerView check runs before the layoutManager check.
                layoutManager.scrollToPosition(0);

                return;
            }
        }
    }

    public ScrollToTopClickListener(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }
}
