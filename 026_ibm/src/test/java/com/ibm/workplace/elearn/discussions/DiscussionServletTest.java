/*
 * Drives DiscussionServlet.service with proxied requests whose body is a serialized command map,
 * and reads the serialized reply back into a command. post fills a DiscussionServletCommand, turns
 * it into a map with DiscussionServletUtil, writes that with Java serialization as the request
 * body, and rebuilds the reply from the Hashtable in the response bytes. The test starts
 * MailServer with the discussion.ntf template and calls init before any post. It creates c1.nsf
 * before adding a person to its list, then checks MailServer.list and the reasons given for
 * creating c1.nsf twice and for the absent c2.nsf.
 */
package com.ibm.workplace.elearn.discussions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.module.DiscussionServletCommand;
import com.ibm.workplace.elearn.module.DiscussionServletUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import local.build.mailserver.MailServer;

import org.junit.Test;

/**
 * The discussion servlet as the learning server posts to it: a discussion database made from the
 * template its bundle names, a person added to its access control list, and the failure of a
 * database that isn't there.
 */
public class DiscussionServletTest
{
    /**
     * One servlet instance serves every post, so state made by an earlier command is seen by the
     * later ones.
     */
    private final DiscussionServlet mServlet = new DiscussionServlet();

    private static Object proxy(Class type, InvocationHandler handler)
    {
        // Each proxy implements only the one given interface.
        return Proxy.newProxyInstance(DiscussionServletTest.class.getClassLoader(), new Class[] { type }, handler);
    }

    /** posts the command as DominoServerConnection does and reads the reply */
    private DiscussionServletCommand post(String command, String filename, String person) throws Exception
    {
        DiscussionServletCommand cmd = new DiscussionServletCommand();
        cmd.setCommand(command);
        cmd.setDDBFilename(filename);
        // The title is fixed, which is why the list is expected to show "Java 101".
        cmd.setDDBTitle("Java 101");
        cmd.setPersonName(person);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The reply is read back through the same utility in reverse, so both sides use one map
        // layout.
        new ObjectOutputStream(body).writeObject(DiscussionServletUtil.getMapFromCommand(cmd));
        final ByteArrayInputStream in = new ByteArrayInputStream(body.toByteArray());
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        HttpServletRequest req = (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler()
        {
            public Object invoke(Object p, Method m, Object[] args)
            {
                // Returning "POST" makes HttpServlet.service dispatch to doPost; every other
                // request method returns null.
                if (m.getName().equals("getMethod"))
                    return "POST";
                if (m.getName().equals("getInputStream"))
                    return new ServletInputStream()
                    {
                        public int read() { return in.read(); }
                        // Reports the stream as finished once every byte of the serialized command
                        // has been read.
                        public boolean isFinished() { return in.available() == 0; }
                        public boolean isReady() { return true; }
                        public void setReadListener(javax.servlet.ReadListener l) { }
                    };
                return null;
            }
        });
        HttpServletResponse resp = (HttpServletResponse) proxy(HttpServletResponse.class, new InvocationHandler()
        {
            public Object invoke(Object p, Method m, Object[] args)
            {
                // Everything the servlet writes lands in out, which the caller deserializes once
                // service returns.
                if (m.getName().equals("getOutputStream"))
                    return new ServletOutputStream()
                    {
                        public void write(int b) { out.write(b); }
                        public boolean isReady() { return true; }
                        public void setWriteListener(javax.servlet.WriteListener l) { }
                    };
                return null;
            }
        });
        mServlet.service(req, resp);
        // The reply must be a serialized Hashtable; any other type fails the cast.
        return DiscussionServletUtil.getCommandFromMap(
            (Hashtable) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject());
    }

    @Test
    public void discussionIsMadeAndAPersonAdded() throws Exception
    {
        // MailServer must be running with the template before the servlet creates a database from
        // it.
        MailServer.start(new String[] { "discussion.ntf" });
        // The config proxy returns null for every call, so the servlet sees no init parameters.
        mServlet.init((ServletConfig) proxy(ServletConfig.class, new InvocationHandler()
        {
            public Object invoke(Object p, Method m, Object[] args) { return null; }
        }));
        assertTrue(post("creatediscussion", "c1.nsf", null).getSuccess());
        // Adding to the list needs c1.nsf to exist, which the previous create provides.
        assertTrue(post("addpersontoacl", "c1.nsf", "uid=ann,o=test").getSuccess());
        String list = MailServer.list();
        // The list text is also the assertion message, so a failure shows what the server holds.
        assertTrue(list, list.contains("c1.nsf \"Java 101\" from discussion.ntf"));
        assertTrue(list, list.contains("uid=ann,o=test=4 (person)"));

        DiscussionServletCommand again = post("creatediscussion", "c1.nsf", null);
        // Creating c1.nsf a second time is expected to fail with "file already exists" in its
        // reason.
        assertTrue(again.getReason(), again.getReason().indexOf("file already exists") >= 0);
        // c2.nsf was never created, so the reason must be exactly "Database not found".
        assertEquals("Database not found", post("addpersontoacl", "c2.nsf", "uid=ann,o=test").getReason());
    }
}
