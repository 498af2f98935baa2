package com.selmevio.pluto.cmpnt;

/**
 * PropertyCmpnt is a Pluto Template component that processes properties
 * associated with the current item.
 */
public interface PropertyCmpnt extends Encodable {

	/**
	 * Set the Referenced Field (attribute name)
	 * 
	 * @param name Name of the attribute
	 */
	public void setReferencedField(String name);
	
	/**
	 * Get the Referenced Field (attribute name)
	 * 
	 * @return Name of the attribute
	 */
	public String getReferencedField();

}
