/*
 * Declares a four-argument function returning Object, typed also as TwoValues.
 */
package app.fido.function;

import functions.TwoValues;

public interface Function4 extends TwoValues {
    Object invoke(Object obj1, Object obj2, Object obj3, Object obj4);
}
