/*
 * Immutable notification entry holding a chat action type, an index, a title, a message, an image
 * path and a random UUID. All four reference arguments throw if null; the index may be any int.
 */
package app.notification.model;

import java.util.UUID;

import app.core.ChatActionType;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationItem {
    public final String ImagePath;
    public final int Index;
    public final String Message;
    public final String Title;
    public final ChatActionType Type;
    public final UUID uuid;

    public NotificationItem(ChatActionType chatActionType, int index, String title, String message, String imagePath) {
        Intrinsics.checkNotNullParameter(chatActionType, "Type");
        Intrinsics.checkNotNullParameter(title, "Title");
        Intrinsics.checkNotNullParameter(message, "Message");
        Intrinsics.checkNotNullParameter(imagePath, "ImagePath");
        this.Type = chatActionType;
        this.Index = index;
        this.Title = title;
        this.Message = message;
        this.ImagePath = imagePath;
        // The uuid is freshly random on each construction and not derived from the inputs, so two
        // items built from identical arguments still differ by uuid.
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
        this.uuid = randomUUID;
    }
}
