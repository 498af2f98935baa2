/*
 * Checks that the delegate factories' INSTANCE fields follow system properties. A property named
 * after a factory class plus ".delegate" names the delegate class that create instantiates. A
 * property named after the factory class alone names the concrete factory that INSTANCE holds.
 * Each test sets its property before touching its factory and uses a different factory, because
 * the properties stay set for the rest of the run.
 */
package com.ibm.workplace.learning.lms.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.announcement.Announcement;

import org.junit.Test;

/**
 * The delegate factories hand back, through their real INSTANCE, what the configuration names.
 */
public class DelegateFactoryTest {

    /** A local announcements service, as the configuration names it. */
    public static class LocalAnnouncements implements AnnouncementsServiceDelegate {
        /**
         * Returns a new one-element array; the first test reads back its text.
         */
        public Announcement[] getMyAnnouncements() {
            Announcement announcement = new Announcement();
            announcement.setText("Welcome");
            return new Announcement[] {announcement};
        }
    }

    /** A concrete factory the configuration names in place of the default one. */
    public static class ConfiguredInvitesFactory extends InvitesServiceDelegateFactory {
        /**
         * Never called; the test checks only the class of INSTANCE.
         */
        public Delegate create() {
            return null;
        }
    }

    @Test
    public void createHandsBackANewInstanceOfTheConfiguredDelegate() throws Exception {
        System.setProperty(AnnouncementsServiceDelegateFactory.class.getName() + ".delegate",
                LocalAnnouncements.class.getName());

        assertTrue(AnnouncementsServiceDelegateFactory.INSTANCE instanceof AnnouncementsServiceDelegateFactoryImpl);
        // Two calls to the same factory, so the test can tell a new instance from a reused one.
        AnnouncementsServiceDelegate first = (AnnouncementsServiceDelegate) AnnouncementsServiceDelegateFactory.INSTANCE.create();
        AnnouncementsServiceDelegate second = (AnnouncementsServiceDelegate) AnnouncementsServiceDelegateFactory.INSTANCE.create();

        assertTrue(first instanceof LocalAnnouncements);
        // create must build a new object for each call rather than hand back a cached delegate.
        assertNotSame(first, second);
        assertEquals("Welcome", first.getMyAnnouncements()[0].getText());
    }

    @Test
    public void getInstanceHandsBackTheConfiguredConcreteFactory() {
        // Without the ".delegate" suffix, the key selects the factory subclass rather than the
        // delegate.
        System.setProperty(InvitesServiceDelegateFactory.class.getName(), ConfiguredInvitesFactory.class.getName());

        // assertSame on Class objects demands exactly this class, not a subclass of it.
        assertSame(ConfiguredInvitesFactory.class, InvitesServiceDelegateFactory.INSTANCE.getClass());
    }

    @Test
    public void createWithoutConfiguredDelegateFails() {
        // an empty system property hides the shipped configuration's entry
        System.setProperty(UserJobsServiceDelegateFactory.class.getName() + ".delegate", "");
        try {
            // With an empty class name, create has nothing to load and must throw an
            // IllegalStateException whose message names the factory.
            UserJobsServiceDelegateFactory.INSTANCE.create();
            fail("no delegate is configured for the user jobs service");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().indexOf(UserJobsServiceDelegateFactory.class.getName()) >= 0);
        }
    }

    @Test
    public void createWithMissingDelegateClassFails() {
        // A class name that cannot be loaded.
        System.setProperty(SkillsServiceDelegateFactory.class.getName() + ".delegate", "com.example.NoSuchSkillsService");
        try {
            SkillsServiceDelegateFactory.INSTANCE.create();
            fail("the configured class does not exist");
        } catch (IllegalStateException expected) {
            // The loading failure must be kept as the cause, not replaced.
            assertTrue(expected.getCause() instanceof ClassNotFoundException);
        }
    }
}
