/*
 * Builds an EnrolledUserSearchResult from incoming XML; its only field of its own, enrolledUsers,
 * arrives as a list and is copied into an EnrolledUser array. String elements, attributes and
 * other lists go to the search-result deserializer it extends.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.BaseSearchResult_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class EnrolledUserSearchResult_Deser extends BaseSearchResult_Deser {

    public EnrolledUserSearchResult_Deser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }
    
    public void createValue()
    {
        // tryElementSetFromList casts value to EnrolledUserSearchResult, so this must have run
        // first.
        value = new EnrolledUserSearchResult();
    }


    protected boolean tryElementSetFromString (QName qName, String val) 
    {
        return super.tryElementSetFromString(qName, val);
    }
    
    protected boolean tryAttributeSetFromString (QName qName, String val)
    {
        return super.tryAttributeSetFromString(qName, val);
    }

    
    
    protected boolean tryElementSetFromObject(QName qName, Object val)
    {
        if (val == null)
            return true; // cannot set null (perhaps should log or throw)
        return super.tryElementSetFromObject(qName, val);
    }

    
    protected boolean tryElementSetFromList(QName qName, List val)
    {
        // Example: a list of three EnrolledUser objects becomes an array of length 3 in list
        // order, and an empty list gives an empty array; toArray throws ArrayStoreException if any
        // element is not an EnrolledUser.
        if (qName == ENROLLED_USERS_QNAME)
        {
            EnrolledUser[] destList = new EnrolledUser[val.size()];
            val.toArray(destList);
            ((EnrolledUserSearchResult)value).setEnrolledUsers(destList);
        }
        else
        return super.tryElementSetFromList(qName, val);
        // Reached only after the enrolledUsers array was set; other names return the base class's
        // answer.
        return true;
    }

    // QNames of elements and attributes

    
    private final static QName ENROLLED_USERS_QNAME
            = QNameTable.createQName("", "enrolledUsers");
}
