/*
 * WorkflowSelectors keeps one static Factory that setFactory installs and that statusEquals hands
 * each call on to. setFactory has to run before statusEquals, because until then s_factory is null
 * and the call throws a NullPointerException. statusEquals is the one static entry point here. The
 * other selectors exist only as methods of Factory, so callers reach them through a factory they
 * hold themselves.
 */
package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.query.WorkflowSelectors.Status;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import java.util.Collection;
import java.util.Date;

/**
 * Creates selectors over the workflow of items; the web content server installs its factory.
 */
public final class WorkflowSelectors
{
    /**
     * Creates the selectors; the web content server installs its implementation.
     */
    public interface Factory
    {
        public Selector statusEquals(Status p_status);

        public Selector statusIn(Collection<Status> p_status);

        public Selector statusIn(Status... p_status);

        public Selector workflowEquals(Identity p_workflow);

        public Selector workflowIn(Collection<? extends Identity> p_workflows);

        public Selector stageEquals(Identity stage);

        public Selector stageIn(Collection<? extends Identity> p_stages);

        public Selector publishAfter(Date publishDate, boolean includeBoundary);

        public Selector publishBefore(Date publishDate, boolean includeBoundary);

        public Selector generalDateOneAfter(Date general1Date, boolean includeBoundary);

        public Selector generalDateOneBefore(Date general1Date, boolean includeBoundary);

        public Selector generalDateTwoAfter(Date general2Date, boolean includeBoundary);

        public Selector generalDateTwoBefore(Date general2Date, boolean includeBoundary);

        public Selector expireAfter(Date expireDate, boolean includeBoundary);

        public Selector expireBefore(Date expireDate, boolean includeBoundary);

        public Selector approversContains(String... approvers);

        public Selector approversContains(Collection<String> approvers);

        public Selector additionalViewersContain(PrincipalInformation viewer);

        public Selector additionalViewersContain(Collection<PrincipalInformation> viewers);

        public Selector additionalViewersIn(Collection<PrincipalInformation> viewers);

        public Selector additionalViewersNot(PrincipalInformation viewer);

        public Selector additionalViewersNotIn(Collection<PrincipalInformation> viewers);

        public Selector approverEquals(String approver);

        public Selector approverIn(String... p_approvers);

        public Selector approverIn(Collection<String> approvers);
    }

    /**
     * Shared by every caller in the class loader, with no locking; each setFactory call replaces
     * the value, so the last one set is the one statusEquals uses.
     */
    private static Factory s_factory;

    private WorkflowSelectors()
    {
    }

    /**
     * Overwrites any factory set before; passing null is accepted here, and statusEquals then
     * fails on its next call.
     */
    public static void setFactory(Factory p_factory)
    {
        s_factory = p_factory;
    }

    /**
     * The workflow status an item is in.
     */
    public enum Status
    {
        DRAFT, PUBLISHED, EXPIRED, DELETED
    }

    public static Selector statusEquals(Status p_status)
    {
        // Adds nothing of its own: the status goes unchanged to the installed factory, and the
        // factory's Selector comes back as is.
        return s_factory.statusEquals(p_status);
    }
}
