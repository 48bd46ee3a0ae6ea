package com.obnero.picer;

/**
 * A named sentinel value; equal only to itself.
 */
public final class Marker {
    private final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
