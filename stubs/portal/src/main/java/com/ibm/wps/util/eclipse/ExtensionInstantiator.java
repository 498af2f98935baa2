/* Stand-in for the portal server's access to the plug-in extension registry (no public artifact): makes
   the object an extension stands for. Called members only. */
package com.ibm.wps.util.eclipse;

import org.eclipse.core.runtime.IExtension;

public interface ExtensionInstantiator<T> {
    /** The object of the extension, or null when it declares none. */
    T newInstance(IExtension extension) throws IllegalAccessException, InstantiationException,
            ExceptionInInitializerError, SecurityException;
}
