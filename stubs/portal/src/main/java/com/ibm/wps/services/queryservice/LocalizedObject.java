/* Stand-in for the portal server's query service (no public artifact): a found object with its
   localized title and description. Called members only. */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

public interface LocalizedObject extends Localized {
    ObjectID getObjectID();
}
