/*
 * Lets an implementing type report its entry index as an int.
 */
package com.selmevio.pluto.cmpnt;

public interface EntryIndexable {

	public int getEntryIndex();

}
