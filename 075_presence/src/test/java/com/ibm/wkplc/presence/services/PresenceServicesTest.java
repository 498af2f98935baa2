package com.ibm.wkplc.presence.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.SipFake;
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
import com.ibm.workplace.presence.siplets.PresenceTimerListener;
import com.ibm.workplace.presence.siplets.PublishSiplet;
import com.ibm.workplace.presence.siplets.SubscribeSiplet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.sip.ServletTimer;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * PUBLISH and SUBSCRIBE through the siplets to the presence engine as the program binds it;
 * what is sent back, responses and NOTIFYs, is collected in sent.
 */
public class PresenceServicesTest {

	static final String PIDF = "<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" entity=\"sip:bob@example.com\">"
			+ "<tuple id=\"t1\"><status><basic>open</basic></status></tuple></presence>";

	private List sent = new ArrayList();

	private StorageEngineLocal storage;

	@Before
	public void bind() throws Exception {
		storage = EngineFixture.bind();
	}

	@After
	public void unbind() {
		EngineFixture.unbind();
	}

	private SipServletRequest publish(String user, String etag, String body) throws Exception {
		SipServletRequest req = EngineFixture.request("PUBLISH", user, user, sent);
		req.setExpires(3600);
		req.setHeader("Event", "presence");
		if (etag != null) {
			req.setHeader("SIP-If-Match", etag);
		}
		if (body != null) {
			EngineFixture.setBody(req, "application/pidf+xml", body);
		}
		new PublishSiplet().service(req, null);
		return req;
	}

	private SipServletRequest subscribe(String to, int expires) throws Exception {
		SipServletRequest req = EngineFixture.request("SUBSCRIBE", "alice", to, sent);
		req.setExpires(expires);
		req.setHeader("Event", "presence");
		new SubscribeSiplet().service(req, null);
		return req;
	}

	/**
	 * The same dialog again: an unsubscribe when expires is 0.
	 */
	private void resubscribe(SipServletRequest subscribe, int expires) throws Exception {
		SipServletRequest req = EngineFixture.request("SUBSCRIBE", "alice", "bob", sent);
		SipFake.of(req).on("getSession", subscribe.getSession()).on("getApplicationSession", subscribe.getApplicationSession())
				.on("getTo", subscribe.getTo()).on("getRequestURI", subscribe.getRequestURI());
		req.setExpires(expires);
		req.setHeader("Event", "presence");
		new SubscribeSiplet().service(req, null);
	}

	private SipFake sent(int i) {
		return SipFake.of(sent.get(i));
	}

	private int status(int i) {
		return ((SipServletResponse) sent.get(i)).getStatus();
	}

	@Test
	public void publishGivesAnEntityTagThatAStaleOneCanNotUse() throws Exception {
		publish("bob", null, PIDF);
		assertEquals(200, status(0));
		String etag = sent(0).header("SIP-ETag");
		assertNotNull(etag);
		assertTrue(storage.getFullDocument("bob@example.com", "presence").getContent().indexOf("<basic>open</basic>") > 0);

		publish("bob", etag, null);
		assertEquals(200, status(1));
		String refreshed = sent(1).header("SIP-ETag");
		publish("bob", etag, PIDF.replaceAll("open", "closed"));
		assertEquals(412, status(2));
		publish("bob", refreshed, PIDF.replaceAll("open", "closed"));
		assertEquals(200, status(3));
		assertTrue(storage.getFullDocument("bob@example.com", "presence").getContent().indexOf("<basic>closed</basic>") > 0);
		assertEquals(1, storage.getPresenceDocuments("bob@example.com", "presence").size());
	}

