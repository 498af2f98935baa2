/*
 * Rebuilds an InviteData object from its XML child elements. createValue supplies the empty
 * object, and tryElementSetFromString passes each of the twenty text elements it knows to the
 * matching setter. Seventeen of them are stored as the raw string, while dateSent, startDate and
 * endDate are first parsed from dateTime text into Calendar values. Attributes, lists, unknown
 * element names and non-null object children go to BaseLearningDataObject_Deser, whose return
 * value tells the caller whether the name was handled.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class InviteData_Deser extends BaseLearningDataObject_Deser {

	public InviteData_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	} // end of InviteData_Deser(Class, QName, TypeDesc)

	/**
	 * Every setter call below casts this.value to InviteData, so this must have run first. While
	 * the field is still null, those calls would throw NullPointerException.
	 */
	public void createValue() {
		value = new com.ibm.workplace.learning.lms.data.invites.InviteData();
	} // end of createValue()

	/**
	 * The parameter named value hides the inherited field, which is why the target object is
	 * reached as this.value. Each test compares by reference, so a name matches only when it is
	 * the same QName instance as the constant. The first match wins, and the chain then returns
	 * true.
	 */
	protected boolean tryElementSetFromString(QName qname, String value) {
		// Strings are passed to the setters as they arrive, except for dateSent, startDate and
		// endDate. Those three go through SimpleDeserializer.parseDateTimeToCalendar, and its
		// parsing rules and failure behaviour apply to them.
		if (qname == COURSE_DESCRIPTION_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setCourseDescription(value);
		else if (qname == COURSE_ID_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setCourseId(value);
		else if (qname == COURSE_LANGUAGE_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setCourseLanguage(value);
		else if (qname == COURSE_OID_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setCourseOid(value);
		else if (qname == COURSE_TITLE_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setCourseTitle(value);
		else if (qname == COURSE_TYPE_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setCourseType(value);
		else if (qname == DATE_SENT_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setDateSent(SimpleDeserializer.parseDateTimeToCalendar(value));
		else if (qname == ENROLLMENT_OID_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setEnrollmentOid(value);
		else if (qname == INVITATION_OID_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInvitationOid(value);
		else if (qname == INVITEE_OID_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviteeOid(value);
		else if (qname == INVITER_OID_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviterOid(value);
		else if (qname == INVITEE_DN_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviteeDN(value);
		else if (qname == INVITEE_FIRST_NAME_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviteeFirstName(value);
		else if (qname == INVITEE_LAST_NAME_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviteeLastName(value);
		else if (qname == INVITER_DN_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviterDN(value);
		else if (qname == INVITER_FIRST_NAME_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviterFirstName(value);
		else if (qname == INVITER_LAST_NAME_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setInviterLastName(value);
		else if (qname == OFFERING_OID_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setOfferingOid(value);
		else if (qname == START_DATE_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setStartDate(SimpleDeserializer.parseDateTimeToCalendar(value));
		else if (qname == END_DATE_QNAME)
			((com.ibm.workplace.learning.lms.data.invites.InviteData) this.value).setEndDate(SimpleDeserializer.parseDateTimeToCalendar(value));
		else
			return super.tryElementSetFromString(qname, value);

		// This is reached only after one of the branches above has set a field. An unknown name
		// returns through the super call instead.
		return true;
	} // end of tryElementSetFromString(QName, String)

	protected boolean tryAttributeSetFromString(QName qname, String value) {
		return super.tryAttributeSetFromString(qname, value);
	} // end of tryAttributeSetFromString(QName, String)

	protected boolean tryElementSetFromObject(QName qname, Object value) {
		// A null child is reported as handled without calling any setter, so the property keeps
		// its value from createValue. InviteData defines no object-valued elements of its own, so
		// every non-null object goes to the superclass.
		if (value == null)
			return true;

		return super.tryElementSetFromObject(qname, value);
	} // end of tryElementSetFromObject(QName, Object)

	protected boolean tryElementSetFromList(QName qname, List valueList) {
		return super.tryElementSetFromList(qname, valueList);
	} // end of tryElementSetFromList(QName, List)

	/**
	 * Each constant is an unqualified element name spelled as in InviteData_Helper's field
	 * descriptors. tryElementSetFromString compares against these instances, not against their
	 * text.
	 */
	private static final QName INVITEE_LAST_NAME_QNAME = QNameTable.createQName("", "inviteeLastName");

	private static final QName INVITER_FIRST_NAME_QNAME = QNameTable.createQName("", "inviterFirstName");

	private static final QName OFFERING_OID_QNAME = QNameTable.createQName("", "offeringOid");

	private static final QName INVITEE_DN_QNAME = QNameTable.createQName("", "inviteeDN");

	private static final QName START_DATE_QNAME = QNameTable.createQName("", "startDate");

	private static final QName COURSE_LANGUAGE_QNAME = QNameTable.createQName("", "courseLanguage");

	private static final QName COURSE_DESCRIPTION_QNAME = QNameTable.createQName("", "courseDescription");

	private static final QName INVITEE_FIRST_NAME_QNAME = QNameTable.createQName("", "inviteeFirstName");

	private static final QName COURSE_ID_QNAME = QNameTable.createQName("", "courseId");

	private static final QName INVITER_LAST_NAME_QNAME = QNameTable.createQName("", "inviterLastName");

	private static final QName INVITATION_OID_QNAME = QNameTable.createQName("", "invitationOid");

	private static final QName INVITER_DN_QNAME = QNameTable.createQName("", "inviterDN");

	private static final QName COURSE_OID_QNAME = QNameTable.createQName("", "courseOid");

	private static final QName INVITER_OID_QNAME = QNameTable.createQName("", "inviterOid");

	private static final QName INVITEE_OID_QNAME = QNameTable.createQName("", "inviteeOid");

	private static final QName ENROLLMENT_OID_QNAME = QNameTable.createQName("", "enrollmentOid");

	private static final QName END_DATE_QNAME = QNameTable.createQName("", "endDate");

	private static final QName COURSE_TYPE_QNAME = QNameTable.createQName("", "courseType");

	private static final QName COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");

	private static final QName DATE_SENT_QNAME = QNameTable.createQName("", "dateSent");
} // end of class InviteData_Deser
