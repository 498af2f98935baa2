/*
 * Describes one named property by its name, type, namespace, direction and whether it holds a
 * collection. Each of these goes through the inherited typed property calls under a private string
 * key. Each field's getter, setter and dirty check pass that same key, so they stay paired.
 * Equality and hashing both go by name ignoring case, so these objects can key hash-based
 * collections by name.
 */
package com.ibm.workplace.interfaces.value;

public class PropertyDescriptionVo extends AbstractVo {
	
	static final long serialVersionUID = -9027808516006390304L;

	private static final String PROPERTY_NAME            = "_PROPERTY_NAME_";
	private static final String PROPERTY_TYPE            = "_PROPERTY_TYPE_";
	private static final String PROPERTY_NAMESPACE       = "_PROPERTY_NAMESPACE_";
	private static final String PROPERTY_DIRECTION       = "_PROPERTY_DIRECTION_";
	private static final String PROPERTY_DESCRIPTION     = "_PROPERTY_DESCRIPTION_";
	private static final String PROPERTY_ISCOLLECTION    = "_PROPERTY_ISCOLLECTION_";

	public static final short DIRECTION_IN    = 1;
	public static final short DIRECTION_OUT   = 2;
	public static final short DIRECTION_INOUT = 3;

	/**
	 * Two descriptions are equal when the other's name matches this one's ignoring case. The
	 * other's name must be non-null, since equalsIgnoreCase is called on it; a null name here just
	 * yields false.
	 */
	public boolean equals(Object vo) {
	    boolean isEqual = false;
	    if (vo instanceof PropertyDescriptionVo && ((PropertyDescriptionVo)vo).getName().equalsIgnoreCase(getName())) {
	        isEqual = true;
	    }
	    return isEqual;
	}

	public int hashCode() {
	    String name = getName();
	    int hash = 0;
	    if (name != null) {
	        for (int i = 0; i < name.length(); i++) {
	            // Folding each char through upper then lower case makes names that differ only in
	            // case hash alike, matching equals. For "Ab" the hash is 97*31 + 98 = 3105, and a
	            // null name gives 0.
	            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
	        }
	    }
	    return hash;
	}

	public PropertyDescriptionVo()
	{
	}

	public PropertyDescriptionVo(String name)
	{
        setName(name);
	}

	public String getName()
	{
	    return getPropertyString(PROPERTY_NAME);
	}

	public void setName(final String value)
	{
	    setPropertyString(PROPERTY_NAME, value);
	}

	public boolean isNameDirty()
	{
	    return isPropertyDirty(PROPERTY_NAME);
	}

	public String getType()
	{
	    return getPropertyString(PROPERTY_TYPE);
	}

	public void setType(final String value)
	{
	    setPropertyString(PROPERTY_TYPE, value);
	}

	public boolean isTypeDirty()
	{
	    return isPropertyDirty(PROPERTY_TYPE);
	}

	public String getNameSpace()
	{
	    return getPropertyString(PROPERTY_NAMESPACE);
	}

	public void setNameSpace(final String value)
	{
	    setPropertyString(PROPERTY_NAMESPACE, value);
	}

	public boolean isNameSpaceDirty()
	{
	    return isPropertyDirty(PROPERTY_NAMESPACE);
	}

	public short getDirection()
	{
	    // The default argument passed is DIRECTION_OUT (2), not DIRECTION_IN.
	    return getPropertyShort(PROPERTY_DIRECTION, DIRECTION_OUT);
	}

	public void setDirection(final short value)
	{
	    setPropertyShort(PROPERTY_DIRECTION, value);
	}

	public boolean isDirectionDirty()
    {
        return isPropertyDirty(PROPERTY_DIRECTION);
    }

	public boolean getIsCollection()
	{
	    return getPropertyBoolean(PROPERTY_ISCOLLECTION, false);
	}

	public void setIsCollection(final boolean value)
	{
	    setPropertyBoolean(PROPERTY_ISCOLLECTION, value);
	}

	public boolean isIsCollectionDirty()
	{
	    return isPropertyDirty(PROPERTY_ISCOLLECTION);
	}
}
