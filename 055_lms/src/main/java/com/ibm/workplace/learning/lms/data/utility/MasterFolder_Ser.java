package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Writes a MasterFolder as one element with level, description, folderName and folderOid children,
 * in that order. The element names must stay in step with MasterFolder_Deser.
 */
public class MasterFolder_Ser extends BeanSerializer {

    /**
     * Constructor for the MasterFolder_Ser
     * 
     * @param type
     *            which is a Class
     * @param xmlType
     *            which is a QName
     * @param typeDesc
     *            which is a TypeDesc
     */
    public MasterFolder_Ser(Class type, QName xmlType, TypeDesc typeDesc) {
        super(type, xmlType, typeDesc);
    }

    /**
     * These are the same qualified names used by MasterFolder_Deser. Changing them on one side
     * only breaks the round trip.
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
     * These are the XML Schema types given to serializeChild for children written that way.
     */
    private static final QName STRING_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final QName INT_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "int");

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
        // Attributes are fixed when the start tag opens, and the children must follow before
        // endElement closes it, so this order is required.
        context.startElement(qName, addAttributes(attributes, value, context));
        addElements(value, context);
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
        // No attributes are added. The caller's attributes are returned exactly as given,
        // including null.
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
        // A value that is not a MasterFolder fails here with ClassCastException.
        MasterFolder masterFolder = (MasterFolder) value;
        {
            QName qName = LEVEL;
            // level is a primitive int, so it is always written, wrapped as an Integer.
            Integer ob = new Integer(masterFolder.getLevel());
            serializeChild(qName, null, ob, INT_TYPE, true, null, context);
        }

        {
            QName qName = DESCRIPTION;
            java.lang.String ob = masterFolder.getDescription();
            // Text is written directly only when it is non-null and no xsi:type is needed.
            // Otherwise serializeChild is used, which also avoids calling toString on null. The
            // blocks below repeat this.
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = FOLDER_NAME;
            java.lang.String ob = masterFolder.getFolderName();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = FOLDER_OID;
            java.lang.String ob = masterFolder.getFolderOid();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
    } // addElements(Object, SerializationContext)

} // class MasterFolder_Ser
