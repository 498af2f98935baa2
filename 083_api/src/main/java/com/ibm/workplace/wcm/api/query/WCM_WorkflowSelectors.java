package com.ibm.workplace.wcm.api.query;

import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.query.WorkflowSelectors.Status;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.query.object.selector.ApproversContains;
import com.ibm.workplace.wcm.services.query.object.selector.SimpleXPathSelector;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowEquals;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowIn;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStageEquals;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStageIn;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStatusEquals;
import com.ibm.workplace.wcm.services.query.object.selector.WorkflowStatusIn;
import com.ibm.workplace.wcm.services.query.object.xpath.ComparisonPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This factory builds workflow selectors. Status, workflow and stage selectors wrap their inputs
 * in dedicated selector classes, while date selectors are single XPath comparison predicates.
 */
public class WCM_WorkflowSelectors implements WorkflowSelectors.Factory {

    /**
     * Used only to record failed principal lookups in approversContains, and only when FINE is
     * enabled.
     */
    private static final Logger s_log = WCMLogger.getLogger(WCM_WorkflowSelectors.class);

    /**
     * Create a selector that matches objects with the given workflow status.
     *
     * @param p_status the desired status
     * @return a selector
     * @see #statusIn(Collection)
     */
    public Selector statusEquals(Status p_status) {
        // The single status is wrapped in a one-element array so WorkflowStatusEquals takes the
        // same array form that WorkflowStatusIn does.
        final Status[] statuses = { p_status };
        return new WorkflowStatusEquals(statuses);
    }

    /**
     * Create a selector that matches objects with one of the given workflow statuses.
     *
     * @param p_status the desired statuses
     * @return a selector
     * @see #statusEquals(Status)
     */
    public Selector statusIn(Collection<Status> p_status) {
        // The target array is sized to the collection; a null collection throws at size().
        Status[] statuses = ArrayUtils.toArray(p_status, new Status[p_status.size()]);
        return new WorkflowStatusIn(statuses);
    }

    /**
     * Create a selector that matches objects with one of the given workflow statuses.
     *
     * @param p_status the desired statuses
     * @return a selector
     * @see #statusEquals(Status)
     */
    public Selector statusIn(Status... p_status) {
        return new WorkflowStatusIn(p_status);
    }

    /**
     * Build a predicate matching the internal workflow status codes of the given statuses.
     *
     * @param p_status a collection of status to match.
     * @return a predicate.
     */
    private static Predicate getStatusInPredicate(Collection<Status> p_status) {
        // Statuses are converted to internal integer codes first, because
        // "ibmcontentwcm:workflowStatus" is compared against those codes rather than against
        // Status values.
        final int[] values = WorkflowStatusIn.statusToInternalStatus(ArrayUtils.toArray(p_status, new Status[p_status.size()]));
        return new InPredicate("ibmcontentwcm:workflowStatus", values);
    }

    /**
     * Create a selector that matches objects based on their workflow.
     *
     * @param p_workflow the desired workflow
     * @return a selector
     * @see #workflowIn(Collection)
     */
    public Selector workflowEquals(Identity p_workflow) {
        return new WorkflowEquals(p_workflow);
    }

    /**
     * Create a selector that matches objects in one of the given workflows.
     *
     * @param p_workflows the desired workflows
     * @return a selector
     * @see #workflowEquals(Identity)
     */
    public Selector workflowIn(Collection<? extends Identity> p_workflows) {
        // Sized to the collection before conversion; a null collection throws at size().
        Identity[] workflows = ArrayUtils.toArray((Collection) p_workflows, new Identity[p_workflows.size()]);
        return new WorkflowIn(workflows);
    }

    /**
     * Create a selector that matches objects based on their current workflow stage.
     * @param stage the desired stage.
     * @return a selector
     * @see #stageIn(Collection)
     */
    public Selector stageEquals(Identity stage) {
        return new WorkflowStageEquals(stage);
    }

    /**
     * Create a selector that matches objects in one of the given workflow stages.
     * @param p_stages the desired stages.
     * @return a selector
     * @see #stageEquals(Identity)
     */
    public Selector stageIn(Collection<? extends Identity> p_stages) {
        // Sized to the collection before conversion; a null collection throws at size().
        Identity[] stages = ArrayUtils.toArray((Collection) p_stages, new Identity[p_stages.size()]);
        return new WorkflowStageIn(stages);
    }

