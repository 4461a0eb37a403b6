/*
 * Watches the chat input box and keeps the surrounding controls in step with whether it holds
 * text. On each change it picks the input frame drawable by line count. It then either starts a
 * typing-notification coroutine and moves the input bar sideways by its own width, or cancels that
 * coroutine and moves the bar back. It reads and writes the activity's sendJob and the shared
 * animating flag. The flag is 1 while the bar is shifted and 0 otherwise, so repeated edits in the
 * same state start no extra animation.
 */
package app.chat.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.UserSession;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

public final class InputTextWatcher implements TextWatcher {
    public final MultiAutoCompleteTextView input;
    public final ImageView sendIcon;
    public final UserChatActivity activity;
    public final Ref.IntRef animating;
    public final ImageButton sendButton;
    public final ImageButton attachButton;
    public final ConstraintLayout inputBar;
    public final UserSession user;

    public InputTextWatcher(MultiAutoCompleteTextView multiAutoCompleteTextView, ImageView imageView, UserChatActivity userChatActivity, Ref.IntRef intRef, ImageButton imageButton, ImageButton imageButton2, ConstraintLayout constraintLayout, UserSession userSession) {
        this.input = multiAutoCompleteTextView;
        this.sendIcon = imageView;
        this.activity = userChatActivity;
        this.animating = intRef;
        this.sendButton = imageButton;
        this.attachButton = imageButton2;
        this.inputBar = constraintLayout;
        this.user = userSession;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // More than one line selects the second frame; one line, or none, selects the first.
        if (this.input.getLineCount() > 1) {
            this.sendIcon.setImageResource(R.drawable.chat_cover_frame2);
        } else {
            this.sendIcon.setImageResource(R.drawable.chat_cover_frame);
        }
        // Null or whitespace-only text counts as empty, so typing only spaces takes the reset
        // branch below.
        if (!(editable == null || kotlin.text.StringsKt.isBlank(editable))) {
            // sendJob stays set while text is present, so only the first non-blank edit launches
            // TypingNotifier in the view model's scope. Later edits leave it running until the
            // text empties.
            if (this.activity.sendJob == null) {
                UserChatViewModel activityCoroutineViewModel = this.activity.viewModel;
                this.activity.sendJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(activityCoroutineViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TypingNotifier(this.user, this.activity, null));
            }
            Ref.IntRef intRef = this.animating;
            // The bar is already shifted, so returning here keeps the animation from restarting on
            // every keystroke.
            if (intRef.element == 1) {
                return;
            }
            intRef.element = 1;
            // Both buttons stay disabled while the bar is shifted and are enabled again only in
            // the reset branch.
            this.sendButton.setEnabled(false);
            this.attachButton.setEnabled(false);
            this.inputBar.clearAnimation();
            this.inputBar.animate().translationX(this.inputBar.getWidth()).setDuration(150L).start();
            return;
        }
        // Cancelling before clearing the reference means the next non-blank text launches a fresh
        // notifier instead of finding a stale job.
        Job job = this.activity.sendJob;
        if (job != null) {
            job.cancel(null);
        }
        this.activity.sendJob = null;
        Ref.IntRef intRef2 = this.animating;
        if (intRef2.element == 0) {
            return;
        }
        intRef2.element = 0;
        this.sendButton.setEnabled(true);
        this.attachButton.setEnabled(true);
        this.inputBar.clearAnimation();
        // The return slide uses 250 ms against 150 ms for the outward slide, and clearAnimation
        // first stops any running animation on the bar.
        this.inputBar.animate().translationX(0.0f).setDuration(250L).start();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
