/*
 * Checks how the mail engine splits one e-mail message into mail messages: one per recipient
 * language, one per recipient when the message is private, with an address-less recipient recorded
 * as a failure. setUpEngine configures JavaMailEngine once with sending disabled and no mailer
 * threads, so the tests only call createMessages and inspect each EngineMessage it returns.
 * message builds a plain-text message from Admin to the given recipients, and only asserts that
 * exactly one message came back and returns it.
 */
package com.ibm.workplace.elearn.email.javamailengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.email.EmailAttachment;
import com.ibm.workplace.elearn.email.EmailBody;
import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.email.NonTemplatedEmailMessage;
import com.ibm.workplace.elearn.email.engine.EngineMessage;
import com.ibm.workplace.elearn.user.User;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.internet.MimeMultipart;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mail engine turns an e-mail message into mail messages: one per language of the recipients,
 * or one per recipient for a private message.
 */
public class MessageAssemblyTest
{
    /**
     * Configured once and shared by every test, since setup is static.
     */
    private static JavaMailEngine sEngine;

    @BeforeClass
    public static void setUpEngine() throws Exception
    {
        HashMap parms = new HashMap();
        parms.put("email_server", "localhost");
        parms.put("email_secondary_server", "localhost");
        parms.put("email_retry_count", "1");
        parms.put("email_timeout_secs", "5");
        // With no mailer threads, createMessages can be called without anything being sent.
        parms.put("email_mailerthread_count", "0");
        // no mailer threads and disabled: nothing is sent
        parms.put("email_enable", "no");
        parms.put("email_scheduleUponFailure", "no");
        parms.put("email_enable_basic_ical", "no");
        parms.put("email_enable_advanced_ical", "no");
        // setup must run before getInstance so the instance uses these parameters.
        JavaMailEngine.setup(parms, Locale.ENGLISH);
        EmailEngine engine = JavaMailEngine.getInstance();
        // The cast gives access to createMessages on the concrete engine.
        sEngine = (JavaMailEngine) engine;
    }

    private static User user(String name, String address, String language)
    {
        User user = new User();
        user.setCommonName(name);
        user.setDisplayName(name);
        user.setEmailAddress(address);
        // The language preference is what the engine groups recipients by.
        user.setLanguagePreference(language);
        return user;
    }

    private static EmailMessage message(User[] recipients, boolean isPrivate) throws Exception
    {
        // No attachments; isPrivate decides whether recipients of one language share a message.
        return new NonTemplatedEmailMessage("Course starts", user("Admin", "admin@localhost", "en"),
            recipients, null, new EmailBody[] { new EmailBody("The course starts on Monday.", "text/plain") },
            new EmailAttachment[0], isPrivate);
    }

    private static EngineMessage only(Vector messages)
    {
        // Fails unless the recipients ended up in exactly one message.
        assertEquals(1, messages.size());
        return (EngineMessage) messages.get(0);
    }

    @Test
    public void recipientsOfOneLanguageShareAMessage() throws Exception
    {
        User[] recipients = { user("Ann", "ann@localhost", "en"), user("Bob", "bob@localhost", "en") };
        EngineMessage mail = only(sEngine.createMessages(message(recipients, false)));

        Message primary = mail.getPrimaryMessage();
        assertEquals(2, primary.getRecipients(Message.RecipientType.TO).length);
        assertEquals("Course starts", primary.getSubject());
        // The body is carried as a multipart whose first part is the plain text.
        MimeMultipart content = (MimeMultipart) primary.getContent();
        assertTrue(((String) content.getBodyPart(0).getContent()).indexOf("Monday") >= 0);
    }

    @Test
    public void aRecipientWithoutAddressLeavesTheOthersOfItsLanguageTheirMessage() throws Exception
    {
        // Ann has an empty address but the same language as Bob.
        User[] recipients = { user("Ann", "", "en"), user("Bob", "bob@localhost", "en") };
        EngineMessage mail = only(sEngine.createMessages(message(recipients, false)));

        // Ann is kept as one failure while Bob stays the only valid recipient and the only TO
        // address.
        assertEquals(1, mail.getValidRecipients().size());
        assertEquals(1, mail.getFailures().size());
        assertEquals(1, mail.getPrimaryMessage().getRecipients(Message.RecipientType.TO).length);
    }

    @Test
    public void languagesAndPrivateMessagesAreSeparated() throws Exception
    {
        User[] recipients = { user("Ann", "ann@localhost", "en"), user("Jean", "jean@localhost", "fr") };
        // English and French recipients give two messages.
        assertEquals(2, sEngine.createMessages(message(recipients, false)).size());

        User[] sameLanguage = { user("Ann", "ann@localhost", "en"), user("Bob", "bob@localhost", "en") };
        // Same language, but private: each recipient gets a message of their own, so two messages
        // with one TO address each.
        Vector messages = sEngine.createMessages(message(sameLanguage, true));
        assertEquals(2, messages.size());
        for (int i = 0; i < messages.size(); i++)
        {
            Message primary = ((EngineMessage) messages.get(i)).getPrimaryMessage();
            assertEquals(1, primary.getRecipients(Message.RecipientType.TO).length);
        }
    }
}