    /**
     * Get objects whose publish date is after a specific time.
     * @param publishDate the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector publishAfter(Date publishDate, boolean includeBoundary) {
        // The date is turned into a string by XPathUtil before it is compared against
        // "icm:effectiveDate".
        String date = XPathUtil.formatDate(publishDate);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.GREATER_THAN;
        // includeBoundary turns a strict comparison into an inclusive one: with it, an object
        // whose date equals publishDate also matches; without it, only later dates match.
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.GREATER_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("icm:effectiveDate", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects whose publish date is before a specific time.
     * @param publishDate the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector publishBefore(Date publishDate, boolean includeBoundary) {
        String date = XPathUtil.formatDate(publishDate);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.LESS_THAN;
        // Inclusive only when includeBoundary is true; otherwise a date equal to publishDate is
        // excluded.
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.LESS_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("icm:effectiveDate", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects whose first general date is after a specific time.
     * @param general1Date the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector generalDateOneAfter(Date general1Date, boolean includeBoundary) {
        String date = XPathUtil.formatDate(general1Date);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.GREATER_THAN;
        // The same boundary rule as publishAfter, applied to "ibmcontentwcm:generalDateOne".
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.GREATER_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("ibmcontentwcm:generalDateOne", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects whose first general date is before a specific time.
     * @param general1Date the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector generalDateOneBefore(Date general1Date, boolean includeBoundary) {
        String date = XPathUtil.formatDate(general1Date);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.LESS_THAN;
        // The same boundary rule as publishBefore, applied to "ibmcontentwcm:generalDateOne".
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.LESS_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("ibmcontentwcm:generalDateOne", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects whose second general date is after a specific time.
     * @param general2Date the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector generalDateTwoAfter(Date general2Date, boolean includeBoundary) {
        String date = XPathUtil.formatDate(general2Date);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.GREATER_THAN;
        // The same boundary rule as publishAfter, applied to "ibmcontentwcm:generalDateTwo".
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.GREATER_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("ibmcontentwcm:generalDateTwo", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects whose second general date is before a specific time.
     * @param general2Date the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector generalDateTwoBefore(Date general2Date, boolean includeBoundary) {
        String date = XPathUtil.formatDate(general2Date);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.LESS_THAN;
        // The same boundary rule as publishBefore, applied to "ibmcontentwcm:generalDateTwo".
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.LESS_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("ibmcontentwcm:generalDateTwo", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects whose expiration date is after a specific time.
     * @param expireDate the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector expireAfter(Date expireDate, boolean includeBoundary) {
        String date = XPathUtil.formatDate(expireDate);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.GREATER_THAN;
        // The same boundary rule as publishAfter, applied to "icm:expirationDate".
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.GREATER_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("icm:expirationDate", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects whose expiration date is before a specific time.
     * @param expireDate the date to compare against.
     * @param includeBoundary if true the boundary <i>date</i> will be matched as well.
     * @return an xpath predicate based selector.
     */
    public Selector expireBefore(Date expireDate, boolean includeBoundary) {
        String date = XPathUtil.formatDate(expireDate);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.LESS_THAN;
        // The same boundary rule as publishBefore, applied to "icm:expirationDate".
        if (includeBoundary) {
            operator = ComparisonPredicate.Operator.LESS_EQUAL;
        }
        ComparisonPredicate predicate = new ComparisonPredicate("icm:expirationDate", operator, date);
        return new SimpleXPathSelector(predicate);
    }

