/* Stand-in for the application server's administration service, answered by this JVM's platform MBean server. */
package com.ibm.websphere.management;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class AdminServiceFactory {
    private static final AdminService s_adminService = new AdminService() {
        private final MBeanServer server = ManagementFactory.getPlatformMBeanServer();

        // The process and node names come from the system properties server.name and node.name,
        // falling back to server1 and the host name, unlike the application server, which takes
        // them from its own configuration.
        public String getProcessName() {
            return System.getProperty("server.name", "server1");
        }

        public String getNodeName() {
            String node = System.getProperty("node.name");
            if (node == null) {
                try {
                    node = java.net.InetAddress.getLocalHost().getHostName();
                } catch (java.net.UnknownHostException e) {
                    node = "localhost";
                }
            }
            return node;
        }

        public Set queryNames(ObjectName name, QueryExp query) {
            return server.queryNames(name, query);
        }

        public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws JMException {
            return server.invoke(name, operation, params, signature);
        }

        public ObjectName getLocalServer() {
            try {
                return new ObjectName("WebSphere:type=Server,process=" + getProcessName());
            } catch (JMException e) {
                throw new IllegalStateException(e.toString());
            }
        }
    };

    private static final MBeanFactory s_mbeanFactory = new MBeanFactory();

    public static AdminService getAdminService() {
        return s_adminService;
    }

    public static MBeanFactory getMBeanFactory() {
        return s_mbeanFactory;
    }
}
