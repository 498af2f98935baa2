package com.ibm.workplace.net.ldap;

import java.util.Map;
import java.util.TreeMap;

/**
 * This is a parsable indication of the directory server type to which
 * the LDAP adapter or module is speaking. It is used to remove potential
 * schema peculiarities and other server issues transparent to clients of this
 * API.
 *
 */
public class DirectoryType {

    private static Map _existingTypeMap = new TreeMap();

    /** IBM Directory Server */
    public static final DirectoryType IBM_DIRECTORY_SERVER =
        getDirectoryType("IBM_Directory_Server");

    /** Domino versions 6 and above */
    public static final DirectoryType DOMINO_R6 =
        getDirectoryType("Domino");

	public static final DirectoryType IPLANET =
		getDirectoryType("iPlanet");

    public static final DirectoryType NOVELL_EDIRECTORY =
        getDirectoryType("Novell_EDirectory");
	
	public static final DirectoryType ACTIVEDIRECTORY =
		getDirectoryType("Active_Directory");

    public static final DirectoryType FLATFILE =
        getDirectoryType("Flat_File");

    public static final DirectoryType OTHER =
        getDirectoryType("Other");

    private String _name;

    /**
     * Constructor
     *
     * @param name Directory Type name.
     */
    private DirectoryType( String name ) {

        _name = name;
    }

    /**
     * Becomes a factory to provide DirectoryType instances.
     *
     * @param name Directory Type name.
     * @return Specified DirectoryType instance.
     */
    public static DirectoryType getDirectoryType( String name ) {

        DirectoryType response;

        if ( _existingTypeMap == null ) {
        	response = OTHER;
        }
        else {
	        if ( _existingTypeMap.containsKey(name) )
	        	response = (DirectoryType)_existingTypeMap.get( name );
	        else {
	        	DirectoryType newType = new DirectoryType( name );
				_existingTypeMap.put( name, newType );
				response = newType;
	        }
        }
        return response;
    }

	/**
	 * Returns the String value.
	 *
	 * @return Class String value 
	 */
    public String toString() {

        return _name;
    }

	/**
	 * Compares by directory type name.
	 */
    public int compareTo( Object d ) {

		String dString = ((DirectoryType)d)._name;
		return _name.compareTo( dString );
    }

	/**
	 * Equal when the directory type names are equal.
	 */
    public boolean equals( Object d ) {

		String dString = ((DirectoryType)d)._name;
		return _name.equals( dString );
    }

	/**
	 * Hash of the directory type name.
	 */
    public int hashCode( ) {

		return _name.hashCode();
    }
}
