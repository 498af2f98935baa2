/*
 * Inserts two offerings and three wait-list rows into the test server's database, then reads
 * through the wait list manager every page of offerings that WLU_STUDENT waits for. WLU_OTHER's
 * row on WLU_OFFER1 must not add a third result. The student's rows give 1000 for WLU_OFFER2 and
 * 2000 for WLU_OFFER1 in the last column. The expected order, WLU_OFFER2 before WLU_OFFER1,
 * follows those values, not the offerings' oid order.
 */
package com.ibm.workplace.elearn.manager;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The wait lists of the learning server's database as the wait list manager reads them.
 */
public class WaitListedUserMgrImplTest
{
    @Test
    public void offeringsAStudentWaitsForComeInListOrder() throws Exception
    {
        TestServer.start();
        Connection conn = TestServer.connection();
        Statement st = conn.createStatement();
        st.execute("INSERT INTO OFFERING (OID, CATALOGENTRY_OID, STATUS) VALUES ('WLU_OFFER1', 'WLU_ENTRY', 0)");
        st.execute("INSERT INTO OFFERING (OID, CATALOGENTRY_OID, STATUS) VALUES ('WLU_OFFER2', 'WLU_ENTRY', 0)");
        st.execute("INSERT INTO WAITLISTEDUSER VALUES ('WLU_ROW1', 'WLU_STUDENT', 'WLU_OFFER2', 1000)");
        st.execute("INSERT INTO WAITLISTEDUSER VALUES ('WLU_ROW2', 'WLU_STUDENT', 'WLU_OFFER1', 2000)");
        st.execute("INSERT INTO WAITLISTEDUSER VALUES ('WLU_ROW3', 'WLU_OTHER', 'WLU_OFFER1', 1000)");
        conn.close();

        PageIterator pages = ((WaitListedUserMgr) ServiceLocator.getService(WaitListedUserMgr.SERVICE_NAME))
            .findOfferingsForWaitListedForStudents("WLU_STUDENT");
        List offerings = new ArrayList();
        // Page -1 before the loop so that collecting starts at the first page.
        pages.setCurrentPageNum(-1);
        while (pages.hasNextPage())
            offerings.addAll(((DomainObjectList) pages.getNextPage()).getObjects());
        assertEquals(2, offerings.size());
        assertEquals("WLU_OFFER2", ((OfferingBean) offerings.get(0)).getOid());
        assertEquals("WLU_OFFER1", ((OfferingBean) offerings.get(1)).getOid());
    }
}
