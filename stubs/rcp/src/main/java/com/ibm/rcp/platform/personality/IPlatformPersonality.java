/*
 * Stand-in for the RCP platform's personalities (com.ibm.rcp.platform.personality): the look of a
 * workbench window, which the platform keeps in the shell's data "platformPersonality".
 */
package com.ibm.rcp.platform.personality;

public interface IPlatformPersonality
{
    public boolean getShowToolBar();

    public void setShowToolBar(boolean show);
}
