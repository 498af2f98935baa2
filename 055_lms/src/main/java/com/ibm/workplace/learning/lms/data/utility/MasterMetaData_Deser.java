/*
 * Converts XML child elements of a MasterMetaData record back into a MasterMetaData object. The
 * framework first calls createValue to make an empty object in the inherited value field; each
 * tryElementSetFromString and tryElementSetFromList call then casts that field and sets one
 * property, so createValue must run before them. Text elements are matched by QName and parsed to
 * int, boolean or Calendar where the property needs it, while keywords arrive as a list. A method
 * returns false when it does not handle the name or value.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Each element name is tested here, with no attribute handling, so adding a property to
 * MasterMetaData means adding a QName constant and a branch.
 */
public class MasterMetaData_Deser extends BeanDeserializer {

    /**
     * Instantiates the MasterMetaData_Deser
     * 
     * @param type
     *            which is a Class
     * @param xmlType
     *            which is a QName
     * @param typeDesc
     *            which is a TypeDesc
     */
    public MasterMetaData_Deser(Class type, QName xmlType, TypeDesc typeDesc) {
        // Class, XML type and type description go unchanged to BeanDeserializer.
        super(type, xmlType, typeDesc);

    }

    /**
     * This creates a new value
     */
    public void createValue() {
        // A new object is made each time, so every decoded record starts with null strings, zero
        // ints and false booleans until elements set them.
        value = new MasterMetaData();
    }

    /**
     * All element names share one namespace and have no prefix; an incoming element in another
     * namespace matches none of them.
     */
    private static final QName REQUIRES_CHAT = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "requiresChat");
    private static final QName DELIVERY_MEDIUM = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "deliveryMedium");
    private static final QName REQUIRES_DISCUSSION = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "requiresDiscussion");
    private static final QName MASTER_OID = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "masterOid");
    private static final QName DESCRIPTION = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "description");
    private static final QName PACKAGE_IMPORT_DIRECTORY = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "packageImportDirectory");
    private static final QName COURSE_CODE = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "courseCode");
    private static final QName PACKAGE_NAME = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "packageName");
    private static final QName TITLE = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "title");
    private static final QName CREATE_DATE = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "createDate");
    private static final QName PACKAGE_SIZE = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "packageSize");
    private static final QName LANGUAGE = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "language");
    private static final QName KEYWORDS = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "keywords");
    private static final QName EXPIRATION_DATE = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "expirationDate");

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

        // Names are compared with ==, so a branch only matches when the incoming QName is the same
        // instance as the constant; an equal but separately built QName falls through to false.
        if (qName == TITLE) {
            ((MasterMetaData) this.value).setTitle(value);
            return true;
        }
        else if (qName == PACKAGE_NAME) {
            ((MasterMetaData) this.value).setPackageName(value);
            return true;
        }
        else if (qName == COURSE_CODE) {
            ((MasterMetaData) this.value).setCourseCode(value);
            return true;
        }
        else if (qName == PACKAGE_IMPORT_DIRECTORY) {
            ((MasterMetaData) this.value).setPackageImportDirectory(value);
            return true;
        }
        else if (qName == DESCRIPTION) {
            ((MasterMetaData) this.value).setDescription(value);
            return true;
        }
        else if (qName == MASTER_OID) {
            ((MasterMetaData) this.value).setMasterOid(value);
            return true;
        }
        else if (qName == PACKAGE_SIZE) {
            ((MasterMetaData) this.value).setPackageSize(value);
            // packageSize stays as text with no numeric parsing, matching how MasterMetaData_Ser
            // writes it as an xsd:string.
            return true;
        }
        else if (qName == EXPIRATION_DATE) {
            ((MasterMetaData) this.value)
                    .setExpirationDate(SimpleDeserializer.parseDateTimeToCalendar(value));
            // Both date elements are parsed into Calendar objects; an element that is absent
            // leaves its date null.
            return true;
        }
        else if (qName == CREATE_DATE) {
            ((MasterMetaData) this.value)
                    .setCreateDate(SimpleDeserializer.parseDateTimeToCalendar(value));
            return true;
        }
        else if (qName == LANGUAGE) {
            ((MasterMetaData) this.value).setLanguage(value);
            return true;
        }
        else if (qName == DELIVERY_MEDIUM) {
            ((MasterMetaData) this.value).setDeliveryMedium(SimpleDeserializer
                    .parseint(value));
            // deliveryMedium is parsed to a primitive int, so when the element is missing the
            // property stays 0.
            return true;
        }
        else if (qName == REQUIRES_DISCUSSION) {
            ((MasterMetaData) this.value).setRequiresDiscussion(SimpleDeserializer
                    .parseboolean(value));
            return true;
        }
        else if (qName == REQUIRES_CHAT) {
            ((MasterMetaData) this.value).setRequiresChat(SimpleDeserializer
                    .parseboolean(value));
            return true;
        }
        else {
            // Unmatched names, including keywords when they come as plain text, are reported as
            // not handled.
            return false;
        }
    } // tryElementSetFromString(QName, String)

    /**
     * No attributes map to MasterMetaData properties.
     */
    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return false;
    } // tryAttributeSetFromString(QName, String)

    /**
     * A null child object is treated as handled and leaves the property at its default; every
     * non-null object is reported as not handled.
     */
    protected boolean tryElementSetFromObject(QName qName, Object value) {
        // If the object is not null, return false
        if (value == null)
            return true;

        return false;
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
        // Keywords are the only repeated element, so they are the only name accepted as a list.
        if (qName == KEYWORDS) {
            // The array is sized exactly to the list, so toArray fills this array in place; for a
            // list of two strings the result is String[2]. An empty list gives a zero-length
            // array, not null.
            String[] keywords = new String[list.size()];

            // Every list element must be a String, or toArray throws ArrayStoreException.
            list.toArray(keywords);

            ((MasterMetaData) this.value).setKeywords(keywords);

            // The array replaces any keywords set earlier on the same object.
            return true;
        }
        else {
            // Every other list-valued element is left unhandled.
            return false;
        }
    } // tryElementSetFromList(QName, List)

} // class MasterMetaData_Deser
