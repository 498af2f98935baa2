/* Stand-in for the portal server's object identification service (no public artifact): makes the object
   ids of the portal's resources; two ids are equal when type, domain and reference are. An id is
   serialized to its string form, and a string this manager serialized reads back to its id. The same
   service is the portal's public identification service, bound at portal:service/Identification. */
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.util.HashMap;
import java.util.Map;

public class IdentificationMgr implements com.ibm.portal.identification.Identification {

    private static final IdentificationMgr s_instance = new IdentificationMgr();

    private final Map m_serialized = new HashMap();
    private final Map m_references = new HashMap();

    public static IdentificationMgr getIdentification() {
        return s_instance;
    }

    public ObjectID createObjectID(final ObjectType type, final DatabaseDomain domain, final String reference) {
        ObjectID id = new ObjectID() {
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
        synchronized (m_references) {
            m_references.put(id, reference);
        }
        return id;
    }

    /** The string form of the id. */
    public String serialize(ObjectID id) throws SerializationException {
        if (id == null) {
            throw new SerializationException("No object id to serialize");
        }
        String text = id.toString();
        synchronized (m_serialized) {
            m_serialized.put(text, id);
        }
        return text;
    }

    /** The id with the string form; only ids serialized by this manager are known. */
    public ObjectID deserialize(String text) throws SerializationException {
        ObjectID id;
        synchronized (m_serialized) {
            id = (ObjectID) m_serialized.get(text);
        }
        if (id == null) {
            throw new SerializationException("Unknown object id: " + text);
        }
        return id;
    }

    /** The string form of the id, appended to the buffer. */
    public void serialize(ObjectID id, StringBuffer buffer, boolean withDomain) throws SerializationException {
        buffer.append(serialize(id));
    }

    /** The id with the string form; the flags ask for no more than the plain form here. */
    public ObjectID deserialize(String text, int flags) throws SerializationException {
        return deserialize(text);
    }

    /** The reference the id was made from (an external id's own), or null for an id that holds none. */
    public String getReferenceString(ObjectID id) {
        if (id instanceof com.ibm.wps.datastore.id.ExtIDImpl) {
            return ((com.ibm.wps.datastore.id.ExtIDImpl) id).getReference();
        }
        synchronized (m_references) {
            return (String) m_references.get(id);
        }
    }

    /** The id of the resource with the unique name, or null: no resource here has a unique name. */
    public ObjectID resolveUniqueName(String uniqueName) {
        return null;
    }
}
