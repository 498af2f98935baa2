/*
 * Deletes a comments site area together with the items found beneath it, running as a task whose
 * report is suppressed. doTaskWork queries the child references and appends the site area
 * reference last. For forums it uses the all-children query, sorted by type; otherwise it reads
 * the direct site area children. It then hands the list to deleteList, which unlocks and removes
 * at most one batch from the front of the list. A failure on one item is logged and the loop moves
 * on. The return value is 2 when nothing is left and 1 when items remain; each doTaskWork call
 * rebuilds m_list from a fresh query.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Deletes the children of a comments site area together with the site area itself.
 * For forums all children are retrieved and sorted by type; otherwise only the direct
 * site area children are retrieved. Items are unlocked and removed in batches.
 */
public class DeleteCommentsTask extends AbstractTask {

    private static Logger s_log = WCMLogger.getLogger(DeleteCommentsTask.class, "com.ibm.workplace.wcm.services.task.task");
    private static final long serialVersionUID = 1L;
    private IdentityReference m_idref;
    private String m_libPath;
    private boolean m_forum;
    /**
     * Holds the references for the current run; it is reassigned on every doTaskWork call, so it
     * carries nothing between runs.
     */
    private List m_list;
    
    /**
     * Caps how many items one deleteList call processes; it is an instance field, not a static
     * constant.
     */
    final int BATCH_SIZE = 50;
    
    /**
     * A null ref is allowed by doTaskWork, which then does nothing and returns 0, but getID is
     * called on it here when FINEST logging is enabled.
     */
    public DeleteCommentsTask(String libPath, IdentityReference ref, boolean isForum){
        m_idref = ref;
        m_libPath = libPath;
        m_forum = isForum;
        setSuppressReport(true); // we dont want to report on this one.
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "DeleteCommentsTask will delete ID:" + ref.getID() + "  from Library path:" + libPath);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.task.AbstractTask#getName()
     */
    public String getName() {
        // Returns the resource key itself, not localized text; getNameAsReportItemMessage pairs
        // the same key with its bundle.
        return "DELETE_COMMENTS_TASK_NAME";
    }
    public ReportItemMessage getNameAsReportItemMessage() {
        return new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "DELETE_COMMENTS_TASK_NAME");
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.task.AbstractTask#doTaskWork()
     */
    public int doTaskWork() {
        // Stays 0 when there is no site area reference, so no work is reported.
        int result = 0;
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Running delete comments Task work ");
        }
        
        if (m_idref != null){
            m_list = getSiteAreaChildren(m_idref);
            // Adding the site area after its children makes it the last item taken from the front
            // of the list, so its children come first. With 120 children the list holds 121
            // entries, and the first call deletes the first 50 children and returns 1.
            m_list.add(m_idref);
            Library lib = WCMServiceManager.getService(LibraryService.class).getLibraryForAbsPath(m_libPath);
            
            // The first batch of items are grabbed, deletion is done per batch only.
            long start = System.currentTimeMillis();
            // Only one batch is deleted per call; the timing logged below covers that batch only.
            result = deleteList(m_list, lib);
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Task deletion took " + (System.currentTimeMillis() - start) + "ms to delete the items");
            }
            
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.task.AbstractTask#getCategory()
     */
    public String getCategory() {
        return "PurgeItems";
    }
    
