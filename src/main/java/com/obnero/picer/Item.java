package com.obnero.picer;

/**
 * An item made by an ItemCreator from its Config.
 */
public interface Item {

    /**
     * What an item is created from.
     */
    class Config {
    }
}
