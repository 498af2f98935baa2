/* Stand-in for the portal server's composite application API (no public artifact), bound in the
   portal's naming service: hands out the service of a business component. Called members only. */
package com.ibm.portal.app.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.app.service.exceptions.ApplicationException;

public interface BusinessComponentServiceHome {
    BusinessComponentService getBusinessComponentService(ObjectID componentID) throws ApplicationException;
}
