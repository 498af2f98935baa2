/*
 * Base for converters between objects of type T and JCR nodes: subclasses write an object into a
 * node with explode and rebuild it with implode. New instances are created reflectively through a
 * constructor taking one PersistencyConstructorArgument, with the subclass choosing the concrete
 * class from the node.
 */
package com.ibm.workplace.wcm.domain.transformers;

import com.selmevio.util.PersistencyConstructorArgument;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.jcr.Node;

public abstract class AbstractTransformer<T> implements ObjectTransformer<T> {

    /**
     * Shared argument array and matching parameter types, reused for every reflective
     * construction.
     */
    private static final Object[] s_defaultPersistencyArg = { new PersistencyConstructorArgument() };

    private static final Class<?>[] s_defaultPersistencyArgClass = { PersistencyConstructorArgument.class };

    @Override
    public abstract Node explode(Node node, T cm);

    @Override
    public abstract T implode(Node node);

    public abstract Class<T> getObjectClass(Node n);

    @SuppressWarnings("unchecked")
    protected T createObject(Node n) {
        Class<T> clazz = getObjectClass(n);
        return createObject(clazz);
    }

    @SuppressWarnings("unchecked")
    protected static <X> X createObject(Class<X> clazz) {
        Constructor<X> cons = null;
        X ret = null;
        try {
            cons = clazz.getDeclaredConstructor(s_defaultPersistencyArgClass);
        } catch (NoSuchMethodException e) {
            // no persistency constructor
        }

        // setAccessible lets a private or protected persistency constructor be invoked.
        cons.setAccessible(true);
        try {
            ret = cons.newInstance(s_defaultPersistencyArg);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            // Any failure from the reflective call is rethrown unchecked, carrying the class name
            // and the cause.
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
        return ret;
    }

}
