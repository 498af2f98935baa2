package com.ibm.workplace.learning.lms.data.permission;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * The Permission_Deser is responsible for decoding the data back into an object
 * that can be used by the Web Service Consumer client.
 */
public class Permission_Deser extends BaseLearningDataObject_Deser {

    /**
     * Instantiates the Permission_Deser
     * 
     * @param type
     *            which is a Class
     * @param xmlType
     *            which is a QName
     * @param typeDesc
     *            which is a TypeDesc
     */
    public Permission_Deser(Class type, QName xmlType, TypeDesc typeDesc) {
        // The type, XML type and type description are passed unchanged to
        // BaseLearningDataObject_Deser, which reads the elements this class does not handle.
        super(type, xmlType, typeDesc);

    }

    /**
     * This creates a new value
     */
    public void createValue() {
        // Every handler below casts this.value to Permission, so this must run before any element
        // is set.
        value = new Permission();
    }

    /**
     * QName used to describe the permission name
     */
    private static final QName NAME = QNameTable.createQName("", "name");

    /**
     * QName used to describe the permission oid
     */
    private static final QName OID = QNameTable.createQName("", "oid");

    /**
     * QName used to describe the permission description
     */
    private static final QName DESCRIPTION = QNameTable.createQName("",
            "description");

    /**
     * QName used to describe the permission ID
     */
    private static final QName PERMISSION_ID = QNameTable.createQName("",
            "permissionID");

    /**
     * The tryElementSetFromString method is invoked when the deserializer is
     * working through the parsed XML elements.
     * 
     * @param qName
     *            element QName
     * @param value
     *            element text
     */
    protected boolean tryElementSetFromString(QName qName, String value) {
        // If we don't find a match, defer to the superclass
        if (qName == DESCRIPTION) {
            ((Permission) this.value).setDescription(value);
            // Returning true marks the element as consumed. Names are compared by reference (==),
            // so only the QName instance QNameTable returned for a constant matches. An equal
            // QName built some other way falls through to the superclass.
            return true;
        }
        else if (qName == NAME) {
            ((Permission) this.value).setName(value);
            return true;
        }
        else if (qName == OID) {
            ((Permission) this.value).setOid(value);
            return true;
        }
        else if (qName == PERMISSION_ID) {
            ((Permission) this.value)
                    .setPermissionID(SimpleDeserializer.parseint(value));
            // permissionID arrives as element text and is parsed to an int before it is stored.
            return true;
        }
        else {
            return super.tryElementSetFromString(qName, value);
        }
    } // tryElementSetFromString(QName, String)

    
    /**
     * Permission reads no attributes of its own, so every attribute is left to the superclass.
     */
    protected boolean tryAttributeSetFromString(QName qName, String value)
    {
        return super.tryAttributeSetFromString(qName, value);
    } // tryAttributeSetFromString(QName, String)

    /**
     * Returning true for null means the element is handled with nothing set, and the field keeps
     * its current value.
     */
    protected boolean tryElementSetFromObject(QName qName, Object value) {
        // A null object needs no setting; otherwise defer to the superclass
        if (value == null)
            return true;

        return super.tryElementSetFromObject(qName, value);
    } // tryElementSetFromObject(QName, Object)

    /**
     * Code logic to introspect this class and determine if any of the elements
     * are collections.
     * 
     * @param qName
     *            service object QName
     * @param list
     *            of the Collection as a service object returned
     * 
     * @return boolean value
     */

    protected boolean tryElementSetFromList(QName qName, List list) {
        // Permission has no list-valued elements of its own, so every list goes to the superclass.
        return super.tryElementSetFromList(qName, list);
    } // tryElementSetFromList(QName, List)
} // class Permission_Deser
