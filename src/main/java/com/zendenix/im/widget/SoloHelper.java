/*
 * Declares an empty class that has no members at all.
 */
package com.zendenix.im.widget;

public class SoloHelper {

}
