/*
 * Appends every string passed to it, in call order, to the list given at construction.
 */
package com.obnero.picer

import kotlin.jvm.internal.Lambda

class StringAppender(private val result: ArrayList<String>) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        // The list is the caller's own object, so each append is visible to whoever supplied it.
        result.add(value)
    }
}