	@Test
	public void watcherIsNotifiedOfEachChangeUntilItUnsubscribes() throws Exception {
		SipServletRequest subscription = subscribe("bob", 3600);
		assertEquals(200, status(0));
		assertTrue(sent(1).header("Subscription-State").startsWith("active;expires="));
		assertNull(sent(1).attributes.get("content"));

		publish("bob", null, PIDF);
		assertEquals(200, status(2));
		assertEquals("NOTIFY", ((SipServletRequest) sent.get(3)).getMethod());
		assertTrue(((String) sent(3).attributes.get("content")).indexOf("<tuple id=\"t1\">") > 0);

		resubscribe(subscription, 0);
		assertEquals(200, status(4));
		assertEquals("terminated", sent(5).header("Subscription-State"));
		publish("bob", null, PIDF);
		assertEquals(7, sent.size());
	}

	@Test
	public void unsupportedEventGets489WithTheSupportedOnes() throws Exception {
		SipServletRequest req = EngineFixture.request("SUBSCRIBE", "alice", "bob", sent);
		req.setExpires(3600);
		req.setHeader("Event", "dialog");
		new SubscribeSiplet().service(req, null);
		assertEquals(489, status(0));
		assertEquals("presence,reg", sent(0).header("Allow-Events"));
		assertEquals(1, sent.size());
	}

	@Test
	public void resourceListSubscriptionListsTheMembersTheProviderGives() throws Exception {
		final List unsubscribed = new ArrayList();
		RLSProviderData provider = new RLSProviderData("lists", "presence", new RLSServiceProvider() {
			public void doSubscribe(RLSServiceSubscribeData data, RLSRequestCompletionListener listener, RLSNotifyListener notifyListener)
					throws java.rmi.RemoteException {
				notifyListener.onNotify(data, Arrays.asList(new Presence[] { new PresenceUriImpl("carol@example.com", Presence.PRESENCE_TYPE_SINGLE),
						new PresenceUriImpl("dave@example.com", Presence.PRESENCE_TYPE_SINGLE) }));
			}

			public void doUnsubscribe(RLSServiceSubscribeData data, RLSRequestCompletionListener listener) {
				unsubscribed.add(data.getPresenceId());
			}
		});
		assertEquals(0, RlsServiceManager.instance().registerRlsService(provider));
		try {
			SipServletRequest req = EngineFixture.request("SUBSCRIBE", "alice", "friends", sent);
			req.setExpires(3600);
			req.setHeader("Event", "presence");
			req.setHeader("Supported", "eventlist");
			req.addHeader("Accept", "multipart/related");
			req.addHeader("Accept", "application/rlmi+xml");
			new SubscribeSiplet().service(req, null);
			assertEquals(200, status(0));
			assertEquals("eventlist", sent(0).header("Require"));
			String rlmi = (String) sent(1).attributes.get("content");
			assertTrue(rlmi, rlmi.indexOf("uri=\"sip:carol@example.com\"") > 0 && rlmi.indexOf("uri=\"sip:dave@example.com\"") > 0);

			resubscribe(req, 0);
			assertEquals(Arrays.asList(new String[] { "friends@example.com" }), unsubscribed);
		} finally {
			RlsServiceManager.instance().unregisterRlsService(provider);
		}
	}

	@Test
	public void expiredPublicationGoesOnTheTimerAndTheWatcherIsTold() throws Exception {
		RequestCompletionListener ignore = new RequestCompletionListener() {
			public boolean onRequestCompleted(String requestId, int resultCode, Map properties) {
				return true;
			}
		};
		new PresenceServicesBean().doPublish(new PublishData("erin@example.com", "erin@example.com", "presence", 1, null,
				"application/pidf+xml", PIDF, "r1"), ignore);
		subscribe("erin", 3600);
		assertTrue(((String) sent(1).attributes.get("content")).indexOf("t1") > 0);
		Thread.sleep(1100);

		SipApplicationSession appSession = (SipApplicationSession) SipFake.create(SipApplicationSession.class, new SipFake(null));
		appSession.setAttribute("PresType", "0");
		new PresenceTimerListener().timeout((ServletTimer) SipFake.create(ServletTimer.class, new SipFake(null).on("getApplicationSession", appSession)));
		assertEquals(3, sent.size());
		assertNull(sent(2).attributes.get("content"));
		assertEquals(0, storage.getPresenceDocuments("erin@example.com", "presence").size());
	}

