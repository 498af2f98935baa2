/*
 * Identifies a portal object by its ObjectID together with a short int id that the virtual portal
 * mapping service returns at construction. That short id serves as the unique id, as the hash code
 * and as the sole basis of equality, so two identifiers are equal when the service maps their
 * ObjectIDs to the same short id. A mapping failure is traced and rethrown as
 * IllegalStateException, so no instance exists without a short id.
 */
package com.selmevio.pluto;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;

public class PortalObjectIdentifier implements Identifier<ObjectID>
{

	public static final String CLASS_NAME = PortalObjectIdentifier.class.getName();

	private ObjectID m_objectID = null;

	private int m_id;

	private int m_hashId = -1;

	public PortalObjectIdentifier(ObjectID objectID)
	{
		m_objectID = objectID;
		try
		{
			m_id = WPSWCMServiceManager.getVirtualPortalMappingService().getShortVPIDForVirtualPortalID(objectID);
			m_hashId = m_id;
		}
		catch (VirtualPortalMappingException e)
		{
			Trace.error(CLASS_NAME, e.getMessage(), e);
			throw new IllegalStateException(e);
		}
		
	}

	public int getUniqueID()
	{
		return m_id;
	}

	public ObjectID getIdentifier()
	{
		return m_objectID;
	}

	public int hashCode()
	{
		return m_hashId;
	}

	public ObjectID getObjectID()
	{
		return m_objectID;
	}

	public ObjectType getObjectType()
	{
		return getObjectID().getObjectType();
	}

	public ResourceType getResourceType()
	{
		return getObjectID().getResourceType();
	}

	public String getUniqueName()
	{
		return getObjectID().getUniqueName();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof PortalObjectIdentifier))
		{
			return false;
		}

		PortalObjectIdentifier other = (PortalObjectIdentifier) obj;
		return m_hashId == other.m_hashId;
	}

	/**
	 * Falls back to the ObjectID's toString after tracing a serialization failure.
	 */
	private static String serialize(ObjectID objectID)
	{
		try
		{
			return WPSWCMServiceManager.getIdentification().serialize(objectID);
		}
		catch (SerializationException e)
		{
			Trace.error(CLASS_NAME, e.getMessage(), e);
			return objectID.toString();
		}
	}

}
