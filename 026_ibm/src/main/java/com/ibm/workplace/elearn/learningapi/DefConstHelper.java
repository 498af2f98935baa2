/*
 * Four static Class slots, each null until assigned, and loadClass, which resolves a named class
 * and turns a ClassNotFoundException into an unchecked NoClassDefFoundError carrying it as the
 * cause.
 */
package com.ibm.workplace.elearn.learningapi;

class DefConstHelper {

    static Class stringClass;

    static Class valuesListClass;

    static Class booleanClass;

    static Class integerClass;

    DefConstHelper() {
    }


    static Class loadClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        }
        catch(ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
        return clazz;
    }
}
