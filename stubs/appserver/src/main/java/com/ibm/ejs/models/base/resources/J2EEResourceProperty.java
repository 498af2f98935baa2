/* Stand-in for the application server's resources.xml model: a custom property of a resource. */
package com.ibm.ejs.models.base.resources;

import org.eclipse.emf.ecore.EObject;

public interface J2EEResourceProperty extends EObject {
    String getName();

    String getValue();
}
