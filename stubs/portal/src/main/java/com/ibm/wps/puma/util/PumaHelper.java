/* Stand-in for the portal server's user management helper (no public artifact): hands out the user
   management profile of the current user, from the portal's user management home in the naming
   service. Called members only. */
package com.ibm.wps.puma.util;

import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.exceptions.PumaSystemException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PumaHelper {
    /** Where the portal binds its user management home. */
    private static final String PUMA_HOME = "portal:service/usermanagement/Puma";

    public static PumaProfile getPumaProfile() throws PumaSystemException {
        try {
            return ((PumaHome) new InitialContext().lookup(PUMA_HOME)).getProfile();
        } catch (NamingException e) {
            PumaSystemException pse = new PumaSystemException(e.getMessage());
            pse.initCause(e);
            throw pse;
        }
    }
}
