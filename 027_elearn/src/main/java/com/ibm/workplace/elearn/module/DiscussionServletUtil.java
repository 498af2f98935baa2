/*
 * Converts a DiscussionServletCommand to and from a Hashtable keyed by the DSK_ strings, with
 * every value held as a String. getMapFromCommand writes each non-null String field and both
 * booleans as TRUE or FALSE. getCommandFromMap reads back whichever keys are present. Because both
 * methods use the same keys and boolean spelling, a round trip restores every field.
 */
package com.ibm.workplace.elearn.module;

import java.util.Hashtable;

public class DiscussionServletUtil {
	
	public static final String DSK_COMMAND = "command";

	public static final String DSK_ADMIN_NAME = "adminname";
	public static final String DSK_ADMIN_PASSWORD = "adminpassword";
	public static final String DSK_FILENAME = "filename";
	public static final String DSK_INDEXED = "indexed";
	public static final String DSK_PERSON_NAME = "personname";
	public static final String DSK_REASON = "reason";
	public static final String DSK_SUCCESS = "success";
	public static final String DSK_TEMPLATE = "template";
	public static final String DSK_TITLE = "title";
	public static final String DSK_URL = "url";

	public final static String DSK_TRUE = "TRUE";
	public final static String DSK_FALSE = "FALSE";
	public final static String DSK_NOCOMMAND = "noCommand";
	
/**
 * Builds a new command and copies each key found in the map; absent keys leave fields null or
 * false. Each value is cast to String, so a value of another type throws ClassCastException.
 */
public static DiscussionServletCommand getCommandFromMap(Hashtable map)
{
	DiscussionServletCommand cmd = new DiscussionServletCommand();

	if (map.containsKey(DSK_COMMAND))
		cmd.setCommand((String)map.get(DSK_COMMAND));

	if (map.containsKey(DSK_ADMIN_NAME))
		cmd.setAdminName((String)map.get(DSK_ADMIN_NAME));	

	if (map.containsKey(DSK_ADMIN_PASSWORD))
		cmd.setAdminPassword((String)map.get(DSK_ADMIN_PASSWORD));	

	if (map.containsKey(DSK_FILENAME))
		cmd.setDDBFilename((String)map.get(DSK_FILENAME));	
	
	// Only the exact string TRUE gives true: for example "TRUE" gives true, while "true" or
	// "FALSE" gives false.
	if (map.containsKey(DSK_INDEXED))
		cmd.setDDBIndexed(((String)map.get(DSK_INDEXED)).equals(DSK_TRUE));	
	
	if (map.containsKey(DSK_PERSON_NAME))
		cmd.setPersonName((String)map.get(DSK_PERSON_NAME));	

	if (map.containsKey(DSK_REASON))
		cmd.setReason((String)map.get(DSK_REASON));	

	if (map.containsKey(DSK_SUCCESS))
		cmd.setSuccess(((String)map.get(DSK_SUCCESS)).equals(DSK_TRUE));	

	if (map.containsKey(DSK_TEMPLATE))
		cmd.setDDBTemplate((String)map.get(DSK_TEMPLATE));	
	
	if (map.containsKey(DSK_TITLE))
		cmd.setDDBTitle((String)map.get(DSK_TITLE));	

	if (map.containsKey(DSK_URL))
		cmd.setServletURL((String)map.get(DSK_URL));	
	
	return cmd;

	}

	/**
	 * Returns a new Hashtable. Null String fields are skipped, because Hashtable throws
	 * NullPointerException on a null value. A null cmd also throws NullPointerException at the
	 * first getter.
	 */
	public static Hashtable getMapFromCommand(DiscussionServletCommand cmd)
	{
		Hashtable map = new Hashtable();

		String command = cmd.getCommand();
		if (command != null)
			map.put(DSK_COMMAND, command);
		
		String adminName = cmd.getAdminName();
		if (adminName != null)
			map.put(DSK_ADMIN_NAME, adminName);

		String adminPwd = cmd.getAdminPassword();
		if (adminPwd != null)
			map.put(DSK_ADMIN_PASSWORD, adminPwd);
		
		String fname = cmd.getDDBFilename();
		if (fname != null)
			map.put(DSK_FILENAME, fname);

		// Written unconditionally, so a freshly built command yields indexed=FALSE and
		// success=FALSE rather than missing keys.
		map.put(DSK_INDEXED, (cmd.getDDBIndexed()) ? DSK_TRUE : DSK_FALSE);
		
		String template = cmd.getDDBTemplate();
		if (template != null)
			map.put(DSK_TEMPLATE, template);

		String title = cmd.getDDBTitle();
		if (title != null)
			map.put(DSK_TITLE, title);

		String personName = cmd.getPersonName();
		if (personName != null)
			map.put(DSK_PERSON_NAME, personName);

		String reason = cmd.getReason();
		if (reason != null)
			map.put(DSK_REASON, reason);

		String serverURL = cmd.getServletURL();
		if (serverURL != null) 
			map.put(DSK_URL, serverURL);

		// Like indexed, success is always present, so the receiver can tell an explicit false from
		// an absent key.
		map.put(DSK_SUCCESS, (cmd.getSuccess()) ? DSK_TRUE : DSK_FALSE);
		
		return map;
	}
	
}