	@Test
	public void subscriptionTheAuthorizationServiceRefusesGets403() throws Exception {
		AuthorizationServiceData service = new AuthorizationServiceData(new AuthorizationService() {
			public void doSubscribeIsAllowedUser(AuthorizationData subscription, AuthorizationRulesListener listener) throws java.rmi.RemoteException {
				listener.onSubscriptionIsAllowed(subscription, new AuthorizationRules(!subscription.getToPresentity().getPresenceId().startsWith("frank")));
			}

			public void doUnsubscribeIsAllowedUser(AuthorizationData subscription) {
			}
		});
		assertEquals(0, AuthorizationServiceManager.instance().registerAuthorizationService(service));
		try {
			subscribe("frank", 3600);
			assertEquals(403, status(0));
			assertEquals(1, sent.size());
			subscribe("bob", 3600);
			assertEquals(200, status(1));
		} finally {
			AuthorizationServiceManager.instance().unregisterAuthorizationService(service);
		}
	}

	@Test
	public void facadePublishesFromAClientOfTheSameProcess() throws Exception {
		subscribe("grace", 3600);
		final List completed = new ArrayList();
		RequestCompletionListener listener = new RequestCompletionListener() {
			public boolean onRequestCompleted(String requestId, int resultCode, Map properties) {
				completed.add(requestId + " " + resultCode + " " + (properties != null && properties.containsKey("SIP-ETag")));
				return true;
			}
		};
		assertTrue(PresenceServiceFacade.getInstance().doPublish(new PublishData("grace@example.com", "grace@example.com", "presence", 3600, null,
				"application/pidf+xml", PIDF, "client-1"), listener));
		assertEquals(Arrays.asList(new String[] { "client-1 200 true" }), completed);
		assertTrue(((String) sent(2).attributes.get("content")).indexOf("t1") > 0);
	}

	@Test
	public void externalProviderNeedsASupportedEventAndStandsAsItsFixedSegment() throws Exception {
		XProviderData data = new XProviderData("calendar", "presence", "dialog", null);
		assertEquals(XProviderErrorCodes.XPROVIDER_NOT_SUPPORTED_PRESENCE_EVENT, XProviderManager.instance().registerXProvider(data));
		data = new XProviderData("calendar", "presence", "presence", null);
		// external providers are off in the shipped configuration
		assertEquals(XProviderErrorCodes.XPROVIDER_NOT_ENABLED, XProviderManager.instance().registerXProvider(data));

		XProviderListener listener = ServiceLocator.getInstance().locateXProviderListener().getEjbObject();
		assertTrue(listener.onNotify(new XProviderNotifyData("calendar", "henry@example.com", "presence", "application/pidf+xml", PIDF)));
		assertEquals("_FIXED_SEGMENT_calendar", storage.getSegment("henry@example.com", "presence", null).getSegmentId());
		listener.onNotify(new XProviderNotifyData("calendar", "henry@example.com", "presence", null, null));
		assertNull(storage.getFullDocument("henry@example.com", "presence"));
	}

	@Test
	public void doctorFindsTheEngineAndItsTables() {
		Iterator iter = PresenceServerDoctor.getInstance().checkStatus().iterator();
		List failed = new ArrayList();
		while (iter.hasNext()) {
			TestResultDescriptor result = (TestResultDescriptor) iter.next();
			if (!result.isPass()) {
				failed.add(result.getName());
			}
		}
		// the JMS topic is the container's
		assertEquals(Arrays.asList(new String[] { "JMS 1 - TopicConnectionFactory lookup", "JMS 2 - Topic lookup", "JMS 3 - Topic Session Creation" }), failed);
	}
}
