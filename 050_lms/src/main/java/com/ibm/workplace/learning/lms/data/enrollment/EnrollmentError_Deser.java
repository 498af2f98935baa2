package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer for EnrollmentError.
 */
public class EnrollmentError_Deser extends BaseLearningDataObject_Deser {

	/**
	 * Constructs a instances of EnrollmentError_Deser.
	 * @param javaType Java class info.
	 * @param xmlType XML type info.
	 * @param typeDesc Type name info.
	 */
	public EnrollmentError_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}
	
	/**
	 * A newly constructed type object.
	 */
	public void createValue() {
		// The try...Set methods below fill this object in place, and each one casts value to
		// EnrollmentError.
		value = new EnrollmentError();
	}
	
	/**
	 * Allows subclasses to process a value for an element.
	 * @param qname qname of the element
	 * @param value the value of the element
	 * @return true if the element was read successfully, false otherwise
	 */
	protected boolean tryElementSetFromString(QName qname, String value) {
		// QNames are compared by identity, so only the same instance that QNameTable returned for
		// the constant matches. Any other name falls through to the base class.
		if (qname == USER_OID_QNAME) {
			((EnrollmentError)this.value).setUserOid(value); 
			return true;
		} else {
			return super.tryElementSetFromString(qname, value);
		}
	}

	protected boolean tryAttributeSetFromString(QName qname, String value) {
		return super.tryAttributeSetFromString(qname, value);
	}

	protected boolean tryElementSetFromObject(QName qname, Object value) {
		// A null object counts as handled. The field stays unset and the setter is never called
		// with null.
		if (value == null) return true;

		if (qname == ERROR_TYPE_QNAME) {
			((EnrollmentError)this.value).setErrorType((UserEnrollmentErrorType)value); 
			return true;
		} else {
			return super.tryElementSetFromObject(qname, value);
		}
	}

	protected boolean tryElementSetFromList(QName qname, List list) {
		if (qname == UNMET_PREREQUISITES_QNAME) {
			// toArray fills this exactly sized array. An empty list gives a zero-length array, and
			// a non-String item throws ArrayStoreException.
			String[] v = new String[list.size()];
			list.toArray(v);
			((EnrollmentError)this.value).setUnmetPrerequisites(v); 
			return true;
		} else {
			return super.tryElementSetFromList(qname, list);
		}
	}

	private static final QName UNMET_PREREQUISITES_QNAME = QNameTable.createQName("", "unmetPrerequisites");

	private static final QName ERROR_TYPE_QNAME = QNameTable.createQName("", "errorType");

	private static final QName USER_OID_QNAME = QNameTable.createQName("", "userOid");

}
