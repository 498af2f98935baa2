/*
 * Checks that the server's mail goes out through a local SMTP server, both when sent by the e-mail
 * engine and when a scheduled mail's timed task runs. start opens an SMTP server on a free port
 * that keeps each delivered mail in a shared list, starts TestServer, and updates the mail setting
 * so email_server names that port. The scheduler test stores a mail, finds its task through JNDI
 * and processes it at once instead of waiting for the scheduler. received polls the shared list
 * under its monitor for up to 20 seconds, and deliver wakes it on each new mail.
 */
package com.ibm.workplace.elearn.email;

import static org.junit.Assert.assertTrue;

import com.ibm.websphere.scheduler.Scheduler;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.email.scheduler.EmailScheduler;
import com.ibm.workplace.elearn.email.scheduler.ScheduledEmailMessage;
import com.ibm.workplace.elearn.model.Setting;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;

import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.subethamail.smtp.helper.SimpleMessageListener;
import org.subethamail.smtp.server.SMTPServer;

/**
 * The server's mail, as settings.xml sets it up on Derby: the e-mail engine sends through the SMTP
 * server that email_server names (host:port, changed as the settings screen changes it), and a
 * scheduled mail is sent by its timed task.
 */
public class EmailServicesTest
{
    /**
     * Guarded by its own monitor: deliver adds and notifies, received waits and reads.
     */
    private static final List sMail = new ArrayList();
    private static SMTPServer sSmtp;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the operating system pick a free port, read back afterwards with
        // getPortAllocated.
        sSmtp = SMTPServer.port(0).simpleMessageListener(new SimpleMessageListener()
        {
            public boolean accept(String from, String recipient)
            {
                // Every sender and recipient is accepted, so no mail is refused on its address.
                return true;
            }

            public void deliver(String from, String recipient, InputStream data) throws java.io.IOException
            {
                synchronized (sMail)
                {
                    // Each entry is the recipient, a newline, then the raw message with its
                    // headers, which is what the tests match with startsWith and indexOf.
                    sMail.add(recipient + "\n" + new String(data.readAllBytes(), "UTF-8"));
                    sMail.notifyAll();
                }
            }
        }).build();
        sSmtp.start();
        // The SMTP server starts first so its port is known, and TestServer before SettingsManager
        // so the settings can be updated.
        TestServer.start();
        // the mail server's address as the settings screen changes it, on the port this test's server took
        Setting mail = new Setting();
        mail.setTag("mail");
        mail.addAttribute("email_server", "127.0.0.1:" + sSmtp.getPortAllocated());
        // Changed through updateSettings as the settings screen does; the tests rely on the engine
        // picking up the new address.
        SettingsManager.getInstance().updateSettings(Collections.singletonList(mail));
    }

    @AfterClass
    public static void stop()
    {
        sSmtp.stop();
    }

    private static EmailMessage message(String subject) throws Exception
    {
        User from = new User();
        from.setName("Learning server");
        from.setEmailAddress("lms@localhost.localdomain");
        User to = new User();
        to.setName("Alice Archer");
        to.setEmailAddress("alice@example.com");
        return new NonTemplatedEmailMessage(subject, from, new User[] { to }, null,
            new EmailBody[] { new EmailBody("Java 101 starts on Monday.", "text/plain") });
    }

    /** waits for a mail with the subject to arrive */
    private static String received(String subject) throws InterruptedException
    {
        // Deadline of 20000 ms from now.
        long end = System.currentTimeMillis() + 20000;
        synchronized (sMail)
        {
            while (System.currentTimeMillis() < end)
            {
                for (int i = 0; i < sMail.size(); i++)
                    if (((String) sMail.get(i)).indexOf("Subject: " + subject) >= 0)
                        return (String) sMail.get(i);
                // Releases the monitor for up to 500 ms so deliver can add, then checks again
                // until the deadline passes.
                sMail.wait(500);
            }
        }
        // An empty string on timeout makes the callers' assertions fail with an empty message
        // instead of a NullPointerException.
        return "";
    }

    @Test
    public void engineSendsThroughTheConfiguredServer() throws Exception
    {
        ((EmailEngine) ServiceLocator.getService("com.ibm.workplace.elearn.email.EmailEngine")).send(message("Course starts"));
        String mail = received("Course starts");
        assertTrue(mail, mail.startsWith("alice@example.com\n"));
        assertTrue(mail, mail.indexOf("Java 101 starts on Monday.") >= 0);
    }

    @Test
    public void scheduledMailIsSentByItsTask() throws Exception
    {
        long now = System.currentTimeMillis();
        ((EmailScheduler) ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.EmailScheduler"))
            .scheduleEmail(new ScheduledEmailMessage(message("Reminder"), new Timestamp(now - 1000), new Timestamp(now + 600000)));
        InitialContext jndi = new InitialContext();
        // Takes the first status the named task lookup returns and hands it to a new task handler,
        // which sends due mail now.
        TaskStatus task = (TaskStatus) ((Scheduler) jndi.lookup("sched/LearningScheduler"))
            .findTaskStatusByName("LMSTask_ES_scheduler.ScheduledDBTask").next();
        ((TaskHandlerHome) jndi.lookup("ejb/com/ibm/websphere/scheduler/TaskHandlerHome")).create().process(task);
        assertTrue(received("Reminder").indexOf("Java 101 starts on Monday.") >= 0);
    }
}
