/*
 * Parameter names for create and update requests, the separator for list values, and path segments
 * that select delete or update.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.data;

public class STRequestConstants {

	// list of parameters of create/update request
	public static final String PARAM_NAME = "name";

	public static final String PARAM_STARTDATETIME = "start_date_time";

	public static final String PARAM_DURATION = "duration";

	public static final String PARAM_DESCRIPTION = "description";

	public static final String PARAM_MODERATOR = "moderator";

	public static final String PARAM_PRESENTERS = "presenters";

	public static final String PARAM_RESTRICTED = "restricted_participants";

	/**
	 * List values are joined with this separator, so two values a and b would give "a;b".
	 */
	public static final String LIST_SEPERATOR = ";";

	// delete or update request
	public static final String PATH_DELETE = "delete";
	
	public static final String PATH_UPDATE = "update";

}
