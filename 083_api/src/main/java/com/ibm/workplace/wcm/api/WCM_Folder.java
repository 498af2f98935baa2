/*
 * Exposes a library folder to API callers: it reads and sets the document types the folder takes,
 * answers whether an item or id may be kept in it, lists its children and child folders, and links
 * it to a parent. Each public method builds an AspectJ join point and, unless one of the workspace
 * aspect's two flow counters is already valid, hands a closure to that aspect's around advice;
 * otherwise it runs the matching static body straight away. Each body raises the first flow
 * counter while it runs and lowers it in a finally, so API calls made from inside a body skip the
 * advice. Bodies work on the data folder behind getControllable, on the service layer's children
 * query, or on the hierarchy info field, and pass any failure on through rethrow. The static
 * initializer fills every join point static part before any method can use one.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.data.folder.FolderTypeToControllableMap;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * A folder of a library: holds components and templates of the document types it is set to, and
 * may itself sit in a folder. The preset folders of a library are marked as such.
 */
class WCM_Folder extends WCM_AEditableDocument implements Folder, WCM_Hierarchical
{
    /**
     * Parent link used by getParent, setParent, getParentId, setParentId and isParentLazyLoaded;
     * the get methods hand it this folder's workspace and id on each call, and setParent hands it
     * the workspace and this folder.
     */
    private WCM_HierarchicalInfo m_hierarchicalInfo = new WCM_HierarchicalInfo();
    /**
     * Local preset mark, false until setPresetFolder changes it; isPresetFolder reports true when
     * either this mark or the data folder's own flag is set, so leaving this false never hides a
     * data folder that is preset.
     */
    private boolean m_presetFolder = false;

    /**
     * Starts not preset and with fresh hierarchy info; getDataFolder casts whatever
     * getControllable returns, so the folder is only usable once a data folder stands behind it.
     */
    WCM_Folder()
    {
    }

    /**
     * Changes only the local mark read by isPresetFolder_aroundBody8; nothing is written to the
     * data folder, so the mark lasts only as long as this object.
     */
    void setPresetFolder(boolean presetFolder)
    {
        m_presetFolder = presetFolder;
    }

    /**
     * Casts the inherited controllable to the data layer's folder type; a controllable of any
     * other kind fails with ClassCastException, which each body's catch passes on unchanged
     * through rethrow.
     */
    private com.ibm.workplace.wcm.data.folder.Folder getDataFolder()
    {
        return (com.ibm.workplace.wcm.data.folder.Folder) getControllable();
    }

