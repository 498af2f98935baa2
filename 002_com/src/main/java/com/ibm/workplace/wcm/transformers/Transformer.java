/*
 * Declares a function from A to B that reports which classes it accepts and builds fresh or
 * state-seeded instances.
 */
package com.ibm.workplace.wcm.transformers;

import com.ibm.workplace.wcm.function.Function;

public interface Transformer<A, B> extends Function<A, B>
{
    public boolean isTransformable(Class<?> p_class);
    public B apply(A p_from);

    Transformer<A,B> create();
    Transformer<A, B> create(B state); //Builder pattern.
}
