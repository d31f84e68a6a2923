/*
 * Declares an empty class with no fields or methods.
 */
package com.zendenix.main.placeholder;

public class Placeholder {
}
