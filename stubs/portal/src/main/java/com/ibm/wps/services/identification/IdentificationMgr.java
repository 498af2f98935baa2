/* Stand-in for the portal server's object identification service (no public artifact): makes the object
   ids of the portal's resources; two ids are equal when type, domain and reference are. */
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.domains.DatabaseDomain;

public class IdentificationMgr {

    private static final IdentificationMgr s_instance = new IdentificationMgr();

    public static IdentificationMgr getIdentification() {
        return s_instance;
    }

    public ObjectID createObjectID(final ObjectType type, final DatabaseDomain domain, final String reference) {
        return new ObjectID() {
            public ObjectType getObjectType() {
                return type;
            }

            public ResourceType getResourceType() {
                return null;
            }

            public String getUniqueName() {
                return null;
            }

            public boolean equals(Object other) {
                return other != null && other.getClass() == getClass() && toString().equals(other.toString());
            }

            public int hashCode() {
                return toString().hashCode();
            }

            public String toString() {
                return type + ":" + domain + ":" + reference;
            }
        };
    }
}
