/*
 * Accepts int events and exposes an int value through getValue.
 */
package com.zendenix.live.contract;

public interface IntEventSource {

    void onEvent(int event);

    int getValue();

}
