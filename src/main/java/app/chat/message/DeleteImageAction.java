/*
 * Confirm action for deleting an outgoing image message. When invoked, it builds a delete-for-all
 * request from the user's auth key and the item's message id. It then hands the request to the
 * adapter's CallHost with a DeleteMessageAction as the handler. The row is not removed here; that
 * happens in DeleteMessageAction.
 */
package app.chat.message;

import app.core.AppServices;
import app.api.ApiService;
import app.api.CallHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Request deletion of the selected image message, then remove it locally
 */
public final class DeleteImageAction extends Lambda<Unit> implements Function0<Unit> {

    public final ChatAdapter adapter;
    public final ChatMessageState item;

    @Override
    public final Unit invoke() {

        CallHost network = this.adapter.network;
        ApiService service = AppServices.service;

        network.enqueueWithHandler(service.deleteMessageForAll(
                adapter.user.authKey,
                item.messageId
        ), new DeleteMessageAction(adapter, item));

        return Unit.INSTANCE;
    }

    public DeleteImageAction(ChatAdapter adapter, ChatMessageState item) {
        // Arity 0 for Kotlin's Lambda base, matching Function0.
        super(0);
        this.adapter = adapter;
        this.item = item;
    }
}
