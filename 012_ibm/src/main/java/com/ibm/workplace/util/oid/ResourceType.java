package com.ibm.workplace.util.oid;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/** Used to differentiate object identities.
 */
public class ResourceType 
implements Serializable
{
	/**
	 * Kept fixed so that serialized instances still deserialize after compatible class changes.
	 */
	private static final long serialVersionUID = -8544148772072409234L;

    private static final String UNSPECIFIED_NAME = "UNSPECIFIED";
    private static final String WORKPLACE1_NAME = "WORKPLACE1";
    private static final String WORKPLACE1_PROTECTED_NAME = "WORKPLACE1_PROTECTED";
   

	/** Constructor made private to disallow instantiation. */
	private ResourceType() {
		// Mirrors UNSPECIFIED; none of the constants below use this constructor.
		intValue = -1;
		name = UNSPECIFIED_NAME;     }

	/**
	 * Creates a resource type with the given value and name.
	 */
	private ResourceType(int intValue, String name) {
		this.intValue = intValue;
		this.name = name;     }

    /**
     * Used only as the map's initial capacity; keep it equal to the number of constants.
     */
    private static final int numberOfTypes = 3;
    
    /**
     * Each intValue must equal its position in WORKPLACE_TYPES minus one, or fromInt and
     * readResolve return the wrong constant.
     */
    public static final ResourceType UNSPECIFIED       = new ResourceType( -1, UNSPECIFIED_NAME);
    public static final ResourceType WORKPLACE1        = new ResourceType( 0, WORKPLACE1_NAME);
    public static final ResourceType WORKPLACE1_PROTECTED = new ResourceType( 1, WORKPLACE1_PROTECTED_NAME);
    
    // indexed by intValue + 1
    private static final ResourceType[] WORKPLACE_TYPES =
        {UNSPECIFIED,
        WORKPLACE1,
        WORKPLACE1_PROTECTED};   

    // The resource types that contain protected content
    private static final ResourceType[] PROTECTED_WORKPLACE_TYPES =
        {WORKPLACE1,
        WORKPLACE1_PROTECTED};   
    
    //To enable finding Object Types by Name (at runtime)
    private static HashMap namesToTypesMap = new HashMap(numberOfTypes);
    /**
     * Static initializers run in textual order, so this block must stay after the constants;
     * otherwise it would store nulls.
     */
    static 
    {
        namesToTypesMap.put(UNSPECIFIED_NAME, UNSPECIFIED);
        namesToTypesMap.put(WORKPLACE1_NAME , WORKPLACE1);
        namesToTypesMap.put(WORKPLACE1_PROTECTED_NAME, WORKPLACE1_PROTECTED);
    }
    
    public static ResourceType fromInt(int i)
    {
        // Accepts -1 through 1; for example, fromInt(0) reads index 1, which is WORKPLACE1.
        // Anything else gives null.
        if (i >= -1 && i < WORKPLACE_TYPES.length - 1)
        {
            return WORKPLACE_TYPES[i+1];
        }
        return null;
    }
    
    /**
     * Exact, case-sensitive match on the name; unknown or null names give null.
     */
    public static ResourceType fromString(String name)
    {
        return (ResourceType)namesToTypesMap.get(name);
    }

    public int intValue()
    {
        return intValue;
    }

    /**
     * Returns an array of {@link ResourceType} that represents the resources that
     * contain protected content.
     * @return a static array of {@link ResourceType}. Do not modify the contents of this
     * array.
     */
    public static ResourceType[] getProtectedResourceTypes() {
        // This array is shared, so any change by a caller is seen by every later caller.
        return PROTECTED_WORKPLACE_TYPES;
    }
    
    private int intValue;
    private String name;
    
    public String toString()
    {
        return name;
    }
    
    /**
     * Equality and hashCode both rest on intValue alone, which keeps them consistent.
     */
    public boolean equals(Object other)
    {
        if (other == null) {
            return false;
        }
        try {
            // A non-ResourceType argument lands in the catch and gives false.
            return ((ResourceType)other).intValue() == intValue;
        } catch(ClassCastException e) {
            return false;
        }
    }
    
    public int hashCode()
    {
        return intValue;
    }
  
    /**
     * Swaps each deserialized instance for the shared constant so that == comparisons keep
     * working; unknown values are rejected.
     */
    private Object readResolve() throws ObjectStreamException {
        ResourceType result = fromInt( intValue);
        if ( result == null){
            throw new InvalidObjectException("ResourceType: Invalid ResourceType");
        }
        return result;
    }

}
