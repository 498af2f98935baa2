/*
 * Exposes a workspace project through the public Project interface. It lists the project's items
 * and filters them by workflow status, reads and writes the publish date, locale and state, and
 * manages approvers and workflow actions. Review, approval, decline and publishing go through the
 * project service, acting as the workspace's user. Each public method builds an AspectJ join point
 * and hands a closure to the workspace aspect's around advice, unless a counted call is already in
 * progress; in that case it runs its static body directly. Every body raises cflowCounter$0 on
 * entry and lowers it in finally, and bodies call one another directly rather than through the
 * public methods.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ProjectException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.api.query.WorkflowSelectors;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.project.ProjectReviewInfo;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * A project: a set of items that are reviewed and published together. The project service does
 * the work; the review steps act as the user of the workspace.
 */
class WCM_Project extends WCM_AbstractProject implements Project
{
    WCM_Project()
    {
    }

    private com.ibm.workplace.wcm.data.project.Project getDataProject()
    {
        // Casts the superclass's controllable to the data-layer project type. The unqualified name
        // Project in this package means the API interface, so the data type is written out in
        // full.
        return (com.ibm.workplace.wcm.data.project.Project) getControllable();
    }

    private static ProjectService getProjectService()
    {
        // Looked up from the service manager on every call, so each body uses whatever instance
        // the manager returns at that moment.
        return WCMServiceManager.getService(ProjectService.class);
    }

    private PrincipalInformation getPrincipal()
    {
        // The workspace profile must be a WCM_UserProfile, or this cast throws ClassCastException
        // before any service is reached.
        return ((WCM_UserProfile) getWorkspace().getUserProfile()).getUser();
    }

    private ProjectReviewInfo getReviewInfo(String comment)
    {
        // Bundles the acting user, this project's reference and an optional comment for the
        // service's review calls. Submit, withdraw and withdraw-approval pass null, while approve
        // and decline pass the caller's comment, which is null in their no-argument forms.
        return new ProjectReviewInfo(getPrincipal(), getControllable().extractReference(), comment);
    }

    /**
     * These private instance bridges exist because the static body methods below have no this and
     * cannot use super themselves. They reach the inherited superclass behaviour through these
     * helpers instead.
     */
    private void super$setApprovalMode(Project.ApprovalMode approvalMode)
    {
        super.setApprovalMode(approvalMode);
    }

    private void super$setCommentMode(Project.CommentMode commentMode)
    {
        super.setCommentMode(commentMode);
    }

    private void super$addApprovers(String[] approvers)
    {
        super.addApprovers(approvers);
    }

    private void super$removeApprovers(String[] approvers)
    {
        super.removeApprovers(approvers);
    }

    private void super$clearApprovers()
    {
        super.clearApprovers();
    }

    /**
     * Bridge for replacing the per-state workflow actions, used by the matching body further down.
     */
    private void super$setWorkflowActionsForState(ProjectStateSelectors.State state, DocumentId[] workflowActionIds)
    {
        super.setWorkflowActionsForState(state, workflowActionIds);
    }

    /**
     * Bridge for clearing the per-state workflow actions, used by the matching body further down.
     */
    private void super$clearWorkflowActionsForState(ProjectStateSelectors.State state)
    {
        super.clearWorkflowActionsForState(state);
    }

