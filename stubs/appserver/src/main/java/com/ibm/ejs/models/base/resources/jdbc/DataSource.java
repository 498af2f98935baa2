/* Stand-in for the application server's resources.xml model: a JDBC data source. */
package com.ibm.ejs.models.base.resources.jdbc;

import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;

import org.eclipse.emf.ecore.EObject;

public interface DataSource extends EObject {
    String getJndiName();

    J2EEResourcePropertySet getPropertySet();
}
