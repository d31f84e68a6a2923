package com.zendenix.live.contract;

/**
 * Marker interface.
 */
public interface LiveMarker {
}
