/*
 * Builds a UserRequestResult from parsed XML. createValue makes the empty bean, then the try
 * methods fill fields for each child element and return true when they handled it. userOid comes
 * from element text, while approvedCourseOids and errors come from collected lists that are turned
 * into typed arrays. Other names fall through to the base deserializer.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class UserRequestResult_Deser extends BaseLearningDataObject_Deser {
    public UserRequestResult_Deser(Class clazz, QName xmlType, TypeDesc typeDesc) {
        super(clazz, xmlType, typeDesc);
    }

    public void createValue() {
        value = new UserRequestResult();
    }

    protected boolean tryElementSetFromString(QName qname, String value) {
        // QNames are compared by identity, so a match needs the same instance that QNameTable
        // returned for these constants.
        if (qname == USER_OID_QNAME) {
            ((UserRequestResult) this.value).setUserOid(value);
            return true;
        } else
            return super.tryElementSetFromString(qname, value);
    }

    protected boolean tryAttributeSetFromString(QName qname, String value) {
        return super.tryAttributeSetFromString(qname, value);
    }

    protected boolean tryElementSetFromObject(QName qname, Object value) {
        // A null child value counts as handled and leaves the bean field at its default.
        if (value == null) {
            return true;
        } else
            return super.tryElementSetFromObject(qname, value);
    }

    protected boolean tryElementSetFromList(QName qname, List value) {
        if (qname == APPROVED_COURSE_OIDS_QNAME) {
            // toArray fills the presized array, so an empty list yields a zero-length array. A
            // list element of the wrong type makes toArray throw ArrayStoreException.
            String[] res = new String[value.size()];
            value.toArray(res);
            ((UserRequestResult) this.value).setApprovedCourseOids(res);
            return true;
        } else if (qname == ERRORS_QNAME) {
            UserRequestError[] res = new UserRequestError[value.size()];
            value.toArray(res);
            ((UserRequestResult) this.value).setErrors(res);
            return true;
        } else
            return super.tryElementSetFromList(qname, value);
    }

    private static final QName APPROVED_COURSE_OIDS_QNAME = QNameTable.createQName("",
            "approvedCourseOids");
    private static final QName USER_OID_QNAME = QNameTable.createQName("",
            "userOid");
    private static final QName ERRORS_QNAME = QNameTable.createQName("",
            "errors");
}
