/*
 * Defines the checked error raised while loading extensions, plus two nested variants whose
 * messages append the class name to a fixed prefix. Callers attach causes and details through the
 * inherited addAnnotation.
 */
package com.ibm.workplace.util.extension;

import com.ibm.workplace.util.exception.ProductException;

public class ExtensionException extends ProductException {
    public ExtensionException() {
        super();
    }

    public ExtensionException(String message) {
        super(message);
    }

    public static class NotAnExtension extends ExtensionException {
        public NotAnExtension(String className) {
            super(("Not an extension:" + className));
        }
    }
    
    public static class CannotLoad extends ExtensionException {
        public CannotLoad(String className) {
            super(("Cannot load extension:" + className));
        }
    }
}
