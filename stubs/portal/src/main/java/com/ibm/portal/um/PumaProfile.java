/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.List;
import java.util.Map;

public interface PumaProfile {
    User getCurrentUser() throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    String getIdentifier(Principal principal) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;

    Map<String, Object> getAttributes(Principal principal, List<String> attributeNames) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;
}
