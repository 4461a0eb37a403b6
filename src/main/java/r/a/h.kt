/*
 * b returns null at once for a non-positive time. Otherwise it runs block through a with a new g2
 * built from timeMillis and the caller's continuation, and it also returns null when an f2 whose g
 * is that same g2 escapes. a calls a0 and F0 on the g2, invokes block with the g2 as both receiver
 * and continuation, then maps the outcome to COROUTINE_SUSPENDED, a thrown cause or an unwrapped
 * value.
 */
@file:JvmName("h")

package r.a

import app.error.a
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun <U, T : U> a(
        coroutine: g2<U, in T>,
        block: suspend i0.() -> T
): Any? {
    val handle = a.j0(coroutine.j_2.context).a(coroutine.k, coroutine, coroutine.h)
    coroutine.a0(false, true, u0(coroutine, handle))
    coroutine.F0()
    val result: Any? = try {
        (block as (i0, Continuation<T>) -> Any?)(coroutine, coroutine)
    } catch (e: Throwable) {
        y_2(e)
    }
    // If block suspended, a returns right away without reading the g2's state.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.e0(result)
    if (state === p1.b) return COROUTINE_SUSPENDED
    if (state is y_2) {
        val cause = state.b
        // Only a timeout raised by this very coroutine is swallowed here
        if (cause !is f2 || cause.g !== coroutine) throw cause
        if (result is y_2) throw result.b
        return result
    }
    return p1.a(state)
}

suspend fun <T> b(timeMillis: Long, block: suspend i0.() -> T): T? {
    if (timeMillis <= 0L) return null
    var coroutine: g2<T?, T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = g2<T?, T?>(timeMillis, uCont)
            coroutine = timeoutCoroutine
            a(timeoutCoroutine, block)
        }
    } catch (e: f2) {
        if (e.g !== coroutine) throw e
        return null
    }
}
