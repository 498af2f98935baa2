package com.ibm.workplace.util.portal.wcl.wclstruts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;

/**
 * A basic implementation of the ICommandListener interface.
 *
 */
public class SimpleCommandListener implements ICommandListener
{
    /**
     * This fixed value keeps the serialized form stable. Changing it stops older serialized
     * instances from being read back.
     */
    private static final long serialVersionUID = -4949887648503376245L;

    /**
     * 
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
     */
    public void commandPerformed(CommandEvent ce)
    {
        // No action taken.
    }

}
