/*
 * Decides, for each query hit, whether the object must be fully fetched from the repository or can
 * be taken from the content service cache. Cached hits are kept in a lazily created map so the
 * query code can pick them up later through getSetAsideObject, and clear empties that map between
 * uses. In a dynamic workspace the cache is never consulted and every hit is fully fetched.
 */
package com.ibm.workplace.wcm.services.query;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.Workspace;

/**
 * Query result listen handler
 */
public class ControllableQueryResultListener implements WCMQueryResultListener<String, Controllable>
{
    private Map<String, Controllable> setAsideQueryResults;
    private boolean m_isDynamicWorkspace;
    
    public ControllableQueryResultListener(Workspace workspace) {
        // Nothing is ever set aside if this is a dynamic workspace.
        m_isDynamicWorkspace = workspace.getType().equals(Workspace.WorkspaceType.DYNAMIC); 
    }

    /** 
     * {@inheritDoc}
     */
    public boolean retrieveResult(String objectID, String nodeID) {
        // Returns true when the caller must load the object itself; false means a cached copy was
        // set aside under objectID.
        boolean fullyFetch = false;
        if(m_isDynamicWorkspace) {
            fullyFetch = true;
        }
        else {
            Controllable controllable = ((InternalContentService)WCMServiceManager.getService(ContentService.class)).getFromCache(objectID);

            if(controllable == null) {
                fullyFetch = true;
            }
            else {
                // The map is only created on the first cache hit, which is why the lookup and
                // clear below check for null.
                if(setAsideQueryResults == null) {
                    setAsideQueryResults = new HashMap<String, Controllable>();
                }
                setAsideQueryResults.put(objectID, controllable);
            }
        }
        return fullyFetch;
    }

    /** 
     * {@inheritDoc}
     */
    public Controllable getSetAsideObject(String nodeID) {
        Controllable controllable = null;
        if(setAsideQueryResults != null) {
            controllable = setAsideQueryResults.get(nodeID);
        }
        return controllable;
    }
    
    /** 
     * {@inheritDoc}
     */
    public void clear() {
        if(setAsideQueryResults != null)
            setAsideQueryResults.clear();
    }
}
