/*
 * Gathers what a room display needs into one bean: room identity and name, the location's name,
 * directions, phone, capacity, an equipment list, and Address and ContactInformation objects.
 * Arrays and objects are kept by reference, exactly as passed to the setters.
 */
package com.ibm.workplace.learning.lms.data.resource;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.data.common.Address;
import com.ibm.workplace.learning.lms.data.common.ContactInformation;

/**
 * Details of a room, for display.
 */
public class RoomDetail extends BaseLearningDataObject {

    private String roomOid;
    private String roomName;
    /**
     * Only the location's name is held here, not a Location object or its oid.
     */
    private String locationName;
    private String directions;
    private String phoneNumber;
    /**
     * As a primitive it reads 0 rather than null when never set, and nothing here rejects negative
     * values.
     */
    private int roomCapacity;
    /**
     * The caller's array itself is stored and returned, so later changes to its elements show
     * through getEquipment. It is null until set.
     */
    private String[] equipment;
    private Address address;
    private ContactInformation contactInformation;

    /**
     * Default constructor
     */
    public RoomDetail() {
    }

    public String getRoomOid() {
        return roomOid;
    }

    public void setRoomOid(String roomOid) {
        this.roomOid = roomOid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getRoomCapacity() {
        return roomCapacity;
    }

    public void setRoomCapacity(int roomCapacity) {
        this.roomCapacity = roomCapacity;
    }

    public String[] getEquipment() {
        return equipment;
    }

    public void setEquipment(String[] equipment) {
        this.equipment = equipment;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation contactInformation) {
        this.contactInformation = contactInformation;
    }
}
