// Stand-in for the application server's SIP container extension interface
// com.ibm.websphere.sip.SipApplicationSessionStateListener: the container calls it when an
// application session is restored on, or moved away from, this server (failover).
package com.ibm.websphere.sip;

import java.util.EventListener;

import javax.servlet.sip.SipApplicationSessionEvent;

public interface SipApplicationSessionStateListener extends EventListener {

	public void sessionDidActivate(SipApplicationSessionEvent ev);

	public void sessionWillPassivate(SipApplicationSessionEvent ev);
}
