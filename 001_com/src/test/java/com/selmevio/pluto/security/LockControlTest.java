/*
 * Starts the server with its shipped users, locks a new LockControl with a short user id, and
 * checks that getLocker under system access resolves it to that user's full distinguished name.
 */
package com.selmevio.pluto.security;

import static org.junit.Assert.assertEquals;

import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The locker of an item, on the started server with the shipped users.
 */
public class LockControlTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        // Called after bind; its result is not used.
        Connect.getInstance();
    }

    @AfterClass
    public static void stop()
    {
        ConnectStartTest.unbind();
    }

    @Test
    public void aLockerGivenByItsIdIsFoundAsThatUser()
    {
        LockControl control = new LockControl();
        control.lock("author");

        assertEquals("uid=author,o=defaultWIMFileBasedRealm",
            control.getLocker(AccessContext.SYSTEM_ACCESS).getDistinguishedName());
    }
}
