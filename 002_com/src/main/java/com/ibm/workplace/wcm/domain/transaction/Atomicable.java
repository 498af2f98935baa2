/*
 * Contract for anything that runs an AtomicAction and hands back its typed result.
 */
package com.ibm.workplace.wcm.domain.transaction;

import com.ibm.workplace.wcm.domain.AtomicAction;

public interface Atomicable {
	
	public <T> T perform(AtomicAction<T> action);

}
