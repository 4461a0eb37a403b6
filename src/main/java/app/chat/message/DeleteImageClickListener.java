/*
 * Click handler for an outgoing image's delete button. Each click builds a DeleteImageAction for
 * the bound item and passes it, with NoOpAction, to DialogHelper.showConfirmDialog. The dialog's
 * title, message and delete and cancel labels come from the activity's string resources. Nothing
 * reaches the network here, because the action only stores its fields until the dialog invokes it.
 */
package app.chat.message;

import android.view.View;

import app.core.DialogHelper;
import com.mivonia.community.R;

/**
 * Callback when delete image button is clicked - show confirmation dialog
 */
public final class DeleteImageClickListener implements View.OnClickListener {

    public final ChatAdapter adapter;
    public final ChatMessageState item;

    @Override
    public final void onClick(View view) {

        final ChatAdapter adapter = this.adapter;
        final ChatMessageState item = this.item;

        // Created per click and only stored by its constructor; the request is sent when the
        // dialog invokes it.
        DeleteImageAction deleteAction = new DeleteImageAction(adapter, item);
        // Shared do-nothing function passed as the cancel action.
        NoOpAction noOpAction = NoOpAction.INSTANCE;
        String deleteImageTitle = adapter.activity.getResources().getString(R.string.chat_delete_image_title);
        String deleteImageMessage = adapter.activity.getResources().getString(R.string.chat_delete_image_message);
        String delete = adapter.activity.getResources().getString(R.string.delete);
        String cancel = adapter.activity.getResources().getString(R.string.cancel);
        DialogHelper.showConfirmDialog(
                adapter.activity,
                deleteAction,
                noOpAction,
                deleteImageTitle,
                deleteImageMessage,
                delete,
                cancel);
    }

    public DeleteImageClickListener(ChatAdapter adapter, ChatMessageState item) {

        this.adapter = adapter;
        this.item = item;
    }

}
