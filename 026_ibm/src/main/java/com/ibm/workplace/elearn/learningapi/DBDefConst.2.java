package com.ibm.workplace.elearn.learningapi;

import java.sql.Timestamp;
import java.util.Date;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Each array lists one table's columns as name and Java type pairs, built from FieldInfo. The same
 * column name does not keep one type across tables. STATUS is a String in the automatic role, ACL
 * and announcement tables, but an int in the room, location and booking requirement tables. Code
 * that moves a STATUS value between these tables has to convert it, not copy it. Most numeric
 * columns use primitive types such as int, double and boolean, which cannot hold null in Java.
 * CAPACITY and NUM_PCS in the room table use Integer, so they are the numeric fields here able to
 * carry null. Each array is a single static instance shared by every class that uses this
 * interface. A change to any element is therefore seen by every reader.
 */
public interface DBDefConst extends DBFldConst {

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_CASCADED_PERMISSION =
	    new FieldInfo[] {
	        new FieldInfo("CHILD_OID", String.class),
	        new FieldInfo("PARENT_OID", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_AUTOMATIC_ROLE =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("ROLE_OID", String.class),
	        new FieldInfo("MATCHING_STRING", String.class),
	        new FieldInfo("MATCH_TYPE", int.class),
	        new FieldInfo("STATUS", String.class),
	        new FieldInfo("UPDATETIME", Timestamp.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ACL =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("NODE_OID", String.class),
	        new FieldInfo("DOMAIN_ID", String.class),
	        new FieldInfo("ACCESSLEVEL", int.class),
	        new FieldInfo("SCOPE", int.class),
	        new FieldInfo("STATUS", String.class),
	        new FieldInfo("UPDATETIME", Timestamp.class),
	        new FieldInfo("NODE_POSITION", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ACLCRITERIA =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("ACL_OID", String.class),
	        new FieldInfo("MATCH_TYPE", int.class),
	        new FieldInfo("MATCH_STRING", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ANNOUNCEMENT =
	    new FieldInfo[] {
			new FieldInfo("OID", String.class),
	        new FieldInfo("CREATEDATE", Timestamp.class),
	        new FieldInfo("MATCH_TYPE", int.class),
	        new FieldInfo("STATUS", String.class),
	        new FieldInfo("UPDATETIME", Timestamp.class),
	        new FieldInfo("LANG", String.class),
	        new FieldInfo("MATCH_STRING", String.class),
	        new FieldInfo("ANNOUNCEMENT_TEXT", String.class)
	        };

	/**
	 * Unlike the other time columns, CREATION_DATE is typed as java.util.Date rather than
	 * java.sql.Timestamp. The booking table's ICAL_RECURRENCE_ID is the only other Date-typed
	 * column. Timestamp is a subclass of Date that also holds nanoseconds. Switching this entry to
	 * Timestamp would change the declared value class for the column. Code that reads it as a
	 * plain Date would still accept the value, but a Timestamp's extra precision and equality
	 * rules would then apply.
	 */
	public static final FieldInfo[] DBDEF_USER_NOTIFICATION =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("USER_OID", String.class),
	        new FieldInfo("CREATION_DATE", Date.class),
	        new FieldInfo("MSGTEXT", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ROOM =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("LOCATION_OID", String.class),
	        new FieldInfo("NAME", String.class),
	        new FieldInfo("NAME_LOWER", String.class),            
	        new FieldInfo("ROOMTYPE",         String.class),
	        new FieldInfo("CAPACITY",          Integer.class),
	        new FieldInfo("NUM_PCS",           Integer.class),
	        new FieldInfo("EQUIPMENT",        String.class),
	        new FieldInfo("ROOMCOMMENT",      String.class),
	        new FieldInfo("CONTACT_USER_OID", String.class),
	        new FieldInfo("CONTACT_NAME",     String.class),
	        new FieldInfo("CONTACT_PHONE",    String.class),
	        new FieldInfo("CONTACT_EMAIL",    String.class),
	        new FieldInfo("CONTACT_COMMENT",  String.class),
	        new FieldInfo("PHONE_NUM1",       String.class),
	        new FieldInfo("PHONE_NUM2",       String.class),
	        new FieldInfo("STATUS",           int.class)
	        };
	
	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_LOCATION =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("NAME", String.class),
	        new FieldInfo("NAME_LOWER", String.class),
	        new FieldInfo("ADDR_LINE1",         String.class),
	        new FieldInfo("ADDR_LINE2",         String.class),
	        new FieldInfo("CITY",               String.class),
	        new FieldInfo("CITY_LOWER",         String.class),
	        new FieldInfo("STATE",              String.class),
	        new FieldInfo("STATE_LOWER",        String.class),
	        new FieldInfo("COUNTRY",            String.class),
	        new FieldInfo("COUNTRY_LOWER",      String.class),
	        new FieldInfo("ZIPCODE",            String.class),
	        new FieldInfo("DRIVING_DIRECTIONS", String.class),
	        new FieldInfo("CONTACT_USER_OID",   String.class),
	        new FieldInfo("CONTACT_NAME", String.class),
	        new FieldInfo("CONTACT_PHONE", String.class),
	        new FieldInfo("CONTACT_EMAIL", String.class),
	        new FieldInfo("CONTACT_COMMENT", String.class),
	        new FieldInfo("STATUS",             int.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_BOOKING =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("BOOKING_REQUIREMENT_OID", String.class),
	        new FieldInfo("OFFERING_OID",         String.class),
	        new FieldInfo("ROOM_OID",             String.class),
	        new FieldInfo("BLOCKTYPE",            String.class),
	        new FieldInfo("CALENDAR_DESCRIPTION", String.class),
	        new FieldInfo("CALENDAR_TITLE",       String.class),
	        new FieldInfo("ICAL_ID_INSTRUCTOR",   String.class),
	        new FieldInfo("ICAL_ID_STUDENT",      String.class),
	        new FieldInfo("ICAL_RECURRENCE_ID",   Date.class),
	        new FieldInfo("ICAL_INDEX",           int.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_BOOKING_REQUIREMENT =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("METADATATREE_OID", String.class),
	        new FieldInfo("MASTER_OID", String.class),
	        new FieldInfo("DISP_ORDER", int.class),
	        new FieldInfo("BLOCKTYPE", String.class),
	        new FieldInfo("ACTIVITYTYPE", String.class),
	        new FieldInfo("DAYS",         int.class),
	        new FieldInfo("HRSPERDAY",    double.class),
	        new FieldInfo("INSTRUCTOR_COUNT", int.class),
	        new FieldInfo("ROOMTYPE",     String.class),
	        new FieldInfo("COMMENTS",     String.class),
	        new FieldInfo("SCHEDULE_ON_DAY", int.class),
	        new FieldInfo("STATUS",          int.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_INSTRUCTOR_BOOKING =
	    new FieldInfo[] {
	        new FieldInfo("INSTRUCTOR_OID", String.class),
	        new FieldInfo("BOOKING_OID", String.class),
	        new FieldInfo("OID", String.class),
	        new FieldInfo("IS_PRIMARY_INSTRUCTOR", boolean.class)
	        };
}
