package com.ibm.workplace.elearn.learningapi;

/**
 * Declares the FieldInfo arrays that describe the database table layouts for
 * prerequisites, catalog entries, offerings, certificates, enrollments, enrollables
 * and waitlisted users.
 */
public abstract interface DBDefConst extends com.ibm.workplace.elearn.learningapi.DBFldConst {
	
	//-------------------------------------------------------------------------
	// catalog

	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_PREREQUISITE = new com.ibm.workplace.db.persist.FieldInfo[] {
		// Prerequisite
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("REF_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),
	};
	

	/**
	 * CODE and CODE_LOWER are separate columns, so storing one does not change the other.
	 * Keywords, texts and offering locations repeat this pairing with their own _LOWER columns.
	 * Dates map to java.sql.Timestamp and flags map to primitive boolean or int. The trailing
	 * comma after the last entry is legal Java and adds no field.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY = new com.ibm.workplace.db.persist.FieldInfo[] {
		// Catalog meta data
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OWNER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("CODE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CODE_LOWER", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DISPLAY_LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("SERVER_ID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("STATUS", int.class),
		
		new com.ibm.workplace.db.persist.FieldInfo("TYPE", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("CREATEDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("EXPIREDATE", java.sql.Timestamp.class),

		new com.ibm.workplace.db.persist.FieldInfo("CREATOR_OID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("PREVIEWABLE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("REGISTERED", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("IS_SCHEDULABLE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("IS_FOR_CREDIT", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("DELIVERY_MEDIUM", int.class),	
		new com.ibm.workplace.db.persist.FieldInfo("ALLOW_ANON_ENROLLMENT", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("ALLOW_DISCON_USE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("ALLOW_DISCON_FORCE_ONLINE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("DEPLOYMENT_STATUS", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("EMAIL_CONTACT_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("EMAIL_CONTACT_EMAIL_ADDR", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("HAS_CONTENT", boolean.class),
			
	};



	/**
	 * Each keyword row points at its catalog entry through CATALOGENTRY_OID and carries its own
	 * LANG. One entry can therefore hold keywords in several languages. KEYWORD_LOWER is stored
	 * beside KEYWORD rather than derived from it.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY_KEYWORD = 
		new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("KEYWORD", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("KEYWORD_LOWER", String.class)
	};

	/**
	 * Title and description are kept per catalog entry and LANG, each next to its own _LOWER
	 * column. The two text columns and their lower columns are four separate values.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY_TEXT = 
		new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TITLE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TITLE_LOWER", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION_LOWER", String.class)
		};

	/**
	 * Only OID, the owning CATALOGENTRY_OID and LANG are stored, so a row records a language for
	 * an entry and nothing else.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY_LANGUAGE = 
		new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
	};

	/**
	 * An offering refers to its catalog entry by CATALOGENTRY_OID. STARTDATE and ENDDATE are
	 * separate timestamps, with no column tying one to the other. CITY, STATE and COUNTRY each
	 * have their own _LOWER column.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_OFFERING = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OWNER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("STATUS", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("CREATEDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("STARTDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("ENDDATE", java.sql.Timestamp.class),

		new com.ibm.workplace.db.persist.FieldInfo("CITY", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CITY_LOWER", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATE_LOWER", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("COUNTRY", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("COUNTRY_LOWER", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("DEPLOYMENT_STATUS", int.class),
	};

	/**
	 * POSITION is a String column and DISPLAY_ORDER is an int column. Sorting by POSITION
	 * therefore compares text, where "10" comes before "9". Numeric ordering has to come from
	 * DISPLAY_ORDER.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_OFFERING_TREE = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("POSITION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("REF_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TYPE", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("TITLE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DISPLAY_ORDER", int.class),
	};

	/**
	 * STATUS is declared as String here, while DBDEF_CATALOGENTRY and DBDEF_OFFERING declare
	 * STATUS as int. Code that reads or writes this array's STATUS must not assume the int type
	 * used by the other tables. TYPE, IS_SCHEDULABLE and EXPIREDATE keep the same types they have
	 * elsewhere.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_OFFERING_TREE_TEXT = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("NODE_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TITLE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TYPE", int.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DEFAULT_LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DISPLAY_LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("IS_SCHEDULABLE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("EXPIREDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATUS", String.class),
	};

	//-------------------------------------------------------------------------
	// Certificate

	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CERTIFICATE = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),              
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATE", int.class),                         
		new com.ibm.workplace.db.persist.FieldInfo("AWARDED_ON", java.sql.Timestamp.class),            
		new com.ibm.workplace.db.persist.FieldInfo("EXPIRES_ON", java.sql.Timestamp.class),             
		new com.ibm.workplace.db.persist.FieldInfo("WARNING_MAIL_SENT", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("RENEWAL_STARTED_ON", java.sql.Timestamp.class),     
	};                                                                                  

	//-------------------------------------------------------------------------
	// Enrollment

	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_ENROLLMENT = new com.ibm.workplace.db.persist.FieldInfo[] { 
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),              
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),    
		new com.ibm.workplace.db.persist.FieldInfo("OFFERING_OID", String.class), 
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("ENROLLDATE", java.sql.Timestamp.class),        
		new com.ibm.workplace.db.persist.FieldInfo("COMPLETED_ON", java.sql.Timestamp.class),        
		new com.ibm.workplace.db.persist.FieldInfo("STATE", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("ONLINESTATE", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("IS_FOR_CREDIT", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("SOURCE", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("ARCHIVE_STATE", int.class),                            
	};                                              
		
	/**
	 * Every column here is a String reference, and the table stores no dates or state values.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_ENROLLABLE = new com.ibm.workplace.db.persist.FieldInfo[] { 
               
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),              
		new com.ibm.workplace.db.persist.FieldInfo("ENROLLABLE_OID", String.class),    
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("METADATA_TREE_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OBJECTIVE_OID", String.class),              
	};                                                                                  

	/**
	 * LISTORDER is the only long column in these definitions. Values taken from it need not fit in
	 * an int, so narrowing them can lose order.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_WAITLISTEDUSER = new com.ibm.workplace.db.persist.FieldInfo[]{
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),                  
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OFFERING_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LISTORDER", long.class),     	
	};                                              
	
}
