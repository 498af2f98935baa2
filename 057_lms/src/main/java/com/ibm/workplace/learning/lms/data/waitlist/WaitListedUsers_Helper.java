/*
 * Describes the WaitListedUsers bean for the web-services engine: userOid and offeringOid as
 * xsd:string elements, listOrder as xsd:long and totalWaitListed as xsd:int. The bean class is
 * resolved and cached while typeDesc is initialized, the static block then registers the four
 * fields, and the two factory methods hand that one descriptor to each new WaitListedUsers_Ser or
 * WaitListedUsers_Deser.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class WaitListedUsers_Helper
{
	// Type metadata
	private static final TypeDesc typeDesc = new TypeDesc(
			(WaitListedUsers_Helper.waitListedUsersClass == null) ? (WaitListedUsers_Helper.waitListedUsersClass = classForName("com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers"))
					: WaitListedUsers_Helper.waitListedUsersClass);

	static
	{
		typeDesc.setOption("buildNum", "cf160638.12");
		FieldDesc field;
		field = new ElementDesc();
		field.setFieldName("userOid");
		field.setXmlName(QNameTable.createQName("", "userOid"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("offeringOid");
		field.setXmlName(QNameTable.createQName("", "offeringOid"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		// listOrder is declared xsd:long, so it is mapped as a 64-bit value, while totalWaitListed
		// below is xsd:int.
		field.setFieldName("listOrder");
		field.setXmlName(QNameTable.createQName("", "listOrder"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("totalWaitListed");
		field.setXmlName(QNameTable.createQName("", "totalWaitListed"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
		typeDesc.addFieldDesc(field);
	}

	/**
	 * Return type metadata object
	 */
	public static TypeDesc getTypeDesc()
	{
		return typeDesc;
	}

	/**
	 * Get Custom Serializer
	 */
	public static Serializer getSerializer(java.lang.String mechType, java.lang.Class _javaType,
			QName _xmlType)
	{
		// mechType plays no part; each serializer is new but uses the shared typeDesc.
		return new WaitListedUsers_Ser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Get Custom Deserializer
	 */
	public static Deserializer getDeserializer(java.lang.String mechType, java.lang.Class _javaType,
			QName _xmlType)
	{
		// Each deserializer is also new and reads the same descriptor as the serializers.
		return new WaitListedUsers_Deser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Wraps a failed lookup in NoClassDefFoundError so it can be thrown from static
	 * initialization, which then fails.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Cached during typeDesc initialization; it must stay without an initializer, or a later "=
	 * null" would undo the cache.
	 */
	static Class waitListedUsersClass;
}
