/*
 * Drives the presence server over loopback UDP with two SipPeer agents: a watcher that subscribes
 * as alice and a publisher that publishes for itself. The tests check the SIP responses and
 * NOTIFYs, and they also query the storage engine that EngineFixture.bind returns. Each test gets
 * new peers and a new binding, and both are released afterwards. Tests that register an RLS or
 * authorization provider unregister it in finally, so later tests see the default services. Some
 * tests call the bean, facade, XProvider listener or doctor in the same process instead of going
 * over SIP.
 */
package com.ibm.wkplc.presence.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.SipPeer;
import com.ibm.workplace.presence.api.authorization.AuthorizationData;
import com.ibm.workplace.presence.api.authorization.AuthorizationRules;
import com.ibm.workplace.presence.api.authorization.AuthorizationRulesListener;
import com.ibm.workplace.presence.api.authorization.AuthorizationService;
import com.ibm.workplace.presence.api.authorization.AuthorizationServiceData;
import com.ibm.workplace.presence.api.authorization.AuthorizationServiceManager;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.PresenceUriImpl;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;
import com.ibm.workplace.presence.api.rls.RLSNotifyListener;
import com.ibm.workplace.presence.api.rls.RLSProviderData;
import com.ibm.workplace.presence.api.rls.RLSRequestCompletionListener;
import com.ibm.workplace.presence.api.rls.RLSServiceProvider;
import com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData;
import com.ibm.workplace.presence.api.rls.RlsServiceManager;
import com.ibm.workplace.presence.api.service.PresenceServiceFacade;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;
import com.ibm.workplace.presence.api.xprovider.XProviderData;
import com.ibm.workplace.presence.api.xprovider.XProviderErrorCodes;
import com.ibm.workplace.presence.api.xprovider.XProviderListener;
import com.ibm.workplace.presence.api.xprovider.XProviderManager;
import com.ibm.workplace.presence.api.xprovider.XProviderNotifyData;
import com.ibm.workplace.presence.doctor.PresenceServerDoctor;
import com.ibm.workplace.presence.doctor.TestResultDescriptor;
import com.ibm.workplace.presence.rls.GlsProvider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.TimerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * PUBLISH and SUBSCRIBE over loopback to the presence server in the stand-in SIP container,
 * with the presence engine bound as the program binds it. Users are of 127.0.0.1.
 */
public class PresenceServicesTest {

	/**
	 * A PIDF document with one tuple, t1, whose basic status is open. Tests make a changed
	 * document with replaceAll("open", "closed"), which touches only the basic element because no
	 * other part of the string contains "open".
	 */
	static final String PIDF = "<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" entity=\"sip:bob@127.0.0.1\">"
			+ "<tuple id=\"t1\"><status><basic>open</basic></status></tuple></presence>";

	/**
	 * These headers ask for a resource-list subscription: Supported: eventlist, plus Accept for
	 * multipart/related and RLMI. The server's 200 is expected to answer them with Require:
	 * eventlist.
	 */
	private static final String[] EVENTLIST = { "Event: presence", "Expires: 3600", "Supported: eventlist", "Accept: multipart/related",
			"Accept: application/rlmi+xml" };

	/**
	 * The engine that EngineFixture.bind returns. Tests read stored documents from it directly to
	 * confirm what the SIP side reported.
	 */
	private StorageEngineLocal storage;

	private SipPeer watcher;

	private SipPeer publisher;

	@Before
	public void bind() throws Exception {
		// The engine is bound before the peers exist. Each SipPeer constructor calls startServer,
		// which starts the application only once per run.
		storage = EngineFixture.bind();
		watcher = new SipPeer();
		publisher = new SipPeer();
	}

	@After
	public void unbind() {
		// Sockets are closed before unbinding, so no peer is left waiting on a server whose engine
		// is gone.
		watcher.close();
		publisher.close();
		EngineFixture.unbind();
	}

