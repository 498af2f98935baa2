package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for UnEnrollmentResult.
 */
public class UnEnrollmentResult_Ser extends BaseLearningDataObject_Ser {

	/**
	 * Constructs a instance of UnEnrollmentResult_Ser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public UnEnrollmentResult_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * Serialize an Object of UnEnrollmentResult type.
	 * @param name Name of root element.
	 * @param attrs Serialized attributes of root element.
	 * @param value Object instance.
	 * @param context Serialization context.
	 * @throws IOException if there is an error during serialization.
	 */
	public void serialize(QName name, Attributes attrs,
				   Object value, SerializationContext context)
		throws IOException
	{
		// Attributes are built before the tag opens, and the children are written before it
		// closes.
		context.startElement(name, addAttributes(attrs, value, context));
		addElements(value, context);
		context.endElement();
	}

	/**
	 * Get serialized attributes of Object.
	 * @param attrs Serialized attributes of root element.
	 * @param value Object instance.
	 * @param context Serialization context.
	 * @return Serialized attributes to annotate root element tag of Object.
	 * @throws IOException if there is an error during serialization.
	 */
	protected Attributes addAttributes(Attributes attrs, Object value, SerializationContext context)
		throws IOException
	{
		return super.addAttributes(attrs, value, context);
	}

	/**
	 * Get serialized elements of Object.
	 * @param value Object instance.
	 * @param context Serialization context.
	 * @throws IOException if there is an error during serialization.
	 */
	protected void addElements(Object value, SerializationContext context)
		throws IOException
	{
		// Base class elements come first. The order after them is courseOid, errors and then
		// unenrolledUsers.
		super.addElements(value, context);

		UnEnrollmentResult bean = (UnEnrollmentResult)value;
		QName tempQName;
		Object tempValue;

		tempQName = COURSE_OID_QNAME;
		tempValue = bean.getCourseOid();
		// Plain text is written only for a non-null value when no xsi:type is wanted. Otherwise
		// the value is written as xsd:string through serializeChild.
		if (tempValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(tempQName, null, tempValue.toString());
		} else {
			serializeChild(tempQName,
				null,
				tempValue,
				STRING_QNAME,
				true,
				null,
				context);

		};

		tempQName = ERRORS_QNAME;
		tempValue = bean.getErrors();
		// Each error becomes its own errors element, with no wrapper element. Items are objects,
		// so every one, null included, goes through serializeChild typed as UnEnrollmentError. A
		// null array writes nothing.
		if (tempValue != null) {
			// Have an array to serialize.
			for (int i = 0; i < Array.getLength(tempValue); i++) {
				serializeChild(tempQName,
					null,
					Array.get(tempValue, i),
					UN_ENROLLMENT_ERROR_QNAME,
					true,
					null,
					context);

			};
		};

		tempQName = UNENROLLED_USERS_QNAME;
		tempValue = bean.getUnenrolledUsers();
		// Each user id becomes a repeated unenrolledUsers element. The xsi:type check is repeated
		// for every item, and a null array writes nothing, the same as an empty one.
		if (tempValue != null) {
			// Have an array to serialize.
			for (int i = 0; i < Array.getLength(tempValue); i++) {
				if (Array.get(tempValue, i) != null && !context.shouldSendXSIType()) {
					context.simpleElement(tempQName, null, Array.get(tempValue, i).toString());
				} else {
					serializeChild(tempQName,
						null,
						Array.get(tempValue, i),
						STRING_QNAME,
						true,
						null,
						context);

				};
			};
		};

	}

	private static final QName COURSE_OID_QNAME = QNameTable.createQName("", "courseOid");

	private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

	private static final QName UN_ENROLLMENT_ERROR_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentError");

	private static final QName UNENROLLED_USERS_QNAME = QNameTable.createQName("", "unenrolledUsers");

	private static final QName ERRORS_QNAME = QNameTable.createQName("", "errors");

}
