/*
 * Lets a consumable object hand out its parameters as a resolver map.
 */
package com.selmevio.pluto.cmpnt.plugin;

import com.selmevio.pluto.cmpnt.Consumable;

public interface CmpntParameterMappable extends Consumable
{

public CmpntParameterValueMap getParameterMap();

}
