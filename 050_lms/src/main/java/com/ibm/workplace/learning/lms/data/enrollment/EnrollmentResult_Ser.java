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
 * Serializer for EnrollmentResult.
 */
public class EnrollmentResult_Ser extends BaseLearningDataObject_Ser {

	/**
	 * Constructs a instance of EnrollmentResult_Ser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public EnrollmentResult_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * Serialize an Object of EnrollmentResult type.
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
		// Base class elements come first.
		super.addElements(value, context);

		EnrollmentResult bean = (EnrollmentResult)value;
		QName tempQName;
		Object tempValue;

		// The output order is courseOid, enrolledUsers, enrollmentErrors, allStudentsEnrolled and
		// then errorType.
		tempQName = COURSE_OID_QNAME;
		tempValue = bean.getCourseOid();
		// The plain text shortcut is used only for a non-null value when no xsi:type is wanted.
		// Otherwise serializeChild writes it as xsd:string.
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

		tempQName = ENROLLED_USERS_QNAME;
		tempValue = bean.getEnrolledUsers();
		// Each user becomes a repeated enrolledUsers element. A null array writes nothing, the
		// same as an empty array.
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

		tempQName = ENROLLMENT_ERRORS_QNAME;
		tempValue = bean.getEnrollmentErrors();
		// Error items are objects rather than text, so every one goes through serializeChild with
		// the EnrollmentError type, and null items are included.
		if (tempValue != null) {
			// Have an array to serialize.
			for (int i = 0; i < Array.getLength(tempValue); i++) {
				serializeChild(tempQName,
					null,
					 Array.get(tempValue, i),
					ENROLLMENT_ERROR_QNAME,
					true,
					null,
					context);

			};
		};

		// The flag is a primitive, so it is written on every call, false included. It is boxed for
		// serializeChild.
		serializeChild(ALL_STUDENTS_ENROLLED_QNAME,
			null,
			new Boolean(bean.isAllStudentsEnrolled()),
			BOOLEAN_QNAME,
			true,
			null,
			context);

		// errorType is written last, after the flag.
		EnrollmentErrorType errorType = bean.getErrorType();

		serializeChild(ERROR_TYPE_QNAME,
			null,
			errorType,
			ENROLLMENT_ERROR_TYPE_QNAME,
			true,
			null,
			context);

	}
    
	private static final QName COURSE_OID_QNAME = QNameTable.createQName("", "courseOid");

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName ENROLLMENT_ERROR_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentError");

	private static final QName BOOLEAN_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");

	private static final QName ENROLLMENT_ERRORS_QNAME = QNameTable.createQName("", "enrollmentErrors");

	private static final QName ALL_STUDENTS_ENROLLED_QNAME = QNameTable.createQName("", "allStudentsEnrolled");

	private static final QName ENROLLED_USERS_QNAME = QNameTable.createQName("", "enrolledUsers");

	private static final QName ENROLLMENT_ERROR_TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrollmentErrorType");

	private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

}
