/*
 * Serializable holder for one discussion servlet request or reply: a command name, credentials,
 * the servlet URL and argument slots. DominoServerConnection.post reads the credentials and URL,
 * converts the object to a Map through DiscussionServletUtil and writes it out. It then rebuilds a
 * reply of this type, whose success flag and reason decide which exception post throws.
 */
package com.ibm.workplace.elearn.module;

import java.io.Serializable;

/**
 * Class represents commands that are sent to and received from the 
 * discussion service servlet.
 * This class has to implement the Serializable interface in order to be
 * passed between objects on separate machines.
 */

public class DiscussionServletCommand implements Serializable {

    public static final String DDB_SERVLET_ALIAS = "/servlet/lmsDisc";

    // constants for the commands used
    public static final String DDB_CONNECTIONTEST = "connectiontest";

    /**
     * Values passed to setCommand; post logs the command name when verbose logging is on.
     */
    public static final String DDB_DDBCREATE = "creatediscussion";
    public static final String DDB_DDBCLEAR = "cleardiscussion";
    public static final String DDB_DDBCREATEINDEX = "createindex";
    public static final String DDB_DDBDELETE = "deletediscussion";
    public static final String DDB_DDBSETTITLE = "settitle";

    public static final String DDB_ACLADDPERSON = "addpersontoacl";
    public static final String DDB_ACLREMOVEPERSON = "removepersonfromacl";
    public static final String DDB_ACLEDITPERSON = "editpersoninacl";
    
    public static final String DDB_SETVERBOSEON = "setverboseon";
    public static final String DDB_SETVERBOSEOFF = "setverboseoff";

    /**
     * post looks for these as case-sensitive substrings of a failed reply's reason. The database
     * and template texts become ApplicationBusinessException naming the filename or template.
     * Other reasons become SystemBusinessException unless they contain "file already exists" in
     * any case.
     */
    public static final String ERR_DISC_DATABASE_NOT_FOUND = "Database not found";
    public static final String ERR_DISC_TEMPLATE_NOT_FOUND = "Template not found";
    public static final String ERR_UNKNOWNCOMMAND = "Unrecognized command";

    // class members
    private static final long serialVersionUID = -5562213174624984061L;
    
    // command attribute
    private String command;
    
    // parameter slots (arguments)
    private String adminName;
    /**
     * post copies the name and password, then sets both to "" before serializing, so they are sent
     * only in the Basic Authorization header, which is added only when both are non-empty.
     */
    private String adminPassword;
    private String url;
    private boolean success;
    /**
     * post calls indexOf on this when success is false, so a failed reply needs a non-null reason.
     */
    private String reason;
    
    private String title;
    /**
     * post reads filename and template before sending, to name them in error messages.
     */
    private String filename;
    private String template;
    private boolean indexed;
    private String personName;

    public void setAdminName( String s )
    { adminName = s; }

    public String getAdminName()
    { return adminName; }

    public void setAdminPassword( String s )
    { adminPassword = s; }

    public String getAdminPassword()
    { return adminPassword; }

    public void setCommand( String s )
    { command = s; }

    public String getCommand()
    { return command; }

    public void setDDBFilename( String s )
    { filename = s; }

    public String getDDBFilename()
    { return filename; }

    public void setDDBIndexed( boolean flag )
    { indexed = flag; }

    public boolean getDDBIndexed()
    { return indexed; }
    
    public void setDDBTemplate( String s )
    { template = s; }

    public String getDDBTemplate()
    { return template; }
    
    public void setDDBTitle( String s )
    { title = s; }

    public String getDDBTitle()
    { return title; }

    public void setPersonName( String s )
    { personName = s; }

    public String getPersonName()
    { return personName; }

    public void setReason( String s )
    { reason = s; }

    public String getReason()
    { return reason; }

    public void setSuccess( boolean flag )
    { success = flag; }

    /**
     * Defaults to false, so a reply that never sets it is treated as a failure.
     */
    public boolean getSuccess()
    { return success; }
    
    /**
     * Must be an absolute URL; post builds a java.net.URL from it, which throws
     * MalformedURLException otherwise.
     */
    public void setServletURL( String s )
    { url = s; }

    public String getServletURL()
    { return url; }
}
