/*
 * Static Class slots, each null until something assigns it, plus loadClass, which resolves a class
 * by its fully qualified name.
 */
package com.ibm.workplace.elearn.learningapi;

class DBDefConstHelper {

    static Class stringClass;

    static Class timestampClass;

    static Class dateClass;

    static Class integerClass;

    static Class doubleClass;

    static Class booleanClass;

    static Class objectClass;

    DBDefConstHelper() {
    }


    static Class loadClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        }
        catch(ClassNotFoundException cnfe) {
            // Rethrown as an unchecked error that keeps the original lookup failure as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
        return clazz;
    }

}
