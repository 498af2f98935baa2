/*
 * Rebuilds a UserSearchResult from XML on top of BaseSearchResult_Deser. Only the users list is
 * set here; every other name and value goes to the base class. createValue must run before the
 * hooks, because they cast this.value.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

import com.ibm.workplace.learning.lms.data.common.BaseSearchResult_Deser;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class UserSearchResult_Deser extends BaseSearchResult_Deser {
    /**
     * Constructor
     */
    public UserSearchResult_Deser(
        Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Core method to construct the object
     */
    public void createValue() {
        value = new UserSearchResult();
    }

    protected boolean tryElementSetFromString(QName qName, String value) {
        return super.tryElementSetFromString(qName, value);
    }

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return super.tryAttributeSetFromString(qName, value);
    }

    /**
     * Null values are treated as handled and skipped.
     */
    protected boolean tryElementSetFromObject(QName qName, Object value) {
        if (value == null) {
            return true;
        }
        return super.tryElementSetFromObject(qName, value);
    }

    protected boolean tryElementSetFromList(QName qName, List value) {
        // Copies the list into a User[], so each element must be a User, or toArray throws
        // ArrayStoreException.
        if (qName == USERS_QNAME) {
            Object[] array = new User[value.size()];
            value.toArray(array);
            ((UserSearchResult)this.value).setUsers((User[])array);
            return true;
        }
        return super.tryElementSetFromList(qName, value);
    }

    // Q names
    private static final QName USERS_QNAME = QNameTable.createQName("", "users");

}
