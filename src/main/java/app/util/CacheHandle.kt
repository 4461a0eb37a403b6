/*
 * Subscription handle whose destroy removes the stored listener from the emitter for its key.
 */
package app.util

import io.socket.client.On
import io.socket.emitter.Emitter

internal class CacheHandle(
    private val cache: Emitter,
    private val key: String,
    private val listener: Emitter.Listener
) : On.Handle {

    override fun destroy() {
        cache.off(key, listener)
    }
}
