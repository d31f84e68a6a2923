package com.zendenix.live.contract;

/**
 * Receives an int event.
 */
public interface IntEventListener {

    /**
     * Has a single method, so a lambda can implement it.
     */
    void onEvent(int event);

}
