/* Stand-in for the portal server's composite application API (no public artifact): a business
   component of a composite application (a team space). Called members only. */
package com.ibm.portal.app.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.app.service.exceptions.ApplicationException;

public interface BusinessComponentService {
    String getPreferenceValue(String name) throws ApplicationException;

    /** The composite application the component belongs to. */
    ObjectID getApplicationID() throws ApplicationException;
}
