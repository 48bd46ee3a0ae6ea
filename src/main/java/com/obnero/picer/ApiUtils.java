/*
 * Keeps a private class-to-class map that only toString reads, and declares a type-level Marker
 * annotation that is recorded in class files but not visible through runtime reflection.
 */
package com.obnero.picer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;

public final class ApiUtils {
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.TYPE})
    public @interface Marker {}

    private Map<Class, Class> classMap;

    @Override
    public String toString() {
        return "ApiUtils: " + classMap;
    }
}
