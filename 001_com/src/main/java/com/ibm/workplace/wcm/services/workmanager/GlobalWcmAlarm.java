package com.ibm.workplace.wcm.services.workmanager;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;

import java.io.Serializable;
import java.util.List;
import java.util.logging.Level;

/**
 * Super class for classes that implement "checks", which loop over all VPs. Each check is run
 * with the context of the virtual portal it processes.
 */
public abstract class GlobalWcmAlarm implements AlarmListener, Serializable
{
    private static final String LOG_CLASS = GlobalWcmAlarm.class.getName();
    private static final long serialVersionUID = 1L;
    /**
     * Passed to alarm.reset after every firing to schedule the next one. The unit is whatever
     * Alarm.reset expects.
     */
    private final int m_alarmInterval;

    public GlobalWcmAlarm(int alarmInterval)
    {
        super();
        m_alarmInterval = alarmInterval;
    }

    /**
     * Every VP context subclass will need to implement this method with their specific logic.
     * <p>
     * Note that the alaram interval is reset only after all the virtual portals are processed.
     * </p>
     * 
     * @param vpContext
     *            The virtual portal context to process.
     */
    public abstract void firedImpl(VirtualPortalContext vpContext);

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.workmanager.AlarmListener#fired(com.ibm.wps.services.workmanager.Alarm)
     */
    public void fired(Alarm alarm)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "fired(alarm)", new Object[] { alarm });
        }

        // Stays null if reading the current context throws. In that case finally has nothing to
        // restore.
        VirtualPortalContext saved = null;

        VirtualPortalMappingService service = WCMServiceManager.getService(VirtualPortalMappingService.class);

        try
        {
            saved = service.getVirtualPortalContext();

            // Build a list of VPs to run this against
            List<VirtualPortalContext> vpList = (List<VirtualPortalContext>) (List) service.getVirtualPortalContexts();
            for (VirtualPortalContext vpContext : vpList)
            {
                // Each VP is made current on this thread before firedImpl, so code called from
                // firedImpl sees that VP.
                service.setVirtualPortalContext(vpContext);
                if (Trace.doTrace(LOG_CLASS, Level.FINEST))
                {
                    Trace.finest(LOG_CLASS, "{0}: Running Alaram for Virtual Portal : {1}", new Object[] { "fired(alarm)", vpContext });
                }

                // A RuntimeException in one VP ends the loop, and the remaining VPs are skipped
                // until the next firing. A VirtualPortalMappingException ends it the same way but
                // is not rethrown.
                firedImpl(vpContext);
            }
        }
        catch (RuntimeException e)
        {
            Trace.error(LOG_CLASS, e.getMessage(), e);
            // Rethrow runtime exceptions.
            throw e;
        }
        catch (VirtualPortalMappingException e)
        {
            Trace.error(LOG_CLASS, e.getMessage(), e);
        }
        finally
        {
            // The caller's VP context is restored whatever happened in the loop.
            if (saved != null)
            {
                try
                {
                    service.setVirtualPortalContext(saved);
                }
                catch (VirtualPortalMappingException e)
                {
                    Trace.error(LOG_CLASS, e.getMessage(), e);
                }
            }
            // Placed in finally so the next firing is scheduled on every path, including when a
            // runtime exception is rethrown.
            alarm.reset(m_alarmInterval);
        }

        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.exiting(LOG_CLASS, "fired(alarm)");
        }
    }

    public int getAlarmInterval()
    {
        return m_alarmInterval;
    }
}
