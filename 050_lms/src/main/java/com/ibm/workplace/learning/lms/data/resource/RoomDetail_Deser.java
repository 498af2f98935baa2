/*
 * Fills a RoomDetail bean from parsed XML. createValue makes the empty bean, and the try methods
 * then take one child element each, in one of three forms: a text literal, an object already
 * built, or a collected list. Each method matches the element name against the static QName
 * constants, sets the matching bean property and returns true. A name it does not know is passed
 * to BaseLearningDataObject_Deser, so inherited fields are still set.
 */
package com.ibm.workplace.learning.lms.data.resource;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.workplace.learning.lms.data.common.Address;
import com.ibm.workplace.learning.lms.data.common.ContactInformation;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class RoomDetail_Deser extends BaseLearningDataObject_Deser  {
    /**
     * Constructor
     */
    public RoomDetail_Deser(Class javaType,
            QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Creates the bean that the parsed values are set on
     */
    public void createValue() {
        // This must run before any try method, because each one casts the value field to
        // RoomDetail.
        value = new RoomDetail();
    }

    /**
     * Try to get an element as a String
     */
    protected boolean tryElementSetFromString(QName qname,String literal) {
        // QNames are compared with ==, so a match needs the very instance held in the constant; an
        // equal name in a different QName object falls through to the superclass.
        if (qname == DIRECTIONS_QNAME)
        {
            ((RoomDetail) value).setDirections( literal);
            return true;
        }
        if (qname == LOCATION_NAME_QNAME)
        {
            ((RoomDetail) value).setLocationName( literal);
            return true;
        }
        if (qname == PHONE_NUMBER_QNAME)
        {
            ((RoomDetail) value).setPhoneNumber( literal);
            return true;
        }
        // roomCapacity is the only numeric field here: SimpleDeserializer.parseint turns the
        // literal into an int, so "25" sets a capacity of 25.
        if (qname == ROOM_CAPACITY_QNAME)
        {
            ((RoomDetail) value).setRoomCapacity( SimpleDeserializer.parseint(literal));
            return true;
        }
        if (qname == ROOM_NAME_QNAME)
        {
            ((RoomDetail) value).setRoomName( literal);
            return true;
        }
        if (qname == ROOM_OID_QNAME)
        {
            ((RoomDetail) value).setRoomOid( literal);
            return true;
        }
        // Names not handled here go to the superclass, and its boolean result is returned as it
        // is.
        return super.tryElementSetFromString(qname,literal);
    }

    /**
     * Try to get an attribute as a String
     */
    protected boolean tryAttributeSetFromString(QName qname, String literal) {
        // RoomDetail has no attributes of its own, so all attribute handling is left to the
        // superclass.
        return super.tryAttributeSetFromString(qname,literal);
    }

    /**
     * Try to set an object on the parent
     */
    protected boolean tryElementSetFromObject(QName qname,Object obj) {
        // A null child object counts as handled. It returns true and never reaches the superclass,
        // and the bean property keeps whatever value it had.
        if (obj == null)
            return true;
        // The casts expect an Address and a ContactInformation; an object of another type throws
        // ClassCastException.
        if (qname == ADDRESS_QNAME)
        {
            ((RoomDetail)value).setAddress( (Address) obj);
            return true;
        }
        if (qname == CONTACT_INFORMATION_QNAME)
        {
            ((RoomDetail)value).setContactInformation( (ContactInformation) obj);
            return true;
        }
        return super.tryElementSetFromObject(qname,obj);
    }

    /**
     * Try to set a list on the parent
     */
    protected boolean tryElementSetFromList(QName qname,List obj) {
        if (qname == EQUIPMENT_QNAME)
        {
            // The list is copied into an array of exactly its size, so toArray fills that array.
            // Two strings give a String[2], an empty list gives a zero-length array, and a
            // non-String element throws ArrayStoreException.
            String []tab = new String[obj.size()];
            obj.toArray( tab);
            ((RoomDetail)value).setEquipment( tab);
            return true;
        }
        return super.tryElementSetFromList(qname,obj);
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
