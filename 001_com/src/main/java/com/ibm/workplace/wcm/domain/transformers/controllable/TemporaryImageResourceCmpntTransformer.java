/*
 * Maps a node to a TemporaryImageResourceCmpnt by reusing the image resource transformer. It runs
 * the inherited implode, then the library resource step, then the image attribute step.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.TemporaryImageResourceCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;

public class TemporaryImageResourceCmpntTransformer extends ImageResourceCmpntTransformer<TemporaryImageResourceCmpnt>
{
    private static Logger s_log = WCMLogger.getLogger(TemporaryImageResourceCmpntTransformer.class);

    @Override
    public Class getObjectClass(Node node)
    {
        // The class is fixed; the node is not inspected.
        return TemporaryImageResourceCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node, TemporaryImageResourceCmpnt controllable)
    {
        super.implodeControllable(node, controllable);
        TemporaryImageResourceCmpnt cmpnt = controllable;
        cmpnt = implodeLibraryResourceCmpnt(node, cmpnt);
        cmpnt = implodeImageAttributes(node, cmpnt);
    }

    /**
     * Narrows the inherited result back to the temporary type. The cast throws ClassCastException
     * if the superclass returns any other kind of object.
     */
    private TemporaryImageResourceCmpnt implodeLibraryResourceCmpnt(Node node, TemporaryImageResourceCmpnt cmpnt)
    {
        return (TemporaryImageResourceCmpnt) super.implodeLibraryResourceCmpnt(node, cmpnt);
    }

    private TemporaryImageResourceCmpnt implodeImageAttributes(Node node, TemporaryImageResourceCmpnt cmpnt)
    {
        return (TemporaryImageResourceCmpnt) super.implodeImageAttributes(node, cmpnt);
    }
}
