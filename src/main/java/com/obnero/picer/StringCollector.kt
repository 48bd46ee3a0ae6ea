/*
 * Declares a subclass that adds no members; all of its behaviour is inherited from Base.
 */
package com.obnero.picer

class StringCollector : Base()