    /**
     * Returns the number of items the service counts for this project's reference. Like every
     * public method here, it first builds a join point and then chooses between the advised path
     * and the direct path.
     */
    public long getItemCount()
    {
        // The join point carries this object as both the executing object and the target, together
        // with the static part prepared in the static initializer.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The aspect wraps the call only when both counters are invalid, that is, when no counted
        // call is in progress. Inside another body cflowCounter$0 is raised, so the direct path is
        // taken and the advice does not run a second time.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The closure holds this object and the join point so the advice can run the body. The
            // advice returns an Object, which Conversions.longValue turns back into a long.
            return Conversions.longValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure1(new Object[] { this, joinPoint }), joinPoint));
        }
        // Direct path: runs the body with the same join point and without the advice.
        return getItemCount_aroundBody0(this, joinPoint);
    }

    /**
     * Body of getItemCount. The counter is raised before the service call, so any public method
     * reached during the call sees a counted call in progress.
     */
    static final long getItemCount_aroundBody0(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Counts by the project's reference alone; the result is whatever number the service
            // reports.
            return getProjectService().getProjectItemsCount(ajc$this.getControllable().extractReference());
        }
        catch (Exception e)
        {
            // Checked exceptions from the service leave through rethrow as the same object. The
            // throw keyword is only there for flow analysis, because rethrow never returns
            // normally.
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            // Lowered in finally so the counter stays balanced whether the body returns or throws.
            // If it stayed raised, later public calls would skip the advice.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Loads the items as documents with the defaults published false and checkAccess true.
     */
    public DocumentIterator getItems()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure3(new Object[] { this, joinPoint }), joinPoint);
        }
        return getItems_aroundBody2(this, joinPoint);
    }

    static final DocumentIterator getItems_aroundBody2(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Calls the two-argument body directly, not the public method, so no second join point
            // is built. The counter is raised once more for each nested body and lowered again on
            // the way out.
            return getItems_aroundBody4(ajc$this, false, true, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Resolves the project's item ids, then asks the workspace to load them, passing published and
     * checkAccess through unchanged.
     */
    public DocumentIterator getItems(boolean published, boolean checkAccess)
    {
        // The two flags are boxed into the join point's arguments, and again into the closure
        // array after this object.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure5(new Object[] { this, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess), joinPoint }), joinPoint);
        }
        return getItems_aroundBody4(this, published, checkAccess, joinPoint);
    }

    static final DocumentIterator getItems_aroundBody4(WCM_Project ajc$this, boolean published, boolean checkAccess, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Works in two steps: the ids come from the getItemIds body, then getByIds turns them
            // into documents. How the flags narrow the result is decided by the workspace.
            return ajc$this.getWorkspace().getByIds(getItemIds_aroundBody6(ajc$this, thisJoinPoint), published, checkAccess);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the ids of the project's items without loading the documents themselves.
     */
    public DocumentIdIterator getItemIds()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure7(new Object[] { this, joinPoint }), joinPoint);
        }
        return getItemIds_aroundBody6(this, joinPoint);
    }

    static final DocumentIdIterator getItemIds_aroundBody6(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The transformer is limited to the single NAME column. The summaries it yields are
            // only wrapped as ids below, so no other column is requested.
            ObjectSummaryTransformer transformer = new ObjectSummaryTransformer();
            List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>();
            columns.add(new RepositoryColumn("NAME"));
            transformer.setColumns(columns);
            // The service is given the project's reference and the configured transformer, and
            // returns an iterator of summaries.
            Iterator<ObjectSummary> items = getProjectService().getProjectItems(ajc$this.getControllable().extractReference(), transformer);
            // Wraps the service's summary iterator as it stands, with no filtering, in an id
            // iterator bound to this workspace.
            return new WCM_DocumentIdIterator<ObjectSummary>(items, -1, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Uses the same defaults as getItems(): published false and checkAccess true.
     */
    public DocumentIterator getItemsByWorkflowStatus(WorkflowSelectors.Status status)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, status);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure9(new Object[] { this, status, joinPoint }), joinPoint);
        }
        return getItemsByWorkflowStatus_aroundBody8(this, status, joinPoint);
    }

    static final DocumentIterator getItemsByWorkflowStatus_aroundBody8(WCM_Project ajc$this, WorkflowSelectors.Status status, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Goes straight to the three-argument body with those defaults, so only this method's
            // join point is advised.
            return getItemsByWorkflowStatus_aroundBody10(ajc$this, status, false, true, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Filters the ids by status first, then loads only the matching documents through the
     * workspace.
     */
    public DocumentIterator getItemsByWorkflowStatus(WorkflowSelectors.Status status, boolean published, boolean checkAccess)
    {
        // With three arguments, they are passed to makeJP as a single Object array, in parameter
        // order.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, new Object[] { status, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess) });
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure11(new Object[] { this, status, Conversions.booleanObject(published), Conversions.booleanObject(checkAccess), joinPoint }), joinPoint);
        }
        return getItemsByWorkflowStatus_aroundBody10(this, status, published, checkAccess, joinPoint);
    }

    static final DocumentIterator getItemsByWorkflowStatus_aroundBody10(WCM_Project ajc$this, WorkflowSelectors.Status status, boolean published, boolean checkAccess, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // If no id matches, getByIds receives an empty id iterator.
            return ajc$this.getWorkspace().getByIds(getItemIdsByWorkflowStatus_aroundBody12(ajc$this, status, thisJoinPoint), published, checkAccess);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the ids of the items whose workflow status matches, collected into a list rather
     * than streamed.
     */
    public DocumentIdIterator getItemIdsByWorkflowStatus(WorkflowSelectors.Status status)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, status);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure13(new Object[] { this, status, joinPoint }), joinPoint);
        }
        return getItemIdsByWorkflowStatus_aroundBody12(this, status, joinPoint);
    }

    static final DocumentIdIterator getItemIdsByWorkflowStatus_aroundBody12(WCM_Project ajc$this, WorkflowSelectors.Status status, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Every matching id is collected before the method returns, so the whole item list is
            // walked once even if the caller reads only the first match.
            List<DocumentId> itemIds = new ArrayList<DocumentId>();
            // Reuses the unfiltered id listing, and the filter then runs here in memory, one id at
            // a time.
            for (DocumentIdIterator ids = getItemIds_aroundBody6(ajc$this, thisJoinPoint); ids.hasNext();)
            {
                DocumentId id = ids.next();
                boolean matches;
                // The status is only examined inside the loop. A null status therefore throws
                // NullPointerException only when the project has at least one item; with no items,
                // an empty iterator comes back. Example: items A (draft) and B (published) with
                // DRAFT give just A.
                switch (status)
                {
                    case DRAFT:
                        matches = id.isDraft();
                        break;
                    case PUBLISHED:
                        matches = id.isPublished();
                        break;
                    case EXPIRED:
                        matches = id.isExpired();
                        break;
                    // Any status other than DRAFT, PUBLISHED or EXPIRED is tested as deleted. That
                    // test needs the id to be a WCM_DocumentId; any other implementation fails the
                    // cast, and rethrow passes that failure on.
                    default:
                        matches = ((WCM_DocumentId) id).isDeleted();
                }
                if (matches)
                {
                    itemIds.add(id);
                }
            }
            // Wraps the collected list, which may be empty, in an id iterator bound to this
            // workspace.
            return new WCM_DocumentIdIterator<DocumentId>(itemIds, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Asks the service whether this project may be published and returns its answer.
     */
    public boolean canPublish()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Conversions.booleanValue unboxes the Object that the advice returns.
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure15(new Object[] { this, joinPoint }), joinPoint));
        }
        return canPublish_aroundBody14(this, joinPoint);
    }

    static final boolean canPublish_aroundBody14(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Unlike the other service calls here, this one receives the data project itself
            // rather than its reference.
            return getProjectService().isValidToPublishProject(ajc$this.getDataProject());
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Publishes the project through the service, as the workspace's user.
     */
    public void publish() throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Void methods discard the advice's result and return at once, so the body does not
            // also run on the direct path.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure17(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        publish_aroundBody16(this, joinPoint);
    }

    static final void publish_aroundBody16(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The reference and then the principal are resolved before the service call. A profile
            // that is not a WCM_UserProfile therefore fails here, and the service is never
            // reached.
            getProjectService().publishProject(ajc$this.getControllable().extractReference(), ajc$this.getPrincipal());
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Sets how the project is to be published; the work is done by the inherited
     * doSetPublishOption.
     */
    public void setPublishOption(Project.PublishOptions publishOption)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, publishOption);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure19(new Object[] { this, publishOption, joinPoint }), joinPoint);
            return;
        }
        setPublishOption_aroundBody18(this, publishOption, joinPoint);
    }

    static final void setPublishOption_aroundBody18(WCM_Project ajc$this, Project.PublishOptions publishOption, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Unlike the other setters, this one does not call setChanged here.
            ajc$this.doSetPublishOption(publishOption);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads the publish date straight from the data project, with no service call.
     */
    public long getPublishDate()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.longValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure21(new Object[] { this, joinPoint }), joinPoint));
        }
        return getPublishDate_aroundBody20(this, joinPoint);
    }

    static final long getPublishDate_aroundBody20(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.getDataProject().getPublishDate();
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Writes the publish date to the data project and then flags this object as changed.
     */
    public void setPublishDate(long publishDate)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, Conversions.longObject(publishDate));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure23(new Object[] { this, Conversions.longObject(publishDate), joinPoint }), joinPoint);
            return;
        }
        setPublishDate_aroundBody22(this, publishDate, joinPoint);
    }

    static final void setPublishDate_aroundBody22(WCM_Project ajc$this, long publishDate, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.getDataProject().setPublishDate(publishDate);
            // setChanged comes after the write, so the flag is raised only once the data project
            // holds the new value. If the write throws, the flag is not raised.
            ajc$this.setChanged();
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads the locale straight from the data project.
     */
    public Locale getLocale()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Locale) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure25(new Object[] { this, joinPoint }), joinPoint);
        }
        return getLocale_aroundBody24(this, joinPoint);
    }

    static final Locale getLocale_aroundBody24(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.getDataProject().getLocale();
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Writes the locale to the data project and then flags this object as changed.
     */
    public void setLocale(Locale locale)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this, locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure27(new Object[] { this, locale, joinPoint }), joinPoint);
            return;
        }
        setLocale_aroundBody26(this, locale, joinPoint);
    }

    static final void setLocale_aroundBody26(WCM_Project ajc$this, Locale locale, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.getDataProject().setLocale(locale);
            // As with the publish date, the changed flag is raised only after the data project has
            // accepted the locale.
            ajc$this.setChanged();
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Maps the data project's state to the API enum by constant name.
     */
    public ProjectStateSelectors.State getState()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ProjectStateSelectors.State) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure29(new Object[] { this, joinPoint }), joinPoint);
        }
        return getState_aroundBody28(this, joinPoint);
    }

    static final ProjectStateSelectors.State getState_aroundBody28(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Example: a data state named X maps to the API constant X. A data state with no API
            // constant of the same name makes valueOf throw IllegalArgumentException, which
            // rethrow passes on.
            return ProjectStateSelectors.State.valueOf(ajc$this.getDataProject().getProjectState().name());
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * This setter, like the approver and workflow-action methods below, adds only the advice
     * around the inherited superclass behaviour.
     */
    public void setApprovalMode(Project.ApprovalMode approvalMode)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, approvalMode);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure31(new Object[] { this, approvalMode, joinPoint }), joinPoint);
            return;
        }
        setApprovalMode_aroundBody30(this, approvalMode, joinPoint);
    }

    static final void setApprovalMode_aroundBody30(WCM_Project ajc$this, Project.ApprovalMode approvalMode, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Goes through the private bridge, because this static body cannot call
            // super.setApprovalMode itself.
            ajc$this.super$setApprovalMode(approvalMode);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public void setCommentMode(Project.CommentMode commentMode)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this, commentMode);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure33(new Object[] { this, commentMode, joinPoint }), joinPoint);
            return;
        }
        setCommentMode_aroundBody32(this, commentMode, joinPoint);
    }

    static final void setCommentMode_aroundBody32(WCM_Project ajc$this, Project.CommentMode commentMode, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Goes through the private bridge for the same reason as setApprovalMode.
            ajc$this.super$setCommentMode(commentMode);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Adds approver names; the array is handed to the superclass as given.
     */
    public void addApprovers(String[] approvers)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this, approvers);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure35(new Object[] { this, approvers, joinPoint }), joinPoint);
            return;
        }
        addApprovers_aroundBody34(this, approvers, joinPoint);
    }

    static final void addApprovers_aroundBody34(WCM_Project ajc$this, String[] approvers, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Any duplicate or empty entries are dealt with by the superclass, not here.
            ajc$this.super$addApprovers(approvers);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removes approver names through the superclass.
     */
    public void removeApprovers(String[] approvers)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, approvers);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure37(new Object[] { this, approvers, joinPoint }), joinPoint);
            return;
        }
        removeApprovers_aroundBody36(this, approvers, joinPoint);
    }

    static final void removeApprovers_aroundBody36(WCM_Project ajc$this, String[] approvers, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.super$removeApprovers(approvers);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Empties the approver list through the superclass.
     */
    public void clearApprovers()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure39(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        clearApprovers_aroundBody38(this, joinPoint);
    }

    static final void clearApprovers_aroundBody38(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.super$clearApprovers();
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Lists the names of required approvers who have not yet approved, resolved through the user
     * management service.
     */
    public String[] getOutstandingApprovers() throws PropertyRetrievalException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure41(new Object[] { this, joinPoint }), joinPoint);
        }
        return getOutstandingApprovers_aroundBody40(this, joinPoint);
    }

    static final String[] getOutstandingApprovers_aroundBody40(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // the approvers whose approval is still required
            Set<PrincipalInformation> outstanding = new HashSet<PrincipalInformation>(ajc$this.getDataProject().requiredApprovers());
            // Takes the set difference of principals. Example: required {A, B, C} with approvals
            // from {B} leaves {A, C}. An approval from someone who is not required changes
            // nothing, and duplicates in the required list collapse in the HashSet.
            outstanding.removeAll(ajc$this.getDataProject().approvalReceivedFrom());
            // Looked up on each call from the service manager, like the project service.
            UserManagementService userService = WCMServiceManager.getService(UserManagementService.class);
            // The workspace's distinguished-name setting decides the form of the returned names.
            // The principals come from a HashSet, which has no defined iteration order.
            return userService.getNamesFromPrincipalInformations(outstanding, ajc$this.getWorkspace().isDistinguishedNamesUsed());
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Replaces the workflow actions for one project state through the superclass.
     */
    public void setWorkflowActionsForState(ProjectStateSelectors.State state, DocumentId[] workflowActionIds)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this, state, workflowActionIds);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure43(new Object[] { this, state, workflowActionIds, joinPoint }), joinPoint);
            return;
        }
        setWorkflowActionsForState_aroundBody42(this, state, workflowActionIds, joinPoint);
    }

    static final void setWorkflowActionsForState_aroundBody42(WCM_Project ajc$this, ProjectStateSelectors.State state, DocumentId[] workflowActionIds, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.super$setWorkflowActionsForState(state, workflowActionIds);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Clears the workflow actions for one project state through the superclass.
     */
    public void clearWorkflowActionsForState(ProjectStateSelectors.State state)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this, state);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure45(new Object[] { this, state, joinPoint }), joinPoint);
            return;
        }
        clearWorkflowActionsForState_aroundBody44(this, state, joinPoint);
    }

    static final void clearWorkflowActionsForState_aroundBody44(WCM_Project ajc$this, ProjectStateSelectors.State state, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.super$clearWorkflowActionsForState(state);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Submits the project for review as the workspace user, without a comment.
     */
    public void submitForReview() throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure47(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        submitForReview_aroundBody46(this, joinPoint);
    }

    static final void submitForReview_aroundBody46(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The review info is built inside the try block, so a failed profile cast is rethrown
            // like a service failure and the counter is still lowered.
            getProjectService().submitForReview(ajc$this.getReviewInfo(null));
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Withdraws the project from review as the workspace user, without a comment.
     */
    public void withdrawFromReview() throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure49(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        withdrawFromReview_aroundBody48(this, joinPoint);
    }

    static final void withdrawFromReview_aroundBody48(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            getProjectService().withdrawFromReview(ajc$this.getReviewInfo(null));
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reports whether the given profile's user is an approver of the data project. The profile
     * must be a WCM_UserProfile.
     */
    public boolean hasApproverAccess(UserProfile userProfile)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this, userProfile);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure51(new Object[] { this, userProfile, joinPoint }), joinPoint));
        }
        return hasApproverAccess_aroundBody50(this, userProfile, joinPoint);
    }

    static final boolean hasApproverAccess_aroundBody50(WCM_Project ajc$this, UserProfile userProfile, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The check is made against the data project alone; no service is consulted.
            return ajc$this.getDataProject().isApprover(((WCM_UserProfile) userProfile).getUser());
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Runs the same approver check for the workspace's own user.
     */
    public boolean hasApproverAccess()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure53(new Object[] { this, joinPoint }), joinPoint));
        }
        return hasApproverAccess_aroundBody52(this, joinPoint);
    }

    static final boolean hasApproverAccess_aroundBody52(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Calls the one-argument body directly with the workspace profile, so only this
            // method's join point is advised.
            return hasApproverAccess_aroundBody50(ajc$this, ajc$this.getWorkspace().getUserProfile(), thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Approves without a comment by delegating to the commented form with null.
     */
    public void approve() throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure55(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        approve_aroundBody54(this, joinPoint);
    }

    static final void approve_aroundBody54(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // This is a direct body call with a null comment, so the advice sees only the
            // no-argument approve and not approve(String).
            approve_aroundBody56(ajc$this, null, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Records the workspace user's approval with the given comment, which may be null.
     */
    public void approve(String comment) throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this, comment);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure57(new Object[] { this, comment, joinPoint }), joinPoint);
            return;
        }
        approve_aroundBody56(this, comment, joinPoint);
    }

    static final void approve_aroundBody56(WCM_Project ajc$this, String comment, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The comment travels inside the review info, so approve() and approve(null) reach the
            // service in the same way.
            getProjectService().approveProject(ajc$this.getReviewInfo(comment));
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Withdraws the workspace user's approval, without a comment.
     */
    public void withdrawApproval() throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure59(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        withdrawApproval_aroundBody58(this, joinPoint);
    }

    static final void withdrawApproval_aroundBody58(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            getProjectService().withdrawApprovalFromProject(ajc$this.getReviewInfo(null));
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Declines without a comment by calling the body of decline(String) with null.
     */
    public void decline() throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure61(new Object[] { this, joinPoint }), joinPoint);
            return;
        }
        decline_aroundBody60(this, joinPoint);
    }

    static final void decline_aroundBody60(WCM_Project ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            decline_aroundBody62(ajc$this, null, thisJoinPoint);
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Declines the project with the given comment, as the workspace user.
     */
    public void decline(String comment) throws ProjectException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this, comment);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Project$AjcClosure63(new Object[] { this, comment, joinPoint }), joinPoint);
            return;
        }
        decline_aroundBody62(this, comment, joinPoint);
    }

    static final void decline_aroundBody62(WCM_Project ajc$this, String comment, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Like approval, a decline goes to the service as a review info carrying the user, the
            // reference and the comment.
            getProjectService().declineProject(ajc$this.getReviewInfo(comment));
        }
        catch (Exception e)
        {
            throw WCM_Project.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Static join point parts, one per public method. Each public method passes its own part to
     * makeJP, and all of them are assigned in ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
    private static JoinPoint.StaticPart ajc$tjp_30;
    private static JoinPoint.StaticPart ajc$tjp_31;

    /**
     * Builds the 32 static parts with the AspectJ Factory, each describing the method execution of
     * one public method: its name, parameter types and names, declared exceptions and return type.
     * It must run before any public method, because makeJP reads these fields.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_Project.java", WCM_Project.class);
        // Empty strings mean no parameters or no declared exceptions, and colons separate several
        // parameters, as in the two-flag getItems signature.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemCount", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "long"), 93);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItems", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "com.ibm.workplace.wcm.api.DocumentIterator"), 120);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItems", "com.ibm.workplace.wcm.api.WCM_Project", "boolean:boolean", "published:checkAccess", "", "com.ibm.workplace.wcm.api.DocumentIterator"), 147);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemIds", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 174);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemsByWorkflowStatus", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.query.WorkflowSelectors$Status", "status", "", "com.ibm.workplace.wcm.api.DocumentIterator"), 206);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemsByWorkflowStatus", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.query.WorkflowSelectors$Status:boolean:boolean", "status:published:checkAccess", "", "com.ibm.workplace.wcm.api.DocumentIterator"), 233);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemIdsByWorkflowStatus", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.query.WorkflowSelectors$Status", "status", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 260);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "canPublish", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "boolean"), 311);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "publish", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 338);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPublishOption", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.Project$PublishOptions", "publishOption", "", "void"), 366);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPublishDate", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "long"), 394);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPublishDate", "com.ibm.workplace.wcm.api.WCM_Project", "long", "publishDate", "", "void"), 421);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocale", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "java.util.Locale"), 450);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLocale", "com.ibm.workplace.wcm.api.WCM_Project", "java.util.Locale", "locale", "", "void"), 477);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getState", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "com.ibm.workplace.wcm.api.query.ProjectStateSelectors$State"), 506);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setApprovalMode", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.Project$ApprovalMode", "approvalMode", "", "void"), 533);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCommentMode", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.Project$CommentMode", "commentMode", "", "void"), 561);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addApprovers", "com.ibm.workplace.wcm.api.WCM_Project", "java.lang.String[]", "approvers", "", "void"), 589);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeApprovers", "com.ibm.workplace.wcm.api.WCM_Project", "java.lang.String[]", "approvers", "", "void"), 617);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearApprovers", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "void"), 645);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getOutstandingApprovers", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException", "java.lang.String[]"), 673);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWorkflowActionsForState", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.query.ProjectStateSelectors$State:com.ibm.workplace.wcm.api.DocumentId[]", "state:workflowActionIds", "", "void"), 704);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearWorkflowActionsForState", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.query.ProjectStateSelectors$State", "state", "", "void"), 732);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "submitForReview", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 760);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "withdrawFromReview", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 788);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasApproverAccess", "com.ibm.workplace.wcm.api.WCM_Project", "com.ibm.workplace.wcm.api.UserProfile", "userProfile", "", "boolean"), 816);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasApproverAccess", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "", "boolean"), 843);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "approve", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 870);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "approve", "com.ibm.workplace.wcm.api.WCM_Project", "java.lang.String", "comment", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 898);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "withdrawApproval", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 926);
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "decline", "com.ibm.workplace.wcm.api.WCM_Project", "", "", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 954);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "decline", "com.ibm.workplace.wcm.api.WCM_Project", "java.lang.String", "comment", "com.ibm.workplace.wcm.api.exceptions.ProjectException", "void"), 982);
    }

    static
    {
        // Runs the setup during class initialisation, before any instance can call a public
        // method.
        ajc$preClinit();
    }

    // passes any failure on unchanged, as the closures' run cannot declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T erases to Throwable, so this cast makes no check at run time. Callers choose
        // RuntimeException for T, which lets methods without a throws clause pass checked
        // exceptions on.
        throw (T) thrown;
    }
}
