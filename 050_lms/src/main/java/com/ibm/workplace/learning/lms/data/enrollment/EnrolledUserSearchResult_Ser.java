/*
 * Writes an EnrolledUserSearchResult as one XML element: serialize opens it with the attributes
 * from addAttributes, addElements writes the inherited search-result children and then one
 * enrolledUsers element per array entry, and endElement closes it. No wrapper element is written
 * for the array itself; each entry is typed with the EnrolledUser QName in its own namespace.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.BaseSearchResult_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnrolledUserSearchResult_Ser extends BaseSearchResult_Ser {

    public EnrolledUserSearchResult_Ser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }

    // Implementation methods
    public void serialize (
        QName qName,
        Attributes attributes, 
        Object val,
        SerializationContext context) 
            throws IOException
    {
        // Attributes are computed before startElement needs them; the user entries then nest
        // inside until endElement.
        context.startElement(qName, addAttributes(attributes, val, context)); 
        addElements (val, context);
        
        context.endElement();
    }


    protected Attributes addAttributes (
                Attributes attributes,
                Object val,
                SerializationContext context) 
            throws IOException
    {        
        return super.addAttributes(attributes, val, context);
    }

    
    
    protected void addElements (Object val, SerializationContext context)
            throws IOException
    {
        // Inherited search-result children are written before the user entries.
        super.addElements(val, context);
        QName itemQName; 

        EnrolledUserSearchResult enrolledUserSearchResult = (EnrolledUserSearchResult)val;
    
        itemQName = ENROLLED_USERS_QNAME;
        EnrolledUser[] enrolledUsersArr = enrolledUserSearchResult.getEnrolledUsers();
        // A null array writes nothing, and so does an empty one, since the loop never runs.
        // Example: two users give two sibling enrolledUsers elements in array order.
        if (enrolledUsersArr != null)
        {
            for (int index_enrolledUsersArr = 0; index_enrolledUsersArr < Array.getLength(enrolledUsersArr); index_enrolledUsersArr++)
            {
                serializeChild(itemQName, null,
                        Array.get(enrolledUsersArr, index_enrolledUsersArr),
                    ENROLLED_USER_QNAME, true, null, context);
            }
        }
    }

    // QNames of elements and attributes
    
    private final static QName ENROLLED_USER_QNAME
            = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/enrollment/internal/data/2006/03", "EnrolledUser");
    private final static QName ENROLLED_USERS_QNAME
            = QNameTable.createQName("", "enrolledUsers");
}
