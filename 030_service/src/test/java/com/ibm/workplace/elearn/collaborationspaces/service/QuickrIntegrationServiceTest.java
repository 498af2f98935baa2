/*
 * Runs QuickrIntegrationService against an HTTP server on the loopback address. It checks the
 * exact requests the service sends and how HTTP failures come back as exceptions. The handler
 * records each request as one string of method, URI and URL-decoded body. Every reply uses the
 * status and body held in two fields, which each test sets before it calls the service. Before
 * each test a new server starts on a free port, with a new service pointed at its /spaces path,
 * and the server is stopped after the test.
 */
package com.ibm.workplace.elearn.collaborationspaces.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.elearn.collaborationspaces.data.Application;
import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;
import com.ibm.workplace.elearn.collaborationspaces.data.TemplateProperties;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceMembershipException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.TemplateRetrievalException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The team-space integration against a server on this machine: the requests it makes and how
 * the server's failures come back.
 */
public class QuickrIntegrationServiceTest {

	private HttpServer _server;
	/**
	 * Recorded requests in the order they arrive, each as method, URI and decoded body joined by
	 * single spaces; the tests read them by index.
	 */
	private final List _requests = new ArrayList();
	/**
	 * Status that every reply carries; the tests set it to 500 or 404 to reach the failure paths.
	 */
	private int _status = 200;
	private String _reply = "";
	private QuickrIntegrationService _service;

	@Before
	public void setUp() throws Exception {
		// Port 0 makes the system pick a free port, which is read back below to build the base
		// URL.
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				// Only the body is URL-decoded, so form values appear as plain text ("Algebra I"),
				// while the URI stays encoded ("app%201").
				_requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
						+ URLDecoder.decode(body, "UTF-8"));
				byte[] reply = _reply.getBytes("UTF-8");
				// A length of -1 tells HttpServer that no body follows, which the empty default
				// reply needs. A length of 0 would mean a chunked reply instead.
				exchange.sendResponseHeaders(_status, reply.length == 0 ? -1 : reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		_server.start();
		URL base = new URL("http://127.0.0.1:" + _server.getAddress().getPort() + "/spaces");
		_service = new QuickrIntegrationService(new CollaborationSpaceServer("team", base, "admin", "secret"));
	}

	@After
	public void tearDown() {
		_server.stop(0);
	}

	@Test
	public void membersGoOutAsOnePairPerRole() throws Exception {
		Map members = new LinkedHashMap();
		members.put("cn=Ann", new String[] {"manager", "member"});
		_service.addApplicationMembers("app 1", members);
		assertEquals(1, _requests.size());
		// One member with two roles becomes two pairs in a single POST. The pairs follow the map's
		// insertion order, which LinkedHashMap keeps.
		assertEquals("POST /spaces/applications/app%201/members cn=Ann=manager&cn=Ann=member", _requests.get(0));

		_service.removeApplicationMembers("app 1", new HashMap());
		// An empty member map sends no request at all, so the count stays at one.
		assertEquals(1, _requests.size());

		// From here on the server answers 500. The exception names only the first pair, manager,
		// but the request was still sent, as the second recorded entry shows.
		_status = 500;
		try {
			_service.removeApplicationMembers("app 1", members);
			fail();
		} catch (CollaborationSpaceMembershipException e) {
			assertEquals("Cannot change the membership of cn=Ann as manager", e.getMessage());
		}
		assertEquals("POST /spaces/applications/app%201/members/remove cn=Ann=manager&cn=Ann=member", _requests.get(1));
	}

	@Test
	public void templatesAndNewSpacesComeFromTheServer() throws Exception {
		_reply = "<templates><template id='t1' title='Course' description='A course space'/></templates>";
		Collection templates = _service.getTemplates("learning");
		// A GET has no body, so the recorded line ends with the space that comes before the empty
		// decoded body.
		assertEquals("GET /spaces/templates?type=learning ", _requests.get(0));
		TemplateProperties template = (TemplateProperties) templates.iterator().next();
		assertEquals(1, templates.size());
		assertEquals("Course", template.getTitle());

		_reply = "<application id='42' name='Algebra' url='http://127.0.0.1/spaces/42'/>";
		// The description is passed as null, and the form below carries no description field. This
		// leaves the returned application with no description set.
		Application app = _service.createApplication("Algebra", "Algebra I", "t1", null);
		assertEquals("POST /spaces/applications title=Algebra&caption=Algebra I&template=t1", _requests.get(1));
		assertEquals("42", app.getId());
		assertTrue(!app.isDescriptionSet());

		_status = 404;
		try {
			_service.getTemplates("learning");
			fail();
		} catch (TemplateRetrievalException e) {
			// The 404 comes back as a TemplateRetrievalException. Its cause's message contains
			// HTTP 404 somewhere after the first character, because indexOf must be above zero.
			assertTrue(e.getCause().getMessage().indexOf("HTTP 404") > 0);
		}
	}
}
