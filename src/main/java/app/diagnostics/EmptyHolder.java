/*
 * Declares a public class with no fields, methods or constructors.
 */
package app.diagnostics;

public class EmptyHolder {
}
