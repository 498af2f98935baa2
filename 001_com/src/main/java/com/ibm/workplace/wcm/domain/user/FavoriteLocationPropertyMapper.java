/*
 * Supplies the generic property mapper with favourite location lists and items, rebuilding each
 * location from its stored JSON string.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityCorruptException;

public class FavoriteLocationPropertyMapper extends ItemPropertyMapper<FavoriteLocation,FavoriteLocationList>
{

	@Override
	public FavoriteLocationList createList()
	{
		return new FavoriteLocationList();
	}

	@Override
	public FavoriteLocationList createList(int size)
	{
		return this.createList();
	}

	@Override
	protected FavoriteLocation createItem(String member) 
	throws IdentityCorruptException
	{
		// Yields null rather than throwing when the JSON cannot be parsed.
		return FavoriteLocation.fromString(member);
	}

	
}
