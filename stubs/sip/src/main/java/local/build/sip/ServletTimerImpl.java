// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): a javax.servlet.sip
// ServletTimer of an application session, run by the container's scheduler, which calls the
// application's TimerListener when it fires.
package local.build.sip;

import java.io.Serializable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.sip.ServletTimer;
import javax.servlet.sip.SipApplicationSession;

public class ServletTimerImpl implements Runnable {

	private final SipContainer _container;
	private final SipApplicationSessionImpl _appSession;
	private final Serializable _info;
	private final boolean _repeating;
	private final ServletTimer _facade;
	private ScheduledFuture _future;

	ServletTimerImpl(SipContainer container, SipApplicationSessionImpl appSession, Serializable info, boolean repeating) {
		_container = container;
		_appSession = appSession;
		_info = info;
		_repeating = repeating;
		_facade = (ServletTimer) Facade.of(this, new Class[] { ServletTimer.class });
		appSession.addTimer(this);
	}

	ServletTimer getFacade() {
		return _facade;
	}

	void setFuture(ScheduledFuture future) {
		_future = future;
	}

	public SipApplicationSession getApplicationSession() {
		return _appSession.getFacade();
	}

	public Serializable getInfo() {
		return _info;
	}

	/**
	 * Milliseconds until the timer fires next.
	 */
	public long getTimeRemaining() {
		return _future.getDelay(TimeUnit.MILLISECONDS);
	}

	public void cancel() {
		_future.cancel(false);
		_appSession.removeTimer(this);
	}

	public void run() {
		if (!_repeating) {
			_appSession.removeTimer(this);
		}
		_container.timeout(this);
	}
}
