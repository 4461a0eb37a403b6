/*
 * Base type for chat list rows. Each row reports a view type. By default its id and its single
 * diff key are one random UUID, created on first access and then reused.
 */
package app.chat.adapter;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;

public abstract class ChatItem {

    /**
     * The factory runs once, on the first getValue, so getKeys and getId of one instance return
     * the same UUID object.
     */
    public final Lazy uuid = LazyKt.lazy(UuidFactory.INSTANCE);

    public abstract int getViewType();

    public Object[] getKeys() { return new Object[] { uuid.getValue() }; }

    public Object getId() { return uuid.getValue(); }

    public static final class UuidFactory extends Lambda<UUID> implements Function0<UUID> {

        public static final UuidFactory INSTANCE = new UuidFactory();

        @Override
        public UUID invoke() {
            return UUID.randomUUID();
        }

        public UuidFactory() {
            // Arity 0 for Kotlin's Lambda base, matching Function0.
            super(0);
        }
    }
}