	/**
	 * Sends a PUBLISH from the user to the same user, with Event presence and Expires 3600. An
	 * etag adds SIP-If-Match, which turns the request into a refresh or a modification of that
	 * publication. A null body adds no Content-Type, which makes it a plain refresh. Returns the
	 * next message, or null after the 5-second socket timeout.
	 */
	private String publish(String user, String etag, String body) throws Exception {
		List headers = new ArrayList(Arrays.asList(new String[] { "Event: presence", "Expires: 3600" }));
		if (etag != null) {
			headers.add("SIP-If-Match: " + etag);
		}
		if (body != null) {
			headers.add("Content-Type: application/pidf+xml");
		}
		publisher.send("PUBLISH", user, user, null, null, (String[]) headers.toArray(new String[0]), body);
		return publisher.receive();
	}

	/**
	 * @return the 200 of alice's SUBSCRIBE to the user
	 */
	private String subscribe(String user, String[] headers) throws Exception {
		// The Call-ID and To tag are null, so each call starts a new dialog.
		watcher.send("SUBSCRIBE", "alice", user, null, null, headers, null);
		return watcher.receive();
	}

	/**
	 * Ends the subscription that the response began.
	 */
	private String unsubscribe(String user, String ok) throws Exception {
		// Stays in the dialog that ok opened by reusing its Call-ID and the tag from its To
		// header. Expires: 0 ends the subscription.
		watcher.send("SUBSCRIBE", "alice", user, SipPeer.header(ok, "Call-ID"), EngineFixture.tag(SipPeer.header(ok, "To")),
				new String[] { "Event: presence", "Expires: 0" }, null);
		return watcher.receive();
	}

	@Test
	public void publishGivesAnEntityTagThatAStaleOneCanNotUse() throws Exception {
		// No SIP-If-Match, so this creates the publication and returns its first entity tag.
		String ok = publish("pam", null, PIDF);
		assertEquals(ok, 200, SipPeer.status(ok));
		String etag = SipPeer.header(ok, "SIP-ETag");
		assertNotNull(etag);
		assertTrue(storage.getFullDocument("pam@127.0.0.1", "presence").getContent().indexOf("<basic>open</basic>") > 0);

		// A bodiless refresh with the first tag returns a new tag. After that the first tag is
		// stale, so a modification with it gets 412, while the same modification with the new tag
		// gets 200.
		String refreshed = SipPeer.header(publish("pam", etag, null), "SIP-ETag");
		assertEquals(412, SipPeer.status(publish("pam", etag, PIDF.replaceAll("open", "closed"))));
		assertEquals(200, SipPeer.status(publish("pam", refreshed, PIDF.replaceAll("open", "closed"))));
		assertTrue(storage.getFullDocument("pam@127.0.0.1", "presence").getContent().indexOf("<basic>closed</basic>") > 0);
		// The accepted modification replaced the document rather than adding a second one.
		assertEquals(1, storage.getPresenceDocuments("pam@127.0.0.1", "presence").size());
	}

	@Test
	public void watcherIsNotifiedOfEachChangeUntilItUnsubscribes() throws Exception {
		String ok = subscribe("bob", new String[] { "Event: presence", "Expires: 3600" });
		assertEquals(ok, 200, SipPeer.status(ok));
		// bob has published nothing yet, so the NOTIFY that follows the subscription is active
		// with an empty body.
		String notify = EngineFixture.notify(watcher);
		assertTrue(notify, SipPeer.header(notify, "Subscription-State").startsWith("active;expires="));
		assertEquals("", SipPeer.body(notify));

		assertEquals(200, SipPeer.status(publish("bob", null, PIDF)));
		notify = EngineFixture.notify(watcher);
		assertEquals("application/pidf+xml", SipPeer.header(notify, "Content-Type"));
		assertTrue(notify, SipPeer.body(notify).indexOf("<tuple id=\"t1\">") > 0);

		// Ending the subscription brings a NOTIFY with Subscription-State terminated.
		assertEquals(200, SipPeer.status(unsubscribe("bob", ok)));
		assertEquals("terminated", SipPeer.header(EngineFixture.notify(watcher), "Subscription-State"));
		// A later publish must reach the watcher no more. receive returns null once the socket has
		// waited 5 seconds.
		publish("bob", null, PIDF);
		assertNull(watcher.receive());
	}

