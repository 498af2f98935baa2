// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): a javax.servlet.sip
// SipApplicationSession with its attributes, SIP sessions and timers. It expires after the
// minutes given to setExpires (3 when the application sets none); on expiry the container calls
// the SipApplicationSessionListeners and invalidates it, unless one of them extends it.
package local.build.sip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import javax.servlet.sip.SipApplicationSession;

public class SipApplicationSessionImpl {

	static final int DEFAULT_EXPIRES = 3;

	private final SipContainer _container;
	private final String _id;
	private final Map _attributes = new HashMap();
	private final List _sessions = new ArrayList();
	private final List _timers = new ArrayList();
	private final SipApplicationSession _facade;
	private ScheduledFuture _expiry;
	private long _expirationTime;
	private boolean _valid = true;

	SipApplicationSessionImpl(SipContainer container, String id) {
		_container = container;
		_id = id;
		_facade = (SipApplicationSession) Facade.of(this, new Class[] { SipApplicationSession.class });
	}

	SipApplicationSession getFacade() {
		return _facade;
	}

	boolean isValid() {
		return _valid;
	}

	private void checkValid() {
		if (!_valid) {
			throw new IllegalStateException("Application session " + _id + " is invalidated");
		}
	}

	public String getId() {
		return _id;
	}

	public Object getAttribute(String name) {
		checkValid();
		return _attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		checkValid();
		_attributes.put(name, value);
	}

	public void removeAttribute(String name) {
		checkValid();
		_attributes.remove(name);
	}

	/**
	 * The SIP sessions, for the protocol "SIP".
	 */
	public Iterator getSessions(String protocol) {
		checkValid();
		List sessions = new ArrayList();
		if ("SIP".equals(protocol)) {
			Iterator iter = _sessions.iterator();
			while (iter.hasNext()) {
				sessions.add(((SipSessionImpl) iter.next()).getFacade());
			}
		}
		return sessions.iterator();
	}

	void addSession(SipSessionImpl session) {
		_sessions.add(session);
	}

	void removeSession(SipSessionImpl session) {
		_sessions.remove(session);
	}

	public Collection getTimers() {
		checkValid();
		List timers = new ArrayList();
		Iterator iter = _timers.iterator();
		while (iter.hasNext()) {
			timers.add(((ServletTimerImpl) iter.next()).getFacade());
		}
		return timers;
	}

	void addTimer(ServletTimerImpl timer) {
		_timers.add(timer);
	}

	void removeTimer(ServletTimerImpl timer) {
		_timers.remove(timer);
	}

	/**
	 * Expires the session the given minutes from now; 0 or less: never.
	 * 
	 * @return the minutes granted, those asked for
	 */
	public int setExpires(int minutes) {
		checkValid();
		if (_expiry != null) {
			_expiry.cancel(false);
		}
		_expiry = minutes > 0 ? _container.scheduleExpiry(this, minutes) : null;
		_expirationTime = minutes > 0 ? System.currentTimeMillis() + minutes * 60000L : 0;
		return minutes;
	}

	ScheduledFuture getExpiry() {
		return _expiry;
	}

	/**
	 * When the session expires, in milliseconds since the epoch; 0 when it never does.
	 */
	public long getExpirationTime() {
		checkValid();
		return _expirationTime;
	}

	/**
	 * Ends the session with its SIP sessions and timers, and tells the listeners.
	 */
	public void invalidate() {
		checkValid();
		Iterator iter = new ArrayList(_sessions).iterator();
		while (iter.hasNext()) {
			((SipSessionImpl) iter.next()).invalidate();
		}
		iter = new ArrayList(_timers).iterator();
		while (iter.hasNext()) {
			((ServletTimerImpl) iter.next()).cancel();
		}
		if (_expiry != null) {
			_expiry.cancel(false);
		}
		_valid = false;
		_container.destroyed(this);
	}

	public String toString() {
		return "SipApplicationSession " + _id;
	}
}
