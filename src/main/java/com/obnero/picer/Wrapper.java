/*
 * Holds one Payload reference in a public final field.
 */
package com.obnero.picer;

/**
 * Carries a Payload (see Sentinels.unwrap).
 */
public class Wrapper {
    public final Payload payload;

    public Wrapper(Payload payload) {
        this.payload = payload;
    }
}
