// Stand-in for a SIP Servlet 1.1 container (JSR 289), which no registry serves: it runs the one
// converged application of the web application it is started in (see SipContainerInitializer).
// It reads WEB-INF/sip.xml, creates the listeners and the servlets (by load-on-startup first),
// publishes its SipFactory and TimerService as context attributes, and carries SIP over UDP on
// the given address through the JAIN-SIP reference stack. An initial request goes to the servlet
// whose mapping has <equal> on request.method (the only pattern read here); later requests and
// responses of a dialog go to its session's handler. Every call into the application runs on one
// thread whose context class loader is the application's, so that its java:comp lookups answer.
package local.build.sip;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.sip.Address;
import javax.servlet.sip.ServletParseException;
import javax.servlet.sip.ServletTimer;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipApplicationSessionEvent;
import javax.servlet.sip.SipApplicationSessionListener;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.TimerListener;
import javax.servlet.sip.TimerService;
import javax.sip.ClientTransaction;
import javax.sip.DialogTerminatedEvent;
import javax.sip.IOExceptionEvent;
import javax.sip.ListeningPoint;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipListener;
import javax.sip.SipProvider;
import javax.sip.SipStack;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionAlreadyExistsException;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.address.AddressFactory;
import javax.sip.address.SipURI;
import javax.sip.address.URI;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.HeaderFactory;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import gov.nist.javax.sip.Utils;
import gov.nist.javax.sip.header.HeaderFactoryImpl;

/**
 * Unlike a JSR 289 container, it ignores the persistence flag of timers, gives servlets no init
 * parameters, and never passes ACK or CANCEL to the application.
 */
public class SipContainer implements SipListener, ServletContextListener {

	private static final Logger _logger = Logger.getLogger(SipContainer.class.getName());

	private static long _lastId = System.currentTimeMillis();

	final HeaderFactory _headerFactory;
	final AddressFactory _addressFactory;
	final MessageFactory _messageFactory;

	private final ServletContext _context;
	private final String _host;
	private final int _port;
	private final Object _facade;
	private final List _listenerClasses = new ArrayList();
	/** servlet name to class name, in the order they start */
	private final Map _servletClasses = new LinkedHashMap();
	/** request method to servlet name */
	private final Map _mappings = new HashMap();
	private final Map _servlets = new HashMap();
	private final List _appSessionListeners = new ArrayList();
	private TimerListener _timerListener;
	/** Call-ID and local tag to SIP session */
	private final Map _dialogs = Collections.synchronizedMap(new HashMap());
	private ClassLoader _loader;
	private ScheduledExecutorService _worker;
	private SipStack _stack;
	private SipProvider _provider;

	/**
	 * @param sipXml the application's WEB-INF/sip.xml
	 * @param host the address SIP is received on and sent from
	 * @param port its UDP port
	 */
	public SipContainer(ServletContext context, InputStream sipXml, String host, int port) throws Exception {
		_context = context;
		_host = host;
		_port = port;
		javax.sip.SipFactory sipFactory = javax.sip.SipFactory.getInstance();
		sipFactory.setPathName("gov.nist");
		_headerFactory = sipFactory.createHeaderFactory();
		_addressFactory = sipFactory.createAddressFactory();
		_messageFactory = sipFactory.createMessageFactory();
		_facade = Facade.of(this, new Class[] { SipFactory.class, TimerService.class });
		readSipXml(sipXml);
	}

