/* Stand-in for the portal's search API (SIAPI; no public artifact): creates search collections and runs the engine's administration commands on them. Called members only. */
package com.ibm.siapi.admin;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import java.util.Properties;

public interface AdminService {
    void createCollection(ApplicationInfo application, String privateName, String publicName, int type,
            String languageCode, Properties properties) throws SiapiException;

    /** The answer of the command, as a document string. */
    String performAdminCommand(ApplicationInfo application, String collectionID, String command,
            Properties properties) throws SiapiException;
}
