/*
 * Turns XML elements of an invitation result back into an InvitationResult object. It handles its
 * own two elements and passes every other name to the base deserializer. createValue makes the
 * empty target, and then the string and object hooks fill it. invitationForced arrives as text and
 * is parsed to a boolean, while errorType arrives as an already built InvitationErrorType.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class InvitationResult_Deser extends BaseLearningDataObject_Deser {

	public InvitationResult_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	} // end of InvitationResult_Deser(Class, QName, TypeDesc)

	public void createValue() {
		value = new com.ibm.workplace.learning.lms.data.invites.InvitationResult();
	} // end of createValue()

	/**
	 * The test uses ==, so only a QName that is the very constant object below selects
	 * invitationForced. Any other name goes to the superclass, and its answer is returned
	 * unchanged.
	 */
	protected boolean tryElementSetFromString(QName qname, String value) {
		if (qname == INVITATION_FORCED_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InvitationResult) this.value)
					.setInvitationForced(SimpleDeserializer.parseboolean(value));
		else
			return super.tryElementSetFromString(qname, value);

		return true;
	} // end of tryElementSetFromString(QName, String)

	protected boolean tryAttributeSetFromString(QName qname, String value) {
		return super.tryAttributeSetFromString(qname, value);
	} // end of tryAttributeSetFromString(QName, String)

	protected boolean tryElementSetFromObject(QName qname, Object value) {
		// A null child under any name is reported as handled and nothing is set, so errorType
		// keeps whatever createValue left.
		if (value == null)
			return true;

		if (qname == ERROR_TYPE_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InvitationResult) this.value)
					.setErrorType((com.ibm.workplace.learning.lms.data.invites.InvitationErrorType) value);
		else
			return super.tryElementSetFromObject(qname, value);

		return true;
	} // end of tryElementSetFromObject(QName, Object)

	protected boolean tryElementSetFromList(QName qname, List valueList) {
		return super.tryElementSetFromList(qname, valueList);
	} // end of tryElementSetFromList(QName, List)

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName INVITATION_FORCED_QNAME = QNameTable.createQName("", "invitationForced");
} // end of class InvitationResult_Deser
