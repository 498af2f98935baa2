/* Stand-in for the portal search engine's management factory (no public artifact), which the portal's
   search provider loads by class name: the engine's one search service, registered with the portal as
   localhost, searches the collections of the search adapter (SearchAdapterImp) in this process. */
package com.ibm.lotus.search.siapi;

import com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.management.FactoryInfo;
import com.ibm.siapi.management.ServiceInfo;
import com.ibm.siapi.management.SiapiManagementService;

import java.util.Properties;

public class SiapiManagementFactory implements com.ibm.siapi.management.SiapiManagementFactory {
    /** The id of the engine's search service. */
    public static final String LOCAL_SERVICE = "localhost";

    public SiapiManagementService getSiapiManagementService() {
        return new SiapiManagementService() {
            /** The local service: its search adapter, on the engine of this process (PSE_TYPE localhost). */
            public ServiceInfo[] getRegisteredSearchServices(ApplicationInfo application) {
                final Properties properties = new Properties();
                properties.setProperty("PSE_TYPE", LOCAL_SERVICE);
                return new ServiceInfo[] { new ServiceInfo() {
                    public String getId() {
                        return LOCAL_SERVICE;
                    }

                    public Properties getProperties() {
                        return properties;
                    }

                    public FactoryInfo getFactoryInfo() {
                        return new FactoryInfo() {
                            public String getID() {
                                return SearchAdapterImp.class.getName();
                            }
                        };
                    }
                } };
            }
        };
    }
}
