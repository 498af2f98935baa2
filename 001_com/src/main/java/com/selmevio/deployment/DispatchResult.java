/*
 * Holds the ice code info and debug message for one dispatched object inside a controllable. Both
 * values are fixed in the constructor and no setter exists. The three event factory methods return
 * null, so an instance never emits events.
 */
package com.selmevio.deployment;

import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.syndication.IceCodeInfo;

/**
 * The DispatchResult class contains the ice code and debug message of a dispatched object.
 *
 */

public class DispatchResult extends AbstractControllable
{
	private static final long serialVersionUID = 1L;
	private IceCodeInfo m_iceCodeInfo;
    private String m_debugMsg;

    /**
     * Neither argument is checked, so a null is kept and returned as is by the getters. The
     * implicit super call uses the no-argument AbstractControllable constructor, unlike
     * DeploymentWrapper, which passes false.
     */
    public DispatchResult(final IceCodeInfo iceCodeInfo, final String debugMsg)
    {
        m_iceCodeInfo = iceCodeInfo;
        m_debugMsg = debugMsg;
    }

    public IceCodeInfo getIceCodeInfo()
    {
        return m_iceCodeInfo;
    }

    public String getDebugMessage()
    {
        return m_debugMsg;
    }

	/*
     * @see com.selmevio.pluto.control.AbstractControllable#createAddedEvent(java.lang.Object)
	 */
	public AddedEvent createAddedEvent(Object source)
    {
        return null;
	}


    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createUpdatedEvent(java.lang.Object, com.selmevio.pluto.control.Controllable)
     */
    public UpdatedEvent createUpdatedEvent(Object source, Controllable oldControllable)
    {
        return null;
    }

    /*
     * @see com.selmevio.pluto.control.AbstractControllable#createRemovedEvent(java.lang.Object)
     */
    public RemovedEvent createRemovedEvent(Object source)
    {
        return null;
    }
}
