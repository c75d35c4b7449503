/*
 * Declares an empty class with no fields and no methods.
 */
package app.model;

public class Placeholder {
}
