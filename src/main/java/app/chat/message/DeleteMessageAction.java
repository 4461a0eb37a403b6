package app.chat.message;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Remove ChatMessageState from items list, refresh the list and send the delete command to the remote host
 */
public final class DeleteMessageAction extends Lambda implements Function1 {

    public final ChatAdapter adapter;
    public final ChatMessageState item;

    /**
     * Untyped entry point. The argument must be a JSONObject or the cast throws, and the result is
     * always Unit.
     */
    @Override
    public final Object invoke(Object o) {
        invoke((JSONObject) o);
        return Unit.INSTANCE;
    }

    /**
     * Remove ChatMessageState from items, update list view and send id of removed message to remote host
     */
    public final void invoke(JSONObject it) {

        ChatAdapter adapter = this.adapter;
        ChatMessageState item = this.item;

        // The item is removed locally and the whole list rebound before the channel is told which
        // message went away.
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
        try {
            // The payload carries the chat id under "to" and the message id under "msgid". The
            // response object is not read.
            adapter.user.blockList.socket.emit("deletemsg", new JSONObject()
                    .put("to", adapter.chatId)
                    .put("msgid", item.messageId));
        } catch (JSONException exception) {
            // JSONException is checked, so it is rethrown unchanged instead of wrapped.
            throw sneakyThrow(exception);
        }
    }

    public DeleteMessageAction(ChatAdapter adapter, ChatMessageState item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the checked exception escapes undeclared. The
        // RuntimeException return type lets callers write throw, but the method never returns.
        throw (T) thrown;
    }
}
