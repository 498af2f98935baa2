/*
 * Writes a UserSearchResult as one XML element on top of BaseSearchResult_Ser. The base class
 * supplies the attributes and writes the inherited children. addElements then appends one users
 * element per entry of the users array, each tagged with the User type from the common data
 * namespace.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

import com.ibm.workplace.learning.lms.data.common.BaseSearchResult_Ser;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class UserSearchResult_Ser extends BaseSearchResult_Ser {

    public UserSearchResult_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize an element named name, with the indicated attributes
     * and value.
     */
    public void serialize(
        QName name, Attributes attributes,
        Object value, SerializationContext context)
        throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return super.addAttributes(attributes, value, context);
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        // The base children are written first, so the users elements always follow them.
        super.addElements(value, context);
        QName name;
        UserSearchResult usr = (UserSearchResult) value;
        name = USERS_QNAME;
        User[] users = usr.getUsers();
        // A null array writes no users elements, while a null entry inside the array is still
        // passed to serializeChild.
        if (users != null) {
            for (int i = 0; i < Array.getLength(users); i++) {
                serializeChild(name, null,
                    Array.get(users, i), USER_QNAME, true, null, context);
            }
        }
    }

    /**
     * USER_QNAME is the schema type of each entry. USERS_QNAME, which has an empty namespace, is
     * the element name each entry is written under.
     */
    private static final QName USER_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");

    private static final QName USERS_QNAME = QNameTable.createQName("", "users");

}
