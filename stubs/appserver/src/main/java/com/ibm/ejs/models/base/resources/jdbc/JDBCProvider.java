/* Stand-in for the application server's resources.xml model: a JDBC provider. */
package com.ibm.ejs.models.base.resources.jdbc;

import com.ibm.ejs.models.base.resources.J2EEResourceProvider;

public interface JDBCProvider extends J2EEResourceProvider {
}
