/*
 * Adds views over the items' identity references to the item list. identityIterator wraps the
 * list's own iterator so that each step yields the current item's reference, and getIdList drains
 * such an iterator into a new list.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Assumptions...a ControllableItemList has ControllableItems.
 * 
 * @param <E> the type of the items
 */
public abstract class ControllableItemList<E extends ControllableItem>
		extends ItemList<E> implements Serializable
{

	public ControllableItemList( Comparator<E> comparator, Direction d )
	{
		super(comparator, d);
	}

	public ControllableItemList( Comparator<E> comparator,
			Direction d, int initialSize )
	{
		super(comparator, d, initialSize);
	}


	public IdentityIterator identityIterator()
	{
		return new IdentityIterator( this.iterator() );
	}

	public List<IdentityReference> getIdList()
	{
		// The capacity is the current item count, and the order follows the list's iterator.
		List<IdentityReference> list = new ArrayList<IdentityReference>(this.size() );

		for (IdentityReference ref: this.identityIterator())
		{
			list.add(ref);
		}
		return list;
	}


}
