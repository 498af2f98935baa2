/*
 * Writes an InvitationResult as one XML element. It writes the start tag with the attributes from
 * addAttributes, then the base class's child elements followed by errorType and invitationForced,
 * then the end tag. The QName constants give both the unqualified element names and their schema
 * types, and they match the field descriptors built in InvitationResult_Helper.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class InvitationResult_Ser extends BaseLearningDataObject_Ser {

	public InvitationResult_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	} // end of InvitationResult_Ser(Class, QName, TypeDesc)

	public void serialize(QName qname, Attributes attrs, Object value, SerializationContext context) throws IOException {

		// Attributes must be collected before startElement opens the tag. endElement must follow
		// addElements so the children land inside it.
		context.startElement(qname, addAttributes(attrs, value, context));

		addElements(value, context);

		context.endElement();
	} // end of serialize(QName, Attributes, Object, SerializationContext)

	protected Attributes addAttributes(Attributes attrs, Object value, SerializationContext context) throws IOException {
		return super.addAttributes(attrs, value, context);
	} // end of addAttributes(Attributes, Object, SerializationContext)

	protected void addElements(Object value, SerializationContext context) throws IOException {
		// Calling super first puts the inherited elements ahead of this type's two elements in the
		// output.
		super.addElements(value, context);

		com.ibm.workplace.learning.lms.data.invites.InvitationResult source = (com.ibm.workplace.learning.lms.data.invites.InvitationResult) value;

		serializeChild(ERROR_TYPE_QNAME, null, source.getErrorType(), INVITATION_ERROR_TYPE_QNAME, true, null, context);
		// The primitive flag is boxed into a Boolean so it can pass through the Object-typed value
		// argument, and it is labelled as XML Schema boolean.
		serializeChild(INVITATION_FORCED_QNAME, null, new Boolean(source.isInvitationForced()), XSD_BOOLEAN_QNAME, true, null, context);
	} // end of addElements(Object, SerializationContext)

	private static final QName XSD_BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");

	private static final QName INVITATION_ERROR_TYPE_QNAME = QNameTable.createQName(
			"http://www.ibm.com/xmlns/prod/workplace/learning/invites/internal/data/2006/03", "InvitationErrorType");

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName INVITATION_FORCED_QNAME = QNameTable.createQName("", "invitationForced");
} // end of class InvitationResult_Ser
