package com.ibm.workplace.learning.lms.data.permission;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * The Permission_Ser is responsible for taking a Permission instance and
 * making it into a stream of characters suitable for transmission on a network
 * as an XML document.
 */
public class Permission_Ser extends BaseLearningDataObject_Ser {

    /**
     * Constructor for the Permission_Ser
     * 
     * @param type
     *            which is a Class
     * @param xmlType
     *            which is a QName
     * @param typeDesc
     *            which is a TypeDesc
     */
    public Permission_Ser(Class type, QName xmlType, TypeDesc typeDesc) {
        // The base serializer receives the same type, XML type and type description, and writes
        // the shared elements.
        super(type, xmlType, typeDesc);
    }

    /**
     * Element names are unqualified (empty namespace). They must match those in Permission_Deser,
     * or written values will not be read back.
     */
    private static final QName NAME = QNameTable.createQName("", "name");

    private static final QName OID = QNameTable.createQName("", "oid");

    private static final QName DESCRIPTION = QNameTable.createQName("",
            "description");

    private static final QName PERMISSION_ID = QNameTable.createQName("",
            "permissionID");

    /**
     * These are the XML Schema types passed to serializeChild for each child written that way.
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
        // Attributes must be supplied when the start tag is opened. The children are then written
        // inside it, and endElement closes it, so these three calls cannot be reordered.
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
        // Permission adds no attributes of its own.
        return super.addAttributes(attributes, value, context);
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
        // The base class writes its elements first, so they come before the Permission fields in
        // the output.
        super.addElements(value, context);
        Permission permission = (Permission) value;
        {
            QName qName = DESCRIPTION;
            java.lang.String ob = permission.getDescription();
            // The simpleElement path is used only for a non-null string when no xsi:type is
            // needed. A null would fail at toString, so nulls and typed output go through
            // serializeChild. The next two blocks follow the same rule.
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = NAME;
            java.lang.String ob = permission.getName();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = OID;
            java.lang.String ob = permission.getOid();
            if (ob != null && !context.shouldSendXSIType()) {
                context.simpleElement(qName, null, ob.toString());
            }
            else {
                serializeChild(qName, null, ob, STRING_TYPE, true, null,
                        context);
            }
        }
        {
            QName qName = PERMISSION_ID;
            // A primitive int cannot be null, so permissionID is always written. It is wrapped as
            // an Integer for serializeChild.
            Integer ob = new Integer(permission.getPermissionID());
            serializeChild(qName, null, ob, INT_TYPE, true, null, context);
        }
    } // addElements(Object, SerializationContext)

} // class Permission_Ser
