/*
 * Declares an empty interface with no constants or methods.
 */
package com.zendenix.im.push;

public interface PushConstants {
}
