/* Stand-in for the application server's interface of a component that can be managed as an MBean. */
package com.ibm.websphere.management;

import java.util.Properties;

public interface JMXManageable {
    String getType();

    Properties getMBeanProperties();
}
