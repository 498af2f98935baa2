/* Stand-in for the application server's configuration service (no public artifact): called members only. */
package com.ibm.websphere.management.configservice;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ConfigServiceHelper {
    private ConfigServiceHelper() {
    }

    /** A pattern naming every configuration object of the given type (the scope is not narrowed here). */
    public static ObjectName createObjectName(ObjectName scope, String type) {
        try {
            return new ObjectName("WebSphere:_Websphere_Config_Data_Type=" + type + ",*");
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(type);
        }
    }
}
