/*
 * Assigns one state to every element of a list; a null list returns at once, and each element must
 * implement ModifiableState.
 */
package com.ibm.workplace.elearn.model;

import java.util.Iterator;
import java.util.List;

public class ModifiedStateUtil {
	
	public static void setModifiedState( List list, short state ) {
		if( list == null ) {
			return;
		}
		Iterator it = list.iterator();
		ModifiableState item = null;
		while( it.hasNext() ) {
			item = (ModifiableState) it.next();
			item.setModifiedState( state );
		}
	}

}
