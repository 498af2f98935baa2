// Stand-in for the application server's SIP container extension interface
// com.ibm.websphere.sip.SipSessionStateListener: the container calls it when a SIP session is
// restored on, or moved away from, this server (failover).
package com.ibm.websphere.sip;

import java.util.EventListener;

import javax.servlet.sip.SipSessionEvent;

public interface SipSessionStateListener extends EventListener {

	public void sessionDidActivate(SipSessionEvent ev);

	public void sessionWillPassivate(SipSessionEvent ev);
}
