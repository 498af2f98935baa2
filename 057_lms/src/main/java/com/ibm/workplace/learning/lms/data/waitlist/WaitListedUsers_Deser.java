package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;

import javax.xml.namespace.QName;

/**
 * Deserializer for WaitListedUsers; it handles the four wait-list fields itself and hands every
 * other element or attribute to User_Deser.
 */
public class WaitListedUsers_Deser extends com.ibm.workplace.learning.lms.data.common.User_Deser { 

    /**
     * Constructor
     */
    public WaitListedUsers_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
       super(javaType, xmlType, typeDesc);
    }

    /**
     * Create an instance of the target java type
     */
    public void createValue() {
        // The setters below cast value to WaitListedUsers, so this must create that type or every
        // matched element fails with ClassCastException.
        value = new com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers();
    }

    /**
     * Set a java object value from a string form using the provided name.
     *
     * Parameters:
     * name - the element name
     * value - the string form of the element value
     */
    protected boolean tryElementSetFromString(QName qname, 
                                    String attrValue) {
        // Try to set the simple value using the bean setter,  and if
        // the bean setter is not appropriate, then try the super class setters.
        if (qname ==  QName_0_220) {
            ((com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers)value).setListOrder(SimpleDeserializer.parselong(attrValue));
            return true;
        }
        // Names are matched by reference, not equals, so only the shared QName instances from
        // QNameTable match; an equal but distinct QName falls through to the superclass.
        if (qname ==  QName_0_221) {
            ((com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers)value).setTotalWaitListed(SimpleDeserializer.parseint(attrValue));
            return true;
        }
        if (qname ==  QName_0_34) {
            // Simple Property:  String offeringOid
            ((com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers)value).setOfferingOid(attrValue);
            return true;
        }
        if (qname ==  QName_0_6) {
            // Simple Property:  String userOid
            ((com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers)value).setUserOid(attrValue);
            return true;
        }
        // Anything not matched here, such as fields declared on User, is decided by User_Deser,
        // whose result is returned unchanged.
        return super.tryElementSetFromString(qname, attrValue);
    }

    /**
     * Set a java object value from an attribute string using the provided name.
     *
     * Parameters:
     * name -- the attribute name
     * value - the string form of the attribute value
     */
    protected boolean tryAttributeSetFromString(QName qname, 
                                    String attrValue) {
        // This type adds no attributes of its own.
        return super.tryAttributeSetFromString(qname, attrValue);
    }

    /**
     * Set a java object bean from a deserialized bean object using the provided name.
     *
     * Parameters:
     * name -- the bean name
     * property - bean java object representation.
     */
    protected boolean tryElementSetFromObject(QName qname, 
                                    Object value) {
        // A null object counts as handled and leaves the bean property at its existing value.
        if (value == null) {
            return true;
        }
        return super.tryElementSetFromObject(qname, value);
    }

    /**
     * Set a java object and a bean property using the provided name.
     *
     * Parameters:
     * name -- the bean name
     * property - bean java object representation.
     */
    protected boolean tryElementSetFromList(QName qname,
                                  java.util.List values) 
    {
        // No list-valued properties of its own.
        return super.tryElementSetFromList(qname, values);
    }


    // QNames of the bean's elements
    private static final javax.xml.namespace.QName QName_0_221 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "totalWaitListed");
    /**
     * Unqualified names (empty namespace); the local parts must match the ones WaitListedUsers_Ser
     * writes.
     */
    private static final javax.xml.namespace.QName QName_0_34 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "offeringOid");
    private static final javax.xml.namespace.QName QName_0_220 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "listOrder");
    private static final javax.xml.namespace.QName QName_0_6 =
                            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
                                "",
                                "userOid");
}