	@Test
	public void unsupportedEventGets489WithTheSupportedOnes() throws Exception {
		// The dialog event package is refused with 489. Allow-Events names the two packages the
		// server accepts.
		String res = subscribe("bob", new String[] { "Event: dialog", "Expires: 3600" });
		assertEquals(489, SipPeer.status(res));
		assertEquals("presence,reg", SipPeer.header(res, "Allow-Events"));
	}

	@Test
	public void resourceListSubscriptionListsTheMembersTheProviderGives() throws Exception {
		// Collects the presence ids that reach doUnsubscribe. The test polls this list up to 50
		// times at 50 ms, about 2.5 seconds, rather than expecting it to be filled at once.
		final List unsubscribed = new ArrayList();
		// The provider answers every subscribe straight away through the notify listener, with
		// carol and dave as the list's members.
		RLSProviderData provider = new RLSProviderData("lists", "presence", new RLSServiceProvider() {
			public void doSubscribe(RLSServiceSubscribeData data, RLSRequestCompletionListener listener, RLSNotifyListener notifyListener)
					throws java.rmi.RemoteException {
				notifyListener.onNotify(data, Arrays.asList(new Presence[] { new PresenceUriImpl("carol@127.0.0.1", Presence.PRESENCE_TYPE_SINGLE),
						new PresenceUriImpl("dave@127.0.0.1", Presence.PRESENCE_TYPE_SINGLE) }));
			}

			public void doUnsubscribe(RLSServiceSubscribeData data, RLSRequestCompletionListener listener) {
				unsubscribed.add(data.getPresenceId());
			}
		});
		// A return of 0 is taken as successful registration.
		assertEquals(0, RlsServiceManager.instance().registerRlsService(provider));
		try {
			// A subscription to friends goes to the registered provider. The first NOTIFY's RLMI
			// body must name both members.
			String ok = subscribe("friends", EVENTLIST);
			assertEquals(200, SipPeer.status(ok));
			assertEquals("eventlist", SipPeer.header(ok, "Require"));
			String rlmi = SipPeer.body(EngineFixture.notify(watcher));
			assertTrue(rlmi, rlmi.indexOf("uri=\"sip:carol@127.0.0.1\"") > 0 && rlmi.indexOf("uri=\"sip:dave@127.0.0.1\"") > 0);

			unsubscribe("friends", ok);
			EngineFixture.notify(watcher);
			for (int i = 0; i < 50 && unsubscribed.isEmpty(); i++) {
				Thread.sleep(50);
			}
			assertEquals(Arrays.asList(new String[] { "friends@127.0.0.1" }), unsubscribed);
		} finally {
			RlsServiceManager.instance().unregisterRlsService(provider);
		}
	}

