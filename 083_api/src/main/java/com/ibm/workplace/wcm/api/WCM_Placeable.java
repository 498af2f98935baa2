/*
 * Adds a readable and settable ChildPosition to Placeable and WCM_Hierarchical types.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;

interface WCM_Placeable extends Placeable, WCM_Hierarchical
{
    public ChildPosition getPosition();

    public void setPosition(ChildPosition position);
}