    /**
     * Items of the given class may be kept here when folders may hold them at all and, where this
     * folder is set to document types, when they are of one of those types.
     */
    private boolean accepts(Class itemClass)
    {
        // The domain folder utilities decide first: a class they refuse is turned down whatever
        // document types this folder is set to, so an empty type list does not open the folder to
        // it.
        if (!DomainLayerManager.getFolderUtils().canSaveInFolder(itemClass))
        {
            return false;
        }
        FolderDocumentType[] documentTypes = getDataFolder().getFolderDocumentTypes();
        // Null and an empty array are treated alike, so a folder whose types were never set, or
        // were set to an empty array, accepts every class that passed the first check.
        if (documentTypes == null || documentTypes.length == 0)
        {
            return true;
        }
        // Example: types [T1, T2] where T1 maps to no class and T2 maps to a superclass of
        // itemClass; T1 is skipped by the null check, T2 matches through isAssignableFrom, and the
        // result is true. If no type matches, the loop ends and the answer is false.
        for (int i = 0; i < documentTypes.length; i++)
        {
            // A type with no mapped class can never admit anything, so it is skipped rather than
            // failing on null.
            Class typeClass = FolderTypeToControllableMap.getWCMClassForFolderType(documentTypes[i]);
            if (typeClass != null && typeClass.isAssignableFrom(itemClass))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * These private forwarders let the static bodies below reach the inherited implementations: a
     * static method cannot use super, and calling the public override on ajc$this would build a
     * new join point and run this class's body again instead of the parent's logic.
     */
    private void super$setName(String name)
    {
        super.setName(name);
    }

    private void super$setTitle(String title)
    {
        super.setTitle(title);
    }

    private void super$setDescription(String description)
    {
        super.setDescription(description);
    }

    /**
     * Author and owner forwarders hand the array on as given; null and empty arrays are left to
     * the inherited methods.
     */
    private void super$addAuthors(String[] authors)
    {
        super.addAuthors(authors);
    }

    private void super$removeAuthors(String[] authors)
    {
        super.removeAuthors(authors);
    }

    private void super$addOwners(String[] owners)
    {
        super.addOwners(owners);
    }

    private void super$removeOwners(String[] owners)
    {
        super.removeOwners(owners);
    }

    /**
     * Eight access member forwarders, one for each role and direction, each used by exactly one
     * body further down.
     */
    private void super$addUserAccessMembers(String[] members)
    {
        super.addUserAccessMembers(members);
    }

    private void super$addContributorAccessMembers(String[] members)
    {
        super.addContributorAccessMembers(members);
    }

    private void super$addEditorAccessMembers(String[] members)
    {
        super.addEditorAccessMembers(members);
    }

    private void super$addManagerAccessMembers(String[] members)
    {
        super.addManagerAccessMembers(members);
    }

    private void super$removeUserAccessMembers(String[] members)
    {
        super.removeUserAccessMembers(members);
    }

    private void super$removeContributorAccessMembers(String[] members)
    {
        super.removeContributorAccessMembers(members);
    }

    private void super$removeEditorAccessMembers(String[] members)
    {
        super.removeEditorAccessMembers(members);
    }

    private void super$removeManagerAccessMembers(String[] members)
    {
        super.removeManagerAccessMembers(members);
    }

    /**
     * Used only by addHistoryLogEntry_aroundBody56; the message is passed on as given.
     */
    private void super$addHistoryLogEntry(String message)
    {
        super.addHistoryLogEntry(message);
    }

    /**
     * Four inheritance forwarders, one per access role, each taking the flag as a primitive.
     */
    private void super$setUserAccessInheritance(boolean inherit)
    {
        super.setUserAccessInheritance(inherit);
    }

    private void super$setContributorAccessInheritance(boolean inherit)
    {
        super.setContributorAccessInheritance(inherit);
    }

    private void super$setEditorAccessInheritance(boolean inherit)
    {
        super.setEditorAccessInheritance(inherit);
    }

    private void super$setManagerAccessInheritance(boolean inherit)
    {
        super.setManagerAccessInheritance(inherit);
    }

    /**
     * The advice runs only when neither flow counter is valid, that is for a call not nested in a
     * running body of this aspect's control flow; a nested call goes straight to the body with the
     * join point just made.
     */
    public FolderDocumentType[] getDocumentTypes()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The advice returns Object, so its result is cast back to the declared array type; a
            // different type from the advice would fail here with ClassCastException.
            return (FolderDocumentType[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure1(new Object[] { this, joinPoint }), joinPoint);
        }
        return getDocumentTypes_aroundBody0(this, joinPoint);
    }

    static final FolderDocumentType[] getDocumentTypes_aroundBody0(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        // Raising the counter before touching the data folder makes any API call made while
        // reading it run without advice; the finally lowers it again on return or failure, keeping
        // the count balanced.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The data folder's array is returned as given, null included; accepts treats null and
            // an empty array alike as no restriction.
            return ajc$this.getDataFolder().getFolderDocumentTypes();
        }
        catch (Exception e)
        {
            // Any exception, checked or not, leaves unchanged through rethrow; the throw keyword
            // only lets the compiler see that this branch ends, since rethrow never returns.
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The declared IllegalDocumentTypeException reaches the caller only as something passed on by
     * rethrow from the body or thrown by the advice.
     */
    public void setDocumentTypes(FolderDocumentType[] documentTypes) throws IllegalDocumentTypeException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, documentTypes);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure3(new Object[] { this, documentTypes, joinPoint }), joinPoint);
            // A void method still goes through the advice's Object result, which is dropped; the
            // return keeps the body from running a second time below.
            return;
        }
        setDocumentTypes_aroundBody2(this, documentTypes, joinPoint);
    }

    static final void setDocumentTypes_aroundBody2(WCM_Folder ajc$this, FolderDocumentType[] documentTypes, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Replaces the types that accepts reads on its next call; no check on the values
            // happens here, and a null array later counts as no restriction.
            ajc$this.getDataFolder().setFolderDocumentTypes(documentTypes);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Boolean results come back from the advice as objects and are unboxed with
     * Conversions.booleanValue before returning.
     */
    public boolean accept(Item item)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, item);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure5(new Object[] { this, item, joinPoint }), joinPoint));
        }
        return accept_aroundBody4(this, item, joinPoint);
    }

    static final boolean accept_aroundBody4(WCM_Folder ajc$this, Item item, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Items that are not WCM_ADocument have no controllable to test, so they are refused
            // with false rather than failing.
            if (!(item instanceof WCM_ADocument))
            {
                return false;
            }
            // The test uses the runtime class of the item's controllable, so a document is judged
            // by its own concrete class against the folder's types.
            return ajc$this.accepts(((WCM_ADocument) item).getControllable().getClass());
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Lets a caller test an id without loading the document behind it: only the type class held in
     * the id's identity reference is checked.
     */
    public boolean accept(DocumentId id)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure7(new Object[] { this, id, joinPoint }), joinPoint));
        }
        return accept_aroundBody6(this, id, joinPoint);
    }

    static final boolean accept_aroundBody6(WCM_Folder ajc$this, DocumentId id, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Assumes a WCM_DocumentId; any other DocumentId implementation fails with
            // ClassCastException and a null id with NullPointerException, both passed on by
            // rethrow.
            return ajc$this.accepts(((WCM_DocumentId) id).getIdentityReference().getTypeClass());
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same dispatch as the other public methods; the boolean answer is boxed inside the advice
     * path and unboxed on return.
     */
    public boolean isPresetFolder()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure9(new Object[] { this, joinPoint }), joinPoint));
        }
        return isPresetFolder_aroundBody8(this, joinPoint);
    }

    static final boolean isPresetFolder_aroundBody8(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The local mark is tested first, and the data folder is read only when it is false,
            // so a folder marked by setPresetFolder answers true without touching its
            // controllable.
            return ajc$this.m_presetFolder || ajc$this.getDataFolder().isPresetFolder();
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Unlike getChildren, the result here is counted, because the folder ids are gathered into a
     * list before returning.
     */
    public DocumentIdIterator getChildFolders()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure11(new Object[] { this, joinPoint }), joinPoint);
        }
        return getChildFolders_aroundBody10(this, joinPoint);
    }

    static final DocumentIdIterator getChildFolders_aroundBody10(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            List<DocumentId> folderIds = new ArrayList<DocumentId>();
            // Calls the children body directly rather than getChildren, so no second join point or
            // advice run happens and the counter raised above stays in force; the same join point
            // is handed along.
            for (DocumentIdIterator children = getChildren_aroundBody12(ajc$this, thisJoinPoint); children.hasNext();)
            {
                // Each next turns one child summary into an id for this folder's workspace, so
                // every child is converted even though only folders are kept.
                DocumentId childId = children.next();
                // Only ids of the Folder type are kept; for example children [folder A, component
                // B, folder C] give a list holding A and C.
                if (childId.isOfType(DocumentTypes.Folder))
                {
                    folderIds.add(childId);
                }
            }
            // Built from a list, so getCount reports the number of child folders, 2 in the example
            // above, where getChildren would report -1.
            return new WCM_DocumentIdIterator<DocumentId>(folderIds, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns a lazy iterator; the query result is not walked here, so large folders are not
     * converted until the caller reads them.
     */
    public DocumentIdIterator getChildren()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure13(new Object[] { this, joinPoint }), joinPoint);
        }
        return getChildren_aroundBody12(this, joinPoint);
    }

    static final DocumentIdIterator getChildren_aroundBody12(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The summaries are asked for with a single NAME column set on the transformer.
            ObjectSummaryTransformer transformer = new ObjectSummaryTransformer();
            List<RepositoryColumn> columns = new ArrayList<RepositoryColumn>();
            columns.add(new RepositoryColumn("NAME"));
            transformer.setColumns(columns);
            // The query runs in the service layer's current workspace, with this folder's identity
            // reference taken from its id, which must be a WCM_DocumentId or the cast fails.
            Iterator<ObjectSummary> children = ServiceLayerManager.getCoreQueries().findFolderAllChildren(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                    ((WCM_DocumentId) ajc$this.getId()).getIdentityReference(), transformer);
            // -1 marks the count as unknown: the children arrive as an iterator and are never
            // counted, so getCount returns -1 however many there are, and each summary becomes an
            // id only when next is called.
            return new WCM_DocumentIdIterator<ObjectSummary>(children, -1, ajc$this.getWorkspace());
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Asks the same children query as getChildren, so the cost of the query is paid on each call.
     */
    public boolean isEmpty()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure15(new Object[] { this, joinPoint }), joinPoint));
        }
        return isEmpty_aroundBody14(this, joinPoint);
    }

    static final boolean isEmpty_aroundBody14(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Only the first hasNext is asked, so no summary is ever turned into an id; a folder
            // with no children of any type counts as empty.
            return !getChildren_aroundBody12(ajc$this, thisJoinPoint).hasNext();
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The parent comes as an Item, as decided by the hierarchy info; nothing here checks its type.
     */
    public Item getParent()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Item) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure17(new Object[] { this, joinPoint }), joinPoint);
        }
        return getParent_aroundBody16(this, joinPoint);
    }

    static final Item getParent_aroundBody16(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Works from this folder's workspace and its own id; how the parent is found is left
            // to the hierarchy info.
            return ajc$this.m_hierarchicalInfo.getParent(ajc$this.getWorkspace(), ajc$this.getId());
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Both declared exceptions can only come from the hierarchy info's setParent or from the
     * advice, and reach the caller unchanged.
     */
    public void setParent(Item parent) throws OperationFailedException, IllegalDocumentTypeException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, parent);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure19(new Object[] { this, parent, joinPoint }), joinPoint);
            return;
        }
        setParent_aroundBody18(this, parent, joinPoint);
    }

    static final void setParent_aroundBody18(WCM_Folder ajc$this, Item parent, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Passes this folder itself as the child, together with its workspace; any exception
            // from the info is passed on by rethrow.
            ajc$this.m_hierarchicalInfo.setParent(ajc$this.getWorkspace(), parent, ajc$this);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Answers from the hierarchy info alone; no workspace or id is needed for it.
     */
    public boolean isParentLazyLoaded()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure21(new Object[] { this, joinPoint }), joinPoint));
        }
        return isParentLazyLoaded_aroundBody20(this, joinPoint);
    }

    static final boolean isParentLazyLoaded_aroundBody20(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Reports the info's own flag without loading anything.
            return ajc$this.m_hierarchicalInfo.isParentLazyLoaded();
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public DocumentId getParentId()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure23(new Object[] { this, joinPoint }), joinPoint);
        }
        return getParentId_aroundBody22(this, joinPoint);
    }

    static final DocumentId getParentId_aroundBody22(WCM_Folder ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Like getParent this gives the info the workspace and id, but asks only for the
            // parent's id.
            return ajc$this.m_hierarchicalInfo.getParentId(ajc$this.getWorkspace(), ajc$this.getId());
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Sets the parent by id alone; addDocument on another folder uses this path to move a document
     * in.
     */
    public void setParentId(DocumentId parentId)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure25(new Object[] { this, parentId, joinPoint }), joinPoint);
            return;
        }
        setParentId_aroundBody24(this, parentId, joinPoint);
    }

    static final void setParentId_aroundBody24(WCM_Folder ajc$this, DocumentId parentId, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Only the id is stored in the hierarchy info; unlike setParent no workspace or Item
            // is involved and nothing is checked here.
            ajc$this.m_hierarchicalInfo.setParentId(parentId);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Goes through the join point and advice like every other setter, so renaming a folder is seen
     * by the workspace aspect.
     */
    public void setName(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure27(new Object[] { this, name, joinPoint }), joinPoint);
            return;
        }
        setName_aroundBody26(this, name, joinPoint);
    }

    static final void setName_aroundBody26(WCM_Folder ajc$this, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Routes to the inherited setter through super$setName, so the body never re-enters
            // this override and its join point.
            ajc$this.super$setName(name);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same dispatch as setName, with the title as the single join point argument.
     */
    public void setTitle(String title)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this, title);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure29(new Object[] { this, title, joinPoint }), joinPoint);
            return;
        }
        setTitle_aroundBody28(this, title, joinPoint);
    }

    static final void setTitle_aroundBody28(WCM_Folder ajc$this, String title, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Reaches the inherited setter through the private forwarder for the same reason as
            // setName.
            ajc$this.super$setTitle(title);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The description is passed on unchanged, null included; what null means is left to the
     * inherited setter.
     */
    public void setDescription(String description)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, description);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure31(new Object[] { this, description, joinPoint }), joinPoint);
            return;
        }
        setDescription_aroundBody30(this, description, joinPoint);
    }

    static final void setDescription_aroundBody30(WCM_Folder ajc$this, String description, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Counter raised here covers any API call the inherited setter makes.
            ajc$this.super$setDescription(description);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The author array is the join point's single argument, so the advice sees the same array
     * object the caller passed.
     */
    public void addAuthors(String[] authors)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this, authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure33(new Object[] { this, authors, joinPoint }), joinPoint);
            return;
        }
        addAuthors_aroundBody32(this, authors, joinPoint);
    }

    static final void addAuthors_aroundBody32(WCM_Folder ajc$this, String[] authors, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Inherited logic runs with the first flow counter raised, so its own API calls skip
            // the advice.
            ajc$this.super$addAuthors(authors);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removal mirrors addAuthors, with its own static part ajc$tjp_17.
     */
    public void removeAuthors(String[] authors)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this, authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure35(new Object[] { this, authors, joinPoint }), joinPoint);
            return;
        }
        removeAuthors_aroundBody34(this, authors, joinPoint);
    }

    static final void removeAuthors_aroundBody34(WCM_Folder ajc$this, String[] authors, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Passed on to the inherited removeAuthors unchanged.
            ajc$this.super$removeAuthors(authors);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Owners follow the same path as authors, with their own static part.
     */
    public void addOwners(String[] owners)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, owners);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure37(new Object[] { this, owners, joinPoint }), joinPoint);
            return;
        }
        addOwners_aroundBody36(this, owners, joinPoint);
    }

    static final void addOwners_aroundBody36(WCM_Folder ajc$this, String[] owners, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Inherited addOwners runs with the counter raised.
            ajc$this.super$addOwners(owners);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Mirrors addOwners with its own static part.
     */
    public void removeOwners(String[] owners)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this, owners);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure39(new Object[] { this, owners, joinPoint }), joinPoint);
            return;
        }
        removeOwners_aroundBody38(this, owners, joinPoint);
    }

    static final void removeOwners_aroundBody38(WCM_Folder ajc$this, String[] owners, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Passed on to the inherited removeOwners unchanged.
            ajc$this.super$removeOwners(owners);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The first of eight access member methods that share one shape: join point, advice or body,
     * then the matching private forwarder.
     */
    public void addUserAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure41(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        addUserAccessMembers_aroundBody40(this, members, joinPoint);
    }

    static final void addUserAccessMembers_aroundBody40(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited user access setter.
            ajc$this.super$addUserAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same shape for the contributor role, with static part ajc$tjp_21.
     */
    public void addContributorAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure43(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        addContributorAccessMembers_aroundBody42(this, members, joinPoint);
    }

    static final void addContributorAccessMembers_aroundBody42(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited contributor access setter.
            ajc$this.super$addContributorAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same shape for the editor role, with static part ajc$tjp_22.
     */
    public void addEditorAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure45(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        addEditorAccessMembers_aroundBody44(this, members, joinPoint);
    }

    static final void addEditorAccessMembers_aroundBody44(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited editor access setter.
            ajc$this.super$addEditorAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same shape for the manager role, with static part ajc$tjp_23.
     */
    public void addManagerAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure47(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        addManagerAccessMembers_aroundBody46(this, members, joinPoint);
    }

    static final void addManagerAccessMembers_aroundBody46(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited manager access setter.
            ajc$this.super$addManagerAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removal for the user role, with static part ajc$tjp_24.
     */
    public void removeUserAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure49(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        removeUserAccessMembers_aroundBody48(this, members, joinPoint);
    }

    static final void removeUserAccessMembers_aroundBody48(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited user access removal.
            ajc$this.super$removeUserAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removal for the contributor role, with static part ajc$tjp_25.
     */
    public void removeContributorAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure51(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        removeContributorAccessMembers_aroundBody50(this, members, joinPoint);
    }

    static final void removeContributorAccessMembers_aroundBody50(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited contributor access removal.
            ajc$this.super$removeContributorAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removal for the editor role, with static part ajc$tjp_26.
     */
    public void removeEditorAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure53(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        removeEditorAccessMembers_aroundBody52(this, members, joinPoint);
    }

    static final void removeEditorAccessMembers_aroundBody52(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited editor access removal.
            ajc$this.super$removeEditorAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Removal for the manager role, with static part ajc$tjp_27.
     */
    public void removeManagerAccessMembers(String[] members)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this, members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure55(new Object[] { this, members, joinPoint }), joinPoint);
            return;
        }
        removeManagerAccessMembers_aroundBody54(this, members, joinPoint);
    }

    static final void removeManagerAccessMembers_aroundBody54(WCM_Folder ajc$this, String[] members, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards to the inherited manager access removal.
            ajc$this.super$removeManagerAccessMembers(members);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The message is the single join point argument, so the advice sees it before any entry is
     * written.
     */
    public void addHistoryLogEntry(String message)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this, message);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure57(new Object[] { this, message, joinPoint }), joinPoint);
            return;
        }
        addHistoryLogEntry_aroundBody56(this, message, joinPoint);
    }

    static final void addHistoryLogEntry_aroundBody56(WCM_Folder ajc$this, String message, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Written through the inherited method, never through this override, so the entry is
            // added once.
            ajc$this.super$addHistoryLogEntry(message);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The boolean is boxed with Conversions.booleanObject both for the join point's arguments and
     * for the closure state, while the body itself receives the primitive.
     */
    public void setUserAccessInheritance(boolean inherit)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this, Conversions.booleanObject(inherit));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure59(new Object[] { this, Conversions.booleanObject(inherit), joinPoint }), joinPoint);
            return;
        }
        setUserAccessInheritance_aroundBody58(this, inherit, joinPoint);
    }

    static final void setUserAccessInheritance_aroundBody58(WCM_Folder ajc$this, boolean inherit, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards the primitive flag to the inherited user access inheritance setter.
            ajc$this.super$setUserAccessInheritance(inherit);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same boxing as setUserAccessInheritance, for the contributor role.
     */
    public void setContributorAccessInheritance(boolean inherit)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this, Conversions.booleanObject(inherit));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure61(new Object[] { this, Conversions.booleanObject(inherit), joinPoint }), joinPoint);
            return;
        }
        setContributorAccessInheritance_aroundBody60(this, inherit, joinPoint);
    }

    static final void setContributorAccessInheritance_aroundBody60(WCM_Folder ajc$this, boolean inherit, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards the flag to the inherited contributor setter.
            ajc$this.super$setContributorAccessInheritance(inherit);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same boxing, for the editor role, with static part ajc$tjp_31.
     */
    public void setEditorAccessInheritance(boolean inherit)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this, Conversions.booleanObject(inherit));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure63(new Object[] { this, Conversions.booleanObject(inherit), joinPoint }), joinPoint);
            return;
        }
        setEditorAccessInheritance_aroundBody62(this, inherit, joinPoint);
    }

    static final void setEditorAccessInheritance_aroundBody62(WCM_Folder ajc$this, boolean inherit, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards the flag to the inherited editor setter.
            ajc$this.super$setEditorAccessInheritance(inherit);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same boxing, for the manager role, with static part ajc$tjp_32.
     */
    public void setManagerAccessInheritance(boolean inherit)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_32, this, this, Conversions.booleanObject(inherit));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure65(new Object[] { this, Conversions.booleanObject(inherit), joinPoint }), joinPoint);
            return;
        }
        setManagerAccessInheritance_aroundBody64(this, inherit, joinPoint);
    }

    static final void setManagerAccessInheritance_aroundBody64(WCM_Folder ajc$this, boolean inherit, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Forwards the flag to the inherited manager setter.
            ajc$this.super$setManagerAccessInheritance(inherit);
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The join point carries two arguments, the document and the boxed move flag, in that order,
     * matching the closure state after this.
     */
    public void addDocument(Document document, boolean moveIntoFolder)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_33, this, this, document, Conversions.booleanObject(moveIntoFolder));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Folder$AjcClosure67(new Object[] { this, document, Conversions.booleanObject(moveIntoFolder), joinPoint }), joinPoint);
            return;
        }
        addDocument_aroundBody66(this, document, moveIntoFolder, joinPoint);
    }

    static final void addDocument_aroundBody66(WCM_Folder ajc$this, Document document, boolean moveIntoFolder, JoinPoint thisJoinPoint)
    {
        // Example: moveIntoFolder false and a document whose parent id is already set leaves the
        // document where it is; with true, or with a null parent id, its parent id becomes this
        // folder's id. Documents that are not WCM_Hierarchical are left untouched, and accept is
        // not consulted here.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // the document goes into this folder when asked to move, or when it has no parent yet
            if ((document instanceof WCM_Hierarchical) && (moveIntoFolder || ((WCM_Hierarchical) document).getParentId() == null))
            {
                ((WCM_Hierarchical) document).setParentId(ajc$this.getId());
            }
        }
        catch (Exception e)
        {
            throw WCM_Folder.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * One static part per public method, numbered in the order the methods appear; each is filled
     * once by ajc$preClinit and read by Factory.makeJP on every call of its method.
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
    private static JoinPoint.StaticPart ajc$tjp_32;
    private static JoinPoint.StaticPart ajc$tjp_33;

    private static void ajc$preClinit()
    {
        // The factory is tied to this class, so every static part it makes names WCM_Folder as the
        // declaring type.
        Factory factory = new Factory("WCM_Folder.java", WCM_Folder.class);
        // Each static part is of kind method-execution and records the method's name, declaring
        // class, parameter types and names, declared exceptions and return type; changing a public
        // method's signature leaves its entry here describing the old one unless both are changed
        // together.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDocumentTypes", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "com.ibm.workplace.wcm.api.FolderDocumentType[]"), 170);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDocumentTypes", "com.ibm.workplace.wcm.api.WCM_Folder", "com.ibm.workplace.wcm.api.FolderDocumentType[]", "documentTypes", "", "void"), 197);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "accept", "com.ibm.workplace.wcm.api.WCM_Folder", "com.ibm.workplace.wcm.api.Item", "item", "", "boolean"), 225);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "accept", "com.ibm.workplace.wcm.api.WCM_Folder", "com.ibm.workplace.wcm.api.DocumentId", "id", "", "boolean"), 256);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isPresetFolder", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "boolean"), 283);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChildFolders", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 310);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getChildren", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "com.ibm.workplace.wcm.api.DocumentIdIterator"), 346);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isEmpty", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "boolean"), 379);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParent", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "com.ibm.workplace.wcm.api.Item"), 406);
        // The only entry with declared exceptions, listed colon-separated in the same order as
        // setParent's throws clause.
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParent", "com.ibm.workplace.wcm.api.WCM_Folder", "com.ibm.workplace.wcm.api.Item", "parent", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException", "void"), 433);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isParentLazyLoaded", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "boolean"), 461);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParentId", "com.ibm.workplace.wcm.api.WCM_Folder", "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 488);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParentId", "com.ibm.workplace.wcm.api.WCM_Folder", "com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "void"), 515);
        // The setters from here on share one shape: a single parameter and a void return.
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setName", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String", "name", "", "void"), 543);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTitle", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String", "title", "", "void"), 571);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDescription", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String", "description", "", "void"), 599);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addAuthors", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "authors", "", "void"), 627);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeAuthors", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "authors", "", "void"), 655);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addOwners", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "owners", "", "void"), 683);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeOwners", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "owners", "", "void"), 711);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addUserAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 739);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addContributorAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 767);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addEditorAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 795);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addManagerAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 823);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeUserAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 851);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeContributorAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 879);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeEditorAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 907);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeManagerAccessMembers", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String[]", "members", "", "void"), 935);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addHistoryLogEntry", "com.ibm.workplace.wcm.api.WCM_Folder", "java.lang.String", "message", "", "void"), 963);
        // Boolean parameters are named by their primitive type here, although the join point's
        // argument array holds them boxed.
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUserAccessInheritance", "com.ibm.workplace.wcm.api.WCM_Folder", "boolean", "inherit", "", "void"), 991);
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setContributorAccessInheritance", "com.ibm.workplace.wcm.api.WCM_Folder", "boolean", "inherit", "", "void"), 1019);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setEditorAccessInheritance", "com.ibm.workplace.wcm.api.WCM_Folder", "boolean", "inherit", "", "void"), 1047);
        ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setManagerAccessInheritance", "com.ibm.workplace.wcm.api.WCM_Folder", "boolean", "inherit", "", "void"), 1075);
        // Two parameters appear colon-separated in both the type and the name strings, in
        // declaration order.
        ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addDocument", "com.ibm.workplace.wcm.api.WCM_Folder", "com.ibm.workplace.wcm.api.Document:boolean", "document:moveIntoFolder", "", "void"), 1103);
    }

    /**
     * Runs ajc$preClinit when the class is initialised, so every ajc$tjp field is set before any
     * method can pass it to Factory.makeJP.
     */
    static
    {
        ajc$preClinit();
    }

    // passes any failure on unchanged, as the closures' run cannot declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the same throwable object is thrown as it is,
        // keeping its type and stack trace; callers write throw before the call so the compiler
        // sees their catch blocks end.
        throw (T) thrown;
    }
}
