package com.ibm.workplace.elearn.module;

class LMMRollupModule$1 {

    // Loads a class by name, turning a missing class into an error
    static Class loadClass(String dottedClassName) {
        Class clazz;
        try {
            clazz = Class.forName(dottedClassName);
        } catch (ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException reachable as the cause of the thrown
            // error.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return clazz;
    }
}
