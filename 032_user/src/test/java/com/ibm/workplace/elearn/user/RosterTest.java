/*
 * Runs the Roster command-line tool through its main with standard output captured. It runs once
 * with options missing and once against a stub SOAP endpoint. The stub on the loopback address
 * records each request body and always answers with a roster result of three attempts and one
 * failure, which the tool must print. The a and b prefixes fix the order under name sorting, so
 * the run without options comes before the one that sets them.
 */
package com.ibm.workplace.elearn.user;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.*;

/**
 * Roster keeps its options in static fields for the one run of its main, so these tests run in
 * name order: the one that leaves options unset goes first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RosterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String run(String[] args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Roster.main(args);
        } finally {
            // System.out is restored in finally, so output from a run that throws cannot leak into
            // other tests.
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void a_missingOptionsAreAllReportedAndNothingIsSent() throws Exception {
        // Only the user ID is given. The other three required options, host URL, password and
        // input file, must each be reported in the same run rather than stopping at the first.
        String out = run(new String[] {"-U", "admin"});
        assertTrue(out.indexOf("Error:  Learning host URL is invalid or not specified") >= 0);
        assertTrue(out.indexOf("Error:  Password is invalid or not specified") >= 0);
        assertTrue(out.indexOf("Error:  Input file is invalid or not specified") >= 0);
        // -U matched -u in any case, so the user ID is not reported
        assertTrue(out.indexOf("Error:  User ID") < 0);
        // The usage text is printed along with the errors.
        assertTrue(out.indexOf("Usage:  Roster options") >= 0);
    }

    @Test
    public void b_sendsOneRosterCallPerRuleLine() throws Exception {
        final List requests = new ArrayList();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Reads until no more bytes come, so the whole SOAP request is collected however
                // it is split.
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                requests.add(body.toString("UTF-8"));
                // The same reply goes back for every call, so the printed counts do not depend on
                // which rule was sent.
                byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                        + "<ns1:rosterUsersByMatchingCriteriaResponse xmlns:ns1=\"LMSRosterAPI\">"
                        + "<rosterUsersByMatchingCriteriaReturn><RosterResult NumberOfAttempts=\"3\" NumberOfFailures=\"1\"/>"
                        + "</rosterUsersByMatchingCriteriaReturn>"
                        + "</ns1:rosterUsersByMatchingCriteriaResponse></soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream os = exchange.getResponseBody();
                os.write(reply);
                os.close();
            }
        });
        server.start();
        try {
            File rules = tmp.newFile("roster.txt");
            FileWriter w = new FileWriter(rules);
            // Four lines: a comment, an upper-case GROUP rule, a line with no colon and a
            // directory rule. Only the two rules are sent, and the first one goes out with its
            // type as lower-case group.
            w.write("# rules\nGROUP:zeroin.admingroup\nno colon here\ndirectory:zeroin.jobtitle.staff\n");
            w.close();
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/lms-lmm/anon-api";
            // Options come as flag and value pairs: -lms for the server URL, -u for the user, -p
            // for the password and -f for the rule file.
            String out = run(new String[] {"-lms", url, "-u", "admin", "-p", "secret", "-f", rules.getPath()});

            // Two requests, one per rule line; the comment and the line with no colon produce
            // none.
            assertEquals(out, 2, requests.size());
            String first = (String) requests.get(0);
            assertTrue(first, first.indexOf("rosterUsersByMatchingCriteria") >= 0);
            assertTrue(first, first.indexOf(">group<") >= 0);
            assertTrue(first, first.indexOf(">zeroin.admingroup<") >= 0);
            // The second request carries the directory rule, so the rules go out in file order.
            assertTrue(((String) requests.get(1)).indexOf(">directory<") >= 0);
            // These are the attribute values of the stub's RosterResult, printed back by the tool.
            assertTrue(out, out.indexOf("Number of attempts:  3") >= 0);
            assertTrue(out, out.indexOf("Number of failures:  1") >= 0);
        } finally {
            server.stop(0);
        }
    }
}
