/*
 * Declares an empty final class with no fields or methods.
 */
package com.velmebex.express.update;

public final class UpdateUtil {
}
