package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer for UnEnrollmentResult.
 */
public class UnEnrollmentResult_Deser extends BaseLearningDataObject_Deser {

	/**
	 * Constructs a instances of UnEnrollmentResult_Deser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public UnEnrollmentResult_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * A newly constructed type object.
	 */
	public void createValue() {
		// The try...Set methods below fill this object in place, and each one casts value to
		// UnEnrollmentResult.
		value = new UnEnrollmentResult();
	}

	/**
	 * Allows subclasses to process a value for an element.
	 * @param qname qname of the element
	 * @param value the value of the element
	 * @return true if the element was read successfully, false otherwise
	 */
	protected boolean tryElementSetFromString(QName qname, String value) {
		// Identity comparison means only the exact QNameTable instance matches. Anything else goes
		// to the base class.
		if (qname == COURSE_OID_QNAME) {
			((UnEnrollmentResult)this.value).setCourseOid(value);
			return true;
		} else {
			return super.tryElementSetFromString(qname, value);
		}
	}

	protected boolean tryAttributeSetFromString(QName qname, String value) {
		return super.tryAttributeSetFromString(qname, value);
	}

	protected boolean tryElementSetFromObject(QName qname, Object value) {
		// This type has no object-valued fields of its own, so this step only drops nulls before
		// deferring.
		if (value == null) return true;

		return super.tryElementSetFromObject(qname, value);
	}

	protected boolean tryElementSetFromList(QName qname, List list) {
		// Both lists are copied into exactly sized typed arrays, and an empty list gives a
		// zero-length array. An item of the wrong type makes toArray throw ArrayStoreException.
		if (qname == ERRORS_QNAME) {
			UnEnrollmentError[] v = new UnEnrollmentError[list.size()];
			list.toArray(v);
			((UnEnrollmentResult)this.value).setErrors(v);
			return true;
		} else if (qname == UNENROLLED_USERS_QNAME) {
			String[] v = new String[list.size()];
			list.toArray(v);
			((UnEnrollmentResult)this.value).setUnenrolledUsers(v);
			return true;
		} else {
			return super.tryElementSetFromList(qname, list);
		}
	}

	private static final QName COURSE_OID_QNAME = QNameTable.createQName("", "courseOid");

	private static final QName UNENROLLED_USERS_QNAME = QNameTable.createQName("", "unenrolledUsers");

	private static final QName ERRORS_QNAME = QNameTable.createQName("", "errors");

}