	private void readSipXml(InputStream sipXml) throws Exception {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// the DTD named in the DOCTYPE is not fetched
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		Document doc = builder.parse(sipXml);
		NodeList nodes = doc.getElementsByTagName("listener-class");
		for (int i = 0; i < nodes.getLength(); i++) {
			_listenerClasses.add(nodes.item(i).getTextContent().trim());
		}
		nodes = doc.getElementsByTagName("servlet");
		List servlets = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element servlet = (Element) nodes.item(i);
			String loadOnStartup = text(servlet, "load-on-startup");
			servlets.add(new Object[] { text(servlet, "servlet-name"), text(servlet, "servlet-class"),
					Integer.valueOf(loadOnStartup == null ? Integer.MAX_VALUE : Integer.parseInt(loadOnStartup)) });
		}
		Collections.sort(servlets, new java.util.Comparator() {
			public int compare(Object a, Object b) {
				return ((Integer) ((Object[]) a)[2]).compareTo((Integer) ((Object[]) b)[2]);
			}
		});
		for (Iterator iter = servlets.iterator(); iter.hasNext();) {
			Object[] servlet = (Object[]) iter.next();
			_servletClasses.put(servlet[0], servlet[1]);
		}
		nodes = doc.getElementsByTagName("servlet-mapping");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element mapping = (Element) nodes.item(i);
			NodeList equals = mapping.getElementsByTagName("equal");
			for (int j = 0; j < equals.getLength(); j++) {
				Element equal = (Element) equals.item(j);
				if ("request.method".equals(text(equal, "var"))) {
					_mappings.put(text(equal, "value"), text(mapping, "servlet-name"));
				}
			}
		}
	}

	private static String text(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}

	public void contextInitialized(ServletContextEvent event) {
		try {
			start();
		} catch (Exception e) {
			throw new IllegalStateException("The SIP container did not start: " + e, e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		stop();
	}

	/**
	 * Listens on UDP, then creates the listeners and servlets on the container's thread, so that
	 * no request reaches a servlet before all are initialized.
	 */
	public void start() throws Exception {
		_loader = Thread.currentThread().getContextClassLoader();
		_worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "SIP container " + _host + ":" + _port);
				thread.setContextClassLoader(_loader);
				thread.setDaemon(true);
				return thread;
			}
		});
		Properties properties = new Properties();
		properties.setProperty("javax.sip.STACK_NAME", "SIP container " + _host + ":" + _port);
		properties.setProperty("javax.sip.AUTOMATIC_DIALOG_SUPPORT", "off");
		properties.setProperty("gov.nist.javax.sip.TRACE_LEVEL", "0");
		_stack = javax.sip.SipFactory.getInstance().createSipStack(properties);
		ListeningPoint listeningPoint = _stack.createListeningPoint(_host, _port, ListeningPoint.UDP);
		_provider = _stack.createSipProvider(listeningPoint);
		_provider.addSipListener(this);
		_stack.start();
		call(new Callable() {
			public Object call() throws Exception {
				deploy();
				return null;
			}
		});
		_logger.log(Level.INFO, "SIP container listening on UDP {0}:{1}, servlets {2}, listeners {3}",
				new Object[] { _host, String.valueOf(_port), _servletClasses.keySet(), _listenerClasses });
	}

	private void deploy() throws Exception {
		_context.setAttribute(SipServlet.SIP_FACTORY, _facade);
		_context.setAttribute(SipServlet.TIMER_SERVICE, _facade);
		for (Iterator iter = _listenerClasses.iterator(); iter.hasNext();) {
			Object listener = _loader.loadClass((String) iter.next()).getDeclaredConstructor().newInstance();
			if (listener instanceof SipApplicationSessionListener) {
				_appSessionListeners.add(listener);
			}
			if (listener instanceof TimerListener) {
				_timerListener = (TimerListener) listener;
			}
		}
		for (Iterator iter = _servletClasses.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			Servlet servlet = (Servlet) _loader.loadClass((String) entry.getValue()).getDeclaredConstructor().newInstance();
			servlet.init(new Config((String) entry.getKey()));
			_servlets.put(entry.getKey(), servlet);
		}
	}

	public void stop() {
		try {
			call(new Callable() {
				public Object call() {
					for (Iterator iter = _servlets.values().iterator(); iter.hasNext();) {
						((Servlet) iter.next()).destroy();
					}
					return null;
				}
			});
		} catch (Exception e) {
			_logger.log(Level.WARNING, "Destroying the SIP servlets failed", e);
		}
		_provider.removeSipListener(this);
		_stack.stop();
		_worker.shutdownNow();
	}

	/**
	 * Runs the task on the container's thread and waits for it.
	 */
	private Object call(Callable task) throws Exception {
		try {
			return _worker.submit(task).get();
		} catch (ExecutionException e) {
			throw (Exception) e.getCause();
		}
	}

	private void execute(final Runnable task) {
		_worker.execute(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Throwable t) {
					_logger.log(Level.SEVERE, "The SIP container failed", t);
				}
			}
		});
	}

	boolean hasServlet(String name) {
		return _servletClasses.containsKey(name);
	}

	private static synchronized String nextId() {
		return Long.toString(++_lastId, 36);
	}

	private static String key(String callId, String localTag) {
		return callId + "/" + localTag;
	}

	// ---- SipFactory ----

	public SipApplicationSession createApplicationSession() {
		return newApplicationSession().getFacade();
	}

	private SipApplicationSessionImpl newApplicationSession() {
		SipApplicationSessionImpl appSession = new SipApplicationSessionImpl(this, nextId());
		appSession.setExpires(SipApplicationSessionImpl.DEFAULT_EXPIRES);
		for (Iterator iter = _appSessionListeners.iterator(); iter.hasNext();) {
			((SipApplicationSessionListener) iter.next()).sessionCreated(new SipApplicationSessionEvent(appSession.getFacade()));
		}
		return appSession;
	}

	public javax.servlet.sip.URI createURI(String uri) throws ServletParseException {
		try {
			return URIImpl.of(_addressFactory.createURI(uri));
		} catch (ParseException e) {
			throw new ServletParseException(e.getMessage());
		}
	}

	public Address createAddress(String address) throws ServletParseException {
		try {
			return AddressImpl.of(_headerFactory.createHeader(ContactHeader.NAME, address));
		} catch (ParseException e) {
			throw new ServletParseException(e.getMessage());
		}
	}

	/**
	 * The initial request of a new dialog in the application session, to the URI of to.
	 */
	public SipServletRequest createRequest(SipApplicationSession appSession, String method, String from, String to)
			throws ServletParseException {
		javax.sip.address.Address fromAddress;
		javax.sip.address.Address toAddress;
		try {
			fromAddress = _addressFactory.createAddress(from);
			toAddress = _addressFactory.createAddress(to);
		} catch (ParseException e) {
			throw new ServletParseException(e.getMessage());
		}
		String callId = _provider.getNewCallId().getCallId();
		SipSessionImpl session = new SipSessionImpl(this, (SipApplicationSessionImpl) Facade.target(appSession), callId,
				nextId(), fromAddress, toAddress, null, toAddress.getURI());
		_dialogs.put(key(callId, session.getLocalTag()), session);
		session.setLocalCSeq(1);
		return createRequest(session, method, toAddress.getURI(), fromAddress, toAddress, null, 1).getFacade();
	}

	SipServletRequestImpl createRequest(SipSessionImpl session, String method, URI target, javax.sip.address.Address local,
			javax.sip.address.Address remote, String remoteTag, long cseq) {
		try {
			List via = new ArrayList();
			via.add(_headerFactory.createViaHeader(_host, _port, ListeningPoint.UDP, null));
			Request request = _messageFactory.createRequest((URI) target.clone(), method,
					_headerFactory.createCallIdHeader(session.getCallId()), _headerFactory.createCSeqHeader(cseq, method),
					_headerFactory.createFromHeader(local, session.getLocalTag()), _headerFactory.createToHeader(remote, remoteTag),
					via, _headerFactory.createMaxForwardsHeader(70));
			request.addHeader(contact());
			return new SipServletRequestImpl(this, request, session, false, null);
		} catch (Exception e) {
			throw new IllegalArgumentException("Can not create " + method + ": " + e.getMessage());
		}
	}

	private ContactHeader contact() throws ParseException {
		SipURI uri = _addressFactory.createSipURI(null, _host);
		uri.setPort(_port);
		return _headerFactory.createContactHeader(_addressFactory.createAddress(uri));
	}

	List createHeaders(String name, String value) {
		try {
			return Collections.singletonList(_headerFactory.createHeader(name, value));
		} catch (ParseException e) {
			// a header that JAIN-SIP keeps as a list (Allow, Accept, ...) and is given several values
			try {
				return ((HeaderFactoryImpl) _headerFactory).createHeaders(name + ": " + value);
			} catch (ParseException e2) {
				throw new IllegalArgumentException(name + ": " + value + ", " + e.getMessage());
			}
		}
	}

	// ---- TimerService ----

	public ServletTimer createTimer(SipApplicationSession appSession, long delay, boolean isPersistent, Serializable info) {
		// The isPersistent flag is ignored. A JSR 289 container keeps a persistent timer across a
		// restart or failover; here the timer lives only in the scheduler, which stop shuts down.
		ServletTimerImpl timer = newTimer(appSession, info, false);
		timer.setFuture(_worker.schedule(timer, delay, TimeUnit.MILLISECONDS));
		return timer.getFacade();
	}

	public ServletTimer createTimer(SipApplicationSession appSession, long delay, long period, boolean fixedDelay,
			boolean isPersistent, Serializable info) {
		// As in the one-shot form, isPersistent is ignored, so a repeating timer also ends when
		// the scheduler shuts down.
		ServletTimerImpl timer = newTimer(appSession, info, true);
		timer.setFuture(fixedDelay ? _worker.scheduleWithFixedDelay(timer, delay, period, TimeUnit.MILLISECONDS)
				: _worker.scheduleAtFixedRate(timer, delay, period, TimeUnit.MILLISECONDS));
		return timer.getFacade();
	}

	private ServletTimerImpl newTimer(SipApplicationSession appSession, Serializable info, boolean repeating) {
		if (_timerListener == null) {
			throw new IllegalStateException("sip.xml declares no TimerListener");
		}
		SipApplicationSessionImpl target = (SipApplicationSessionImpl) Facade.target(appSession);
		if (!target.isValid()) {
			throw new IllegalStateException("Application session " + target.getId() + " is invalidated");
		}
		return new ServletTimerImpl(this, target, info, repeating);
	}

	void timeout(ServletTimerImpl timer) {
		try {
			_timerListener.timeout(timer.getFacade());
		} catch (Throwable t) {
			_logger.log(Level.SEVERE, "TimerListener failed", t);
		}
	}

	// ---- application sessions ----

	ScheduledFuture scheduleExpiry(final SipApplicationSessionImpl appSession, int minutes) {
		return _worker.schedule(new Runnable() {
			public void run() {
				expire(appSession);
			}
		}, minutes, TimeUnit.MINUTES);
	}

	/**
	 * Tells the listeners; a listener that calls setExpires keeps the session.
	 */
	private void expire(SipApplicationSessionImpl appSession) {
		if (!appSession.isValid()) {
			return;
		}
		ScheduledFuture expiry = appSession.getExpiry();
		for (Iterator iter = _appSessionListeners.iterator(); iter.hasNext();) {
			try {
				((SipApplicationSessionListener) iter.next()).sessionExpired(new SipApplicationSessionEvent(appSession.getFacade()));
			} catch (Throwable t) {
				_logger.log(Level.SEVERE, "SipApplicationSessionListener failed", t);
			}
		}
		if (appSession.isValid() && appSession.getExpiry() == expiry) {
			appSession.invalidate();
		}
	}

	void destroyed(SipApplicationSessionImpl appSession) {
		for (Iterator iter = _appSessionListeners.iterator(); iter.hasNext();) {
			((SipApplicationSessionListener) iter.next()).sessionDestroyed(new SipApplicationSessionEvent(appSession.getFacade()));
		}
	}

	void removeSession(SipSessionImpl session) {
		_dialogs.remove(key(session.getCallId(), session.getLocalTag()));
	}

	// ---- sending ----

	/**
	 * Sends a request that the application made, in a new client transaction.
	 */
	void send(SipServletRequestImpl request) throws IOException {
		if (request.isReceived()) {
			throw new IllegalStateException("A received request is not sent");
		}
		try {
			((ViaHeader) request.getRequest().getHeader(ViaHeader.NAME)).setBranch(Utils.getInstance().generateBranchId());
			ClientTransaction transaction = _provider.getNewClientTransaction(request.getRequest());
			transaction.setApplicationData(request);
			_logger.log(Level.FINE, "SIP out:\n{0}", request);
			transaction.sendRequest();
		} catch (Exception e) {
			throw new IOException("Can not send " + request.getMethod() + ": " + e.getMessage());
		}
	}

	/**
	 * Sends the response of a received request; a 2xx to SUBSCRIBE carries the container's
	 * Contact.
	 */
	void send(SipServletRequestImpl request, SipServletResponseImpl response) throws IOException {
		try {
			Response message = response.getResponse();
			if (response.getStatus() / 100 == 2 && "SUBSCRIBE".equals(request.getMethod())
					&& message.getHeader(ContactHeader.NAME) == null) {
				message.addHeader(contact());
			}
			_logger.log(Level.FINE, "SIP out:\n{0}", response);
			sendResponse(request.getTransaction(), message);
		} catch (Exception e) {
			throw new IOException("Can not send " + response.getStatus() + ": " + e.getMessage());
		}
	}

	private void sendResponse(ServerTransaction transaction, Response response) throws Exception {
		if (transaction == null) {
			_provider.sendResponse(response);
		} else {
			transaction.sendResponse(response);
		}
	}

	// ---- receiving (SipListener) ----

	public void processRequest(final RequestEvent event) {
		execute(new Runnable() {
			public void run() {
				receive(event);
			}
		});
	}

	/**
	 * An initial request starts a new application session, whose one SIP session is handled by
	 * the mapped servlet; a request with a To tag goes to the handler of its dialog.
	 */
	private void receive(RequestEvent event) {
		Request request = event.getRequest();
		String method = request.getMethod();
		// ACK and CANCEL are dropped here, so no servlet sees them. A JSR 289 container passes ACK
		// to doAck and CANCEL to doCancel, and also ends the cancelled request with a 487.
		if (Request.ACK.equals(method) || Request.CANCEL.equals(method)) {
			return;
		}
		_logger.log(Level.FINE, "SIP in:\n{0}", request);
		ServerTransaction transaction = event.getServerTransaction();
		try {
			if (transaction == null) {
				transaction = _provider.getNewServerTransaction(request);
			}
		} catch (TransactionAlreadyExistsException e) {
			// a retransmission of a request in progress
			return;
		} catch (Exception e) {
			// JAIN-SIP keeps no transaction for a request that lacks a header it requires (such
			// as PUBLISH without Event): the application answers it without one
			_logger.log(Level.FINE, "No transaction for " + method + ": " + e.getMessage());
		}
		String callId = ((CallIdHeader) request.getHeader(CallIdHeader.NAME)).getCallId();
		FromHeader from = (FromHeader) request.getHeader(FromHeader.NAME);
		ToHeader to = (ToHeader) request.getHeader(ToHeader.NAME);
		SipSessionImpl session;
		if (to.getTag() != null) {
			session = (SipSessionImpl) _dialogs.get(key(callId, to.getTag()));
			if (session == null) {
				answer(transaction, request, Response.CALL_OR_TRANSACTION_DOES_NOT_EXIST);
				return;
			}
			session.update(request, true);
		} else {
			String servletName = (String) _mappings.get(method);
			if (servletName == null) {
				answer(transaction, request, Response.NOT_FOUND);
				return;
			}
			ContactHeader contact = (ContactHeader) request.getHeader(ContactHeader.NAME);
			URI target = contact == null || contact.getAddress().isWildcard() ? from.getAddress().getURI()
					: contact.getAddress().getURI();
			session = new SipSessionImpl(this, newApplicationSession(), callId, nextId(), to.getAddress(), from.getAddress(),
					from.getTag(), target);
			_dialogs.put(key(callId, session.getLocalTag()), session);
			session.setHandlerName(servletName);
		}
		SipServletRequestImpl servletRequest = new SipServletRequestImpl(this, request, session, true, transaction);
		try {
			((Servlet) _servlets.get(session.getHandler())).service(servletRequest.getFacade(), null);
		} catch (Throwable t) {
			_logger.log(Level.SEVERE, "Servlet " + session.getHandler() + " failed on " + method, t);
			if (!servletRequest.isAnswered()) {
				answer(transaction, request, Response.SERVER_INTERNAL_ERROR);
			}
		}
	}

	private void answer(ServerTransaction transaction, Request request, int status) {
		try {
			sendResponse(transaction, _messageFactory.createResponse(status, request));
		} catch (Exception e) {
			_logger.log(Level.WARNING, "Can not answer " + request.getMethod(), e);
		}
	}

	public void processResponse(final ResponseEvent event) {
		execute(new Runnable() {
			public void run() {
				ClientTransaction transaction = event.getClientTransaction();
				if (transaction != null && event.getResponse().getStatusCode() > Response.TRYING) {
					_logger.log(Level.FINE, "SIP in:\n{0}", event.getResponse());
					deliver((SipServletRequestImpl) transaction.getApplicationData(), event.getResponse());
				}
			}
		});
	}

	/**
	 * A request that the application sent and that no one answered gets a 408.
	 */
	public void processTimeout(final TimeoutEvent event) {
		if (event.isServerTransaction()) {
			return;
		}
		execute(new Runnable() {
			public void run() {
				SipServletRequestImpl request = (SipServletRequestImpl) event.getClientTransaction().getApplicationData();
				try {
					deliver(request, _messageFactory.createResponse(Response.REQUEST_TIMEOUT, request.getRequest()));
				} catch (ParseException e) {
					_logger.log(Level.WARNING, "Can not time out " + request.getMethod(), e);
				}
			}
		});
	}

	/**
	 * Gives a response to the handler of the request's session.
	 */
	private void deliver(SipServletRequestImpl request, Response response) {
		SipSessionImpl session = request._session;
		if (response.getStatusCode() < 300) {
			session.update(response, false);
		}
		String handler = session.getHandler();
		if (handler == null || !_servlets.containsKey(handler)) {
			_logger.log(Level.FINE, "No handler for the response {0} to {1}", new Object[] {
					String.valueOf(response.getStatusCode()), request.getMethod() });
			return;
		}
		try {
			((Servlet) _servlets.get(handler)).service(null,
					new SipServletResponseImpl(this, response, session, request).getFacade());
		} catch (Throwable t) {
			_logger.log(Level.SEVERE, "Servlet " + handler + " failed on a response", t);
		}
	}

	public void processIOException(IOExceptionEvent event) {
	}

	public void processTransactionTerminated(TransactionTerminatedEvent event) {
	}

	public void processDialogTerminated(DialogTerminatedEvent event) {
	}

	/**
	 * The ServletConfig of a servlet of sip.xml.
	 */
	private class Config implements ServletConfig {

		private final String _name;

		Config(String name) {
			_name = name;
		}

		public String getServletName() {
			return _name;
		}

		public ServletContext getServletContext() {
			return _context;
		}

		public String getInitParameter(String name) {
			// This is always null, even for an init-param that sip.xml declares for the servlet. A
			// JSR 289 container returns the value the descriptor gives.
			return null;
		}

		/**
		 * This is always empty, whatever init-param elements sip.xml holds, whereas a JSR 289
		 * container lists the names the descriptor declares.
		 */
		public Enumeration getInitParameterNames() {
			return Collections.enumeration(Collections.EMPTY_LIST);
		}
	}
}
