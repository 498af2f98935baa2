/* Stand-in for the application server's resources.xml model: a resource provider and its factories. */
package com.ibm.ejs.models.base.resources;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface J2EEResourceProvider extends EObject {
    List getFactories();
}
