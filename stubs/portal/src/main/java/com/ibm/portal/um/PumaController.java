/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.Map;

public interface PumaController {
    void setAttributes(Principal principal, Map<String, ?> attributes) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException, PumaModelException;
}
