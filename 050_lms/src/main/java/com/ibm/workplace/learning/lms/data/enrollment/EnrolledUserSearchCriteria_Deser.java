/*
 * Fills an EnrolledUserSearchCriteria from incoming XML: createValue makes the empty object and
 * firstName, lastName and userId element text is stored unchanged through the matching setter. Any
 * other name falls through to the base data-object deserializer, as do attributes and lists.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class EnrolledUserSearchCriteria_Deser extends BaseLearningDataObject_Deser {

    public EnrolledUserSearchCriteria_Deser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }
    
    public void createValue()
    {
        // The setters below cast value to EnrolledUserSearchCriteria, so this must have run first.
        value = new EnrolledUserSearchCriteria();
    }


    protected boolean tryElementSetFromString (QName qName, String val) 
    {
        // Names are matched by reference against the QNameTable instances below; no parsing is
        // done, so each value is kept as the exact string read.
        if (qName == FIRST_NAME_QNAME)
        {
            ((EnrolledUserSearchCriteria)value).setFirstName(val);
        }
        else if (qName == LAST_NAME_QNAME)
        {
            ((EnrolledUserSearchCriteria)value).setLastName(val);
        }
        else if (qName == USER_ID_QNAME)
        {
            ((EnrolledUserSearchCriteria)value).setUserId(val);
        }
        else
        return super.tryElementSetFromString(qName, val);
        // Reached only after one of the three setters ran.
        return true;
    }
    
    protected boolean tryAttributeSetFromString (QName qName, String val)
    {
        return super.tryAttributeSetFromString(qName, val);
    }

    
    
    protected boolean tryElementSetFromObject(QName qName, Object val)
    {
        // A null element returns true here and never reaches the base class.
        if (val == null)
            return true; // cannot set null (perhaps should log or throw)
        return super.tryElementSetFromObject(qName, val);
    }

    
    protected boolean tryElementSetFromList(QName qName, List val)
    {
        return super.tryElementSetFromList(qName, val);
    }

    // QNames of elements and attributes

    
    private final static QName LAST_NAME_QNAME
            = QNameTable.createQName("", "lastName");
    private final static QName USER_ID_QNAME
            = QNameTable.createQName("", "userId");
    private final static QName FIRST_NAME_QNAME
            = QNameTable.createQName("", "firstName");
}
