/*
 * Builds one JavaMail engine over an in-memory Derby persistence setup and a service locator, then
 * checks the plain-text body the engine fills for the courseStart template. setUpServices must run
 * before either test. It creates the OIDSEED table, initializes the persistence settings and
 * registers the customization set service. It also configures the engine with sending disabled, so
 * createMessages only builds messages. Both tests share the static engine, and the second one
 * formats a message with TemplateArgument values before one with plain strings for the same keys.
 */
package com.ibm.workplace.elearn.email.template;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.ConnectionSource;
import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.email.engine.EngineMessage;
import com.ibm.workplace.elearn.email.javamailengine.JavaMailEngine;
import com.ibm.workplace.elearn.module.CustomizationSetModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.mail.internet.MimeMultipart;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mail engine fills a templated message's text template from the message's arguments and the
 * templates bundle before it sends it.
 */
public class TemplatedMessageTest
{
    private static JavaMailEngine sEngine;

    /**
     * The persistence settings on an in-memory Derby database handed in as a connection source.
     */
    private static class DerbyPMSettings extends PMSettings
    {
        /**
         * Adds to the persistence properties a connection source whose every call opens the
         * in-memory Derby database named template, which create=true makes on first use and opens
         * afterwards.
         */
        protected boolean addProperties(Properties props, Element elem)
        {
            props.put("db.persist.connectionsourse", new ConnectionSource()
            {
                public Connection getConnection() throws SQLException
                {
                    return DriverManager.getConnection("jdbc:derby:memory:template;create=true");
                }
            });
            return false;
        }
    }

    /**
     * The customization set service the server registers: no user has a customization set, so the
     * default templates are used.
     */
    public static Object getInstance()
    {
        // Returns a dynamic proxy implementing CustomizationSetModule whose every method call
        // returns null; the service entry in setUpServices names this test class as that service's
        // classname.
        return Proxy.newProxyInstance(TemplatedMessageTest.class.getClassLoader(), new Class[] { CustomizationSetModule.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    return null;
                }
            });
    }

    @BeforeClass
    public static void setUpServices() throws Exception
    {
        // Creates the in-memory database and its OIDSEED table before the persistence settings
        // start; the database lives for the whole JVM, so the later connections through
        // DerbyPMSettings, using the same URL, see this table.
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:template;create=true");
        conn.createStatement().execute("CREATE TABLE OIDSEED (NVAL BIGINT, TEMPNVAL BIGINT, UPDATECOUNT INTEGER)");
        conn.close();
        Element pm = new Element("persistence");
        // The mapping file is read from the classpath at this path; APP is Derby's default schema
        // for a connection opened without a user name, as all of these are.
        pm.setAttribute(PMSettings.XMLCONFIG, "com/ibm/workplace/elearn/email/template/services-test.xml");
        pm.setAttribute(PMSettings.DEFAULT_SCHEMA, "APP");
        pm.setAttribute(PMSettings.MAX_RECS_PER_PAGEITERATOR, "100");
        new DerbyPMSettings().init(pm);

        // One singleton service named after CustomizationSetModule, with this test class as its
        // implementation class.
        Element services = new Element("services");
        Element service = new Element(ServiceLocator.SERVICE);
        service.setAttribute("type", ServiceLocator.SINGLETON_SVC);
        service.setAttribute("name", "com.ibm.workplace.elearn.module.CustomizationSetModule");
        service.setAttribute("classname", TemplatedMessageTest.class.getName());
        services.addContent(service);
        new ServiceLocator().init(services);

        // Both servers, one retry and a five-second timeout only matter if a send were attempted.
        HashMap parms = new HashMap();
        parms.put("email_server", "localhost");
        parms.put("email_secondary_server", "localhost");
        parms.put("email_retry_count", "1");
        parms.put("email_timeout_secs", "5");
        parms.put("email_mailerthread_count", "0");
        // no mailer threads and disabled: nothing is sent
        parms.put("email_enable", "no");
        parms.put("email_scheduleUponFailure", "no");
        parms.put("email_enable_basic_ical", "no");
        parms.put("email_enable_advanced_ical", "no");
        // setup must come before getInstance; the cast lets the tests call createMessages on the
        // concrete engine type.
        JavaMailEngine.setup(parms, Locale.ENGLISH);
        EmailEngine engine = JavaMailEngine.getInstance();
        sEngine = (JavaMailEngine) engine;
    }

    /**
     * Sender or recipient with English as language and text/plain as preferred message type,
     * matching the English text the tests expect in the first body part.
     */
    private static User user(String name, String address)
    {
        User user = new User();
        user.setCommonName(name);
        user.setDisplayName(name);
        user.setEmailAddress(address);
        user.setLanguagePreference("en");
        user.setPreferredMessageType("text/plain");
        return user;
    }

    @Test
    public void templateIsFilledFromArgumentsAndBundle() throws Exception
    {
        Hashtable arguments = new Hashtable();
        arguments.put("name", "Ann");
        arguments.put("course", new TemplateArgument("Java 1", "course"));
        // startDate carries the Double 3.5 typed as a number; the expected body shows it written
        // as 3.5 under the English locale given to setup.
        arguments.put("startDate", new TemplateArgument(new Double(3.5), "startDate", TemplateConstants.NUMBER_TYPE));
        TemplatedEmailMessage message = new TemplatedEmailMessage("Course starts", user("Admin", "admin@localhost"),
            new User[] { user("Ann", "ann@localhost") }, null, "courseStart", arguments);

        // One recipient yields one engine message; its primary MIME message's content is
        // multipart, and part 0 holds the filled text.
        Vector mails = sEngine.createMessages(message);
        assertEquals(1, mails.size());
        MimeMultipart content = (MimeMultipart) ((EngineMessage) mails.get(0)).getPrimaryMessage().getContent();
        assertEquals("\nDear Ann,\nthe course Java 1 starts on 3.5.\nYour training team\n",
            content.getBodyPart(0).getContent());
    }

    @Test
    public void aTextArgumentKeepsItsValueAfterAnotherMessageFormattedItsKey() throws Exception
    {
        Hashtable first = new Hashtable();
        first.put("name", "Ann");
        first.put("course", new TemplateArgument("Java 1", "course"));
        // The result is discarded: this message runs only so that course has been formatted as a
        // TemplateArgument before the second message.
        sEngine.createMessages(new TemplatedEmailMessage("Course starts", user("Admin", "admin@localhost"),
            new User[] { user("Ann", "ann@localhost") }, null, "courseStart", first));

        Hashtable second = new Hashtable();
        second.put("name", "Bob");
        // Here course and startDate are plain strings; the expected body needs them as given, with
        // neither the earlier Java 1 nor a number format showing through.
        second.put("course", "Safety");
        second.put("startDate", "Monday");
        Vector mails = sEngine.createMessages(new TemplatedEmailMessage("Course starts", user("Admin", "admin@localhost"),
            new User[] { user("Bob", "bob@localhost") }, null, "courseStart", second));
        MimeMultipart content = (MimeMultipart) ((EngineMessage) mails.get(0)).getPrimaryMessage().getContent();
        assertEquals("\nDear Bob,\nthe course Safety starts on Monday.\nYour training team\n",
            content.getBodyPart(0).getContent());
    }
}
