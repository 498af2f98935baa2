package com.selmevio.pluto.cmpnt;

import java.util.Iterator;

/**
 * This interfaces is used to indicate that the mapper used instantiate a cmpnt
 * is loads only 'on demand'. In other words you should not assume that a
 * CmpntMap obtained through the getCmpntMap(false) method contains ALL the
 * cmpnts associated with the owner unless you have called other methods that
 * ensure that all the cmpnts have been loaded.
 * 
 * 
 */
public interface PartiallyLoadingCmpntMapper extends CmpntMapper {

	/**
	 * Get iterator over all the Cmpnts contained with this object. This method
	 * is used with CmpntDecorators to overlay values, so implementers should
	 * ensure taht at this point objects like {@link CmpntReference}s are
	 * resolved if possible, otherwise the {@link Consumable} interface should
	 * be implented to enable decorator resolution.
	 * 
	 * @param del if true then also remove the cmpnt from the internal map.
	 * @return iterator over the elements
	 */
	Iterator cmpntIterator(boolean del);

	/**
	 * Return map of cmpnts structured by document location. The list of cmpnts
	 * for any given location is returned in sorted order ie. sorted by their
	 * 'value'.
	 * 
	 * @param inferLocations if true then infer locations from nested elements.
	 * Only entries for which there are locations can be infered. If false then
	 * do not infer locations.
	 * @return Map (String key, List value) - where String is location name, and
	 * List (is List of Locatable objects ). if no location information is
	 * available then returns empty Map.
	 */
	CmpntMap getCmpntMap(boolean inferLocations);

}
