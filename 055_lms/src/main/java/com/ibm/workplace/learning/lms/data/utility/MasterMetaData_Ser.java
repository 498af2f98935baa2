/*
 * Writes a MasterMetaData object as one XML element with a fixed sequence of child elements in the
 * utility data namespace. serialize opens the element with the attributes from addAttributes,
 * writes the children through addElements and closes it. Non-null strings go out as plain text
 * elements unless the context asks for xsi:type, while numbers, booleans and dates always pass
 * through serializeChild with their XML Schema type. Keywords are written as one repeated element
 * per array entry, which MasterMetaData_Deser collects back as a list.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * The element names match those in MasterMetaData_Deser, so a property added on one side needs the
 * same QName on the other to round-trip.
 */
public class MasterMetaData_Ser extends BeanSerializer {

    /**
     * Constructor for the MasterMetaData_Ser
     * 
     * @param type
     *            which is a Class
     * @param xmlType
     *            which is a QName
     * @param typeDesc
     *            which is a TypeDesc
     */
    public MasterMetaData_Ser(Class type, QName xmlType, TypeDesc typeDesc) {
        super(type, xmlType, typeDesc);
    }

    /**
     * Each constant is built with the same namespace and local name as its counterpart in the
     * deserializer.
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
     * XML Schema types handed to serializeChild for typed or null values.
     */
    private static final QName STRING_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final QName INT_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "int");

    private static final QName BOOLEAN_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "boolean");

    private static final QName DATE_TIME_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "dateTime");

    /**
     * The serialize method takes the values from the object passed in and
     * encodes them appropriately for XML as a service.
     * 
     * @param qName
     *            service object QName
     * @param attributes
     *            service object attributes
     * @param value
     *            value passed from service object
     * @param context
     *            serializer context
     * 
     * @throws IOException
     */
    public void serialize(QName qName, Attributes attributes, Object value,
            SerializationContext context) throws IOException {
        // Attributes are computed before the start tag, because they must be written with it.
        context.startElement(qName, addAttributes(attributes, value, context));
        // Children must be written between startElement and endElement so they nest inside this
        // element.
        addElements(value, context);
        // Closes the element opened above; an IOException thrown by addElements leaves it
        // unclosed.
        context.endElement();
    } // serialize(QName, Attributes, Object, SerializationContext)

    /**
     * Return any needed attributes given a object
     * 
     * @param attributes
     * @param value
     * @param context
     * @return Attributes
     * @throws IOException
     */
    protected Attributes addAttributes(Attributes attributes, Object value,
            SerializationContext context) throws IOException {
        // No properties become attributes; the caller's attributes pass through unchanged.
        return attributes;
    } // addAttributes(Attributes, Object, SerializationContext)

    /**
     * Return an element.
     * 
     * @param value
     * @param context
     * @throws IOException
     */

    protected void addElements(Object value, SerializationContext context)
            throws IOException {
        // value must be a MasterMetaData, otherwise this cast throws ClassCastException; the block
        // order below fixes the order of children in the output.
        MasterMetaData masterMetaData = (MasterMetaData) value;
        {
            QName qName = TITLE;
            java.lang.String ob = masterMetaData.getTitle();
            // The shortcut only applies when the string is non-null and the context does not want
            // xsi:type; a null title or a typed context goes to serializeChild instead.
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                // serializeChild gets the xsd:string type so a null value or a typed element is
                // still described correctly.
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = COURSE_CODE;
            java.lang.String ob = masterMetaData.getCourseCode();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            // Dates always go through serializeChild with xsd:dateTime, even when the Calendar is
            // null.
            QName qName = CREATE_DATE;
            java.util.Calendar ob = masterMetaData.getCreateDate();
            serializeChild(qName, null, ob, DATE_TIME_TYPE, true, null, context);
        }
        {
            QName qName = DELIVERY_MEDIUM;
            // The primitive int is boxed because serializeChild takes an Object; delivery medium 3
            // becomes Integer 3 written as xsd:int, and an unset property writes 0.
            Integer ob = new Integer(masterMetaData.getDeliveryMedium());
            serializeChild(qName, null, ob, INT_TYPE, true, null, context);
        }
        {
            QName qName = DESCRIPTION;
            java.lang.String ob = masterMetaData.getDescription();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = EXPIRATION_DATE;
            java.util.Calendar ob = masterMetaData.getExpirationDate();
            serializeChild(qName, null, ob, DATE_TIME_TYPE, true, null, context);
        }
        {
            QName qName = KEYWORDS;
            // A null keywords array writes no keywords element at all, while a zero-length array
            // also writes none.
            java.lang.String[] ob = masterMetaData.getKeywords();
            if (ob != null) {
                // One keywords element is written per entry; for {"java", "xml"} two keywords
                // elements follow each other.
                for (int i = 0; i < Array.getLength(ob); i++) {
                    // Each entry is checked on its own, so one null entry inside the array goes to
                    // serializeChild while its neighbours may still use the plain form.
                    if (Array.get(ob, i) != null
                            && !context.shouldSendXSIType()) {
                        context.simpleElement(qName, null, Array
                                .get(ob, i).toString());
                    }
                    else {
                        // A null entry or a typed context is written as xsd:string through
                        // serializeChild.
                        serializeChild(qName, null, Array
                                .get(ob, i), STRING_TYPE, true, null, context);
                    }
                }
            }
        }
        {
            QName qName = LANGUAGE;
            java.lang.String ob = masterMetaData.getLanguage();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = PACKAGE_IMPORT_DIRECTORY;
            java.lang.String ob = masterMetaData.getPackageImportDirectory();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = PACKAGE_NAME;
            java.lang.String ob = masterMetaData.getPackageName();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            // packageSize is a String property, so it is written as text like the other strings.
            QName qName = PACKAGE_SIZE;
            java.lang.String ob = masterMetaData.getPackageSize();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = REQUIRES_CHAT;
            // Booleans are boxed for serializeChild and are always written, false included, since
            // the primitive has no absent state.
            Boolean ob = new Boolean(masterMetaData.isRequiresChat());
            serializeChild(qName, null, ob, BOOLEAN_TYPE, true, null, context);
        }
        {
            QName qName = REQUIRES_DISCUSSION;
            Boolean ob = new Boolean(masterMetaData.isRequiresDiscussion());
            serializeChild(qName, null, ob, BOOLEAN_TYPE, true, null, context);
        }
        {
            // The master OID comes last in the output.
            QName qName = MASTER_OID;
            java.lang.String ob = masterMetaData.getMasterOid();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
    } // addElements(Object, SerializationContext)

} // class MasterMetaData_Ser
