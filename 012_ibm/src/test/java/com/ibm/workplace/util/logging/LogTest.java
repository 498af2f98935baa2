/*
 * Checks the logging front end. Log.get returns a LogMgr made by the factory registered under
 * workplace.logging.factory. Its messages come from the resource bundle with the error code in
 * front. When that resource is not a factory, Log.get falls back to NullLogMgr. The CbeHelper
 * tests cover how situation type strings map to categories, and how a record's message, message id
 * and subcomponent are filled from a bundle, including a key the bundle lacks.
 */
package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.global.GlobalResources;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging through the factory named in global.properties, the fallback when no factory can be
 * had, and the situation and message rules of the Common Base Event records.
 */
public class LogTest
{
    @Test
    public void loggerOfAPackageComesFromTheConfiguredFactoryWithItsBundle()
    {
        LogMgr log = Log.get(com.ibm.wkplc.test.util.logging.LogMgrTest.class);

        assertTrue(log instanceof Log4jLogMgr);
        assertEquals("ZZZyy####E: This is message 2 with a parameter here (a) and a parameter here (b)",
            log.getString("err.message2", new Object[] { "a", "b" }));
        // This call only has to complete without an exception; what it logs is not checked.
        log.error("err.message1", "Connect");
    }

    @Test
    public void aFactoryThatCannotBeHadGivesTheNullLogger() throws Exception
    {
        Object factory = GlobalResources.getResource("workplace.logging.factory");
        // Replaces the registered factory with a plain string so the lookup cannot yield a
        // factory. The finally restores the saved object so later tests get the real one.
        GlobalResources.setResource("workplace.logging.factory", "not a factory");
        try
        {
            assertTrue(Log.get("com.example.nowhere", getClass().getClassLoader()) instanceof NullLogMgr);
        }
        finally
        {
            GlobalResources.setResource("workplace.logging.factory", factory);
        }
    }

    @Test
    public void situationTypesMapToTheirCategories()
    {
        CbeHelper helper = new CbeHelper(LogTest.class, "message1");

        // The part before the first dot, "Connect", is the category. "SecurityViolation" is
        // reported as "Report" and keeps its own name in the Security extended data element. An
        // unknown name such as "Unheard" gives "Other".
        helper.setSituationType("Connect.Availability=AVAILABLE");
        assertEquals("Connect", helper.getSituationType());
        helper.setSituationType("SecurityViolation");
        assertEquals("Report", helper.getSituationType());
        assertEquals("SecurityViolation", CbeUtility.getExtendedDataElement(helper.getEvent(), "Security").getValuesAsString());
        helper.setSituationType("Unheard");
        assertEquals("Other", helper.getSituationType());
    }

    @Test
    public void messageOfARecordIsResolvedWithItsErrorCode()
    {
        ResourceBundleHelper bundle = new ResourceBundleHelper("com.ibm.wkplc.test.util.logging.logging");
        CbeHelper helper = new CbeHelper(LogTest.class);
        helper.setResourceKey("err.message2");
        // The tokens fill the two parameters of err.message2 in order, and the Integer 7 appears
        // in the text as "7".
        helper.setMsgCatalogTokens(new Object[] { "x", new Integer(7) });

        helper.setMsg(helper.getEvent().getMsgDataElement(), bundle);

        assertEquals("ZZZyy####E: This is message 2 with a parameter here (x) and a parameter here (7)",
            helper.getEvent().getMsg());
        // The id is the code at the head of the resolved text, and the subcomponent "ZZZyy" is the
        // start of that code.
        assertEquals("ZZZyy####E", helper.getMsgId());
        assertEquals("ZZZyy", helper.getSubComponent());
    }

    @Test
    public void aMissingKeyBecomesTheMessageWithoutAnErrorCode()
    {
        ResourceBundleHelper bundle = new ResourceBundleHelper("com.ibm.wkplc.test.util.logging.logging");
        CbeHelper helper = new CbeHelper(LogTest.class);
        helper.setResourceKey("no.such.key");

        helper.setMsg(helper.getEvent().getMsgDataElement(), bundle);

        // With no entry for the key, the key itself becomes the message and the id is the fixed
        // text "Error Code Not Found". A componentType extended data element is still added.
        assertEquals("no.such.key", helper.getEvent().getMsg());
        assertEquals("Error Code Not Found", helper.getMsgId());
        assertFalse(helper.getEvent().getExtendedDataElements("componentType").isEmpty());
    }

    @Test
    public void severityNamesAndIdsFindTheSameConstant()
    {
        // A lookup by name and a lookup by the WARN constant's id must give the very same object,
        // hence ==. An unknown name gives null rather than an exception.
        assertTrue(Severity.get("WARN") == Severity.get(Severity.WARN.getId()));
        assertNull(Severity.get("LOUD"));
    }
}
