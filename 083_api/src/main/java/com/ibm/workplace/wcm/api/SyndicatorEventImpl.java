package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.extensions.syndication.SyndicatorEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * For package internal use only.
 * 
 */
public class SyndicatorEventImpl implements SyndicatorEvent
{
	/*
	 * The syndicator that generated this event.
	 */
	Syndicator m_syndicator = null;

	/**
	 * Set once in the static block. getSyndicator needs it before makeJP can describe the call.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}
	
	/**
	 * Constructor - Stores the reference to the syndicator that generated this event.
	 * @param p_syndicator The syndicator.
	 */
	public SyndicatorEventImpl(Syndicator p_syndicator)
    {
		this.m_syndicator = p_syndicator;
    }

	/**
	 * Returns the syndicator that generated this event.
	 * @return The syndicator that generated this event.
	 */
    public Syndicator getSyndicator()
    {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);

		// Go through the workspace aspect's around advice unless already inside its control flow.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();

			// Set up run closure arguments.
			Object[] closureArgs = new Object[1 + 1];
			closureArgs[0] = this;
			closureArgs[1] = joinPoint;

			// Invoke around advice on this joinpoint.
			return (Syndicator) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new SyndicatorEventImpl$AjcClosure1(closureArgs), joinPoint);
		}
		// Already inside the aspect's control flow, so the field is read without running the
		// advice again.
		return getSyndicatorBody(this, joinPoint);
    }

	/**
	 * The counter stays raised only for the field read. The finally restores it even if the read
	 * throws, otherwise later calls would skip the advice.
	 */
	static final Syndicator getSyndicatorBody(SyndicatorEventImpl t, JoinPoint thisJoinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return t.m_syndicator;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static void ajc$preClinit() {
		Factory eventFactory = new Factory("SyndicatorEventImpl.java", SyndicatorEventImpl.class);

		ajc$tjp_0 = eventFactory.makeSJP("method-execution", eventFactory.makeMethodSig("1", "getSyndicator", "com.ibm.workplace.wcm.api.SyndicatorEventImpl", "", "", "", "com.ibm.workplace.wcm.api.Syndicator"), 43);
	}

}
