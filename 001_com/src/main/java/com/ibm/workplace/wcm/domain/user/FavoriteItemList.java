/*
 * Builds favourite lists with a comparator that ranks everything equal and the BACKWARD direction.
 * Membership tests wrap the reference in a new item, and type filtering copies the matching
 * references into a fresh list.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ArrayUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * FavoriteItemList is a list of identityEntries, items, and is the object
 * that gets stored in a property on a user object.
 * 
 *
 */
public class FavoriteItemList extends ControllableItemList<FavoriteItem>
{

	public static Comparator<FavoriteItem> INSERT_ORDER = new InsertOrderComparator();

	private static class InsertOrderComparator implements Comparator<FavoriteItem>, Serializable
	{
		/**
		 * Returns 0 for every pair, so this comparator never ranks one favourite before another.
		 */
		public int compare( FavoriteItem o1, FavoriteItem o2 )
		{
			return 0;
		}

	}

	
	public FavoriteItemList()
	{
		super(INSERT_ORDER, ItemList.Direction.BACKWARD);
	}
	
	public boolean isFavorite( IdentityReference id )
	{
		// FavoriteItem equality compares only identity references, so a fresh wrapper matches a
		// stored item that has the same reference.
		return  ( this.contains( new FavoriteItem( id ) ) );
	}

	public FavoriteItemList getItemsFilteredByType( Class[] classArray )
	{
		FavoriteItemList favsOfType = new FavoriteItemList();
		List classList = ArrayUtils.toList(classArray);
		
		for (IdentityReference ref: new IdentityIterator(this.iterator()))
		{
			// Class equality is identity, so only references whose type class is exactly one of
			// the given classes are kept, and subclasses are not.
			if (classList.contains( ref.getTypeClass() ) )
			{
				favsOfType.insert( new FavoriteItem(ref) );
			}
		}
		return favsOfType;
	}
	
}
