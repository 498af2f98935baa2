package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;
import java.sql.Timestamp;

/**
 * Each array below describes one table as column name and Java type pairs. Implementing classes
 * inherit these constants along with those of DBFldConst.
 */
public interface DBDefConst extends DBFldConst {

	// Define report selection item schema
	static final FieldInfo[] DBDEF_REPORTSELECTION_ITEM = {
		new FieldInfo("OID", String.class),
		new FieldInfo("REPORTSELECTION_OID", String.class),
		new FieldInfo("PTR_OID", String.class)
		};
	
	// Define the Scheduled Email item schema
	static final FieldInfo[] DBDEF_SCHEDULEDEMAIL = {
		new FieldInfo("OID", String.class),
		new FieldInfo("MESSAGE", String.class),
		new FieldInfo("MESSAGE_TYPE", String.class),
		new FieldInfo("SERVER_ID", String.class),
		new FieldInfo("SCHEDULED_DATE", Timestamp.class),
		new FieldInfo("EXPIRATION_DATE", Timestamp.class),
		new FieldInfo("SENT_DATE", Timestamp.class),
		new FieldInfo("MESSAGE_STATUS", String.class),
		new FieldInfo("MESSAGE_ERROR", String.class)
		};
	
	// Define the Report File schema
	static final FieldInfo[] DBDEF_REPORT_FILE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("USER_OID", String.class),
		new FieldInfo("CREATEDATE", Timestamp.class),
		new FieldInfo("HOST_IP", String.class),
		new FieldInfo("FILENAME", String.class),
		new FieldInfo("CONTENT_TYPE", String.class),
	};
	
	// Define the Trusted IP schema
	static final FieldInfo[] DBDEF_TRUSTED_IP = {
		new FieldInfo("OID", String.class),
		new FieldInfo("IP_ADDR", String.class),
		new FieldInfo("LAST_MOD", Timestamp.class),
	};
	
	/**
	 * UPDATE_INDEX is declared with long.class, while every other numeric column here uses int.
	 * Values beyond the int range need this column.
	 */
	static final FieldInfo[] DBDEF_SEND_CMD_QUEUE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("TYPE", String.class),
		new FieldInfo("UPDATE_INDEX", 		long.class),
		new FieldInfo("CREATE_DATE", Timestamp.class),
		new FieldInfo("LAST_RETRY_DATE", Timestamp.class),
		new FieldInfo("DEST_SERVER_ID", String.class),
		new FieldInfo("SERIALIZED_OBJ", String.class),
	};	
	
	static final FieldInfo[] DBDEF_CUSTOMIZATION_SET = {
		new FieldInfo("OID", String.class),
		new FieldInfo("NAME", String.class),
		new FieldInfo("MATCH_TYPE", int.class),
		new FieldInfo("MATCH_VALUE", String.class),
		new FieldInfo("MATCH_STRING", String.class),
		new FieldInfo("LMM_WEB_DIR", String.class),
		new FieldInfo("LMM_RESOURCE_DIR", String.class),
		new FieldInfo("DS_WEB_DIR", String.class),
		new FieldInfo("DS_RESOURCE_DIR", String.class),
		new FieldInfo("LOGO_URL", String.class),
		new FieldInfo("LOGOFF_URL", String.class),
		new FieldInfo("USE_IMAGES", boolean.class),
		new FieldInfo("USE_HELP", boolean.class),
		new FieldInfo("USE_CSS", boolean.class),
		new FieldInfo("USE_JSP", boolean.class),
		new FieldInfo("USE_TEMPLATES", boolean.class),
		new FieldInfo("USE_TEXT", boolean.class),
		new FieldInfo("STATUS", String.class),
		new FieldInfo("UPDATETIME", Timestamp.class),
	};

	static final FieldInfo[] DBDEF_CUSTOMFIELD = {
		new FieldInfo("OID", String.class),
		new FieldInfo("NAME", String.class),
		new FieldInfo("DOMAIN_ID", int.class), 
		new FieldInfo("CREATEDATE", Timestamp.class),
		new FieldInfo("TYPE", int.class),
		new FieldInfo("DEFAULT_VALUE", String.class),
		new FieldInfo("REQUIRED", boolean.class),
		new FieldInfo("SEARCHABLE", boolean.class),
		new FieldInfo("ACTIVE", boolean.class),
	};

	/**
	 * Unlike the other definitions, OID is the third entry here rather than the first, so code
	 * that takes the first entry as the key does not fit this table.
	 */
	static final FieldInfo[] DBDEF_CUSTOMFIELD_OPTION = {
		new FieldInfo("CUSTOMFIELD_OID", String.class),
		new FieldInfo("VAL", String.class),
		new FieldInfo("OID", String.class),
		new FieldInfo("DISPLAY_ORDER", int.class),
	};

	static final FieldInfo[] DBDEF_CUSTOMFIELD_VALUE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("CUSTOMFIELD_OID", String.class),
		new FieldInfo("REF_OID", String.class),
		new FieldInfo("VAL", String.class),
		new FieldInfo("VAL_LOWER", String.class),
	};
	
	/**
	 * PKG_SIZE is the only column declared with a wrapper number type (Double). Every other
	 * numeric column in this interface uses a primitive class such as int or long.
	 */
	static final FieldInfo[] DBDEF_CM_PACKAGE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("PACKAGE_ID", String.class),
		new FieldInfo("PACKAGE_VERSION", String.class),
		new FieldInfo("STRUCTURE_VERSION", String.class),
		new FieldInfo("CONTENT_VERSION", String.class),
		new FieldInfo("LOCALE", String.class),
		new FieldInfo("COURSE_ID", String.class),
		new FieldInfo("COURSE_STRUCTURE_ID", String.class),
		new FieldInfo("COURSE_CONTENT_ID", String.class),
		new FieldInfo("DIRECTORY", String.class),
		new FieldInfo("PKG_NAME", String.class),
		new FieldInfo("PKG_SIZE", Double.class),
		new FieldInfo("DOWNLOAD_PKG_NAME", String.class),
		new FieldInfo("EMAIL_RECIPIENTS", String.class),
		new FieldInfo("DEPLOYMENT_STATUS", int.class),		
	};

	/**
	 * The DEPLOYMENT_STATUS and CONTENT_VERSION names also appear in DBDEF_CM_PACKAGE, and
	 * DEPLOYMENT_STATUS uses the same type in both.
	 */
	static final FieldInfo[] DBDEF_CM_WEBSERVER = {
		new FieldInfo("OID", String.class),
		new FieldInfo("CM_PACKAGE_OID", String.class),
		new FieldInfo("SERVER_URL", String.class),
		new FieldInfo("FILEPATH", String.class),
		new FieldInfo("CONTENT_VERSION", String.class),
		new FieldInfo("DEPLOYMENT_STATUS", int.class),
		new FieldInfo("FTP_USERNAME", String.class),
		new FieldInfo("FTP_PASSWORD", String.class),
	};
	
	/**
	 * This table has the same MATCH_TYPE, MATCH_STRING and MATCH_VALUE columns as
	 * DBDEF_CUSTOMIZATION_SET, but lists MATCH_STRING before MATCH_VALUE. Keep that in mind when
	 * code is shared between the two.
	 */
	static final FieldInfo[] DBDEF_ITEM_ACCESS = {
		new FieldInfo("OID", String.class),
		new FieldInfo("REF_OID", String.class),
		new FieldInfo("ACCESSLEVEL", int.class),
		new FieldInfo("MATCH_TYPE", int.class),
		new FieldInfo("MATCH_STRING", String.class),
		new FieldInfo("MATCH_VALUE", String.class),
	};
}
