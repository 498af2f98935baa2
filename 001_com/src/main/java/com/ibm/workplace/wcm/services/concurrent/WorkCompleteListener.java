/*
 * Base work listener whose acceptance, rejection and start callbacks do nothing, so a subclass
 * only has to supply the completion callback that the listener interface still requires; because
 * the class is abstract and leaves that callback out, the compiler makes each concrete subclass
 * write its own completion handling.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkListener;

import java.util.logging.Logger;

/**
 * Work listener to feedback completion of processing.
 */
public abstract class WorkCompleteListener implements WorkListener
{
    private static Logger s_log = WCMLogger.getLogger(WorkCompleteListener.class);

    /* (non-Javadoc)
     * @see com.ibm.wps.services.workmanager.WorkListener#workAccepted(com.ibm.wps.services.workmanager.WorkEvent)
     */
    public void workAccepted(WorkEvent event)
    {   
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.workmanager.WorkListener#workRejected(com.ibm.wps.services.workmanager.WorkEvent)
     */
    public void workRejected(WorkEvent event)
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.workmanager.WorkListener#workStarted(com.ibm.wps.services.workmanager.WorkEvent)
     */
    public void workStarted(WorkEvent event)
    {
    }
}
