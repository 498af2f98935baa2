/*
 * Checked exception that holds only a caller-supplied message and adds no fields or behaviour of
 * its own.
 */
package com.ibm.workplace.wcm.services.library;

public class LibraryNotFoundException extends Exception
{
	
	
	    public LibraryNotFoundException( String message)
	    {
	        super( message );
	    }
}
