/*
 * Drives the learning plan SOAP client against a JDK HttpServer on the loopback address, started
 * before each test and stopped after it. A test first stores the HTTP status and envelope to
 * answer with in fields that the server's handler reads on its own thread. It then calls a client
 * method, and the handler records the request body and sends that reply. The test checks the
 * recorded request and either the result the client read or the exception it raised. The
 * round-trip test builds its reply with the stub's own type mapping, so the code that reads the
 * reply mirrors the code that wrote it.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URL;
import java.rmi.RemoteException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The 2006 SOAP client of the learning plan service, through its locator and the engine's
 * stand-in, against a SOAP endpoint on this machine.
 */
public class SoapClientTest {

    /**
     * Namespace given to the response wrapper element that the round-trip test puts around the
     * serialized plan.
     */
    private static final String INTERFACE_NS = "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03";

    private HttpServer server;
    /**
     * Reply the handler sends. Each test sets this and responseStatus before calling the client,
     * because the handler reads both when the request arrives.
     */
    private String responseBody;
    private int responseStatus;
    /**
     * Body of the last request, decoded as UTF-8 by the handler and read by the test after the
     * client call returns.
     */
    private String requestBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which client() reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every request path, so the endpoint path in client() needs no
        // context of its own.
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // Copies the whole request; read returns -1 at the end of the stream, which ends
                // the loop.
                for (int n; (n = in.read(b)) > 0;) {
                    buf.write(b, 0, n);
                }
                // Recorded before the reply is written, so it is already in place when the
                // client's call returns.
                requestBody = buf.toString("UTF-8");
                byte[] out = responseBody.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
                // Sends the configured status, 200 or 500 here, with a fixed length equal to the
                // encoded reply's byte count.
                exchange.sendResponseHeaders(responseStatus, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds a client bound to the port this test's server got; the round-trip test casts it to
     * the binding stub to reach its type mapping.
     */
    private LearningPlanAPI client() throws Exception {
        URL endpoint = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/learning.lms/LearningPlanAPIWebService");
        return new LearningPlanAPIServiceLocator().getLearningPlanAPIWebService(endpoint);
    }

    /**
     * Wraps a body in a SOAP 1.1 envelope with no header; the fault replies use its soapenv
     * prefix.
     */
    private static String envelope(String body) {
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + body
                + "</soapenv:Body></soapenv:Envelope>";
    }

    @Test
    public void learningPlanIsWrittenByItsSerializerAndReadBackByItsDeserializer() throws Exception {
        LearningPlanItem item = new LearningPlanItem();
        item.setOid("item-1");
        // The angle brackets must be escaped when written and restored when read, which the name
        // assertion checks.
        item.setName("Negotiation <basics>");
        item.setRefOid("course-7");
        item.setStatus(LearningPlanItemStatus.STATUS_IN_PLAN);
        UserInJob job = new UserInJob();
        LearningPlan plan = new LearningPlan();
        plan.setOid("plan-1");
        plan.setName("2007 plan");
        plan.setActive(true);
        // The second item has no fields set, yet the array read back must still hold 2 items.
        plan.setLearningPlanItems(new LearningPlanItem[] {item, new LearningPlanItem()});
        plan.setUserInJobs(new UserInJob[] {job});

        LearningPlanAPI client = client();
        StringWriter returned = new StringWriter();
        // Serializes the plan under findLearningPlanByUserOidReturn in no namespace, with the
        // mapping the stub reads with, so the reply matches what the client expects.
        new SerializationContext(returned, (TypeMappingImpl) ((LearningPlanAPIWebServiceSoapBindingStub) client).getTypeMapping(""))
                .serialize(QNameTable.createQName("", "findLearningPlanByUserOidReturn"), null, plan, null, false);
        responseStatus = 200;
        responseBody = envelope("<ns:findLearningPlanByUserOidResponse xmlns:ns=\"" + INTERFACE_NS + "\">" + returned
                + "</ns:findLearningPlanByUserOidResponse>");

        LearningPlan read = client.findLearningPlanByUserOid("user-3");

        // Neither string can open the request body, so index 0 is excluded; the brackets make sure
        // user-3 is an element's whole text.
        assertTrue(requestBody, requestBody.indexOf("findLearningPlanByUserOid") > 0 && requestBody.indexOf(">user-3<") > 0);
        assertEquals("plan-1", read.getOid());
        assertEquals("2007 plan", read.getName());
        assertTrue(read.isActive());
        assertEquals(2, read.getLearningPlanItems().length);
        assertEquals("Negotiation <basics>", read.getLearningPlanItems()[0].getName());
        assertEquals("course-7", read.getLearningPlanItems()[0].getRefOid());
        // Identity, not equality: the status read back must be the very same constant object.
        assertSame(LearningPlanItemStatus.STATUS_IN_PLAN, read.getLearningPlanItems()[0].getStatus());
        assertEquals(1, read.getUserInJobs().length);
    }

    @Test
    public void declaredFaultBecomesLmsServiceException() throws Exception {
        responseStatus = 500;
        // The detail carries an LmsServiceException element with its message, which the client
        // turns into the declared exception.
        responseBody = envelope("<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>error.NO_PLAN</faultstring>"
                + "<detail><ns1:LmsServiceException xmlns:ns1=\"http://exception.lms.learning.workplace.ibm.com\">"
                + "<message>error.NO_PLAN</message></ns1:LmsServiceException></detail></soapenv:Fault>");
        try {
            client().findLearningPlanItemsByLearningPlanOid("plan-1");
            fail("the service answered with a fault");
        } catch (LmsServiceException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().indexOf("error.NO_PLAN") >= 0);
        }
    }

    @Test
    public void undeclaredFaultStaysARemoteException() throws Exception {
        responseStatus = 500;
        responseBody = envelope("<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>database down</faultstring>"
                + "</soapenv:Fault>");
        try {
            client().findLearningPlanItemsByLearningPlanOid("plan-1");
            fail("the service answered with a fault");
        } catch (LmsServiceException e) {
            fail("no declared fault was sent");
        } catch (RemoteException expected) {
            // The faultstring must surface in the RemoteException message.
            assertTrue(expected.getMessage(), expected.getMessage().indexOf("database down") >= 0);
        }
    }
}
