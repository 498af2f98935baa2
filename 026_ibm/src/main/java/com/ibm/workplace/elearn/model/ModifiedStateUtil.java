package com.ibm.workplace.elearn.model;

import java.util.Iterator;
import java.util.List;

public class ModifiedStateUtil {
	
	/**
	 * A null or empty list does nothing. Every element must implement ModifiableState, else the
	 * cast throws ClassCastException.
	 */
	public static void setModifiedState( List list, short state ) {
		if( list == null ) {
			return;
		}
		Iterator it = list.iterator();
		ModifiableState obj = null;
		while( it.hasNext() ) {
			obj = (ModifiableState) it.next();
			obj.setModifiedState( state );
		}
	}

}
