/*
 * Declares a three-argument function returning Object, typed also as TwoValues.
 */
package app.fido.function;

import functions.TwoValues;

public interface ComposeFunction extends TwoValues {
    Object apply(Object obj, Object obj2, Object obj3);
}
