/*
 * Compresses a string's UTF-8 bytes with Ktor's deflated in gzip mode, running in the given
 * scope's coroutine context, and collects all output into one byte array.
 */
package transport.gzip

import io.ktor.util.deflated
import io.ktor.util.toByteArray
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope

class GzipEncodeSuspend(private val text: String) {

    suspend fun encode(scope: CoroutineScope): ByteArray {
        val byteChannel = ByteReadChannel(text, Charsets.UTF_8)
        val result = byteChannel.deflated(true, coroutineContext = scope.coroutineContext)
        return result.toByteArray()
    }
}
