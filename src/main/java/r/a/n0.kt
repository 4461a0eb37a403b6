/*
 * Casts the results of b_2's L and x to T for o and p0.
 */
package r.a

import kotlin.coroutines.CoroutineContext

public open class n0<T>(context: CoroutineContext, active: Boolean) : b_2<T>(context, active), m0<T> {
    public override fun o(): T = L() as T
    public override suspend fun p0(): T = x() as T
}
