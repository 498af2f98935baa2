/*
 * Supplies the generic property mapper with favourite lists and items, parsing each stored string
 * into an identity reference through FavoriteItem.fromString.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityCorruptException;

public class FavoriteItemPropertyMapper extends ItemPropertyMapper<FavoriteItem,FavoriteItemList>
{

	@Override
	public FavoriteItemList createList()
	{
		return new FavoriteItemList();
	}

	@Override
	public FavoriteItemList createList(int size)
	{
		return this.createList();
	}

	@Override
	protected FavoriteItem createItem(String id) throws IdentityCorruptException
	{
		return FavoriteItem.fromString(id);
	}

	
}
