/*
 * Describes the WaitListedCourses bean for the web-services engine, mapping totalWaitListed to an
 * xsd:int element and offeringOid to an xsd:string element. The bean class is resolved and cached
 * while typeDesc is initialized, the static block then adds both fields, and the serializer and
 * deserializer factories pass the same descriptor to each instance they create.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class WaitListedCourses_Helper
{
	// Type metadata
	private static final TypeDesc typeDesc = new TypeDesc(
			(WaitListedCourses_Helper.waitListedCoursesClass == null) ? (WaitListedCourses_Helper.waitListedCoursesClass = classForName("com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses"))
					: WaitListedCourses_Helper.waitListedCoursesClass);

	static
	{
		typeDesc.setOption("buildNum", "cf160638.12");
		FieldDesc field;
		field = new ElementDesc();
		// totalWaitListed is mapped as xsd:int, unlike the string-typed offeringOid below.
		field.setFieldName("totalWaitListed");
		field.setXmlName(QNameTable.createQName("", "totalWaitListed"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("offeringOid");
		field.setXmlName(QNameTable.createQName("", "offeringOid"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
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
		// mechType is ignored; every serializer shares the single static typeDesc.
		return new WaitListedCourses_Ser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Get Custom Deserializer
	 */
	public static Deserializer getDeserializer(java.lang.String mechType, java.lang.Class _javaType,
			QName _xmlType)
	{
		// Likewise, each deserializer is new but reads the same shared descriptor.
		return new WaitListedCourses_Deser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Wraps ClassNotFoundException in an Error so it can escape the static initializer.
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
	 * Filled in during typeDesc initialization; adding an explicit initializer here would run
	 * afterwards and reset the cache to null.
	 */
	static Class waitListedCoursesClass;
}
