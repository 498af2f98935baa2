/*
 * loadClass turns ClassNotFoundException into NoClassDefFoundError. It then rethrows any Throwable
 * through rethrow, whose generic cast lets checked exceptions pass undeclared.
 */
package com.ibm.workplace.elearn.manager;

/**
 * Loads and caches the UserNotificationManager class used for its
 * SERVICE_NAME.
 */
class UserNotificationManagerClassHolder {
    static Class userNotificationManagerClass;

    static Class loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError)(new NoClassDefFoundError()).
                    initCause(e);
            }
        } catch (Throwable t) {
            throw UserNotificationManagerClassHolder.rethrow(t);
        }
    }

    /**
     * The throw always happens, so no RuntimeException is ever returned. Callers write "throw
     * rethrow(t)" to satisfy the compiler.
     */
    @SuppressWarnings("unchecked")
    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t; 
    }
}
