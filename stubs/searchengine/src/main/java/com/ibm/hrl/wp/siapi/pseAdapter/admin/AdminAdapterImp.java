/* Stand-in for the portal search engine's administration API adapter (no public artifact), the
   administration factory that the search API loads by class name: it creates the search adapter's
   collections; the engine runs no crawlers, so a collection lists none. */
package com.ibm.hrl.wp.siapi.pseAdapter.admin;

import com.ibm.hrl.wp.siapi.pseAdapter.search.SearchAdapterImp;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.admin.AdminFactory;
import com.ibm.siapi.admin.AdminService;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.Properties;

public class AdminAdapterImp implements AdminFactory {
    public AdminService getAdminService(Properties properties) {
        return new AdminService() {
            public void createCollection(ApplicationInfo application, String privateName, String publicName, int type,
                    String languageCode, Properties collectionProperties) throws SiapiException {
                SearchAdapterImp.createCollection(privateName, publicName, collectionProperties);
            }

            /** getCrawlers and getCrawlerProperties: no crawler, so nothing; other commands are refused. */
            public String performAdminCommand(ApplicationInfo application, String collectionID, String command,
                    Properties commandProperties) throws SiapiException {
                if (command.equals("getCrawlers") || command.equals("getCrawlerProperties")) {
                    return "";
                }
                throw new SiapiException("Unknown administration command " + command);
            }
        };
    }
}
