/*
 * Builds, once when the class initializes, the single type descriptor for InviteData and hands out
 * a serializer or deserializer bound to that shared descriptor. The descriptor lists twenty
 * properties as unqualified XML elements with their schema types. The element names here are the
 * same twenty that InviteData_Deser matches in tryElementSetFromString, one to one. Seventeen
 * fields are typed as XML Schema string, and three (dateSent, startDate and endDate) as dateTime.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class InviteData_Helper {

	// Static variables
	//
	private static final TypeDesc typeDesc;

	/**
	 * Holds the loaded InviteData class. It is still null when the static block below reads it, so
	 * that block loads the class by name and stores it here.
	 */
	static Class inviteDataClass = null;

	// Static initializer
	//
	static {

		typeDesc = new TypeDesc(inviteDataClass == null ? (inviteDataClass = classForName("com.ibm.workplace.learning.lms.data.invites.InviteData"))
				: inviteDataClass);

		// Records a named option on the shared descriptor; nothing in this class reads it back.
		typeDesc.setOption("buildNum", "cf160638.12");

		// Each block below repeats the same steps: create an element descriptor, set the Java
		// field name, set the element's QName, set its schema type, then call addFieldDesc. The
		// calls run in this source order, from courseDescription to endDate.
		FieldDesc courseDescriptionFD = new ElementDesc();
		courseDescriptionFD.setFieldName("courseDescription");
		// The empty namespace makes the element unqualified, matching the createQName("", ...)
		// constants that InviteData_Deser compares against.
		courseDescriptionFD.setXmlName(QNameTable.createQName("", "courseDescription"));
		courseDescriptionFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(courseDescriptionFD);

		FieldDesc courseIdFD = new ElementDesc();
		courseIdFD.setFieldName("courseId");
		courseIdFD.setXmlName(QNameTable.createQName("", "courseId"));
		courseIdFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(courseIdFD);

		FieldDesc courseLanguageFD = new ElementDesc();
		courseLanguageFD.setFieldName("courseLanguage");
		courseLanguageFD.setXmlName(QNameTable.createQName("", "courseLanguage"));
		courseLanguageFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(courseLanguageFD);

		FieldDesc courseOidFD = new ElementDesc();
		courseOidFD.setFieldName("courseOid");
		courseOidFD.setXmlName(QNameTable.createQName("", "courseOid"));
		courseOidFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(courseOidFD);

		FieldDesc courseTitleFD = new ElementDesc();
		courseTitleFD.setFieldName("courseTitle");
		courseTitleFD.setXmlName(QNameTable.createQName("", "courseTitle"));
		courseTitleFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(courseTitleFD);

		FieldDesc courseTypeFD = new ElementDesc();
		courseTypeFD.setFieldName("courseType");
		courseTypeFD.setXmlName(QNameTable.createQName("", "courseType"));
		courseTypeFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(courseTypeFD);

		// dateSent is the first of three dateTime fields. The deserializer parses these with
		// parseDateTimeToCalendar instead of storing the text.
		FieldDesc dateSentFD = new ElementDesc();
		dateSentFD.setFieldName("dateSent");
		dateSentFD.setXmlName(QNameTable.createQName("", "dateSent"));
		dateSentFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
		typeDesc.addFieldDesc(dateSentFD);

		FieldDesc enrollmentOidFD = new ElementDesc();
		enrollmentOidFD.setFieldName("enrollmentOid");
		enrollmentOidFD.setXmlName(QNameTable.createQName("", "enrollmentOid"));
		enrollmentOidFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(enrollmentOidFD);

		FieldDesc invitationOidFD = new ElementDesc();
		invitationOidFD.setFieldName("invitationOid");
		invitationOidFD.setXmlName(QNameTable.createQName("", "invitationOid"));
		invitationOidFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(invitationOidFD);

		FieldDesc inviteeOidFD = new ElementDesc();
		inviteeOidFD.setFieldName("inviteeOid");
		inviteeOidFD.setXmlName(QNameTable.createQName("", "inviteeOid"));
		inviteeOidFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviteeOidFD);

		FieldDesc inviterOidFD = new ElementDesc();
		inviterOidFD.setFieldName("inviterOid");
		inviterOidFD.setXmlName(QNameTable.createQName("", "inviterOid"));
		inviterOidFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviterOidFD);

		// The DN and first and last name fields for invitee and inviter come after the OID fields
		// and, like them, are typed as plain strings.
		FieldDesc inviteeDNFD = new ElementDesc();
		inviteeDNFD.setFieldName("inviteeDN");
		inviteeDNFD.setXmlName(QNameTable.createQName("", "inviteeDN"));
		inviteeDNFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviteeDNFD);

		FieldDesc inviteeFirstNameFD = new ElementDesc();
		inviteeFirstNameFD.setFieldName("inviteeFirstName");
		inviteeFirstNameFD.setXmlName(QNameTable.createQName("", "inviteeFirstName"));
		inviteeFirstNameFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviteeFirstNameFD);

		FieldDesc inviteeLastNameFD = new ElementDesc();
		inviteeLastNameFD.setFieldName("inviteeLastName");
		inviteeLastNameFD.setXmlName(QNameTable.createQName("", "inviteeLastName"));
		inviteeLastNameFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviteeLastNameFD);

		FieldDesc inviterDNFD = new ElementDesc();
		inviterDNFD.setFieldName("inviterDN");
		inviterDNFD.setXmlName(QNameTable.createQName("", "inviterDN"));
		inviterDNFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviterDNFD);

		FieldDesc inviterFirstNameFD = new ElementDesc();
		inviterFirstNameFD.setFieldName("inviterFirstName");
		inviterFirstNameFD.setXmlName(QNameTable.createQName("", "inviterFirstName"));
		inviterFirstNameFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviterFirstNameFD);

		FieldDesc inviterLastNameFD = new ElementDesc();
		inviterLastNameFD.setFieldName("inviterLastName");
		inviterLastNameFD.setXmlName(QNameTable.createQName("", "inviterLastName"));
		inviterLastNameFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(inviterLastNameFD);

		FieldDesc offeringOidFD = new ElementDesc();
		offeringOidFD.setFieldName("offeringOid");
		offeringOidFD.setXmlName(QNameTable.createQName("", "offeringOid"));
		offeringOidFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(offeringOidFD);

		// startDate and endDate close the list and share dateSent's dateTime type, so they too are
		// read back as Calendar values.
		FieldDesc startDateFD = new ElementDesc();
		startDateFD.setFieldName("startDate");
		startDateFD.setXmlName(QNameTable.createQName("", "startDate"));
		startDateFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
		typeDesc.addFieldDesc(startDateFD);

		FieldDesc endDateFD = new ElementDesc();
		endDateFD.setFieldName("endDate");
		endDateFD.setXmlName(QNameTable.createQName("", "endDate"));
		endDateFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
		typeDesc.addFieldDesc(endDateFD);
	} // end of static initializer

	// Static methods
	//
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing InviteData class becomes a NoClassDefFoundError carrying the original
			// message. As an Error, it passes out of the static initializer unwrapped, and
			// InviteData_Helper cannot be initialized.
			throw new NoClassDefFoundError(e.getMessage());
		}
	} // end of classForName(String)

	/**
	 * Returns the shared descriptor itself, not a copy made here. A caller that changes it changes
	 * what every serializer and deserializer built by this class sees.
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	} // end of getTypeDesc()

	/**
	 * mechType is not used; each call builds a new InviteData_Ser over the same typeDesc.
	 */
	public static Serializer getSerializer(String mechType, Class javaType, QName xmlType) {
		return new InviteData_Ser(javaType, xmlType, typeDesc);
	} // end of getSerializer(String, Class, QName)

	/**
	 * Likewise creates a new InviteData_Deser per call that shares typeDesc; mechType is again
	 * unused.
	 */
	public static Deserializer getDeserializer(String mechType, Class javaType, QName xmlType) {
		return new InviteData_Deser(javaType, xmlType, typeDesc);
	} // end of getDeserializer(String, Class, QName)

} // end of class InviteData_Helper