    /**
     * Returns the references of the children of the given site area.
     * For forums all children are returned, sorted by type.
     * @param textId the site area reference
     * @return children references of the site area
     */
    private List getSiteAreaChildren(IdentityReference textId) {
        
        List names = new ArrayList();
        long start = System.currentTimeMillis();
        if (isForum()){
            Iterator it = ServiceLayerManager.getCoreQueries()
                    .findSiteAreaAllChildren(
                            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                            textId, 
                            true,
                            2, 
                            false,
                            false,
                            WorkflowStatusSelector.selectAll(), 
                            new IdentityReferenceTransformer());
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Forum: finding all site area children took " + (System.currentTimeMillis() - start) + "ms");
            }
            long time = System.currentTimeMillis();
            // The query iterator is drained into a list so it can be sorted before any deletion
            // starts.
            names = sortChildren(it);
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Forum: sorting all site area children took " + (System.currentTimeMillis() - time) + "ms");
            } 
        }else{ // NON FORUMS !
            Iterator it = ServiceLayerManager.getCoreQueries()
                    .findSiteAreaChildren(
                            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                            textId, 
                            false,
                            false,
                            new IdentityReferenceTransformer());
            
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Non Forum: finding site area children took " + (System.currentTimeMillis() - start) + "ms");
            }
            
            // Each element is cast to IdentityReference; an element of another type would throw
            // ClassCastException here.
            while (it.hasNext()){
                names.add((IdentityReference) it.next());
            }
            
        }
        return names;
    }
    
    /**
     * Hook called before an item is removed; currently does nothing.
     * @param ref
     */
    private void removeReferences(IdentityReference ref) {
    }
    /**
     * Deletes up to one batch of items from the front of the list.
     * @param list List<IdentityReference> for deleting
     * @param lib the scanned library
     * @return 2 if the list is empty afterwards, otherwise 1.
     */
    private int deleteList(List list, Library lib) {
        
        int result = 0;
        Throwable deletionProblem = null;
        
        // An empty list skips the loop and falls through to the result of 2.
        if (list.size() > 0){
            // -- The next batch size could be less than the BATCH_SIZE, to avoid crashing do this.
            final int left = Math.min(list.size(), BATCH_SIZE);
            // left is fixed before the loop starts, so removing items inside the loop does not
            // shorten the batch.
            for (int i = 0; i < left ; i++) {
                // Taking from index 0 keeps the list order, so sorted forum children and the
                // trailing site area are deleted in that sequence.
                Object item = list.remove(0);
                // An element that is not an IdentityReference is dropped from the list without any
                // deletion attempt.
                if (item instanceof IdentityReference){
                    IdentityReference idRef = (IdentityReference) item;
                    // The reset ensures that a failure on an earlier item in the batch is not
                    // logged again for this one.
                    deletionProblem = null;
                    
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "Comments Deletion, Deleting Item  " + idRef.getID() + " ,number left to delete =" + list.size() + ", batch size =" + BATCH_SIZE);
                    }
                    try{   
                        LockService lockService = WCMServiceManager.getService(LockService.class);
                        // Unlock runs before remove, and any exception from unlock jumps to the
                        // catch blocks. That means remove is skipped for that item, which is still
                        // taken off the list.
                        lockService.unlock(AccessContext.SYSTEM_ACCESS, idRef);
                        
                        removeReferences(idRef);
                        ContentService contentService = 
                            WCMServiceManager.getService(ContentService.class);
                        contentService.remove(AccessContext.SYSTEM_ACCESS, idRef);
                
                    } catch (ItemNotLockedException e){
                        deletionProblem = e;
                    } catch (ItemLockedException e){
                        deletionProblem = e;
                    } catch (ItemNotFoundException e){
                        deletionProblem = e;
                    } catch (UnlockNodeFailedException e){
                        deletionProblem = e;
                    } catch (AuthorisationException e) {
                        deletionProblem = e;
                    } catch (LockRetrievalException e) {
                        deletionProblem = e;
                    } catch (RepositoryException e) {
                        deletionProblem = e;
                    } catch (DraftExistsException e) {
                        deletionProblem = e;
                    } catch (ItemHasChildrenException e) {
                        deletionProblem = e;
                    }
                    
                    // A failed item is logged but not re-queued; since it was already removed from
                    // the list, a later run only retries it if the query finds it again.
                    if (deletionProblem != null){
                        if (s_log.isLoggable(Level.WARNING))
                        {
                            s_log.logp(Level.WARNING, getClass().getName(), "doTaskWork", "Exception while Deleting:"+ idRef, deletionProblem);
                        }
                    }
                }
            }
        }
        
        // if the list is empty we are done, else there are items left for another run.
        if(list.size() == 0){
            // For example, 30 items give a batch of 30 and an empty list, so 2; 75 items give a
            // batch of 50 with 25 left, so 1.
            result = 2;
        } else {
            result = 1;
        }
        
        return result;
    }
    

    private boolean isForum() {
        return m_forum;
    }
    
    /**
     * Collects every reference from the iterator before sorting; the query order is lost except
     * among items with equal types.
     */
    private List sortChildren(Iterator it) {
        List children = new ArrayList();
        while (it.hasNext()) {
            Object ref = it.next();
            children.add((IdentityReference) ref);
        }
        // Collections.sort is stable, so items of the same type keep the order the query returned
        // them in.
        Collections.sort(children, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                String type1 = ((IdentityReference) obj1).getType();
                String type2 = ((IdentityReference) obj2).getType();
                // Compares type strings lexicographically and case-sensitively; a null type on
                // either side throws NullPointerException.
                return type1.compareTo(type2);
            }
        });
        return children;
    }


}
