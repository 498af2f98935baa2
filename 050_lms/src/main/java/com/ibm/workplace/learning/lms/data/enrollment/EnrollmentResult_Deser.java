package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer for EnrollmentResult.
 */
public class EnrollmentResult_Deser extends BaseLearningDataObject_Deser {

	/**
	 * Constructs a instances of EnrollmentResult_Deser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public EnrollmentResult_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}
	
	/**
	 * A newly constructed type object.
	 */
	public void createValue() {
		// The try...Set methods below fill this object in place, and each one casts value to
		// EnrollmentResult.
		value = new EnrollmentResult();
	}
	
	/**
	 * Allows subclasses to process a value for an element.
	 * @param qname qname of the element
	 * @param value the value of the element
	 * @return true if the element was read successfully, false otherwise
	 */
	protected boolean tryElementSetFromString(QName qname, String value) {
		// QNames are compared by identity, so only the exact QNameTable instance matches. Unknown
		// names go to the base class.
		if (qname == COURSE_OID_QNAME) {
			((EnrollmentResult)this.value).setCourseOid(value); 
			return true;
		} else 
		if (qname == ALL_STUDENTS_ENROLLED_QNAME) {
			((EnrollmentResult)this.value).setAllStudentsEnrolled(SimpleDeserializer.parseboolean(value)); 
			return true;
		} else {
			return super.tryElementSetFromString(qname, value);
		}
	}

	protected boolean tryAttributeSetFromString(QName qname, String value) {
		return super.tryAttributeSetFromString(qname, value);
	}

	protected boolean tryElementSetFromObject(QName qname, Object value) {
		// A null object is reported as handled, and errorType keeps whatever the new object
		// started with.
		if (value == null) return true;

		if (qname == ERROR_TYPE_QNAME) {
			((EnrollmentResult)this.value).setErrorType((EnrollmentErrorType)value); 
			return true;
		} else {
			return super.tryElementSetFromObject(qname, value);
		}
	}

	protected boolean tryElementSetFromList(QName qname, List list) {
		if (qname == ENROLLED_USERS_QNAME) {
			// enrolledUsers and enrollmentErrors each arrive as a list of repeated elements and
			// are copied into typed arrays. An empty list gives a zero-length array.
			String[] v = new String[list.size()];
			list.toArray(v);
			((EnrollmentResult)this.value).setEnrolledUsers(v); 
			return true;
		} else 
		if (qname == ENROLLMENT_ERRORS_QNAME) {
			// Items must already be EnrollmentError objects, or toArray throws
			// ArrayStoreException.
			EnrollmentError[] v = new EnrollmentError[list.size()];
			list.toArray(v);
			((EnrollmentResult)this.value).setEnrollmentErrors(v); 
			return true;
		} else {
			return super.tryElementSetFromList(qname, list);
		}
	}

	private static final QName ENROLLMENT_ERRORS_QNAME = QNameTable.createQName("", "enrollmentErrors");

	private static final QName COURSE_OID_QNAME = QNameTable.createQName("", "courseOid");

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName ALL_STUDENTS_ENROLLED_QNAME = QNameTable.createQName("", "allStudentsEnrolled");

	private static final QName ENROLLED_USERS_QNAME = QNameTable.createQName("", "enrolledUsers");

}
