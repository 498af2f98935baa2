package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer for UnEnrollmentError.
 */
public class UnEnrollmentError_Deser extends BaseLearningDataObject_Deser {

	/**
	 * Constructs a instances of UnEnrollmentError_Deser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public UnEnrollmentError_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * A newly constructed type object.
	 */
	public void createValue() {
		// The try...Set methods below fill this object in place, and each one casts value to
		// UnEnrollmentError.
		value = new UnEnrollmentError();
	}

	/**
	 * Allows subclasses to process a value for an element.
	 * @param qname qname of the element
	 * @param value the value of the element
	 * @return true if the element was read successfully, false otherwise
	 */
	protected boolean tryElementSetFromString(QName qname, String value) {
		// Identity comparison means only the exact QNameTable instance matches. Other names go to
		// the base class.
		if (qname == USER_OID_QNAME) {
			((UnEnrollmentError)this.value).setUserOid(value);
			return true;
		} else {
			return super.tryElementSetFromString(qname, value);
		}
	}

	protected boolean tryAttributeSetFromString(QName qname, String value) {
		return super.tryAttributeSetFromString(qname, value);
	}

	protected boolean tryElementSetFromObject(QName qname, Object value) {
		// A null object is treated as handled, and errorType is left unset.
		if (value == null) return true;

		if (qname == ERROR_TYPE_QNAME) {
			((UnEnrollmentError)this.value).setErrorType((UnEnrollmentErrorType)value);
			return true;
		} else {
			return super.tryElementSetFromObject(qname, value);
		}
	}

	protected boolean tryElementSetFromList(QName qname, List list) {
		// This type has no list-valued fields of its own.
		return super.tryElementSetFromList(qname, list);
	}

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName USER_OID_QNAME = QNameTable.createQName("", "userOid");

}
