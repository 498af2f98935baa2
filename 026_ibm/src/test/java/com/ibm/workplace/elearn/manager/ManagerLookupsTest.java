/*
 * Seeds rows straight into the test server's database and looks them up through managers taken
 * from the service locator. Each test deletes its rows in a finally block, so later tests on the
 * same database do not see them. The instructor test links one instructor to the same catalog
 * entry twice and adds one approval request; reading every page must give that request once. The
 * deployment test stores two deployments and finds both from a list of two entry oids.
 */
package com.ibm.workplace.elearn.manager;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Lookups of the learning server's managers on the server's database: the rows they find for
 * requests that join several tables or name several oids.
 */
public class ManagerLookupsTest
{
    /**
     * Runs the statements in array order on one connection, so rows that others refer to are
     * inserted first.
     */
    private static void sql(String[] statements) throws Exception
    {
        Connection conn = TestServer.connection();
        Statement st = conn.createStatement();
        for (int i = 0; i < statements.length; i++)
            st.execute(statements[i]);
        conn.close();
    }

    @Test
    public void instructorSeesEachPendingRequestOfHisStudentOnce() throws Exception
    {
        // start comes before the inserts so the server and its database are up first.
        TestServer.start();
        // The two assignments tie the same instructor to the same entry, one naming the offering
        // and one with a NULL offering, so a join over both could match the request twice; the
        // test expects it once.
        sql(new String[] {
            "INSERT INTO INSTRUCTOR (OID, USER_OID, STATUS) VALUES ('LKP_INSTR', 'LKP_TEACHER', 0)",
            "INSERT INTO INSTRUCTOR_ASSIGNMENT VALUES ('LKP_ASSIGN1', 'LKP_INSTR', 'LKP_OFFER', 'LKP_ENTRY')",
            "INSERT INTO INSTRUCTOR_ASSIGNMENT VALUES ('LKP_ASSIGN2', 'LKP_INSTR', NULL, 'LKP_ENTRY')",
            "INSERT INTO APPROVALREQUEST (OID, USER_OID, CATALOGENTRY_OID, OFFERING_OID, STATE, ACTION_TYPE)"
                + " VALUES ('LKP_REQUEST', 'LKP_STUDENT', 'LKP_ENTRY', 'LKP_OFFER', 1, 0)" });
        try
        {
            User student = new User();
            student.setOid("LKP_STUDENT");
            User teacher = new User();
            teacher.setOid("LKP_TEACHER");
            PageIterator pages = ((ApprovalRequestMgr) ServiceLocator.getService(ApprovalRequestMgr.SERVICE_NAME))
                .findPendingApprovalsForUserByInstructor(student, teacher);
            List requests = new ArrayList();
            // The page number is set to -1 before the hasNextPage and getNextPage loop so that
            // collecting starts at the first page.
            pages.setCurrentPageNum(-1);
            while (pages.hasNextPage())
                requests.addAll(((DomainObjectList) pages.getNextPage()).getObjects());
            assertEquals(1, requests.size());
            ApprovalRequestBean request = (ApprovalRequestBean) requests.get(0);
            assertEquals("LKP_REQUEST", request.getOid());
            assertEquals("LKP_STUDENT", request.getUserOid());
        }
        finally
        {
            // Deletes by the same LKP oids in reverse order of insertion, and runs even when an
            // assertion fails.
            sql(new String[] { "DELETE FROM APPROVALREQUEST WHERE OID = 'LKP_REQUEST'",
                "DELETE FROM INSTRUCTOR_ASSIGNMENT WHERE INSTRUCTOR_OID = 'LKP_INSTR'",
                "DELETE FROM INSTRUCTOR WHERE OID = 'LKP_INSTR'" });
        }
    }

    @Test
    public void deploymentsOfSeveralEntriesAreFound() throws Exception
    {
        TestServer.start();
        sql(new String[] {
            "INSERT INTO CATALOGENTRY_DEPLOYMENT (OID, CATALOGENTRY_OID, CONTENT_SERVER_OID) VALUES ('LKP_DEPLOY1', 'LKP_ENTRY1', 'LKP_SERVER')",
            "INSERT INTO CATALOGENTRY_DEPLOYMENT (OID, CATALOGENTRY_OID, CONTENT_SERVER_OID) VALUES ('LKP_DEPLOY2', 'LKP_ENTRY2', 'LKP_SERVER')" });
        try
        {
            // Both entry oids go in one list; both deployments share the content server
            // LKP_SERVER, by which the cleanup deletes them.
            List deployments = ((CatalogEntryDeploymentMgr) ServiceLocator.getService(CatalogEntryDeploymentMgr.SERVICE_NAME))
                .findCatalogEntryDeploymentBeans(Arrays.asList(new String[] { "LKP_ENTRY1", "LKP_ENTRY2" }));
            assertEquals(2, deployments.size());
        }
        finally
        {
            sql(new String[] { "DELETE FROM CATALOGENTRY_DEPLOYMENT WHERE CONTENT_SERVER_OID = 'LKP_SERVER'" });
        }
    }
}
