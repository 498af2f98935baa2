/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;

public interface Identification {
    String serialize(ObjectID id) throws SerializationException;

    /** The id that serialize gave the string for. */
    ObjectID deserialize(String id) throws SerializationException;
}
