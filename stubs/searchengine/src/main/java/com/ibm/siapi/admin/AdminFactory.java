/* Stand-in for the portal's search API (SIAPI; no public artifact): the entry point of a search engine adapter's administration. Called members only. */
package com.ibm.siapi.admin;

import com.ibm.siapi.SiapiException;
import java.util.Properties;

public interface AdminFactory {
    AdminService getAdminService(Properties properties) throws SiapiException;
}
