package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * The MasterFolder_Deser is responsible for decoding the data back into an
 * object that can be used by the Web Service Consumer client.
 */

public class MasterFolder_Deser extends BeanDeserializer {
    
    /**
     * Instantiates the MasterFolder_Deser
     * 
     * @param type
     *            which is a Class
     * @param xmlType
     *            which is a QName
     * @param typeDesc
     *            which is a TypeDesc
     */
    public MasterFolder_Deser(Class type, QName xmlType, TypeDesc typeDesc) {
        super(type, xmlType, typeDesc);

    }

    /**
     * This creates a new value
     */
    public void createValue() {
        // Every handler below casts this.value to MasterFolder, so this must run before any
        // element is set.
        value = new MasterFolder();
    }

    /**
     * These names are qualified by the utility data namespace. They must match MasterFolder_Ser
     * exactly, since elements are matched by QName.
     */
    private static final QName FOLDER_OID = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "folderOid");

    private static final QName LEVEL = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "level");

    private static final QName FOLDER_NAME = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "folderName");

    private static final QName DESCRIPTION = QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11",
                    "description");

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
        // a constant matches. level arrives as text and is parsed to an int.
        if (qName == LEVEL) {
            ((MasterFolder) this.value).setLevel(SimpleDeserializer.parseint(value));
            return true;
        }
        else if (qName == DESCRIPTION) {
            ((MasterFolder) this.value).setDescription(value);
            return true;
        }
        else if (qName == FOLDER_NAME) {
            ((MasterFolder) this.value).setFolderName(value);
            return true;
        }
        else if (qName == FOLDER_OID) {
            ((MasterFolder) this.value).setFolderOid(value);
            return true;
        }
        // false tells the caller this class did not handle the element. There is no superclass
        // fallback here.
        return false;
    } // tryElementSetFromString(QName, String)

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        // MasterFolder has no attributes, so every attribute is reported unhandled.
        return false;
    } // tryAttributeSetFromString(QName, String)

    protected boolean tryElementSetFromObject(QName qName, Object value) {
        // If the object is not null, return false
        if (value == null)
            return true;

        // A null object is accepted with nothing set. Any non-null object-valued element is
        // reported unhandled, because all fields are set from text.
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
        // MasterFolder has no list-valued elements.
        return false;
    } // tryElementSetFromList(QName, List)

} // class MasterFolder_Deser
