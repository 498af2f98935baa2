/*
 * Stand-in for the RCP platform's location manager (com.ibm.rcp.locationmanager): the action of
 * one entry of the location drop-down, run with the entry's command id.
 */
package com.ibm.rcp.locationmanager;

public interface LocationMenuAction
{
    /**
     * @return whether the action was carried out
     */
    public boolean run(String commandId);
}
