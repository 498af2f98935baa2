package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomActionDelegate;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the CustomActionDelegate interface of the workflow system.
 */
class CustomActionDelegateImpl implements CustomActionDelegate {
    /**
     * Logger for this class
     */
    private static final Logger s_log;

    /**
     * Wraps the controllable in a document from the system workspace. For
     * hierarchical items the parent id is taken from the stored new parent id,
     * or set to the lazy load constant if none is stored.
     * 
     * @param p_controllable The controllable that is this Item.
     * 
     * @return The item that was created
     * 
     * @throws WCMException Thrown if the wrapper or the parent id could not be created.
     */
    private Document createDocument(Controllable p_controllable) throws WCMException {
        Repository repository = WCM_API.getRepository();
        WCM_Workspace wcmSystemWorkspace = (WCM_Workspace) repository.getSystemWorkspace();

        Document retObject = (Document) wcmSystemWorkspace.createControllableWrapper(p_controllable,
                                                                                     false);
        // Only hierarchical wrappers carry a parent id; other documents are returned as wrapped.
        if (retObject instanceof WCM_Hierarchical) {

            IdentityControl controllableParentId = (IdentityControl) p_controllable.getControl(IdentityControl.class);
            // A controllable without an IdentityControl gets no key to look up, so its parent id
            // is never set here.
            if (controllableParentId != null) {
                DocumentId parentId = null;
                // The lookup key is the fixed prefix plus the id of the controllable itself, not
                // of a parent. The temporary value is checked before the general one.
                IdentityReference idRef = (IdentityReference) LocalDataManager.getTempOmniKeyValue("CONTENT_SERVICE_NEW_PARENT_ID"
                                                                                                   + controllableParentId.getID());
                if (idRef == null) {

                    idRef = (IdentityReference) LocalDataManager.get("CONTENT_SERVICE_NEW_PARENT_ID"
                                                                     + controllableParentId.getID());
                }

                WCM_Hierarchical hierarchicalItem = (WCM_Hierarchical) retObject;
                if (idRef != null) {
                    parentId = APIManager.getWCM_Utils()
                            .createObjectIdFromIdentityReference(idRef,
                                                                 wcmSystemWorkspace);
                    // The level check skips building the message string when FINEST logging is
                    // off.
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "New controllable: Setting parent doc id using thread local to " + parentId);

                    hierarchicalItem.setParentId(parentId);
                }
                else {
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "Setting parent doc id to lazy load constant");
                    // Without a stored id, the parent is set to the lazy load constant rather than
                    // left unset.
                    parentId = WCM_Hierarchical.LAZY_LOAD_PARENTID;
                    hierarchicalItem.setParentId(parentId);
                }
            }
        }
        return retObject;
    }

}
