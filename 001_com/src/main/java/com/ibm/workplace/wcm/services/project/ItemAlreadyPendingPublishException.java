/*
 * Exception that carries one Controllable instead of a message: the constructor calls the
 * no-argument super constructor and keeps the item, which can be read or replaced later.
 */
package com.ibm.workplace.wcm.services.project;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public class ItemAlreadyPendingPublishException extends SelmevioException
{
    private static Logger s_log = WCMLogger.getLogger(ItemAlreadyPendingPublishException.class);

    private Controllable  m_controllable = null;
    
    /**
     * Constructor to create ItemAlreadyPendingPublishException.
     * @param item
     */
    public ItemAlreadyPendingPublishException(Controllable item)
    {
        super();
        // The argument is stored as given; null is not rejected.
        m_controllable = item;
    }

    /**
     * @return Returns the controllable.
     */
    public Controllable getControllable()
    {
        return m_controllable;
    }
    
    /**
     * @param controllable The controllable to set.
     */
    public void setControllable(Controllable controllable)
    {
        // Replaces the carried item, so getControllable returns whatever was set last.
        m_controllable = controllable;
    }

}
