/*
 * Checks a Notes account's properties and returns localized messages for the fields that fail, or
 * null when none fail. The server property must be present and non-empty. The optional portnumber
 * property, when non-empty, must parse as a non-negative integer.
 */
package com.ibm.workplace.internal.notes.security.accounts;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountValidator;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

public class NotesAccountValidator implements AccountValidator 
{
	  static private ResourceBundle resourceBundle = 
		  Platform.getResourceBundle(SecurityPlugin.getDefault().getBundle());
	
    public NotesAccountValidator() 
    {
    }

    public String[] isAccountValid(Account account) 
    {
        ArrayList invalidFields = new ArrayList();
         
        if(account.getProperty("server") == null || 
    		   account.getProperty("server").length() == 0) 
            invalidFields.add(Messages.SERVER_VALUE_REQUIRED);
        
        // check that the special field portnumber, if present, is 
		// a valid non-negative number
		String portStr = account.
			getProperty("portnumber");
		if(portStr != null  && portStr.length() > 0) {
		    try{
			    // A negative port adds only the localized field label. Non-numeric text such as
			    // "abc" adds INVALID_FIELD_VALUE bound with that label and the raw text.
			    if(Integer.parseInt(
				        portStr) < 0 ) {	
							invalidFields.add(resourceBundle.getString(
						"accountProp.name.portnumber"));
			    }
		    }catch(NumberFormatException nfe){
			    invalidFields.add(NLS.bind(Messages.INVALID_FIELD_VALUE, 
			    		new String[]{
						    resourceBundle.getString(
						"accountProp.name.portnumber"),
						portStr}));
		    }
		}
        	
        // Null, rather than an empty array, is what marks the account as valid.
        if(invalidFields.size() == 0)
            return null;

        String []invalidArr = new String[0];
        return (String[]) invalidFields.toArray(invalidArr);    
    }

}
