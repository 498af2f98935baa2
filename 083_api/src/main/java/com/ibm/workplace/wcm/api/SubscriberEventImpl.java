package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.extensions.syndication.SubscriberEvent;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * For package internal use only.
 * 
 */
public class SubscriberEventImpl implements SubscriberEvent
{
	/*
	 * Iterator of Library IDs
	 */
    private Iterator<Identity> m_libraries = null;

	/*
	 * The subscriber that produced this event
	 */
    private Subscriber m_subscriber = null;

    /**
     * Static join point descriptors, filled once by ajc$preClinit in the static block. makeJP
     * reads them on every call, so they must be set before any getter runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

	/**
	 * Constructor - Stores references to the iterator over the libraries and the subscriber referred to by this event.
	 * @param p_libraries The library IDs that are relevant to this event.
	 * @param p_subscriber The subscriber that produced this event.
	 */
	public SubscriberEventImpl(Iterator<Identity> p_libraries, Subscriber p_subscriber)
	{
		// The iterator is stored as given, so every caller of getLibraries shares its position.
		// Once one consumer has advanced it, later callers see only the remaining identities.
		this.m_libraries = p_libraries;
		this.m_subscriber = p_subscriber;
	}

	/**
	 * Returns the list of libraries that are relevant to this event.
	 * @return The iterator on libraries.
	 */
    public Iterator<Identity> getLibraries()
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
			return (Iterator<Identity>) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new SubscriberEventImpl$AjcClosure1(closureArgs), joinPoint);
		}
		// Already inside the aspect's control flow, so the body runs directly and a nested call
		// does not go through the advice a second time.
		return getLibrariesBody(this, joinPoint);
    }

	/**
	 * Returns the subscriber instance that produced this event.
	 * @return The subscriber instance.
	 */
    public Subscriber getSubscriber()
    {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);

		// Go through the workspace aspect's around advice unless already inside its control flow.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();

			// Set up run closure arguments.
			Object[] closureArgs = new Object[1 + 1];
			closureArgs[0] = this;
			closureArgs[1] = joinPoint;

			// Invoke around advice on this joinpoint.
			return (Subscriber) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new SubscriberEventImpl$AjcClosure3(closureArgs), joinPoint);
		}
		return getSubscriberBody(this, joinPoint);
    }

	/**
	 * Raising the counter makes isValid true for anything called while the field is read. The
	 * finally keeps it balanced even if the read throws.
	 */
	static final Iterator<Identity> getLibrariesBody(SubscriberEventImpl t, JoinPoint thisJoinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return t.m_libraries;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final Subscriber getSubscriberBody(SubscriberEventImpl t, JoinPoint thisJoinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return t.m_subscriber;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static void ajc$preClinit() {
		Factory eventFactory = new Factory("SubscriberEventImpl.java", SubscriberEventImpl.class);

		// makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
		// exception types and return type, in that order. These strings must match the real
		// getter.
		ajc$tjp_0 = eventFactory.makeSJP("method-execution", eventFactory.makeMethodSig("1", "getLibraries", "com.ibm.workplace.wcm.api.SubscriberEventImpl", "", "", "", "java.util.Iterator"), 51);

		ajc$tjp_1 = eventFactory.makeSJP("method-execution", eventFactory.makeMethodSig("1", "getSubscriber", "com.ibm.workplace.wcm.api.SubscriberEventImpl", "", "", "", "com.ibm.workplace.wcm.api.Subscriber"), 57);
	}
}
