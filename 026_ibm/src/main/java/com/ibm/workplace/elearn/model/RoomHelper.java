/*
 * Pairs a RoomBean with its LocationBean so that room and location details can be read from one
 * object. Room getters delegate to mRoom and location getters to mLocation, so the matching bean
 * must be set before those calls. setRoomcomment writes through to the room bean, where its change
 * test and dirty bit apply.
 */
package com.ibm.workplace.elearn.model;

import java.util.StringTokenizer;

public class RoomHelper
{
    private RoomBean mRoom = null;

    private LocationBean mLocation = null;

    public RoomHelper(RoomBean room, LocationBean location)
    {
        this.mRoom = room;
        this.mLocation = location;
    }

    public RoomBean getRoom()
    {
        return mRoom;
    }

    public void setRoom(RoomBean room)
    {
        this.mRoom = room;
    }

    public LocationBean getLocation()
    {
        return mLocation;
    }

    public void setLocation(LocationBean location)
    {
        this.mLocation = location;
    }

    /**
     * Room getters: each reads one field of mRoom. The Room and Loc prefixes tell the room's
     * contact apart from the location's.
     */
    public String getRoomName()
    {
        return mRoom.getName();
    }

    public String getRoomtype()
    {
        return mRoom.getRoomtype();
    }

    public Integer getCapacity()
    {
        return mRoom.getCapacity();
    }

    public Integer getNumPcs()
    {
        return mRoom.getNumPcs();
    }

    public String getRoomcomment()
    {
        return mRoom.getRoomcomment();
    }

    public void setRoomcomment(String comment)
    {
        mRoom.setRoomcomment(comment);
    }

    public String getRoomContactName()
    {
        return mRoom.getContactName();
    }

    public String getRoomContactEmail()
    {
        return mRoom.getContactEmail();
    }

    public String getPhoneNum1()
    {
        return mRoom.getPhoneNum1();
    }

    public String getPhoneNum2()
    {
        return mRoom.getPhoneNum2();
    }

    public String getRoomContactPhone()
    {
        return mRoom.getContactPhone();
    }

    public String getRoomContactComment()
    {
        return mRoom.getContactComment();
    }

    /**
     * Reads the equipment string without changing the bean: a null or empty value returns a new
     * empty array, whereas RoomBean.getEquipmentArray replaces a null field with "". Otherwise it
     * splits on '~' the same way and skips empty tokens, so "A~~B" gives two entries.
     */
    public String[] getEquipmentArray()
    {
        if (mRoom.getEquipment() == null || mRoom.getEquipment().length() <= 0)
            return new String[0];

        StringTokenizer st = new StringTokenizer(mRoom.getEquipment(), "~");
        String[] equipment = new String[st.countTokens()];
        for (int si = 0; st.hasMoreTokens(); si++)
        {
            equipment[si] = st.nextToken();
        }
        return equipment;
    }

    /**
     * Location getters start here; each reads one field of mLocation with no fallback.
     */
    public String getLocName()
    {
        return mLocation.getName();
    }

    public String getAddrLine1()
    {
        return mLocation.getAddrLine1();
    }

    public String getAddrLine2()
    {
        return mLocation.getAddrLine2();
    }

    public String getCity()
    {
        return mLocation.getCity();
    }

    public String getState()
    {
        return mLocation.getState();
    }

    public String getCountry()
    {
        return mLocation.getCountry();
    }

    public String getZipcode()
    {
        return mLocation.getZipcode();
    }

    public String getDrivingDirections()
    {
        return mLocation.getDrivingDirections();
    }

    public String getLocContactName()
    {
        return mLocation.getContactName();
    }

    public String getLocContactEmail()
    {
        return mLocation.getContactEmail();
    }

    public String getLocContactPhone()
    {
        return mLocation.getContactPhone();
    }

    public String getLocContactComment()
    {
        return mLocation.getContactComment();
    }
}
