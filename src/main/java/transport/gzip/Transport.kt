package transport.gzip

import com.algolia.search.configuration.CallType
import com.algolia.search.configuration.Configuration
import com.algolia.search.configuration.Credentials
import com.algolia.search.configuration.RetryableHost
import com.algolia.search.model.internal.Time
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Algolia internal transport layer with fallback hosts support.
 *
 * @param configuration: User configuration
 *
 */
internal class Transport(
    private val configuration: Configuration,
    private val credentials: Credentials?
) : Configuration by configuration {
    /**
     * A host whose last update is older than this is reset, so a host marked down is tried again
     * after five minutes.
     */
    private val expireMillis: Long = 300_000L // 5 minutes
    /**
     * Serialises expiry resets and selection so concurrent calls never interleave changes to host
     * state.
     */
    private val hostsMutex = Mutex()

    /**
     * Return a list of up hosts for a certain type of call.
     * It will refresh down hosts if they are all down.
     * If no host is up, it will return all hosts for a certain type of call.
     */
    internal suspend fun callableHosts(callType: CallType): List<RetryableHost> =
        hostsMutex.withLock {
            // 0 - reset expired hosts
            hosts.forEach { host ->
                if (Time.currentTimeMillis - host.lastUpdated > expireMillis) {
                    host.reset()
                }
            }

            // 1 - get hosts available for call
            val unfiltered = hosts.filter { host ->
                host.callType == callType || host.callType == null
            }

            // 2 - return up hosts if there are some, reset and return all otherwise
            unfiltered.filter { it.isUp }.ifEmpty {
                // Every matching host is down, so all are reset and returned and the call can
                // still try them.
                unfiltered.forEach {
                    it.reset()
                }
                unfiltered
            }
        }
}
