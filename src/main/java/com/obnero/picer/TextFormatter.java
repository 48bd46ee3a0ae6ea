package com.obnero.picer;

/**
 * Formats the counter of a length-limited input.
 */
public interface TextFormatter {
    /**
     * @param maxLength the limit
     * @param left      characters still allowed
     */
    String format(int maxLength, int left);
}
