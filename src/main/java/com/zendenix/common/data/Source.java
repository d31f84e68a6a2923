/*
 * Source's load method returns no value, because throwing null raises a NullPointerException on
 * every call.
 */
package com.zendenix.common.data;

public class Source {
    public String load() {
        throw null;
    }
}
