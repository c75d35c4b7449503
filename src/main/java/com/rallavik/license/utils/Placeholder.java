/*
 * Declares an empty interface with no methods, fields or constants.
 */
package com.rallavik.license.utils;

public interface Placeholder {
}