    /**
     * Get objects that can be approved by one of the given users.
     * @param approvers the distinguished names of the users to check.
     * @return a selector; matches nothing if no approvers are given.
     */
    public Selector approversContains(String... approvers) {
        // Without this early return the "all_auth_portal_users" branch below would still match,
        // because it does not depend on the user list, so an empty or null request would select
        // content instead of nothing.
        if (null == approvers || approvers.length <= 0) {
            return new SimpleXPathSelector(Predicate.NONE);
        }
        PrincipalInformation[] approverInfos = new PrincipalInformation[approvers.length];
        for (int i = 0; i < approvers.length; i++) {
            try {
                UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
                // A failed lookup is logged only at FINE and leaves this slot null; the loop goes
                // on, so one bad name does not stop the remaining approvers from being resolved.
                approverInfos[i] = ums.getPrincipalInfoByDistinguishedName(approvers[i]);
            } catch (SelmevioException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "", e);
                } //$NON-NLS-1$
            }
        }
        // The expanded names are shared by the owner, author, creator and direct-approver
        // branches, so every branch tests the same set of users.
        String[] username_dn = RepositoryXPathBuilder.expandPrincipalArray(approverInfos);

        // matches when all authenticated portal users are approvers
        Disjunction con1 = new Disjunction();
        InPredicate ass = new InPredicate("ibmcontentwcm:approvalRequired", new String[] { "all_auth_portal_users" });
        SimpleXPathSelector allAreApproversSelector = new SimpleXPathSelector(ass);
        con1.add(allAreApproversSelector);

        // matches when the owner is an approver and one of the users is an owner
        Conjunction con2 = new Conjunction();
        InPredicate ownerIgnorePermissionPra = new InPredicate("ibmcontentwcm:approvalRequired", new String[] { "owner_user" });
        SimpleXPathSelector ownerIsApproverSelect = new SimpleXPathSelector(ownerIgnorePermissionPra);
        con2.add(ownerIsApproverSelect);
        InPredicate isOwner = new InPredicate("icm:owners", username_dn);
        SimpleXPathSelector isOwnerSelect = new SimpleXPathSelector(isOwner);
        con2.add(isOwnerSelect);
        con1.add(con2);

        // matches when the author is an approver and one of the users is an author
        Conjunction con3 = new Conjunction();

        InPredicate authorIgnorePermissionPra = new InPredicate("ibmcontentwcm:approvalRequired", new String[] { "author_user" });
        SimpleXPathSelector authorIsApproverSelect = new SimpleXPathSelector(authorIgnorePermissionPra);
        con3.add(authorIsApproverSelect);

        InPredicate isAuthor = new InPredicate("icm:authors", username_dn);
        SimpleXPathSelector isAuthorSelect = new SimpleXPathSelector(isAuthor);
        con3.add(isAuthorSelect);

        con1.add(con3);
        // matches when the creator is an approver and one of the users is the creator
        Conjunction con4 = new Conjunction();
        InPredicate creatorIgnorePermissionPra = new InPredicate("ibmcontentwcm:approvalRequired", new String[] { "creator_user" });

        SimpleXPathSelector creatorIsApproverSelect = new SimpleXPathSelector(creatorIgnorePermissionPra);
        con4.add(creatorIsApproverSelect);

        InPredicate isCreator = new InPredicate("icm:creator", username_dn);
        SimpleXPathSelector isCreatorSelect = new SimpleXPathSelector(isCreator);
        con4.add(isCreatorSelect);

        con1.add(con4);

        // matches when one of the users is listed as an approver
        InPredicate isApprover = new InPredicate("ibmcontentwcm:approvalRequired", username_dn);
        SimpleXPathSelector userIsApproverSelect = new SimpleXPathSelector(isApprover);
        con1.add(userIsApproverSelect);

        return con1;
    }

    /**
     * Get objects that can be approved by one of the given users.
     *
     * @param approvers the distinguished names of the users to check.
     * @return a selector.
     */
    public Selector approversContains(Collection<String> approvers) {
        // A null collection throws here, while an empty one yields a zero-length array that the
        // varargs overload turns into a match-nothing selector.
        String[] approverIds = new String[approvers.size()];
        approverIds = approvers.toArray(approverIds);
        return approversContains(approverIds);
    }

    /**
     * Not supported.
     * @param viewer the user to check.
     * @return never returns.
     * @throws UnsupportedOperationException always.
     */
    public Selector additionalViewersContain(PrincipalInformation viewer) {
        // Every additionalViewers method throws, so callers cannot build a viewer-based selector
        // from this factory.
        throw new UnsupportedOperationException("return new additionalViewersContain condition");
    }

    /**
     * Not supported.
     * @param viewers the users to check.
     * @return never returns.
     * @throws UnsupportedOperationException always.
     */
    public Selector additionalViewersContain(Collection<PrincipalInformation> viewers) {
        throw new UnsupportedOperationException("return new additionalViewersContain condition");
    }

    /**
     * Not supported.
     * @param viewers the users to check.
     * @return never returns.
     * @throws UnsupportedOperationException always.
     */
    public Selector additionalViewersIn(Collection<PrincipalInformation> viewers) {
        throw new UnsupportedOperationException("return new additionalViewersIn condition");
    }

    /**
     * Not supported.
     * @param viewer the user to check.
     * @return never returns.
     * @throws UnsupportedOperationException always.
     */
    public Selector additionalViewersNot(PrincipalInformation viewer) {
        throw new UnsupportedOperationException("return new additionalViewersNot condition");
    }

    /**
     * Not supported.
     * @param viewers the users to check.
     * @return never returns.
     * @throws UnsupportedOperationException always.
     */
    public Selector additionalViewersNotIn(Collection<PrincipalInformation> viewers) {
        throw new UnsupportedOperationException("return new additionalViewersNotIn condition");
    }

    /**
     * Get objects that can be approved by this user.
     * @param approver the user to check.
     * @return a selector.
     */
    public Selector approverEquals(String approver) {
        // The single name reaches approverIn as a one-element varargs array.
        return approverIn(approver);
    }

    /**
     * Get objects that can be approved by one of these users.
     * @param p_approvers the users to check.
     * @return a selector.
     */
    public Selector approverIn(String... p_approvers) {
        // Unlike approversContains, this passes the raw names straight to ApproversContains with
        // no principal lookup and no empty-input guard.
        return new ApproversContains(p_approvers);
    }

    /**
     * Get objects that can be approved by one of these users.
     * @param approvers the users to check.
     * @return a selector.
     */
    public Selector approverIn(Collection<String> approvers) {
        // The array is sized to the collection, so it is filled in place; a null collection throws
        // at size().
        String[] approverIds = new String[approvers.size()];
        approverIds = approvers.toArray(approverIds);
        return approverIn(approverIds);
    }

    /**
     * Convert identities to their ids, skipping null entries.
     * @param p_ids an array of identities
     * @return an array of ids
     */
    protected static String[] identitiesToUuids(Identity... p_ids) {
        // Null entries are skipped, so the result can be shorter than the input: three identities
        // with one null give an array of two ids. A null array throws at length.
        final List<String> uuids = new ArrayList<String>(p_ids.length);
        for (Identity identity : p_ids) {
            if (null != identity) {
                uuids.add(identity.getID());
            }
        }
        // The array is sized from the filtered list, not from p_ids, so it has no trailing null
        // slots.
        return ArrayUtils.toArray(uuids, new String[uuids.size()]);
    }

    /**
     * Convenience method to perform an internal conversion.
     * @param p_status status to convert.
     * @return its internal status code
     */
    public static int getInternalWorkflowStatus(Status p_status) {
        return WorkflowStatusIn.getInternalStatus(p_status);
    }

    /**
     * Convenience method to perform an external conversion.
     * @param p_internalStatus internal status code to convert.
     * @return the <b>display</b> status; unknown codes map to published
     */
    public static Status getStatusForInternalWorkflowStatus(int p_internalStatus) {
        // Any code outside 0 to 3 falls through the switch and returns PUBLISHED, so 7 and -1 both
        // map to PUBLISHED, while 2 maps to EXPIRED.
        Status status = Status.PUBLISHED;
        switch (p_internalStatus) {
        case WorkflowControl.STATUS_DRAFT:
            status = Status.DRAFT;
            break;
        case WorkflowControl.STATUS_PUBLISHED:
            status = Status.PUBLISHED;
            break;
        case WorkflowControl.STATUS_EXPIRED:
            status = Status.EXPIRED;
            break;
        case WorkflowControl.STATUS_DELETED:
            status = Status.DELETED;
            break;
        }
        return status;
    }

}
