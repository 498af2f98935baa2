/*
 * Builds, once at class load, the web-services type description that maps the UnmetPrerequisites
 * bean to XML: eight fields, each an unqualified element of the same name typed xsd:string. The
 * typeDesc initializer runs first, resolving the bean class through classForName and caching it in
 * unmetPrerequisitesClass; the static block then registers the field descriptors. getSerializer
 * and getDeserializer give that one shared TypeDesc to new UnmetPrerequisites_Ser and
 * UnmetPrerequisites_Deser instances, so a field added or removed here changes both directions of
 * the mapping.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class UnmetPrerequisites_Helper
{
	// Type metadata
	private static final TypeDesc typeDesc = new TypeDesc(
			(UnmetPrerequisites_Helper.unmetPrerequisitesClass == null) ? (UnmetPrerequisites_Helper.unmetPrerequisitesClass = classForName("com.ibm.workplace.learning.lms.data.waitlist.UnmetPrerequisites"))
					: UnmetPrerequisites_Helper.unmetPrerequisitesClass);

	static
	{
		// Records a build option on the shared descriptor before any fields are added; the value
		// is stored exactly as given.
		typeDesc.setOption("buildNum", "cf160638.12");
		// One variable is reused, but each block assigns a fresh ElementDesc, sets its Java field
		// name, its XML element name in the empty namespace and its XML type, then registers it,
		// so each registered descriptor is a distinct object.
		FieldDesc field;
		field = new ElementDesc();
		field.setFieldName("attributeOid");
		field.setXmlName(QNameTable.createQName("", "attributeOid"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("categoryOid");
		field.setXmlName(QNameTable.createQName("", "categoryOid"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("description");
		field.setXmlName(QNameTable.createQName("", "description"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("itemInfo");
		field.setXmlName(QNameTable.createQName("", "itemInfo"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("learningPlanOid");
		field.setXmlName(QNameTable.createQName("", "learningPlanOid"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("name");
		field.setXmlName(QNameTable.createQName("", "name"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("oid");
		field.setXmlName(QNameTable.createQName("", "oid"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("refOid");
		field.setXmlName(QNameTable.createQName("", "refOid"));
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
		// mechType is not used; each call builds a new serializer, but every one shares the same
		// static typeDesc.
		return new UnmetPrerequisites_Ser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Get Custom Deserializer
	 */
	public static Deserializer getDeserializer(java.lang.String mechType, java.lang.Class _javaType,
			QName _xmlType)
	{
		// As with the serializer, mechType is ignored and each deserializer reads the same shared
		// typeDesc.
		return new UnmetPrerequisites_Deser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the call can sit in
	 * a static field initializer; if the lookup fails, class initialization fails and the helper
	 * cannot be used.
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
	 * Holds the resolved bean class and is set while typeDesc is initialized. It must keep no
	 * initializer of its own: being declared after typeDesc, an explicit "= null" would run later
	 * and erase the cached value.
	 */
	static Class unmetPrerequisitesClass;
}
