package com.ibm.workplace.wcm.services.query;

import com.ibm.workplace.wcm.api.Item;

import java.util.Collection;

/**
 * This interface provides access to the properties in the query subset.
 * It works in combination with Query and CustomQueryOptions to retrieve
 * values

 */
public interface QuerySubset {
	/**
	 * Item classes that this subset allows a query to select.
	 */
	Collection<Class<? extends Item>> getSelectableItems();
}