	@Test
	public void groupListComesFromTheGroupServerAndItsXcapServer() throws Exception {
		// An HTTP server on a free loopback port (port 0) plays the XCAP server. It serves a team
		// list with ann, who has the display name Ann, and ben, at the path that the xcap-diff
		// below selects under the root /xcap/.
		HttpServer xcap = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		xcap.createContext("/xcap/resource-lists/users/sip:team@127.0.0.1/index", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] list = ("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\"><list name=\"team\">"
						+ "<entry uri=\"sip:ann@127.0.0.1\"><display-name>Ann</display-name></entry><entry uri=\"sip:ben@127.0.0.1\"/>"
						+ "</list></resource-lists>").getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/resource-lists+xml");
				exchange.sendResponseHeaders(200, list.length);
				exchange.getResponseBody().write(list);
				exchange.close();
			}
		});
		xcap.start();
		// The groupServer peer plays the group list server, and GlsProvider is given its address
		// with the peer's port.
		SipPeer groupServer = new SipPeer();
		RLSProviderData gls = new RLSProviderData("GLS", "presence", new GlsProvider("sip:gls@127.0.0.1:" + groupServer.port()));
		assertEquals(0, RlsServiceManager.instance().registerRlsService(gls));
		try {
			String ok = subscribe("team", EVENTLIST);
			assertEquals(200, SipPeer.status(ok));
			// Subscribing to team makes the server send its own SUBSCRIBE, with the ua-profile
			// event, to the group server.
			String subscribe = groupServer.receive();
			assertEquals("ua-profile;profiletype=\"application\"", SipPeer.header(subscribe, "Event"));
			groupServer.answer(subscribe, 200, new String[] { "Expires: 3600" });
			// A NOTIFY inside that dialog uses the SUBSCRIBE's Call-ID and its From tag as the To
			// tag. Its xcap-diff points at the HTTP server, with only a new-etag, so the server
			// has to fetch the list from there.
			groupServer.send("NOTIFY", "team", "presence", SipPeer.header(subscribe, "Call-ID"), EngineFixture.tag(SipPeer.header(subscribe, "From")),
					new String[] { "Event: ua-profile;profiletype=\"application\"", "Subscription-State: active;expires=3600",
							"Content-Type: application/xcap-diff+xml" },
					"<xcap-diff xmlns=\"urn:ietf:params:xml:ns:xcap-diff\" xcap-root=\"http://127.0.0.1:" + xcap.getAddress().getPort()
							+ "/xcap/\"><document sel=\"resource-lists/users/sip:team@127.0.0.1/index\" new-etag=\"1\"/></xcap-diff>");
			// The server must accept the NOTIFY before it notifies the watcher.
			assertEquals(200, SipPeer.status(groupServer.receive()));
			String notify = EngineFixture.notify(watcher);
			assertEquals("application/rlmi+xml", SipPeer.header(notify, "Content-Type"));
			assertTrue(notify, SipPeer.body(notify).indexOf("uri=\"sip:ann@127.0.0.1\"><name>Ann</name>") > 0
					&& SipPeer.body(notify).indexOf("uri=\"sip:ben@127.0.0.1\"") > 0);
			// The RLMI lists the members, ann with her name taken from display-name, and ben, but
			// not the team list itself as a resource.
			assertTrue(notify, SipPeer.body(notify).indexOf("<resource uri=\"sip:team@127.0.0.1\"") < 0);

			unsubscribe("team", ok);
			// Ending the watcher's subscription makes the server end its own subscription to the
			// group server with Expires 0.
			assertEquals("0", SipPeer.header(groupServer.receive(), "Expires"));
		} finally {
			RlsServiceManager.instance().unregisterRlsService(gls);
			groupServer.close();
			xcap.stop(0);
		}
	}

	@Test
	public void expiredPublicationGoesOnTheTimerAndTheWatcherIsTold() throws Exception {
		// Publishes straight through the bean with an expiry of 1 and no completion listener. The
		// 1100 ms sleep below lets that expiry pass before the timer runs.
		new PresenceServicesBean().doPublish(new PublishData("erin@127.0.0.1", "erin@127.0.0.1", "presence", 1, null, "application/pidf+xml",
				PIDF, "r1"), null);
		subscribe("erin", new String[] { "Event: presence", "Expires: 3600" });
		assertTrue(SipPeer.body(EngineFixture.notify(watcher)).indexOf("t1") > 0);
		Thread.sleep(1100);

		// the publish expiration timer, as Initializer sets it every minute
		ServletContext context = SipPeer.startServer();
		// startServer returns the context that is already running. The application session marked
		// PresType "0" gets a one-shot timer after 10 ms, and its firing is expected to drop
		// erin's document, send the watcher a NOTIFY with an empty body and leave no stored
		// documents.
		SipApplicationSession appSession = ((SipFactory) context.getAttribute("javax.servlet.sip.SipFactory")).createApplicationSession();
		appSession.setAttribute("PresType", "0");
		((TimerService) context.getAttribute("javax.servlet.sip.TimerService")).createTimer(appSession, 10, false, null);
		assertEquals("", SipPeer.body(EngineFixture.notify(watcher)));
		assertEquals(0, storage.getPresenceDocuments("erin@127.0.0.1", "presence").size());
	}

	@Test
	public void subscriptionTheAuthorizationServiceRefusesGets403() throws Exception {
		// The authorization service allows every subscription except one to a presentity whose id
		// starts with frank.
		AuthorizationServiceData service = new AuthorizationServiceData(new AuthorizationService() {
			public void doSubscribeIsAllowedUser(AuthorizationData subscription, AuthorizationRulesListener listener) throws java.rmi.RemoteException {
				listener.onSubscriptionIsAllowed(subscription, new AuthorizationRules(!subscription.getToPresentity().getPresenceId().startsWith("frank")));
			}

			public void doUnsubscribeIsAllowedUser(AuthorizationData subscription) {
			}
		});
		assertEquals(0, AuthorizationServiceManager.instance().registerAuthorizationService(service));
		try {
			// The refused subscription gets 403, while one to bob through the same service gets
			// 200.
			assertEquals(403, SipPeer.status(subscribe("frank", new String[] { "Event: presence", "Expires: 3600" })));
			assertEquals(200, SipPeer.status(subscribe("bob", new String[] { "Event: presence", "Expires: 3600" })));
		} finally {
			AuthorizationServiceManager.instance().unregisterAuthorizationService(service);
		}
	}

	@Test
	public void facadePublishesFromAClientOfTheSameProcess() throws Exception {
		// grace is watched before the facade publishes, so the publish has a NOTIFY to cause. The
		// initial NOTIFY is consumed here.
		subscribe("grace", new String[] { "Event: presence", "Expires: 3600" });
		EngineFixture.notify(watcher);
		final List completed = new ArrayList();
		// Records the request id, the result code, and whether the properties carry SIP-ETag, all
		// as one string.
		RequestCompletionListener listener = new RequestCompletionListener() {
			public boolean onRequestCompleted(String requestId, int resultCode, Map properties) {
				completed.add(requestId + " " + resultCode + " " + (properties != null && properties.containsKey("SIP-ETag")));
				return true;
			}
		};
		assertTrue(PresenceServiceFacade.getInstance().doPublish(new PublishData("grace@127.0.0.1", "grace@127.0.0.1", "presence", 3600, null,
				"application/pidf+xml", PIDF, "client-1"), listener));
		// This is checked right after doPublish, so the listener must have run by the time
		// doPublish returned.
		assertEquals(Arrays.asList(new String[] { "client-1 200 true" }), completed);
		assertTrue(SipPeer.body(EngineFixture.notify(watcher)).indexOf("t1") > 0);
	}

	@Test
	public void externalProviderNeedsASupportedEventAndStandsAsItsFixedSegment() throws Exception {
		// An external provider for the dialog event is refused because that event is not
		// supported, before the enabled check is reached.
		XProviderData data = new XProviderData("calendar", "presence", "dialog", null);
		assertEquals(XProviderErrorCodes.XPROVIDER_NOT_SUPPORTED_PRESENCE_EVENT, XProviderManager.instance().registerXProvider(data));
		data = new XProviderData("calendar", "presence", "presence", null);
		// external providers are off in the shipped configuration
		assertEquals(XProviderErrorCodes.XPROVIDER_NOT_ENABLED, XProviderManager.instance().registerXProvider(data));

		// The listener still accepts a provider's notify. It stores the document in a segment
		// named _FIXED_SEGMENT_ plus the provider name.
		XProviderListener listener = ServiceLocator.getInstance().locateXProviderListener().getEjbObject();
		assertTrue(listener.onNotify(new XProviderNotifyData("calendar", "henry@127.0.0.1", "presence", "application/pidf+xml", PIDF)));
		assertEquals("_FIXED_SEGMENT_calendar", storage.getSegment("henry@127.0.0.1", "presence", null).getSegmentId());
		// A notify with no content type and no body removes henry's document.
		listener.onNotify(new XProviderNotifyData("calendar", "henry@127.0.0.1", "presence", null, null));
		assertNull(storage.getFullDocument("henry@127.0.0.1", "presence"));
	}

	@Test
	public void doctorFindsTheEngineAndItsTables() {
		// Collects the names of failing doctor checks.
		Iterator iter = PresenceServerDoctor.getInstance().checkStatus().iterator();
		List failed = new ArrayList();
		while (iter.hasNext()) {
			TestResultDescriptor result = (TestResultDescriptor) iter.next();
			if (!result.isPass()) {
				failed.add(result.getName());
			}
		}
		// no JMS topic is bound here
		assertEquals(Arrays.asList(new String[] { "JMS 1 - TopicConnectionFactory lookup", "JMS 2 - Topic lookup", "JMS 3 - Topic Session Creation" }), failed);
	}
}
