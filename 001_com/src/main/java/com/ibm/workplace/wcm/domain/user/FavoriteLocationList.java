/*
 * An item list of favourite locations that adds no behaviour of its own.
 */
package com.ibm.workplace.wcm.domain.user;

public class FavoriteLocationList extends ItemList<FavoriteLocation>
{
 
}
