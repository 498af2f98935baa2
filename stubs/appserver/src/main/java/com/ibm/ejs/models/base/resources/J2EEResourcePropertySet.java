/* Stand-in for the application server's resources.xml model: the custom properties of a resource. */
package com.ibm.ejs.models.base.resources;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface J2EEResourcePropertySet extends EObject {
    List getResourceProperties();
}
