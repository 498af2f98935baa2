/*
 * Builds, once at class initialization, the single type descriptor for InvitationResult and hands
 * out serializers and deserializers that share it. The descriptor maps the errorType and
 * invitationForced properties to unqualified XML elements. Each getSerializer or getDeserializer
 * call makes a new object but passes the same typeDesc, so the InvitationResult_Ser and
 * InvitationResult_Deser pair see the field list set up here. The mechType argument is not
 * consulted.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class InvitationResult_Helper {

	// Static variables
	//
	private static final TypeDesc typeDesc;

	static Class invitationResultClass = null;

	// Static initializer
	//
	static {

		// invitationResultClass is still null at this point, so the class is loaded by name and
		// cached in that field.
		typeDesc = new TypeDesc(invitationResultClass == null ? (invitationResultClass = classForName("com.ibm.workplace.learning.lms.data.invites.InvitationResult"))
				: invitationResultClass);

		typeDesc.setOption("buildNum", "cf160638.12");

		FieldDesc errorTypeFD = new ElementDesc();
		errorTypeFD.setFieldName("errorType");
		errorTypeFD.setXmlName(QNameTable.createQName("", "errorType"));
		errorTypeFD.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03",
				"InvitationErrorType"));
		typeDesc.addFieldDesc(errorTypeFD);

		FieldDesc invitationForcedFD = new ElementDesc();
		invitationForcedFD.setFieldName("invitationForced");
		invitationForcedFD.setXmlName(QNameTable.createQName("", "invitationForced"));
		invitationForcedFD.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
		typeDesc.addFieldDesc(invitationForcedFD);
	} // end of static initializer

	// Static methods
	//
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as NoClassDefFoundError carrying the original message.
			// Being an Error, it leaves the static initializer without being wrapped, and this
			// helper class fails to initialize.
			throw new NoClassDefFoundError(e.getMessage());
		}
	} // end of classForName(String)

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	} // end of getTypeDesc()

	public static Serializer getSerializer(String mechType, Class javaType, QName xmlType) {
		return new InvitationResult_Ser(javaType, xmlType, typeDesc);
	} // end of getSerializer(String, Class, QName)

	public static Deserializer getDeserializer(String mechType, Class javaType, QName xmlType) {
		return new InvitationResult_Deser(javaType, xmlType, typeDesc);
	} // end of getDeserializer(String, Class, QName)

} // end of class InvitationResult_Helper
