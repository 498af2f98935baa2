/*
 * Runs ContentServlet's POST handling for an enrolled learner inside TransactionFilter, without a
 * servlet container, and checks that the Content-Length header it adds equals the number of body
 * bytes written. The test starts the shared TestServer, loads the course SQL, writes a 20000-byte
 * package file under a temporary root that MasterPackageModule is pointed at, logs alice in and
 * inserts her enrollment. The request and response are dynamic proxies: the request answers only
 * getHeader, from a map, and the response records addHeader calls and hands out a stream that
 * collects the body.
 */
package com.ibm.workplace.elearn.contentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.lcms.filemanager.MasterPackageModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.TransactionFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * An enrolled learner downloads the package of an imported course through /content, as web.xml
 * maps it behind the Transaction filter.
 */
public class ContentServletTest
{
    @Test
    public void declaredLengthCoversTheWholeBody() throws Exception
    {
        TestServer.start();
        TestServer.sql("com/ibm/workplace/elearn/action/delivery/fire-course.sql");
        File packages = Files.createTempDirectory("packages").toFile();
        File duc = new File(packages, "pkg16479779626459657746_DUC");
        duc.mkdir();
        // The file is all zero bytes; only its length matters to the final assertion.
        Files.write(new File(duc, "fire.zip").toPath(), new byte[20000]);
        ((MasterPackageModule) ServiceLocator.getService(MasterPackageModule.SERVICE_NAME)).setRootPackageDirectory(packages.getPath());

        TestServer.Client alice = new TestServer.Client("alice");
        // Logging in puts the User in the client's session; its oid is needed for the enrollment
        // row.
        alice.get("/login.do");
        Connection conn = TestServer.connection();
        // Ties alice's oid to catalog entry 0000000000000001RUCE; without this row she would not
        // be enrolled in the course she downloads.
        PreparedStatement enroll = conn.prepareStatement("INSERT INTO ENROLLMENT (OID, CATALOGENTRY_OID, USER_OID, ENROLLDATE, STATE, ONLINESTATE, IS_FOR_CREDIT, SOURCE, ARCHIVE_STATE) VALUES ('0000000000000001TEEN', '0000000000000001RUCE', ?, CURRENT_TIMESTAMP, 2, 0, 1, 0, 0)");
        enroll.setString(1, ((User) alice.session.get("user")).getOid());
        enroll.executeUpdate();
        conn.close();

        // Credentials and the course structure id go in as headers, because getHeader is the only
        // request method the proxy answers.
        final Map requestHeaders = new HashMap();
        requestHeaders.put("username", "alice");
        requestHeaders.put("password", "alice-pw");
        requestHeaders.put("course_structure_id", "0000000000001001MAXX");
        final Map responseHeaders = new HashMap();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final ServletOutputStream out = new ServletOutputStream()
        {
            public void write(int b) { body.write(b); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener listener) { }
        };
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    // Every other request method returns null; a method with a primitive return
                    // type would throw NullPointerException through the proxy.
                    return m.getName().equals("getHeader") ? requestHeaders.get(args[0]) : null;
                }
            });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletResponse.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    // Only addHeader is recorded, so a header set through setHeader or
                    // setContentLength would not reach the assertions.
                    if (m.getName().equals("addHeader")) responseHeaders.put(args[0], args[1]);
                    return m.getName().equals("getOutputStream") ? out : null;
                }
            });
        // The chain calls doPost directly, so the servlet runs within whatever the filter sets up
        // around chain.doFilter.
        new TransactionFilter().doFilter(request, response, new FilterChain()
        {
            public void doFilter(ServletRequest req, ServletResponse resp) throws java.io.IOException, javax.servlet.ServletException
            {
                new ContentServlet().doPost((HttpServletRequest) req, (HttpServletResponse) resp);
            }
        });

        // A missing application_error header means the servlet reported no failure.
        assertNull(responseHeaders.get("application_error"));
        assertEquals("FIRE", responseHeaders.get("course_content_id"));
        // The header is a string, so the body size is turned into one before comparing.
        assertEquals(String.valueOf(body.size()), responseHeaders.get("Content-Length"));
    }
}
