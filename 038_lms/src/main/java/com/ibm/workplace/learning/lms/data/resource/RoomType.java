/*
 * A fixed set of room kinds, each holding a resource-key string. getRoomType maps a string back to
 * the matching shared instance, and null or unmatched input falls back to UNKNOWN.
 */
package com.ibm.workplace.learning.lms.data.resource;

public class RoomType
{
    	public static final RoomType CLASS_ROOM = new RoomType("resources.roomType.classroom");
    	public static final RoomType CONFERENCE_ROOM = new RoomType("resources.roomType.conferenceRoom");
    	public static final RoomType AUDITORIUM = new RoomType("resources.roomType.auditorium");
    	public static final RoomType LAB = new RoomType("resources.roomType.lab");
	public static final RoomType UNKNOWN = new RoomType(""); 

	private String type;
	
	/**
	 * The constructor is private, so the five constants are the only instances, and callers can
	 * compare them with ==.
	 */
	private RoomType(String type)
	{
		this.type = type;
	};
	
	public String getType()
	{
		return this.type;
	}
	
	/**
	 * Example: "  resources.roomType.lab " trims to LAB's key and returns LAB. Matching is
	 * case-sensitive, so a differently cased key returns UNKNOWN.
	 */
	public static RoomType getRoomType(String type)
	{
		if (type == null)
		{
			return UNKNOWN;
		}
		else if (type.trim().equals(AUDITORIUM.type))
		{
			return AUDITORIUM;
		}
		else if (type.trim().equals(CLASS_ROOM.type))
		{
			return CLASS_ROOM;
		}
		else if (type.trim().equals(CONFERENCE_ROOM.type))
		{
			return CONFERENCE_ROOM;
		}
		else if (type.trim().equals(LAB.type))
		{
			return LAB;
		}
		else
		{
			return UNKNOWN;
		}	
	}
}
