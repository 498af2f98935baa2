/*
 * Self-bounded contract: C is both this type and a Controllable, and getControllableType returns
 * C's Class.
 */
package com.ibm.workplace.wcm.domain.type;

import com.selmevio.pluto.control.Controllable;

public interface ControllableType<C extends ControllableType<C> & Controllable> {
	
	public Class<C> getControllableType();

}
