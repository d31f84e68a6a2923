/*
 * Declares an empty public class with no fields or methods.
 */
package com.zendenix.common.share;

public class Placeholder {
}
