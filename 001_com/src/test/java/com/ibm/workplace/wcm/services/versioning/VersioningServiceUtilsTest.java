/*
 * Starts the bound environment and Connect for the class, then asks VersioningServiceUtils for the
 * syndication version of a deleted content item whose identity was never stored, and expects
 * ItemNotDeletedException.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.security.AccessContext;

import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The version of a deleted item that syndication sends, on the started server.
 */
public class VersioningServiceUtilsTest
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
        ConnectStartTest.unbind();
    }

    @Test(expected = ItemNotDeletedException.class)
    public void anItemThatWasNeverDeletedIsReportedAsNotDeleted() throws Exception
    {
        // A random UUID gives an identity that no stored item has, and the current time is passed
        // as the third argument.
        VersioningServiceUtils.getDeletedForSyndication(AccessContext.SYSTEM_ACCESS,
            new IdentityReference(UUID.randomUUID().toString(), Content.class), System.currentTimeMillis());
    }
}
