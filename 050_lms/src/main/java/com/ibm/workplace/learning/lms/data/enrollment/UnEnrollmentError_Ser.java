package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for UnEnrollmentError.
 */
public class UnEnrollmentError_Ser extends BaseLearningDataObject_Ser {

	/**
	 * Constructs a instance of UnEnrollmentError_Ser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public UnEnrollmentError_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * Serialize an Object of UnEnrollmentError type.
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
		// Base class elements come first, then errorType, then userOid.
		super.addElements(value, context);

		UnEnrollmentError bean = (UnEnrollmentError)value;
		UnEnrollmentErrorType errorType = bean.getErrorType();

		// errorType always goes through serializeChild with its enumeration type name.
		serializeChild(ERROR_TYPE_QNAME,
			null,
			errorType,
			UN_ENROLLMENT_ERROR_TYPE_QNAME,
			true,
			null,
			context);

		QName tempQName;
		// Declared as String, so toString below returns the same string.
		String tempValue;

		tempQName = USER_OID_QNAME;
		tempValue = bean.getUserOid();
		// A non-null value is written as plain text unless the context wants xsi:type. A null
		// value goes through serializeChild as xsd:string.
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

	}

	private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

	private static final QName UN_ENROLLMENT_ERROR_TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UnEnrollmentErrorType");

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName USER_OID_QNAME = QNameTable.createQName("", "userOid");

}
