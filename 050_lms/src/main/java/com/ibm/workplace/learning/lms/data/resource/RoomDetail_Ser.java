/*
 * Writes a RoomDetail bean as one XML element. serialize opens the element with attributes from
 * the superclass, then addElements writes the children, then the element is closed. addElements
 * first lets BaseLearningDataObject_Ser write the inherited children, then writes the room fields
 * in alphabetical order of element name. Address and contact information go to serializeChild with
 * their own data-object type QNames. String fields are written directly when non-null and no
 * xsi:type is wanted. The equipment array becomes one repeated element per entry.
 */
package com.ibm.workplace.learning.lms.data.resource;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class RoomDetail_Ser extends BaseLearningDataObject_Ser  {
    /**
     * Constructor
     */
    public RoomDetail_Ser(Class javaType,
                                        QName xmlType, TypeDesc typeDesc) {
        // Passes the Java class, XML type and type description on to the superclass; the instance
        // keeps no state of its own.
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize an element named name, with the indicated attributes
     * and value.
     * @param name is the QName of the element
     * @param attributes are the attributes for the element
     * @param value is the value.
     */
    public void serialize(QName name, Attributes attributes,
                          Object value, SerializationContext context)
            throws IOException {
        // addAttributes is evaluated before the start tag is written because the tag needs the
        // attributes; this class adds nothing beyond what the superclass returns.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        // The element is closed only after every child has been written, so all children nest
        // inside it.
        context.endElement();
    }

    /**
     * Add any additional attributes, overridden in
     * extended classes
     */
    protected Attributes addAttributes(Attributes attributes,
                                       Object value, SerializationContext context)
            throws IOException {
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Add any additional elements, overridden in
     * extended classes
     */
    protected void addElements(Object value, SerializationContext context)
            throws IOException {
        // Inherited children are written first, so they appear before the room fields; moving this
        // call changes the element order.
        super.addElements(value, context);

        // The cast needs a RoomDetail; any other object throws ClassCastException after the
        // inherited children have already been written.
        RoomDetail bean = (RoomDetail) value;
        QName qName;
        String valueStr = null;
        Object valueObj = null;

        // Address and contact information are nested beans. Each one always goes through
        // serializeChild with its data-object type QName and never takes the direct string path.
        qName = ADDRESS_QNAME;
        valueObj = bean.getAddress();
        serializeChild(qName, null, valueObj, ADDRESS_TYPE_QNAME, true, null, context);

        qName = CONTACT_INFORMATION_QNAME;
        valueObj = bean.getContactInformation();
        serializeChild(qName, null, valueObj, CONTACT_INFORMATION_TYPE_QNAME, true, null, context);

        qName = DIRECTIONS_QNAME;
        valueStr = bean.getDirections();
        // A non-null string with no xsi:type wanted becomes a bare element; a null string, or a
        // context that wants type information, goes to serializeChild with xsd:string.
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        // There is no wrapper element: each entry becomes its own equipment element, and a null
        // array writes nothing at all. For {"projector", null}, the first entry is written
        // directly and the null second entry goes to serializeChild.
        String[] equipment = bean.getEquipment();
        if (equipment != null) {
            // Array.getLength and Array.get work on any array; for this String[] they give its
            // length and its entries.
            for (int i = 0; i < Array.getLength(equipment); i++) {
                qName = EQUIPMENT_QNAME;
                valueObj = Array.get(equipment, i);
                // The test is made for each entry, so a null entry does not change how the other
                // entries are written.
                if (valueObj != null && !context.shouldSendXSIType()) {
                    context.simpleElement(qName, null, valueObj.toString());
                } else {
                    serializeChild(qName, null, valueObj, STRING_TYPE_QNAME, true, null, context);
                }
            }
        }

        // The remaining fields follow in alphabetical order of element name, after equipment.
        qName = LOCATION_NAME_QNAME;
        valueStr = bean.getLocationName();
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        qName = PHONE_NUMBER_QNAME;
        valueStr = bean.getPhoneNumber();
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        qName = ROOM_CAPACITY_QNAME;
        // roomCapacity is wrapped from an int into a new Integer, so it is never null and is sent
        // with the xsd:int type, 0 included.
        valueObj = new Integer(bean.getRoomCapacity());
        serializeChild(qName, null, valueObj, INT_TYPE_QNAME, true, null, context);

        qName = ROOM_NAME_QNAME;
        valueStr = bean.getRoomName();
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        // roomOid is the last child written; the element order is set only by the order of these
        // blocks.
        qName = ROOM_OID_QNAME;
        valueStr = bean.getRoomOid();
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }
    }


    /**
     * Static initializer for ROOM_OID
     */
    private static final QName ROOM_OID_QNAME
            = QNameTable.createQName("", "roomOid");

    /**
     * Static initializer for LOCATION_NAME
     */
    private static final QName LOCATION_NAME_QNAME
            = QNameTable.createQName("", "locationName");

    /**
     * Static initializer for CONTACT_INFORMATION
     */
    private static final QName CONTACT_INFORMATION_QNAME
            = QNameTable.createQName("", "contactInformation");

    /**
     * for DataObject of type {http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03}ContactInformation
     */
    private static final QName CONTACT_INFORMATION_TYPE_QNAME
            = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "ContactInformation");

    /**
     * for DataObject of type {http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03}Address
     */
    private static final QName ADDRESS_TYPE_QNAME
            = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/common/internal/data/2006/03", "Address");

    /**
     * Static initializer for EQUIPMENT
     */
    private static final QName EQUIPMENT_QNAME
            = QNameTable.createQName("", "equipment");

    /**
     * Static initializer for ROOM_CAPACITY
     */
    private static final QName ROOM_CAPACITY_QNAME
            = QNameTable.createQName("", "roomCapacity");

    /**
     * for INT
     */
    private static final QName INT_TYPE_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");

    /**
     * for STRING
     */
    private static final QName STRING_TYPE_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    /**
     * Static initializer for ROOM_NAME
     */
    private static final QName ROOM_NAME_QNAME
            = QNameTable.createQName("", "roomName");

    /**
     * Static initializer for DIRECTIONS
     */
    private static final QName DIRECTIONS_QNAME
            = QNameTable.createQName("", "directions");

    /**
     * Static initializer for ADDRESS
     */
    private static final QName ADDRESS_QNAME
            = QNameTable.createQName("", "address");

    /**
     * Static initializer for PHONE_NUMBER
     */
    private static final QName PHONE_NUMBER_QNAME
            = QNameTable.createQName("", "phoneNumber");

}
