/*
 * Seeds and exercises the storage engine with generated test users. At servlet initialization it
 * locates the engine, initializes the database and publishes one shared test document for each of
 * user0 to user999. A SIP INFO request repeats the database initialization, publishes for user0 to
 * user49, reads their presence documents back and answers 200 OK. Both paths stop early when no
 * engine is located, but only the INFO path sends an error response. A private helper splits the
 * lines of a class-path resource around parentheses.
 */
package com.ibm.workplace.presence.siplets.dbtest;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.api.datamodel.Document;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

public class DBTestSiplet extends SipServlet implements Servlet
{
    private static final Logger _logger = Logger
            .getLogger(DBTestSiplet.class.getName());

    /**
     * Handles a SIP INFO request as a test trigger. A response is sent only when the method
     * finishes or no engine is found; an exception from the engine propagates and no response is
     * sent here.
     */
    protected void doInfo(SipServletRequest req) throws ServletException,
            IOException
    {
        _logger.log(Level.INFO, "Init DBTest siplet");

        StorageEngineLocal storageEngineLocal = ServiceLocator.getInstance()
                .locateStorageEngine();

        // With no storage engine located, the request is answered with a server error.
        if (storageEngineLocal == null)
        {
            req.createResponse(SipServletResponse.SC_SERVER_INTERNAL_ERROR).send();
            return;
        }

        // The database is initialized again on every INFO request, before any publish.
        storageEngineLocal.initDatabase();

        // One Document instance is passed to every publish in the loop below.
        Document document = new Document("test-format", "test content");

        // publish a document for each test user
        _logger.log(Level.INFO, "Testing doPublish - init");
        // Covers user0 to user49, which are among the 1000 users already published in init.
        for (int i = 0; i < 50; i++)
        {
            String user = new String("user" + i);
            // The user name is passed as both of the first two arguments, with 60 and null where
            // init passes 1 and an empty string.
            PublishData data = new PublishData(user, user, "testEvent", 60,
                    null, "test-format", "test content", "");
            // Every user is published with the same ETag string "newETag" and 0.
            storageEngineLocal.doPublish(data, document, "newETag", 0);
        }

        // read back the presence documents of each test user
        _logger.log(Level.INFO, "Testing doPublish - modify");
        for (int i = 0; i < 50; i++)
        {
            String user = new String("user" + i);
            // The returned documents are not inspected; the call only exercises the read path.
            storageEngineLocal.getPresenceDocuments(user, "testEvent");
        }
        req.createResponse(SipServletResponse.SC_OK).send();
    }

    /**
     * Splits each line at its first "(" and first ")", so the line "alice(bob)" gives "alice"
     * before the parenthesis and "bob" inside it. A line with no "(" makes indexOf return -1, and
     * substring then throws; a missing resource yields a null stream. In both cases the catch
     * block prints the stack trace and the remaining lines are not read.
     */
    private void readFile(String filename)
    {
        try
        {
            InputStream fstream = ClassLoader.getSystemResourceAsStream(filename);
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    fstream));
            String strLine;
            // Read File Line By Line
            while ((strLine = br.readLine()) != null)
            {
                int start = strLine.indexOf("(");
                int end = strLine.indexOf(")");
                String tuple = strLine.substring(0, strLine.indexOf("("));
                String contact = strLine.substring(start + 1, end);
            }
        } catch (Exception e)
        { // Catch exception if any
            e.printStackTrace();
        }
    }

    /**
     * Runs once when the container initializes the servlet. When no storage engine is found it
     * returns without publishing and without reporting an error.
     */
    public void init(ServletConfig servletConfig) throws ServletException
    {
        _logger.log(Level.INFO, "Init DBTest siplet");

        StorageEngineLocal storageEngineLocal = ServiceLocator.getInstance()
                .locateStorageEngine();

        if (storageEngineLocal == null)
        {
            return;
        }

        storageEngineLocal.initDatabase();
        _logger.log(Level.INFO, "Testing doPublish");
         Document document = new Document("test-format", "test content");
         // Publishes for user0 to user999, passing 1 where doInfo passes 60.
         for (int i = 0; i < 1000; i++)
         {
         String user = new String("user" + i);
         PublishData data = new PublishData(user, user, "testEvent", 1, "",
         "test-format", "test content", "");
         storageEngineLocal.doPublish(data, document, "newETag", 0);
         }
    }
}
