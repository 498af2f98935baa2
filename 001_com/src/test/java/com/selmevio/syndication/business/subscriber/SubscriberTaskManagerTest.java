/*
 * Starts the server and installs a syndication whose subscriber side throws an
 * unresolved-reference exception from processPackage. It then runs one update task directly on the
 * test thread and checks the result. It expects exactly one completion notice for that update and
 * a summary status of 6. Syndication is destroyed before init, and again when the class stops, so
 * no syndication outlives the test.
 */
package com.selmevio.syndication.business.subscriber;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.UnresolvedReferenceException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.syndication.data.xml.IcePackage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Updates of a subscription run on the started server, with a subscriber whose package processing
 * is given.
 */
public class SubscriberTaskManagerTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        Connect.getInstance();
    }

    @AfterClass
    public static void stop()
    {
        Syndication.destroy();
        ConnectStartTest.unbind();
    }

    @Test
    public void anUnresolvedReferenceIsReportedOnceAsAFailedAttempt() throws Exception
    {
        SubscriberInterface subscribers = mock(SubscriberInterface.class);
        // Thrown for any arguments, so every package of the update fails in the same way.
        doThrow(new UnresolvedReferenceException("Unable to resolve node reference: item-1"))
            .when(subscribers).processPackage(any(), any(), any());
        // Any syndication left from an earlier start is cleared, so init installs these two mocks.
        Syndication.destroy();
        Syndication.init(mock(SyndicatorInterface.class), subscribers);
        SubscriptionUpdateInfo update = new SubscriptionUpdateInfo(new Syndicator("synd", "synd-1", "http://127.0.0.1:8080/wcm"),
            new Subscriber("subs", "subs-1", "http://127.0.0.1:8081/wcm"), new SubscriptionImpl("upd-1", "active"), true);

        // doManagedWork runs on this thread, so its effects are done when the verifications below
        // run.
        new SubscriberTaskManager.UpdateTask(SubscriberTaskManager.getInstance(), update, mock(IcePackage.class)).doManagedWork();

        // The failure must still end with exactly one completion notice for this update.
        verify(subscribers, times(1)).notifyUpdateComplete(update);
        // The status the summary must hold after this failed attempt is 6.
        assertEquals(6, update.getSummary().getStatus());
    }
}
