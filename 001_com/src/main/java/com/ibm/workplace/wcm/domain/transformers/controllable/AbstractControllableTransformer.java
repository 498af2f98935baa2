package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.children.Positionable;
import com.selmevio.deployment.DeploymentControl;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.ReferenceValue;
import javax.jcr.RepositoryException;

/**
 * Base transformer for Controllables. explode writes the controls, the library id, the position, the
 * classification, the sort classification and the language of the object into the node and then
 * hands on to addControllableFields for the fields of the subclass; implode creates the object,
 * reads its parent id, its position and its controls, and hands on to implodeControllable.
 */
public abstract class AbstractControllableTransformer<T extends Controllable>
    extends AbstractTransformer<T>
{
    private static Logger s_log = WCMLogger.getLogger(AbstractControllableTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    private static final String BUNDLE = "com.ibm.workplace.wcm.domain.transformers.transformers";

    /**
     * The controls read by implode, in this order, when a transformer is registered for them.
     */
    private static final Class[] s_controlClasses = { IdentityControl.class, SecurityControl.class,
        HistoryControl.class, WorkflowControl.class, DeploymentControl.class, ProfileControl.class };

    /**
     * Whether the child nodes of the node are to be fetched with it. Transformers of items with
     * many children (site areas, taxonomies, categories, portal pages) turn it off.
     */
    private boolean m_prefetchChildNodes = true;

    /**
     * Writes the fields of the subclass's object into <code>p_node</code>.
     */
    public abstract void addControllableFields(Node p_node, T p_obj) throws RepositoryException;

    /**
     * Reads the fields of the subclass's object from <code>p_node</code>.
     */
    public abstract void implodeControllable(Node p_node, T p_obj);

    /**
     * Explodes a Controllable into a node.
     * 
     * @param p_node Jcr Node which this object is to be stored in.
     * @param p_obj Object to be stored in a Jcr Node
     * @return <code>p_node</code> if <code>p_obj</code> was successfully exploded into it; otherwise null
     */
    @Override
    public Node explode(Node p_node, T p_obj)
    {
        Node rtrn = null;
        if (p_obj != null)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Exploding object of type " + p_obj.getClass().getName());
            }
            explodeControls(p_node, p_obj);
            explodeLibraryID(p_node, p_obj);
            explodePosition(p_node, p_obj);
            setClassification(p_node, p_obj);
            explodeSortClassification(p_node, p_obj);
            setLanguage(p_node, p_obj);
            try
            {
                addControllableFields(p_node, p_obj);
                rtrn = p_node;
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, e.getMessage(), e);
                }
            }
        }
        else if (s_log.isLoggable(Level.FINE))
        {
            s_log.fine("Object passed in is null.");
        }
        return rtrn;
    }

    /**
     * Implodes the given jcr <code>Node</code> into a Controllable object of the class that
     * getObjectClass gives for it.
     */
    @Override
    public T implode(Node p_node)
    {
        T wcmObject = createObject(p_node);
        implodeParentId(p_node, wcmObject);
        implodePosition(p_node, wcmObject);
        implodeControls(p_node, wcmObject, getControlTransformers(p_node, wcmObject));
        implodeControllable(p_node, wcmObject);
        return wcmObject;
    }

    /**
     * Reads one control of the item with the given UUID, for a control that was left out when the
     * item was loaded. Returns null when no transformer is registered for the control class or
     * the item has no node.
     */
    public static Control implodeControl(String p_uuid, String p_controlClassName) throws RepositoryException
    {
        if (!TransformerFactory.hasTransformer(p_controlClassName))
        {
            return null;
        }
        Node node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(p_uuid);
        if (node == null)
        {
            return null;
        }
        return (Control) TransformerFactory.getTransformer(p_controlClassName).implode(node);
    }

    public void setPrefetchChildNodes(boolean prefetchChildNodes)
    {
        m_prefetchChildNodes = prefetchChildNodes;
    }

    public boolean isLazyLoad()
    {
        return DataLayerManager.getTransformerUtils().isLazyLoading();
    }

    /**
     * Returns the transformers of the controls to read from the node, with the class of each
     * control: the identity, and each other control that the node was written with (its
     * transformer marks the node with ibmcontentwcm:has followed by the control's class name).
     */
    protected Map<ObjectTransformer<? extends Control>, Class<? extends Control>> getControlTransformers(Node p_node, Controllable p_object)
    {
        Map<ObjectTransformer<? extends Control>, Class<? extends Control>> controlTransformers = new HashMap<ObjectTransformer<? extends Control>, Class<? extends Control>>();
        for (int i = 0; i < s_controlClasses.length; i++)
        {
            if (TransformerFactory.hasTransformer(s_controlClasses[i]) && (s_controlClasses[i] == IdentityControl.class
                || hasMarker(p_node, "ibmcontentwcm:has" + s_controlClasses[i].getSimpleName())))
            {
                controlTransformers.put((ObjectTransformer<? extends Control>) TransformerFactory.getTransformer(s_controlClasses[i]), s_controlClasses[i]);
            }
        }
        return controlTransformers;
    }

    private boolean hasMarker(Node p_node, String p_name)
    {
        try
        {
            return p_node.hasProperty(p_name);
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.WARNING, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Reads each control with its transformer and puts it on the object. A transformer that reads
     * nothing leaves the object without that control.
     */
    protected void implodeControls(Node p_node, Controllable p_object,
            Map<ObjectTransformer<? extends Control>, Class<? extends Control>> p_controlTransformers)
    {
        for (Map.Entry<ObjectTransformer<? extends Control>, Class<? extends Control>> entry : p_controlTransformers.entrySet())
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Imploding control data for " + entry.getValue());
            }
            Control control = entry.getKey().implode(p_node);
            if (control != null)
            {
                p_object.putControl(control);
            }
        }
    }

    /**
     * Writes every control the object holds into the node.
     */
    protected void explodeControls(Node p_node, Controllable p_object)
    {
        for (Iterator<Control> controls = p_object.controlIterator(); controls.hasNext();)
        {
            DataLayerManager.getTransformerUtils().transformControllable(controls.next(), p_node);
        }
    }

    /**
     * Sets the parent id of the object to the identity of the node's parent.
     */
    protected void implodeParentId(Node p_node, Controllable p_object)
    {
        try
        {
            Node parent = p_node.getParent();
            if (parent != null)
            {
                p_object.setParentId(DataLayerManager.getTransformerUtils().implodeIdentityReference(parent));
            }
        }
        catch (RepositoryException e)
        {
            // The root node has no parent.
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, e.getMessage(), e);
            }
        }
    }

    /**
     * Writes the position among its siblings of a positionable object that has one, as the
     * repository step that adds it calculated it before the explode.
     */
    protected void explodePosition(Node p_node, Controllable p_object)
    {
        if (p_object instanceof Positionable && ((Positionable) p_object).getPosition() != null)
        {
            try
            {
                p_node.setProperty("ibmcontentwcm:position", ((Positionable) p_object).getPosition().doubleValue());
            }
            catch (RepositoryException exc)
            {
                s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(BUNDLE, "TRANS_CANT_SET_FIELD_1",
                        new Object[] { "ibmcontentwcm:position" }), exc);
            }
        }
    }

    /**
     * Reads the position among its siblings of a positionable object; a node without one leaves it
     * unset.
     */
    protected void implodePosition(Node p_node, Controllable p_object)
    {
        try
        {
            if (p_object instanceof Positionable && p_node.hasProperty("ibmcontentwcm:position"))
            {
                ((Positionable) p_object).setPosition(Double.valueOf(p_node.getProperty("ibmcontentwcm:position").getDouble()));
            }
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, e.getMessage(), e);
            }
        }
    }

    /**
     * Writes the id of the object's library; nothing is written for an object without a library.
     */
    protected void explodeLibraryID(Node p_node, Controllable p_object)
    {
        if (p_object.getLibrary() != null)
        {
            setProperty(p_node, "ibmcontentwcm:libraryUuid", p_object.getLibrary().getId());
        }
    }

    /**
     * Writes the classification of the object's class.
     */
    protected void setClassification(Node p_node, Object p_obj)
    {
        setProperty(p_node, "ibmcontentwcm:classification",
                DataLayerManager.getTransformerUtils().getClassificationForWCMClass(p_obj.getClass()));
    }

    protected void explodeSortClassification(Node p_node, Controllable p_object)
    {
        setProperty(p_node, "ibmcontentwcm:sortClassification", p_object.getSortClassification());
    }

    /**
     * Writes the base locale of the object's library as the language of the node.
     */
    protected void setLanguage(Node p_node, Controllable p_controllable)
    {
        Library lib = p_controllable.getLibrary();
        if (lib != null)
        {
            setProperty(p_node, "icm:language", lib.getBaseLocale().toString());
        }
    }

    /**
     * Writes a reference to the item with the given UUID; a null UUID removes the reference.
     */
    protected void addReferenceField(Node p_node, String p_name, String p_uuid) throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Setting '" + p_name + "' = " + p_uuid);
        }
        p_node.setProperty(p_name, p_uuid == null ? null : new ReferenceValue(p_uuid));
    }

    /**
     * A field that cannot be set is logged, and explode goes on with the others.
     */
    private void setProperty(Node p_node, String p_name, String p_value)
    {
        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting '" + p_name + "' = " + p_value);
            }
            p_node.setProperty(p_name, p_value);
        }
        catch (RepositoryException exc)
        {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(BUNDLE, "TRANS_CANT_SET_FIELD_1",
                    new Object[] { p_name }), exc);
        }
    }
}
