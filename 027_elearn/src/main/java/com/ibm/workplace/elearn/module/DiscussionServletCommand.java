/*
 * Serializable bean for one discussion-servlet request and its reply. It carries a command name,
 * admin credentials, database details (filename, template, title, indexed flag), a person name,
 * the servlet URL, and the success flag and reason. DiscussionServletUtil turns it into a
 * Hashtable of strings and reads it back from one. Each field has a plain getter and setter with
 * no checks, so any value, including null, is stored as given.
 */
package com.ibm.workplace.elearn.module;

import java.io.Serializable;

public class DiscussionServletCommand implements Serializable {

    // DDB specifc commands
    public static final String DDB_SERVLET_ALIAS       = "/servlet/lmsDisc";
    /**
     * These command words travel through the map conversion unchanged, so a receiver that compares
     * them sees exactly the spelling and case set here.
     */
    public static final String DDB_CONNECTIONTEST      = "connectiontest";
    public static final String DDB_DDBCREATE           = "creatediscussion";
    public static final String DDB_DDBCLEAR            = "cleardiscussion";
    public static final String DDB_DDBCREATEINDEX      = "createindex";
    public static final String DDB_DDBDELETE           = "deletediscussion";
    public static final String DDB_DDBSETTITLE         = "settitle";
    public static final String DDB_ACLADDPERSON        = "addpersontoacl";
    public static final String DDB_ACLREMOVEPERSON     = "removepersonfromacl";
    public static final String DDB_ACLEDITPERSON       = "editpersoninacl";
    public static final String DDB_SETVERBOSEON		   = "setverboseon";
    public static final String DDB_SETVERBOSEOFF	   = "setverboseoff";

    public static final String ERR_DISC_DATABASE_NOT_FOUND = "Database not found";
    public static final String ERR_DISC_TEMPLATE_NOT_FOUND = "Template not found";

    public static final String ERR_UNKNOWNCOMMAND      = "Unrecognized command";

    /**
     * Null until set; while it is null, getMapFromCommand writes no command entry.
     */
    private String command;

    private String adminName;  
    private String adminPassword;
    private String url;
    /**
     * Both booleans default to false. Unlike the String fields, they always reach the map, as TRUE
     * or FALSE.
     */
    private boolean success;
    private String reason;
    private String template;
    private String title;
    private String filename;
    private boolean indexed;
    private String personName;

    public void setAdminName(String adminName) {
		this.adminName = adminName;
	}

    public String getAdminName() {
		return adminName;
	}
	
    public void setAdminPassword(String adminPassword) {
		this.adminPassword = adminPassword;
	}

    public String getAdminPassword() {
		return adminPassword;
	}
	
    public void setCommand(String command) {
		this.command = command;
	}

    public String getCommand() {
		return command;
	}

    /**
     * The DDB accessors map to the fields filename, indexed, template and title, which travel
     * under map keys of the same names.
     */
    public void setDDBFilename(String filename) {
		this.filename = filename;
	}

    public String getDDBFilename() {
		return filename;
	}
    
    public void setDDBIndexed(boolean indexed) {
		this.indexed = indexed;
	}

    public boolean getDDBIndexed() {
		return indexed;
	}
    
    public void setDDBTemplate(String template) {
		this.template = template;
	}

    public String getDDBTemplate() {
		return template;
	}

    public void setDDBTitle(String title) {
		this.title = title;
	}

    public String getDDBTitle() {
		return title;
	}
    
    public void setPersonName(String personName) {
		this.personName = personName;
	}

    public String getPersonName() {
		return personName;
	}

    public void setReason(String reason) {
		this.reason = reason;
	}

    public String getReason() {
		return reason;
	}

    public void setSuccess(boolean success) {
		this.success = success;
	}

    public boolean getSuccess() {
		return success;
	}

    /**
     * Stored in the field url and carried under the map key url.
     */
    public void setServletURL(String url) {
		this.url = url;
	}

    public String getServletURL() {
		return url;
	}
}
