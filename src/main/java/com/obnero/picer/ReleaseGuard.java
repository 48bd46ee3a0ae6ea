package com.obnero.picer;

import androidx.annotation.NonNull;

/**
 * Helper class for implementing release checks.
 */
public abstract class ReleaseGuard {
    /** Creates a release guard. */
    @NonNull
    public static ReleaseGuard create() {
        return new Impl();
    }

    abstract void setReleased(boolean released);

    /** Asserts that the object has not been released. */
    public abstract void checkNotReleased();

    static class Impl extends ReleaseGuard {
        /**
         * volatile lets a release set on one thread be seen by checkNotReleased on another.
         */
        private volatile boolean released;

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }
    }

    /**
     * Private, so only nested classes such as Impl can extend this.
     */
    private ReleaseGuard() {
        // Disallow instantiation outside of this class.
    }
}
