/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.zendenix.common.data;

public class BlankModel {
}
