/*
 * Adds no members to TwoValues; it serves only as a type.
 */
package app.fido.function;

import functions.TwoValues;

public interface Tag extends TwoValues {
}
