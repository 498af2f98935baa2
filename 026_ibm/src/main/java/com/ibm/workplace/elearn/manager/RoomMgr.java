package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.model.RoomBean;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 *
 * RoomMgr manage the creation, updating, deletion, and querying
 * of persistent objects for Rooms.
 *
 */
public interface RoomMgr
{
    /**
     * The fully qualified interface name serves as the lookup key, the same way
     * TreeManagerFactory.SERVICE_NAME is passed to ServiceLocator.getService.
     */
    static final String SERVICE_NAME = RoomMgr.class.getName();
    //Columns for Room table
    static final String COL_OID = "OID";               
    /**
     * These strings name columns of the room table and must match the mapped column names exactly.
     * COL_USER_OID below has the same value as COL_OID but refers to the user table.
     */
    static final String COL_LOCATION_OID = "LOCATION_OID";
    static final String COL_NAME = "NAME";
    static final String COL_NAME_LOWER = "NAME_LOWER";
    static final String COL_ROOMTYPE = "ROOMTYPE";
    static final String COL_CAPACITY = "CAPACITY";
    static final String COL_NUM_PCS = "NUM_PCS";
    static final String COL_EQUIPMENT = "EQUIPMENT";
    static final String COL_ROOMCOMMENT = "ROOMCOMMENT";
    static final String COL_CONTACT_USER_OID = "CONTACT_USER_OID";
    static final String COL_CONTACT_NAME = "CONTACT_NAME";
    static final String COL_CONTACT_PHONE = "CONTACT_PHONE";
    static final String COL_CONTACT_EMAIL = "CONTACT_EMAIL";
    static final String COL_CONTACT_COMMENT = "CONTACT_COMMENT";
    static final String COL_STATUS = "STATUS";
    static final String COL_PHONE_NUM1 = "PHONE_NUM1";
    static final String COL_PHONE_NUM2 = "PHONE_NUM2";

    //Columns for User table
    static final String COL_USER_OID = "OID";
    
    // Columns for obtaining the display name.
    static final String COL_USER_DISPLAYNAME = "DISPLAY_NAME";

    /**
     * Stores a RoomBean in the database. If OID has not been set, a new
     * OID will be generated. OIDs are unique.
     * @param roomBean The room to store in the database
     */
    public void createRoom(RoomBean roomBean) throws MappingException, SQLException;
    

    /**
     * Delete a specific Room by oid
     * @param oidStr The primary key of the RoomBean to delete
     */
    public void deleteRoomByOID(String oidStr) throws MappingException, SQLException;
    

    /**
     * Updates a RoomBean in the database.
     * @param roomBean contains the information to be updated. 
     */
    public void updateRoom(RoomBean roomBean) throws MappingException, SQLException;

    /** 
     * Retrieves a RoomBean from the database based on its OID
     * @param roomOid The primary key of the RoomBean
     * @return The specified RoomBean, or null if none exists
     */
    public RoomBean findRoomByOID(String roomOid) throws MappingException, SQLException;

    /** 
     * Retrieves a RoomBean OID from the database based on Name and Location OID.
     * Name is case insensitive.
     * @param roomBean contains the oid, name and locationOid of the room
     * @return OID of the RoomBean, or null if none exists
     */
    public ValueList findRoomOidsByNameAndLocation(RoomBean roomBean) throws MappingException, SQLException;


    /** 
     * Retrieves a RoomBean OID from the database based on Location OID.
     * @param locationOid oid of LocationBean
     * @return OIDs of the RoomBean, or null if none exists
     */
    public ValueList findRoomOidsByLocOid(String locationOid) throws MappingException, SQLException;
    


    /**
     * This overload has no room oid list. Its parameters match the overload below in name and
     * order; that one only adds roomOids at the end.
     */
    public PageIterator findRoomsByCriteria(
					  String roomName,
					  String locationOid,
					  String locationName,
					  String roomType,
					  String capacityOp,
					  int capacity,
					  String numPcsOp,
					  int numPcs,
					  String contactNameFilter,
					  int aclMask,
					  Locale locale)
	throws MappingException, ACLException, SQLException;
    
    /**
     * Adds roomOids as the last parameter. ACLException is written fully qualified here but is the
     * same type as the imported one.
     */
    public PageIterator findRoomsByCriteria(
					  String roomName,
					  String locationOid,
					  String locationName, 
					  String roomType,
					  String capacityOp,
					  int capacity,
					  String numPcsOp,
					  int numPcs,
					  String contactNameFilter,
					  int aclMask,
					  Locale locale,
					  List customFieldValues)
	throws MappingException, com.ibm.workplace.elearn.acl.ACLException, SQLException;
    
    /**
     * Find rooms within the specified location 
     * @return list of Room beans
     */
    public List findRoomsByLocOid(String locOid) throws MappingException, ACLException, SQLException;
}
