package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;

/**
 * ReferenceReplaceable denotes that this component may have references
 * replaced.
 */
public interface ReferenceReplacable {
	
	/**
	 * Attempt to replace the current location reference with a
	 * resolved reference
	 * 
	 * @param location Location path specified
	 * @param target Target Id reference object
	 * @return True is successful, false otherwise
	 */
	public boolean replaceReference(String location, IdentityReference target);
	
	/**
	 * Clear the current reference
	 * 
	 * @param location Location path specified
	 * @return True is successful, false otherwise
	 */
	public boolean clearReference(String location); 
	
}
