/*
 * Exposes a typed unique identifier, a portal ObjectID and initialization status.
 */
package com.selmevio.pluto;

import com.ibm.portal.ObjectID;

public interface Instance<I>
{
	I getUniqueIdentifier();

	ObjectID getObjectID();

	boolean initialize();

	boolean isInitialized();
}
