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
 * Serializer for EnrollmentError.
 */
public class EnrollmentError_Ser extends BaseLearningDataObject_Ser {

	/**
	 * Constructs a instance of EnrollmentError_Ser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public EnrollmentError_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * Serialize an Object of EnrollmentError type.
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
		// Attributes are computed before startElement opens the tag. Child elements are then
		// written inside it until endElement closes it.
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
		// Base class elements are written first, so they always come before the fields of this
		// class.
		super.addElements(value, context);

		EnrollmentError bean = (EnrollmentError)value;
		UserEnrollmentErrorType errorType = bean.getErrorType();

		// errorType is written before userOid and unmetPrerequisites, and this order is the order
		// of the output.
		serializeChild(ERROR_TYPE_QNAME,
			null,
			errorType,
			ENROLLMENT_ERROR_TYPE_QNAME_USER,
			true,
			null,
			context);

		QName tempQName;
		Object tempValue;

		tempQName = USER_OID_QNAME;
		tempValue = bean.getUserOid();
		// Plain text is written only when there is a value and the context wants no xsi:type. A
		// null value, or output that needs the type, goes through serializeChild as xsd:string.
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

		tempQName = UNMET_PREREQUISITES_QNAME;
		tempValue = bean.getUnmetPrerequisites();
		// Each item becomes its own unmetPrerequisites element, with no wrapper element. A null
		// array writes nothing, the same as an empty one, and the xsi:type check is repeated for
		// every item.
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
    
	/**
	 * This type name is namespace-qualified, while the element names below use the empty
	 * namespace.
	 */
	private static final QName ENROLLMENT_ERROR_TYPE_QNAME_USER = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "UserEnrollmentErrorType");

	private static final QName UNMET_PREREQUISITES_QNAME = QNameTable.createQName("", "unmetPrerequisites");

	private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName USER_OID_QNAME = QNameTable.createQName("", "userOid");

}
