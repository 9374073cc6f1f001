/*
 * Declares an empty type with no fields or methods of its own.
 */
package app.api;

public class EmptyPlaceholder {
}
