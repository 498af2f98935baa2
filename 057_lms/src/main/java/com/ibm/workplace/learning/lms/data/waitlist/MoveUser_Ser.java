/*
 * Writes a MoveUser as one element. Its children are the base-class elements, then relativeMove as
 * an XSD int, then userOid as a string. serialize computes the attributes before opening the
 * element, runs addElements, then closes the element.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class MoveUser_Ser extends BaseLearningDataObject_Ser {

	/** Property names */
	private static final QName intQName = QNameTable.createQName(
			"http://www.w3.org/2001/XMLSchema", "int");

	private static final QName relativeMoveQName = QNameTable.createQName("",
			"relativeMove");

	private static final QName stringQName = QNameTable.createQName(
			"http://www.w3.org/2001/XMLSchema", "string");

	private static final QName userOidQName = QNameTable.createQName("",
			"userOid");

	/**
	 * Constructor method
	 * 
	 * @param javaType
	 * @param xmlType
	 * @param typeDescription
	 */
	public MoveUser_Ser(Class javaType, QName xmlType,
			TypeDesc typeDescription) {
		super(javaType, xmlType, typeDescription);
	}

	/**
	 * @see com.ibm.ws.webservices.engine.encoding.Serializer#serialize(javax.xml.namespace.QName,
	 *      org.xml.sax.Attributes, java.lang.Object,
	 *      com.ibm.ws.webservices.engine.encoding.SerializationContext)
	 */
	public void serialize(QName qName, Attributes attributes,
			Object objectToSerialize, SerializationContext context)
			throws IOException {
		// The attributes are built first because they form part of the start tag. The children are
		// written only after the element is open.
		context.startElement(qName, addAttributes(attributes,
				objectToSerialize, context));

		addElements(objectToSerialize, context);
		context.endElement();
	}

	protected Attributes addAttributes(Attributes attrs,
			Object objectToSerialize, SerializationContext context)
			throws IOException {
		// No attributes are added for this type; the base class decides them.
		return super.addAttributes(attrs, objectToSerialize, context);
	}

	protected void addElements(Object objectToSerialize,
			SerializationContext context) throws IOException {
		// Base-class children are written before relativeMove and userOid.
		super.addElements(objectToSerialize, context);
		QName elemQName;
		MoveUser moveUser = (MoveUser) objectToSerialize;

		elemQName = relativeMoveQName;
		// relativeMove is boxed into an Integer because serializeChild takes an Object. A move of
		// 3 becomes a relativeMove element typed as XSD int, holding 3.
		serializeChild(elemQName, null, new Integer(
				moveUser.getRelativeMove()), intQName, true, null, context);

		elemQName = userOidQName;
		String stringValue = moveUser.getUserOid();

		// A non-null userOid becomes a bare text element when no xsi:type is wanted. A null
		// userOid, or any userOid when xsi:type is wanted, goes through serializeChild with the
		// XSD string type.
		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(elemQName, null, stringValue.toString());
		} else {
			serializeChild(elemQName, null, stringValue, stringQName, true,
					null, context);
		}
	}
}
