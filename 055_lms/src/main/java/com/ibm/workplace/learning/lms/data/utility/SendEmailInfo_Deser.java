package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * The SendEmailInfo_Deser is responsible for decoding the data back into an
 * object that can be used by the Web Service Consumer client.
 */
public class SendEmailInfo_Deser extends BeanDeserializer {

    /**
     * Instantiates the SendEmailInfo_Deser
     * 
     * @param type
     *            which is a Class
     * @param xmlType
     *            which is a QName
     * @param typeDesc
     *            which is a TypeDesc
     */
    public SendEmailInfo_Deser(Class type, QName xmlType, TypeDesc typeDesc) {
        super(type, xmlType, typeDesc);

    }

    /**
     * This creates a new value
     */
    public void createValue() {
        // Both handlers cast this.value to SendEmailInfo, so this must run before any element is
        // set.
        value = new SendEmailInfo();
    }

    /**
     * These names are qualified by the utility data namespace. Elements are matched against them
     * by reference.
     */
    private static final QName SUCCESS = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "success");
    private static final QName RESULT_MESSAGE = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "resultMessage");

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

        // Names are compared by reference (==), so only the QName instance QNameTable returned for
        // a constant matches. success is parsed from boolean text.
        if (qName == SUCCESS) {
            ((SendEmailInfo) this.value).setSuccess(SimpleDeserializer
                    .parseboolean(value));
            return true;
        }
        else if (qName == RESULT_MESSAGE) {
            ((SendEmailInfo) this.value).setResultMessage(value);
            return true;
        }

        // Any other name is reported unhandled. There is no superclass fallback.
        return false;
    } // tryElementSetFromString(QName, String)

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        // SendEmailInfo has no attributes, so every attribute is reported unhandled.
        return false;
    } // tryAttributeSetFromString(QName, String)

    protected boolean tryElementSetFromObject(QName qName, Object value) {
        // If the object is not null, return false
        if (value == null)
            return true;

        // A null object is accepted with nothing set. A non-null object-valued element is reported
        // unhandled, because both fields come from text.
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
        // SendEmailInfo has no list-valued elements.
        return false;
    } // tryElementSetFromList(QName, List)

} // class SendEmailInfo_Deser
