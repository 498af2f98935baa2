package com.ibm.workplace.wcm.services.workmanager;

import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.workmanager.Work;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Superclass for all WCM work items to run in various modes.
 * <p>
 * It automatically copies over the {@link VirtualPortalMappingService#getVirtualPortalID() vpid}
 * from the current thread. Clients are not expected to be modify it. Subclasses extend {@link #runWork()} method to
 * implement the actual work to be performed.
 * </p>
 */
public abstract class AbstractWcmWork implements Work, Serializable
{
    /**
     * Default serial version id. Note that this class is using default serialization strategy.
     */
    private static final long serialVersionUID = -5959364493429184129L;

    /**
     * Marked transient, so after deserialization the flag is back to false. Only the VP ids are
     * carried across serialization.
     */
    private transient boolean released = false;

    /**
     * Captured by the constructor on the thread that creates the work. preWork later applies it on
     * the thread that runs the work.
     */
    private ObjectID m_vpContextID = null;
    /**
     * The VP id the running thread had before preWork, which postWork restores. It stays null if
     * that thread had none or preWork never reached this point.
     */
    private ObjectID m_originalVPContextID = null;

    private static Logger s_log = WCMLogger.getLogger(AbstractWcmWork.class);

    protected AbstractWcmWork()
    {
        // The constructor reads the creating thread's VP. Work built inside a VP therefore carries
        // that VP.
        VirtualPortalMappingService vpMappingSvc = WCMServiceManager.getService(VirtualPortalMappingService.class);
        m_vpContextID = vpMappingSvc.getVirtualPortalID();
        if (s_log.isLoggable(Level.FINE))
            s_log.fine("VirtualPortalId obtained is " + m_vpContextID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.services.workmanager.Work#release()
     */
    public void release()
    {
        released = true;
    }

    /**
     * Checks if the work unit is released.
     * 
     * @return True if the work is released and false otherwise.
     */
    public boolean isReleased()
    {
        return released;

    }

    /**
     * Running this method runs the work implementation in runImpl within a known context. The
     * context is set by preWork() method and a cleanup is done by postWork() method in a finally
     * block.
     * <p>
     * IMPORTANT! If you override of run() method to be put in a subclass (which you should NOT!)
     * make sure that you call the {@link #preWork()} and {@link #postWork()} methods.
     * 
     */
    public final void run()
    {
        // run is final so the preWork/postWork pairing can't be skipped. postWork runs even when
        // preWork or runImpl throws.
        try
        {
            preWork();
            runImpl();
        }
        finally
        {
            postWork();
        }
    }

    /**
     * This method should be used by subclasses to provide the actual implementation of the the work
     * item. This method is invoked with all the settings provided by preWork() and after the run()
     * method is complete, the settings are torn down by calling postWork().
     */
    protected abstract void runWork();

    /**
     * Template method that performs the actual work.
     */
    protected void runImpl()
    {
        runWork();
    }

    /**
     * This method is called before entering runImpl(). This sets the environment by setting the VPID
     * that was passed in to this object. Subclasses can override this method to perform additional
     * functions before running the work. But care should be taken to call appropriate super method.
     */
    protected void preWork()
    {
        // Asynchronous work clears LocalDataManager both before and after running. When
        // isSynchronous returns true, its data is left untouched.
        if (!isSynchronous())
            LocalDataManager.clear();
        if (m_vpContextID != null)
        {
            try
            {
                VirtualPortalMappingService vpMappingSvc = WCMServiceManager.getService(VirtualPortalMappingService.class);

                // capture the current VPContextID. Needs to be restored later!
                m_originalVPContextID = vpMappingSvc.getVirtualPortalID();
                // The original id is captured first so postWork can restore it. If setting fails,
                // only a warning is logged and the work runs in whatever VP the thread already
                // had.
                vpMappingSvc.setVirtualPortalID(m_vpContextID);
                if (s_log.isLoggable(Level.FINE))
                    s_log.fine("Setting the virtual portal id to " + m_vpContextID + " on thread " + Thread.currentThread());
            }
            catch (VirtualPortalMappingException e)
            {
                if (s_log.isLoggable(Level.WARNING))
                    s_log.log(Level.WARNING, "Unable to reset the VP ObjectID", e);
            }
        }
    }

    /**
     * This is called when the when the runImpl exits.<p/>
     * Important! Subclasses should override this method carefully, if at all. This removes any VP ids set during setup and to remove them without calling this method will certainly cause issues.
     */
    protected void postWork()
    {
        if (!isSynchronous())
            LocalDataManager.clear();
        if (m_vpContextID != null)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Clearing the virtual portal identification service since a VP was passed into thread " + Thread.currentThread());
            }

            VirtualPortalMappingService vpMappingSvc = WCMServiceManager.getService(VirtualPortalMappingService.class);
            // Puts back the thread's previous VP. If the thread had none, cleanUp removes the one
            // preWork set.
            if (m_originalVPContextID != null)
            {
                try
                {
                    vpMappingSvc.setVirtualPortalID(m_originalVPContextID);
                }
                catch (VirtualPortalMappingException ex)
                {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, "", ex);
                }
            }
            else
            {
                vpMappingSvc.cleanUp();
            }
        }
    }

    /**
     * Subclasses return true to keep LocalDataManager data across preWork and postWork.
     */
    public boolean isSynchronous()
    {
        return false;
    }

    /**
     * Takes effect only if called before run(), because preWork reads this value.
     */
    protected void setVpContextID(ObjectID mVpContextID)
    {
        m_vpContextID = mVpContextID;
    }

    public ObjectID getVpContextID()
    {
        return m_vpContextID;
    }
}
