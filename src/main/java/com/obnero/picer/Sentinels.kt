/*
 * Provides single shared marker instances for an empty list and a false condition, plus a helper
 * that unwraps payloads.
 */
package com.obnero.picer

object Sentinels {
    @JvmStatic
    val listEmpty: Any = Marker("LIST_EMPTY")
    @JvmStatic
    val conditionFalse: Any = Marker("CONDITION_FALSE")
    /** 把包装过的对象解开：如果是 Wrapper 就拿它的 payload，否则原样返回 */
    @JvmStatic
    fun unwrap(x: Any?): Payload? = (x as? Wrapper)?.payload ?: x as Payload?
}
