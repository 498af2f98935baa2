package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.Base64;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.I18nUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.struts.upload.DiskFile;

public class UserModuleImpl extends BaseModule implements UserModule
{
    private boolean mVerboseLogging = false;
    
    private String mLoginAttribute = null; 

    private WmmMgr mWmmManager = null; 

    protected UserMgr mUserManager = null; 

    protected PersistenceModule mPersistenceModule = null;

    private int mProgressIncrement = 100;

    /**
     * The bundle is resolved once per instance, with the value mLocale has when this field is
     * initialised after the superclass constructor. Later locale changes do not affect it.
     */
    private ResourceBundle mBundle = ResourceBundle.getBundle("com.ibm.workplace.elearn.user.user", mLocale);

    private UserBean rosterUserByDistinguishedName_unchecked (String dn) throws SystemBusinessException,
                ApplicationBusinessException
    {
     	if (_logger.isTraceEntryExitEnabled())
           _logger.traceEntry(UserModuleImpl.class.getName(),
    		              "rosterUserByDistinguishedName_unchecked(dn)", new Object[] {dn});

        UserBean user = null;
        try
        {
            boolean isNewUser = false;
            boolean attributesHaveChanged = false;
            // A null or empty directory result returns null without saving anything; the bulk
            // import counts that as a failure.
            Map userAttributes = mWmmManager.getUserInfoByDistinguishedName(dn);

            if ((userAttributes != null) && (!userAttributes.isEmpty()))
            {
                // A directory entry with a non-empty LdapId is matched on it; otherwise the local
                // user is looked up by DN.
                String ldapID = (String)userAttributes.get("LdapId");
                if ((ldapID != null) && (ldapID.length() > 0))
                    user = mUserManager.findUserByUniqueAttribute("LdapId",ldapID);
                else
                    user = getUserBeanByDistinguishedName (dn);

                if (user != null)
                    attributesHaveChanged = reconcileUserAttributes(user, userAttributes);
                else
                {
                    isNewUser = true;
                    user = createUserBeanFromAttributes(userAttributes);
                }

                // The partition check runs after the bean is matched or created but before
                // anything is saved, so a user outside the partition is never stored or activated
                // here.
                if (getPartitioningSetting().equalsIgnoreCase("strict"))
                {
                    if (!isUserInSamePartition(getUserFromUserBean(user)))
                        throw new UserSystemBusinessException("err_usermod_partition_violation");
                }

                user.setActive(true);

                // One database timestamp serves both fields, so a new user's create and update
                // times are equal. Update time moves only for new or changed users.
                Timestamp dateTime = mPersistenceModule.getDBSystemTime();
                if (isNewUser)
                    user.setCreatedate(dateTime);
                if (isNewUser || attributesHaveChanged)
                    user.setUpdatetime(dateTime);
                // The bean is saved on every call, even with no attribute change, since active was
                // set to true just above. The update event follows the save and is sent only for
                // an existing user whose attributes changed.
                mPersistenceModule.saveObject(user);
                
                // send user updated event only if user was previously present in db
                if( !isNewUser &&  attributesHaveChanged)
                {
                	sendUserUpdateEvent(user);
                }

            }
        }
        catch(WmmException exc)
        {
        	if (_logger.isErrorEnabled())
        	   _logger.error("err_usermod_unable_roster_user_wmmexc", "Configure", null, exc);
        	throw new UserSystemBusinessException("err_usermod_unable_roster_user_wmmexc", exc);
        }
        catch(MappingException exc)
        {
           	if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_mapexc", "Configure", null, exc);
         	throw new UserSystemBusinessException("err_usermod_unable_roster_user_mapexc", exc);
       	}
        catch(SQLException exc)
        {
            if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_sqlexc", "Configure", null, exc);
           	throw new UserSystemBusinessException("err_usermod_unable_roster_user_sqlexc", exc);
        }

		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "rosterUserByDistinguishedName_unchecked(dn,partitionType,partitionString)");	
        return user;
    }
    
    public UserBean rosterUserByLdapId(String person) throws
        SystemBusinessException, ApplicationBusinessException, com.ibm.workplace.elearn.permissions.MethodCheckException {
    	if (_logger.isTraceEntryExitEnabled())
     	   _logger.traceEntry (UserModuleImpl.class.getName(),
       			  "rosterUserByLdapId", new Object[] {person});
         
        // Do security check
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.rosterUserByLdapId" );

        UserBean user = rosterUserByLdapId_unchecked(person);
      
    	if (_logger.isTraceEntryExitEnabled())
      	   _logger.traceExit (UserModuleImpl.class.getName(),
      			  "rosterUserByLdapId");
    	return user;
    }

    private UserBean rosterUserByLdapId_unchecked(String person)
    	throws SystemBusinessException, ApplicationBusinessException{
    	if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry (UserModuleImpl.class.getName(),
      		  "rosterUserByLdapId_unchecked",
      		  new Object[] {person});
        UserBean user = null;
        
        // The local lookup uses the lowercased id, while the directory is queried with the id as
        // given.
        String ldapId = person != null ? person.toLowerCase() : null;
        
        try
        {
            boolean isNewUser = false;
            boolean attributesHaveChanged = false;

            Map userAttributes = mWmmManager.getUserInfoByAttribute("LdapId", person, null);

            if ((userAttributes != null) && (!userAttributes.isEmpty()))
            {
                user = mUserManager.findUserByUniqueAttribute("LdapId", ldapId);

                if (user != null)
                    attributesHaveChanged = reconcileUserAttributes(user, userAttributes);
                else
                {
                    isNewUser = true;
                    user = createUserBeanFromAttributes(userAttributes);
                }

                if (getPartitioningSetting().equalsIgnoreCase("strict"))
                {
                    if (!isUserInSamePartition(getUserFromUserBean(user)))
                        throw new UserSystemBusinessException("err_usermod_partition_violation");
                }

                user.setActive(true);

                Timestamp dateTime = mPersistenceModule.getDBSystemTime();
                if (isNewUser)
                    user.setCreatedate(dateTime);
                if (isNewUser || attributesHaveChanged)
                    user.setUpdatetime(dateTime);
                mPersistenceModule.saveObject(user);

                // send user updated event only if user was previously present in db
                if( !isNewUser &&  attributesHaveChanged)
                {
                	sendUserUpdateEvent(user);
                }

            }
        }
        catch(WmmException exc)
        {
        	if (_logger.isErrorEnabled())
        	   _logger.error("err_usermod_unable_roster_user_wmmexc", "Configure", null, exc);
        	throw new UserSystemBusinessException("err_usermod_unable_roster_user_wmmexc", exc);
        }
        catch(MappingException exc)
        {
           	if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_mapexc", "Configure", null, exc);
         	throw new UserSystemBusinessException("err_usermod_unable_roster_user_mapexc", exc);
       	}
        catch(SQLException exc)
        {
            if (_logger.isErrorEnabled())
            	   _logger.error("err_usermod_unable_roster_user_sqlexc", "Configure", null, exc);
           	throw new UserSystemBusinessException("err_usermod_unable_roster_user_sqlexc", exc);
        }

		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "rosterUserByLdapId_unchecked");
        return user;
    }

    private void logBulkRosterBegin (String key)
    {
    	// Log to the trace
    	if (_logger.isTraceDebugEnabled())
     		_logger.debug (key);

 		if (mVerboseLogging)
  		{

     		Calendar now = Calendar.getInstance();
     		StringBuffer msg = new StringBuffer();
     		msg.append(now.getTime().toString());
     		msg.append(" : ");
     		msg.append(mBundle.getString(key));
     		
     		String entry = msg.toString();
     		// Log to the verbose logger
     		LOGGER.fine(entry);
     	}
    }	
    
    private void logBulkRosterEnd (UserRosterResults results)
    {
		long successes = 0;
		long attempts = 0;
		Object[] msgSubs = null;
		String fmt = null;

		// Fill in the details of the log message
		if (results != null)
		{
			attempts = results.getNumberOfAttempts();
			successes = results.getNumberOfSuccesses();

			msgSubs = new Object[2];
			msgSubs[0] = new Long(successes);
			msgSubs[1] = new Long(attempts);

			// Log to the trace
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_ldif_entries_processed", msgSubs);

		}

		// Log to the trace
		if (_logger.isTraceDebugEnabled())
			_logger.debug("info_ldif_bulk_user_proc_finished");

		if (mVerboseLogging)
		{
			Calendar now = Calendar.getInstance();
			String msg = now.getTime().toString();

			// msgSubs is filled only when results is present, so without results only the finished
			// message is written.
			if (results != null)
			{
				StringBuffer buf = new StringBuffer();
				buf.append(msg);
				buf.append(" : ");
				buf.append(mBundle.getString("info_ldif_entries_processed"));
				fmt = buf.toString();
				// The date text is placed in front of the bundle pattern. Date text holds no
				// quotes or braces, so MessageFormat leaves it as is. {0} receives successes and
				// {1} attempts.
				String entriesMsg = MessageFormat.format(fmt, msgSubs);

				// Log to the verbose logger
				LOGGER.fine(entriesMsg);
			}

			StringBuffer buf = new StringBuffer();
			buf.append(msg);
			buf.append(" : ");
			buf.append(mBundle.getString("info_ldif_bulk_user_proc_finished"));
			
			String entry = buf.toString();

			// Log to the verbose logger
			LOGGER.fine(entry);
		}
	}    

    private void logBulkRosterInfo (String errorKey, String entry, String message)
    {
    	// Log to the trace
    	if (_logger.isTraceDebugEnabled())
    	{
    		Object[] params = {entry,message};
         	_logger.debug(errorKey,params);
    	}

 		if (mVerboseLogging)
  		{
    	    Object[] params = {entry,message};
     		Calendar now = Calendar.getInstance();
     		StringBuffer msg = new StringBuffer();
     		msg.append(now.getTime().toString());
     		msg.append(" : ");
     		msg.append(mBundle.getString(errorKey));
     		
     		String fmt = msg.toString();
     		String logMessage = MessageFormat.format(fmt, params);
     		// Log to the verbose logger
     		LOGGER.fine(logMessage);
     	}
    }
    
    private void logBulkRosterProgress (UserRosterResults results)
    {
    	long attempts = results != null ? results.getNumberOfAttempts() :  0;

        // Progress is logged on every mProgressIncrement-th attempt, e.g. with 100 at attempts
        // 100, 200, 300. The increment must not be zero. The check runs after each non-empty
        // section, so the same count is logged again when a section adds no attempt.
        if( (attempts > 0) && (attempts%mProgressIncrement == 0))
        {
        	
    		// Fill in the details of the log message
    		long successes = results!=null ? results.getNumberOfSuccesses() : 0;
    		Object[] msgSubs = null;
    		String fmt = null;
        
    		// Fill in the details of the log message
    		msgSubs = new Object[2];
    		msgSubs[0] = new Long(successes);
    		msgSubs[1] = new Long(attempts);

    		// Log to the trace
    		if (_logger.isTraceDebugEnabled())
    			_logger.debug("info_ldif_entries_processed", msgSubs);

    		if (mVerboseLogging)
    		{
    			Calendar now = Calendar.getInstance();
    			StringBuffer buf = new StringBuffer();
    			buf.append(now.getTime().toString());
    			buf.append(" : ");
    			buf.append(mBundle.getString("info_ldif_entries_processed"));
    			
    			String entry = buf.toString();
     			String msg = MessageFormat.format(entry, msgSubs);

    			// Log to the verbose logger
    			LOGGER.fine(msg);
     		}
  		}
    }
    
    private void logBulkRosterSkippedEntry (String entryDN)
    {
    	// Fill in the details of the message
    	Object[] msgSubs = new Object[1];
    	msgSubs[0] = entryDN;

    	// Log to the trace
    	if(_logger.isTraceDebugEnabled())
    		_logger.debug("info_ldif_skipped_entry", msgSubs);

    	if (mVerboseLogging)
    	{
    		Calendar now = Calendar.getInstance();
    		StringBuffer buf = new StringBuffer();
    		buf.append(now.getTime().toString());
    		buf.append(" : ");
    		buf.append(mBundle.getString("info_ldif_skipped_entry"));
    		
    		String entry = buf.toString();
    		String msg = MessageFormat.format(entry, msgSubs);

    		// Log to the verbose logger
    		LOGGER.fine(msg);
    	}
    }    

    private void logBulkRosterFailedEntry (String entryDN)
    {
    	// Fill in the details of the message
    	Object[] msgSubs = new Object[1];
    	msgSubs[0] = entryDN;

    	// Log to the trace
    	if(_logger.isTraceDebugEnabled())
    		_logger.debug("info_ldif_failed_entry", msgSubs);

    	if(mVerboseLogging)
    	{
    		Calendar now = Calendar.getInstance();
    		StringBuffer buf = new StringBuffer();
    		buf.append(now.getTime().toString());
    		buf.append(" : ");
    		buf.append(mBundle.getString("info_ldif_failed_entry"));
    		
    		String entry = buf.toString();
    		String msg = MessageFormat.format(entry, msgSubs);

    		// Log to the verbose logger
    		LOGGER.fine(msg);
    	}
    }

    
    /* 
     * Process the data extracted from one section of the LDIF file.
     * 
     * The value of the configured login attribute is taken from the section
     * and the user with that login is rostered. Returns true when the section
     * is empty, so that no progress is logged for it.
     */
    private boolean processLDIFSection (Map userAttributes, UserRosterResults results)
    throws MethodCheckException, ApplicationBusinessException
    {
    	if (_logger.isTraceEntryExitEnabled())
    		_logger.traceEntry (UserModuleImpl.class.getName(),
    				"processLDIFSection", new Object[] {userAttributes, results});
    	// flag indicating an empty section
    	boolean error = false;
  
    	// skip the very first section, the main section
    	if (userAttributes.isEmpty())
    		error = true;
    	// not the main section...
    	else
    	{
    		String person = null;
    		
    		String dn = (String) userAttributes.get("dn");
    		boolean processed = false;
    		if (userAttributes != null)
    		{
    			// Get the login attribute value of the section
    			String loginId = mLoginAttribute.toLowerCase();
    			// The parser stores attribute names lowercased, so the configured login attribute
    			// must be lowercased to find its value. A section without that attribute counts as
    			// neither an attempt nor a failure.
    			person = (String)userAttributes.get(loginId);
				if (person != null)
				{
					// log the attempted user creation, and increment the count
					if (results != null)
						results.incrementNumberOfAttempts();

					// Get the attributes for a person with the desired login and roster the user.
					UserBean user = null;
					try 
					{
						user = rosterUserByLdapId_unchecked(person);
					}
					// don't ever want to throw exceptions from a mass import.
					catch(SystemBusinessException sysExc)
					{
						// A system failure for one entry is swallowed so the import goes on. It
						// shows up as a null user and is recorded as a failure below. An
						// ApplicationBusinessException is not caught and stops the whole import.
						;
					}
					if (user != null)
					{
						// log success to the results
						if (results != null)
							results.incrementNumberOfSuccesses();
					}
					else
					{
						// log error to the results
						if (results != null)
							results.addFailure(dn);
						// log the failed dn
						logBulkRosterFailedEntry(dn);
					}
					processed = true;
				}
			}
			else if (!error && !processed)
			{
				if ((dn != null))
				{
					// log that we are processing the entry
					if (results != null)
						results.incrementNumberOfAttempts();

					// perform the import
					UserBean user = null;
					try 
					{
						user = rosterUserByDistinguishedName_unchecked(dn);

					}
					// don't ever want to throw exceptions from a mass import.
					catch(SystemBusinessException sysExc)
					{
						;
					}
					if (user != null)
					{
						// log success to the results
						if (results != null)
							results.incrementNumberOfSuccesses();
					}
					else
					{
						// log error to the results
						if (results != null)
							results.addFailure(dn);
						// log the failed dn
						logBulkRosterFailedEntry(dn);
					}
				}
			}
    	}
		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "processLDIFSection");		
		// This is true only for an empty section; the caller then skips progress logging.
		return error;
    }

    /*
	   Reads an LDIF stream and rosters the users it describes.

	   The stream must start with a "version:" line (comment and empty lines
	   before it are ignored). Every following "dn:" line starts a new section.
	   Lines starting with '#' are comments, lines starting with a single space
	   continue the preceding line, and values written as "name:: value" are
	   Base64 encoded. Object class values of a section are collected in a list.
	*/
    public UserRosterResults rosterUsersByFile(InputStream ldifFileStream,String encoding)
    throws SystemBusinessException, ApplicationBusinessException, MethodCheckException{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry (UserModuleImpl.class.getName(),
					"rosterUsersByFile", new Object[] {ldifFileStream, encoding});		
       final String VERSION_TAG = "version";
        final String DN_TAG = "dn";
        final String OBJECTCLASS_TAG = "objectclass";
        final String ATTR_DELIMITER = ":";
        final String CONTINUED_LINE_DELIMITER = " ";
        final String COMMENT_DELIMITER = "#";

        boolean eofFound = false;
        long attempts = 0; 
        long skipped = 0; 
        long successes = 0; 
    
        // Set up the input stream reading objects
        BufferedReader byLine = null;
        Exception exc = null;
		try
		{
		 	// A stream with no bytes immediately available is rejected like a null one. exc
		 	// gathers both this case and an IOException so they share one failure path.
		 	if (ldifFileStream==null || ldifFileStream.available()==0)
				   exc = new Exception(mBundle.getString("err_ldif_reading_ldif_stream"));
		 	else 
				   byLine = new BufferedReader( new InputStreamReader(ldifFileStream, encoding));
		   
		} 
		catch( IOException ioExc )
		{
				exc = ioExc; 
		}

		if( exc != null ) 
		{
    		if (_logger.isFatalEnabled())
    		   _logger.fatal("err_ldif_reading_ldif_stream", "Configure", null, exc);
        	throw new UserSystemBusinessException("err_ldif_reading_ldif_stream", exc);
        }

		// map holding the user attributes for a section
		HashMap userAttributes = new HashMap();
		
		UserRosterResults results = new UserRosterResults();

		logBulkRosterBegin("info_ldif_bulk_user_process_started");

        // scan through the LDIF file until all lines have been read in
    	try
        {
        	// check for valid LDIF header format
        	String currentLine = null;

        	// parse until the "version" line is read
        	while ((currentLine = byLine.readLine()) != null)
        	{
        		// drop a byte order mark that the reader leaves at the start of the text
        		if (currentLine.startsWith("\uFEFF"))
        			currentLine = currentLine.substring(1);

        		// ignore all lines in the file up to and including the "version" line 
        		if (((currentLine.length() > 0) && (!currentLine.startsWith(COMMENT_DELIMITER))))
        		{
        			// ignore lines without colons
        			int colonIndex = currentLine.indexOf(ATTR_DELIMITER);
        			// Lines without a colon are skipped while looking for the header. If the input
        			// ends before any such line, no header error is raised, the main loop finds no
        			// sections, and the result has zero attempts.
        			if (colonIndex == -1) 
        				continue;
        	
        			String valueName = currentLine.substring(0, colonIndex).toLowerCase().trim();
        			if (!valueName.equalsIgnoreCase(VERSION_TAG))
        			{
        	    		if (_logger.isErrorEnabled())
        	    		   _logger.error("err_ldif_file_invalid_format", "Configure");
        	
        				// The header is checked before any entry, so a missing version line
        				// rosters nobody.
        				throw new UserSystemBusinessException("err_ldif_file_invalid_format", new Exception());
        			}
        			break;
        		}
        	}
        	
        	// read 1 logical line at a time
        	String nextLine = null;
        	// Each pass builds one logical line. nextLine carries the physical line read ahead by
        	// the previous pass, so no line is lost between passes. On the first pass it is null,
        	// and the empty start is skipped. A following line that begins with one space is
        	// appended without that space, e.g. "cn: Jo" then " hn" gives "cn: John". Reaching the
        	// end while reading ahead sets eofFound, but the logical line already built is still
        	// handled in this last pass.
        	while (!eofFound)
        	{
        		// start with the line read ahead in the previous pass
        		currentLine = (nextLine != null) ? nextLine : ""; 

        		// concatenate continuation lines into one string
        		while (((nextLine = byLine.readLine()) != null) && nextLine.startsWith(CONTINUED_LINE_DELIMITER)) 
        			currentLine = currentLine.concat(nextLine.substring(1));
        	
        		// The next line was null, it must be the end of the file
        		// (See 'while' statement above)
        		// Set the EOF flag 
        		if (nextLine == null) 
        			eofFound = true;

        		// ignore empty lines and comments in the file
        		if ((currentLine.length() <= 0) || (currentLine.startsWith(COMMENT_DELIMITER))) 
        			continue;
        	
        		// parse the current line and extract the name and value from the string
        		String attrName = null;
        		String attrValue = null;
        		// "::" is searched for before ":" because a Base64 line also holds a colon at the
        		// same place. If matched on ":" alone, its value would keep a leading colon and
        		// stay encoded.
        		int delimIndex = currentLine.indexOf("::");
        		if( delimIndex != -1 )
        		{
        			attrName = currentLine.substring(0, delimIndex).trim();
        			attrValue = Base64.decode(currentLine.substring(delimIndex + 2).trim());
        		}
        		else
        		{
        			int colonIndex = currentLine.indexOf(ATTR_DELIMITER);
        			// ignore lines without colons
        			if (colonIndex != -1)
        			{
        				attrName = currentLine.substring(0, colonIndex).trim();
        				attrValue = currentLine.substring(colonIndex+1).trim();
        			}
        		}
        	
        		// ignore a missing or empty attribute name
        		if ((attrName == null) || (attrName.length() <= 0)) 
        			continue;
        	
        		// Names are lowercased so they compare with the tag constants and with the
        		// lowercased login attribute used as a key in processLDIFSection.
        		String lowerCaseAttrName = attrName.toLowerCase();
        		// Only the name is lowercased; despite its name, this value keeps its case and is
        		// only converted and trimmed.
        		String lowerCaseAttrValue = I18nUtil.convertToUnicode(attrValue).trim();
        	
    			// determine if a category of entries has ended and get ready for the next one
    			if (lowerCaseAttrName.equals(DN_TAG))
    			{
    				// process the previous set of attribute value pairs
    				if( processLDIFSection(userAttributes, results) == false )
        	            logBulkRosterProgress(results);
    				// clear map for next section
       				userAttributes.clear();
            		// provided valid dn for next section, add into map and continue
            		if ((lowerCaseAttrValue != null) && (lowerCaseAttrValue.length() > 0))
            			userAttributes.put(DN_TAG, lowerCaseAttrValue);
            		 
       				// A dn line closes the section gathered so far and opens a new one. The first
       				// dn closes the empty header section, for which processLDIFSection returns
       				// true, so no progress is logged. A blank dn value leaves the new section
       				// without a "dn" key, so its failures are recorded with a null dn.
       				continue;
    			}
    			
    			// Handle multi-value object classes
        		if (lowerCaseAttrName.equals(OBJECTCLASS_TAG))
        		{
        			// Object classes are collected into a list instead of overwriting each other.
        			// The list is created on the first objectclass line even when its value is
        			// blank.
        			Vector ocVector = (Vector)userAttributes.get(OBJECTCLASS_TAG);
        			if (ocVector == null)
        			{
        				ocVector = new Vector();
        				userAttributes.put(OBJECTCLASS_TAG, ocVector);
        			}
        	
        			// Now add the new value to the vector
        			if ((lowerCaseAttrValue != null) && (lowerCaseAttrValue.length() > 0))
        				ocVector.add(lowerCaseAttrValue);

        			continue;
        		}

    			// put the non-blank attribute value pair into the hash map
    			if ((lowerCaseAttrValue != null) && (lowerCaseAttrValue.length() > 0))
    				userAttributes.put(lowerCaseAttrName, lowerCaseAttrValue);
        	}
        	// The last section has no following dn line, so it is processed here. No progress is
        	// logged for it; logBulkRosterEnd reports the totals.
        	processLDIFSection(userAttributes, results);
        }
        catch(IOException ioExc)
        {
        	if (_logger.isFatalEnabled())
        		_logger.fatal("err_ldif_reading_ldif_stream", "Configure", null, ioExc);
        	throw new UserSystemBusinessException("err_ldif_reading_ldif_stream", ioExc);
        }

    	logBulkRosterEnd (results);
		if (_logger.isTraceEntryExitEnabled())
		   _logger.traceExit(UserModuleImpl.class.getName(),
				             "rosterUsersByFile");		
    	return results;
    }
    
    public UserRosterResults rosterUsersByFile(String ldifFileName,String encoding )
    throws SystemBusinessException, ApplicationBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry (UserModuleImpl.class.getName(),
					"rosterUsersByFile", new Object[] {ldifFileName, encoding});		

    	UserRosterResults results = null;
	    FileInputStream fileStream = null; 
	    
	    // "8859_1" is Java's name for ISO-8859-1 and is used when no encoding is given.
	    String enc = encoding!=null ? encoding:"8859_1";
	    try 
	    { 
	    	fileStream = new FileInputStream(ldifFileName ); 
	    	results = rosterUsersByFile(fileStream,enc); 
	    } 
	    // catch and throw a UserSystemBusinessException wrapping the exception
	    catch(FileNotFoundException fnfExc ) 
	    {
	    	if (_logger.isFatalEnabled())
	    	   _logger.fatal("err_ldif_file_not_found", "Configure", null, fnfExc);
		
	    	throw new UserSystemBusinessException("err_ldif_file_not_found", ldifFileName, fnfExc);
		}
		
	   	if (_logger.isTraceEntryExitEnabled())
	 		   _logger.traceExit(UserModuleImpl.class.getName(),
			             "rosterUsersByFile");		
		return results; 		
    }
    
    public UserRosterResults rosterUsersByFile(DiskFile ldifFile)		
		throws ApplicationBusinessException, SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
	 	   _logger.traceEntry (UserModuleImpl.class.getName(),
	     			  "rosterUsersByFile", new Object[] {ldifFile});
    		InputStream ldifFileStream = null;
    		String enc = null;
    		try
    		{
    			// Pick the encoding from the byte order mark:
    			// EF BB is UTF-8, FF FE is UNICODE, anything else is read as Latin-1.
    			byte[] b = new byte[2];
    			ldifFileStream = ldifFile.getInputStream();
    			// read may return fewer than two bytes. Unread positions stay 0, so an empty or
    			// one-byte file falls through to Latin-1 and is then rejected as empty by the
    			// stream overload.
    			ldifFileStream.read(b, 0, 2);
    			// Only two bytes are compared. FF FE is the little-endian UTF-16 mark; a FE FF
    			// mark is read as Latin-1.
    			if (b[0] == (byte) 0xEF && b[1] == (byte) 0xBB)
    			{
    				enc ="UTF-8";
    				ldifFileStream.close();
    			}
    			// also check for a UNICODE (or UTF-16) BOM
    			else if (b[0] == (byte) 0xFF && b[1] == (byte) 0xFE)
    			{
					enc ="UNICODE";
    				ldifFileStream.close();
    			}
    			else 
    			{
    				enc ="8859_1";
    				ldifFileStream.close();
    			}
    			// The stream is reopened so parsing starts again at byte 0. This relies on
    			// getInputStream returning a new stream from the start on each call. A decoded
    			// byte order mark at the start of the text is dropped by the header loop.
    			ldifFileStream = ldifFile.getInputStream();
    		}
    		catch( FileNotFoundException fnfExc ) 
    		{ 
    			if (_logger.isFatalEnabled())
    			   _logger.fatal("err_ldif_file_not_found", "Configure", null, fnfExc);
    			throw new UserSystemBusinessException("err_ldif_file_not_found", ldifFile.getFileName(), fnfExc); 
    		}
    		catch(IOException  ioExc )
    		{
    			if (_logger.isFatalEnabled())
    		   _logger.fatal("err_ldif_reading_ldif_stream", "Configure", null, ioExc);
    	    	throw new UserSystemBusinessException("err_ldif_reading_ldif_stream", ioExc);
    		}		
    		
    		UserRosterResults results =rosterUsersByFile(ldifFileStream, enc );
    		
    		if (_logger.isTraceEntryExitEnabled())
    		   _logger.traceExit(UserModuleImpl.class.getName(),
    				             "rosterUsersByFile");		
    		return results; 
    	}
}
