/* Stand-in for the application server's administration service, answered by this JVM's platform MBean server. */
package com.ibm.websphere.management;

import java.util.Set;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.management.QueryExp;

public interface AdminService {
    String getProcessName();

    /** The name of the node the process runs on. */
    String getNodeName();

    Set queryNames(ObjectName name, QueryExp query);

    Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws JMException;

    /** The name of this process's server MBean. */
    ObjectName getLocalServer();
}
