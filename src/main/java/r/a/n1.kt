/*
 * dispose reads j_2's state through T and, while that state is this object, retries a
 * compare-and-set to p1.g. A different n1 ends the loop. Any non-n1 state returns, first calling x
 * when it is an e1 with non-null k.
 */
package r.a

import app.error.a

public abstract class n1<J : j1>(@JvmField public val j_2: J) : a0_2(), s0, e1 {
    public override fun e(): Boolean = true
    public override fun k(): t1? = null
    public override fun dispose() {
        val o2 = j_2 as JobSupport
        var o3: Any?
        do {
            o3 = o2.T()
            if (o3 !is n1<*>) {
                if (o3 is e1 && o3.k() != null)
                    x()
                return
            }
        } while (o3 === this && !JobSupport.g_2.compareAndSet(o2, o3, p1.g))
    }

    public override fun toString(): String =
            this::class.java.simpleName + "@" + a.n0(this) + "[job@" + a.n0(j_2) + "]"
}
