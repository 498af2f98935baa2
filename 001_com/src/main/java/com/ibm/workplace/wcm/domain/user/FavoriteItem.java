/*
 * A favourite is a controllable item built from an identity reference, either directly or by
 * parsing the reference's string form in fromString. It replaces only an equal item and orders by
 * string id.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;

public class FavoriteItem extends ControllableItem
{

	public FavoriteItem (IdentityReference id)
	{
		super(id);
	}

	boolean replace( Item i )
	{
		return this.equals(i);
	}


	public String toString()
	{
		return super.toString();
	}

	public static FavoriteItem fromString( String idAsString )
		throws IdentityCorruptException
	{
		IdentityReference id = IdentityUtils.stringToIdRef(idAsString);
		return new FavoriteItem ( id);
	}

	public int compareTo( Item o )
	{
		// For controllable items the id is the reference's string form, so this compares those
		// strings.
		return this.getId().compareTo( o.getId() );
	}




}
