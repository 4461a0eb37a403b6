/*
 * Function object that returns the current wall-clock time in epoch milliseconds.
 */
package app.util

object CurrentTimeProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
