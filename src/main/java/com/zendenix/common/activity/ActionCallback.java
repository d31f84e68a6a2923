/*
 * Abstract callback type with one method, onDone, which subclasses implement; it takes no
 * arguments.
 */
package com.zendenix.common.activity;

public abstract class ActionCallback {

    public abstract void onDone();

}
