package com.ibm.workplace.learning.lms.data.resource;

import com.ibm.workplace.learning.lms.data.common.ContactInformation;

/**
 * Plain data holder for one room. Every field starts null or 0 until a setter runs, and no setter
 * checks the value it is given.
 */
public class Room {

	private String roomOid;
	private String name;
	private String locationOid;
	/**
	 * Stays null until set. It does not fall back to RoomType.UNKNOWN on its own.
	 */
	private RoomType roomType;
	/**
	 * Reads 0 both when never set and when set to zero, so the two cases look the same.
	 */
	private int capacity;
	private int numberOfComputers;
	private String phoneNumber1;
	private String phoneNumber2;
	/**
	 * The setter keeps the caller's array and the getter hands back that same array. Changes made
	 * to it later through either reference show up in this room.
	 */
	private String equipment[];
	private String roomComments;
	private ContactInformation contactInformation;
	
	/**
	 * Returns the capacity.
	 * @return int
	 */
	public int getCapacity()
	{
		return capacity;
	}

	/**
	 * Returns the roomComments.
	 * @return String
	 */
	public String getRoomComments()
	{
		return roomComments;
	}

	/**
	 * Sets the roomComments.
	 * @param roomComments The roomComments to set
	 */
	public void setRoomComments(String roomComments)
	{
		this.roomComments = roomComments;
	}

	/**
	 * Returns the contactInformation.
	 * @return ContactInformation
	 */
	public ContactInformation getContactInformation()
	{
		return contactInformation;
	}

	/**
	 * Sets the contactInformation.
	 * @param contactInformation The contactInformation to set
	 */
	public void setContactInformation(ContactInformation contactInformation)
	{
		this.contactInformation = contactInformation;
	}

	/**
	 * Returns the equipment.
	 * @return String[]
	 */
	public String[] getEquipment()
	{
		return equipment;
	}

	/**
	 * Sets the equipment.
	 * @param equipment The equipment to set
	 */
	public void setEquipment(String[] equipment)
	{
		this.equipment = equipment;
	}

	/**
	 * Returns the locationOid.
	 * @return String
	 */
	public String getLocationOid()
	{
		return locationOid;
	}

	/**
	 * Sets the locationOid.
	 * @param locationOid The locationOid to set
	 */
	public void setLocationOid(String locationOid)
	{
		this.locationOid = locationOid;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the phoneNumber1.
	 * @return String
	 */
	public String getPhoneNumber1()
	{
		return phoneNumber1;
	}

	/**
	 * Sets the phoneNumber1.
	 * @param phoneNumber1 The phoneNumber1 to set
	 */
	public void setPhoneNumber1(String phoneNumber1)
	{
		this.phoneNumber1 = phoneNumber1;
	}

	/**
	 * Returns the phoneNumber2.
	 * @return String
	 */
	public String getPhoneNumber2()
	{
		return phoneNumber2;
	}

	/**
	 * Sets the phoneNumber2.
	 * @param phoneNumber2 The phoneNumber2 to set
	 */
	public void setPhoneNumber2(String phoneNumber2)
	{
		this.phoneNumber2 = phoneNumber2;
	}

	/**
	 * Returns the roomOid.
	 * @return String
	 */
	public String getRoomOid()
	{
		return roomOid;
	}

	/**
	 * Sets the roomOid.
	 * @param roomOid The roomOid to set
	 */
	public void setRoomOid(String roomOid)
	{
		this.roomOid = roomOid;
	}

	/**
	 * Returns the roomType.
	 * @return RoomType
	 */
	public RoomType getRoomType()
	{
		return roomType;
	}

	/**
	 * Sets the roomType.
	 * @param roomType The roomType to set
	 */
	public void setRoomType(RoomType roomType)
	{
		this.roomType = roomType;
	}

	/**
	 * Returns the numberOfComputers.
	 * @return int
	 */
	public int getNumberOfComputers() {
		return numberOfComputers;
	}

	/**
	 * Sets the numberOfComputers.
	 * @param numberOfComputers The numberOfComputers to set
	 */
	public void setNumberOfComputers(int numberOfComputers) {
		this.numberOfComputers = numberOfComputers;
	}

    /**
     * Accepts any int, including negative values.
     */
    public void setCapacity(int i)
    {
        this.capacity = i;
    }

}
