package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.Positionable;
import com.selmevio.children.RelativePosition;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableNodeValueTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.Workspace;
import javax.jcr.lock.Lock;

/**
 * This class has all the information and code needed to determine the
 * positions or calculate the new positions of controllable nodes.
 */
public final class PositioningEngine
{
    final private static String[] POSITIONABLE_NODE_TYPES =
    {
        "ibmcontentwcm:webContent",
        "ibmcontentwcm:siteArea",
        "ibmcontentwcm:webContentLink"};

    private static final Logger s_logger =
    WCMLogger.getLogger(PositioningEngine.class.getName());

    private static final PositioningEngine s_instance =
    new PositioningEngine();

    private static final PositionableNodeValueComparator s_comparator =
        new PositionableNodeValueComparator();

    private final Random random;
    private final ObjectTransformer positionTransformer;
    private final ObjectTransformer identityTransformer;

    private PositioningEngine()
    {
        random = new Random();
        positionTransformer = new PositionTransformer();
        identityTransformer = new IdentityTransformer();
    }

    public static PositioningEngine getInstance()
    {
        return s_instance;
    }

    /**
     * Calculates the new position for the given object position.
     * @param position - The object position in the parent folder wrt to its regular sibling objects.
     * @throws RepositoryException
     * @return The calculated position between its siblings
     */
    public double calculatePosition(ChildPosition position)
            throws RepositoryException {
             PositionData data = new PositionData();
            Workspace workspace = ServiceLayerManager.getWorkspaceManager()
                    .getWorkspace();
            doCalculatePosition(workspace, position, data);
            double pos = data.getPosition();
            if (s_logger.isLoggable(Level.FINER))
            {
                Object[] parms1 = {new Double(pos)};
                String msg1 = "The calculated position is {0}";
                s_logger.log(Level.FINER, msg1, parms1);
            }
            return pos;
    }
    
    /**
     * Calculates the position for the given object position, running as a privileged action.
     * @param position - The object position in the parent folder wrt to its regular sibling objects.
     * @throws RepositoryException
     * @return The calculated position data
     */
    public PositionData calculatePosition(final Workspace p_workspace,
            final ChildPosition p_position) throws RepositoryException,
            AuthorisationException {
        try {
            PACService pacService = WCMServiceManager
                    .getService(PACService.class);
            return (PositionData) pacService
                    .runAsPrivileged(new PrivilegedExceptionAction() {
                        public Object run() throws Exception {
                            PositionData data = new PositionData();
                            doCalculatePosition(p_workspace, p_position, data);
                            if (s_logger.isLoggable(Level.FINER)) {
                                Object[] parms1 = { new Double(data
                                        .getPosition()) };
                                String msg1 = "The calculated position is {0}";
                                s_logger.log(Level.FINER, msg1, parms1);
                            }
                            return data;
                        }
                    });
        } catch (RepositoryException e) {
            throw e; // Just rethrow it.
        } catch (AuthorisationException e) {
            throw e; // Just rethrow it
        } catch (SelmevioException e) {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    /** 
     * Calculates the position for the given object position.
     * @param p_workspace the workspace
     * @param p_position the ChildPosition, which is either relative ('before' or 'after' a target),
     *  'start', 'end', 'none' or a specified position in the parent.
     * @param p_posData receives the calculated position
     * @throws RepositoryException
     */
    private void doCalculatePosition(Workspace p_workspace,  
            ChildPosition p_position, PositionData p_posData)
            throws RepositoryException
    {
        try
        {
            if (p_position.isRelative())
            {
                /*
                 * Calculate the position 'before' or 'after' the childPosition
                 * item with respect to its siblings ..
                 */
                Node node = getNode(p_workspace, p_position.getTargetId());
                if (p_position.isBefore()) //before
                {
                    doCalculatePosition(node, RelativePosition.BEFORE, p_posData);
                }
                else
                {
                    doCalculatePosition(node, RelativePosition.AFTER, p_posData);
                }
            }
            else
            {
                /*
                 * If the parent is a folder then only positionable node types are queried.
                 */
                boolean onlyPositionableNodeType = false;
                if (p_position.resolveParentId().getTypeClass().isAssignableFrom(
                        Folder.class))
                {
                    onlyPositionableNodeType = true;
                }
                if (p_position.isStart()) //start
                {
                    //its at 'start' or 'absolute first position'
                    doCalculatePosition(p_workspace,
                            p_position.resolveParentId().getID(),
                            AbsolutePosition.START, p_posData, onlyPositionableNodeType);
                }
                else if (p_position.isEnd())
                {
                    doCalculatePosition(p_workspace,
                            p_position.resolveParentId().getID(),
                            AbsolutePosition.END, p_posData, onlyPositionableNodeType);
                }
                else if (p_position.isNone())
                {
                    //use the current timestamp as the position
                    doCalculatePosition(System.currentTimeMillis(), p_posData);
                }
                else
                {
                    //use the position passed in
                    doCalculatePosition(p_position.getSpecifiedPosition(),
                            p_posData);
                }
            }
        }
        catch (javax.jcr.RepositoryException jcrre)
        {
            throw new RepositoryException(null, jcrre);
        }
    }

    /**
     * Executes an XPath query and applies the transformer on the result set.
     * 
     * @param workspace a JCR workspace object
     * @param xpath the query to execute
     * @param transformer the transformer object
     * @param maxResults the maximum number of results
     * @return an iterator over the object resulting from the query and the transformer
     */
    private Iterator executeQuery(Workspace workspace, CharSequence xpath,
            ObjectTransformer transformer, int maxResults)
    {
        String xpathStr = xpath.toString();
        if (s_logger.isLoggable(Level.FINE))
        {
            s_logger.log(Level.FINE, "Executing XPath query: {0}", xpathStr);
        }

        CustomQueryOptions options = new CustomQueryOptions();
        options.setTransformer(transformer);
        options.setMaxResult(maxResults);

        QueryService queryService = 
        WCMServiceManager.getService(QueryService.class);
        return queryService.executeQuery(workspace, xpathStr,
                QueryType.WCM_OBJECT, options);
    }

    //Get a number between 0.0 and 1.0
    private double nextRandomDouble()
    {
        return random.nextDouble();
    }

    private void doCalculatePosition(Workspace p_workspace, 
            String parentId, AbsolutePosition absolutePosition, PositionData posData, boolean onlyPositionableNodeType)
    {
        boolean isStart = (absolutePosition == AbsolutePosition.START);
        
        //setting the max result to '1' getting the first controllable node in the search result.
        Iterator it = executeQuery(
                p_workspace,  
                RepositoryXPathBuilder.queryPositionableContent( 
                        parentId, 
                        isStart, 
                        WorkflowStatusSelector.selectAllButDeleted(),
                        onlyPositionableNodeType),  
                        positionTransformer,
                1);
        
        double position = 0;
        if (it.hasNext()) 
        {
            Double value = (Double) it.next();
            position = value.doubleValue();
        }
        posData.setWorkspaceChanged(false);
        if( isStart )
        {
            // Place the item before the first one
            posData.setPosition( position - (1.0+nextRandomDouble()) );
        }
        else
        {
            // Place the item after the last one; if query is empty(no results) position value will be 0
            posData.setPosition( position + (1.0+nextRandomDouble()) );
        }
    }

    private void doCalculatePosition(final double position, PositionData posData) 
    {
        posData.setWorkspaceChanged(false);
        posData.setPosition(position);
        return;
    }


    /**
     * Set the position of a specified node. Checks to make sure it does not
     * overwrite a locked node.
     */
    private boolean setPosition(Node movedNode, double pos)
    {
        // Checks null ..
        if (movedNode == null)
        {
            return false;
        }

        try
        {
            // Make sure the object is not locked already.
            Lock[] locks = movedNode.getLocks();
            if (locks != null && locks.length > 0)
            {
                return false;
            }
            // Set the position
            Property posProp = movedNode.getProperty("ibmcontentwcm:position");
            if (posProp != null)
            {
                posProp.setValue(pos);
            }
            else
                return false;
        }
        catch (javax.jcr.RepositoryException jcre)
        {
            if (s_logger.isLoggable(Level.WARNING))
                s_logger.log(Level.WARNING, null, jcre);
            return false;
            /**
             * possiblities are lock token exception LockException,
             * AccessDeniedException(rarely) ItemNotFoundException and
             * ValueFormatException.
             */
        }

        return true;
    }

    /**
     * Get the Position of the specified node.
     * 
     * @param node
     *            the node whose position is read
     * @return a double with its position in numeric format
     * @throws javax.jcr.RepositoryException if an error occurs
     */
    protected static double getPosition(Node node) throws javax.jcr.RepositoryException
    {
        Property pos = node.getProperty("ibmcontentwcm:position");
        double ret = pos.getDouble();
        if (s_logger.isLoggable(Level.FINEST))
        {
            Object[] parms1 = {node, pos};
            String msg1 = "Position of {0} is {1}";
            s_logger.log(Level.FINEST, msg1, parms1);
        }
        return ret;
    }

    /**
     * Fixes positions where two items have no room between them.
     * Nudges the lower one backwards and the higher one forwards.
     * @throws javax.jcr.RepositoryException 
     */
    private boolean trySpreadOut( Node node_1, Node node_2 )
            throws javax.jcr.RepositoryException
    {
        if(s_logger.isLoggable(Level.FINER))
        {
            Object[] parms1 = {node_1, node_2};
            String msg1 = "Trying to spread out {0} and {1}" ;
            s_logger.log(Level.FINER, msg1, parms1);
        }

        double pos_1 = getPosition( node_1 );
        double pos_2 = getPosition( node_2 );

        boolean spreadOutMade = false;
        if( pos_1 < pos_2 )
        {
            spreadOutMade = tryNudge( node_1, true, RelativePosition.BEFORE );
            spreadOutMade |= tryNudge( node_2, true, RelativePosition.AFTER );
        }
        else
        {
            spreadOutMade = tryNudge( node_2, true, RelativePosition.BEFORE );
            spreadOutMade |= tryNudge( node_1, true, RelativePosition.AFTER );
        }

        if(s_logger.isLoggable(Level.FINER))
        {
            Object[] parms1 = {node_1, node_2, new Boolean(spreadOutMade)};
            String msg1 = "Nodes {0} and {1} spread out: {2}";
            s_logger.log(Level.FINER, msg1, parms1);
        }
        return spreadOutMade ;
    }

    /**
     * "Nudge" a content item backwards or forwards.
     * This function will call itself to get a lot of items to nudge.
     * It is pretty recursive.
     * @param nodeToNudge
     * @param tryFlip try flipping the position on this item. Only call this method with directly from
     * calling method with TRUE. Any other value is for internal use only.
     * @param relPos the direction of the sibling to nudge towards
     */
    private boolean tryNudge( final Node nodeToNudge, final boolean tryFlip, final RelativePosition relPos )
            throws javax.jcr.RepositoryException
    {
        if( nodeToNudge == null )
            return false;

        if(s_logger.isLoggable(Level.FINER))
        {
            Object[] parms1 = {nodeToNudge, relPos};
            String msg1 = "Trying to nudge {0} in relative position {1}" ;
            s_logger.log(Level.FINER, msg1, parms1);
        }

        Node sibling = getSibling(nodeToNudge, relPos);
        double currentPos = getPosition( nodeToNudge );

        if( sibling != null )
        {
            // If there is no room between the two positions, the calculated position equals the current one.
            double newPos = calculatePositionBetween( currentPos, getPosition( sibling )  );
            if( newPos != currentPos )
                return setPosition( nodeToNudge, newPos );
            else if( tryFlip && tryNudge( sibling, tryFlip, relPos ) )
            {
                return tryNudge( nodeToNudge, false, relPos );
            }
            else
            {
                return false;
            }
        }
        else
        {
            return setPosition( nodeToNudge, currentPos - ( 1.0 + nextRandomDouble() ) );
        }
    }

    /**
     * @throws RepositoryException
     *             if nodeId does not exist or another error occurs
     */
    public IdentityReference getSibling(IdentityReference nodeId,
            RelativePosition relativePosition) throws RepositoryException
    {
        try
        {
            Node node = getNode(ServiceLayerManager.getWorkspaceManager().getWorkspace(), nodeId);
            Node sibling = getSibling(node, relativePosition);
            IdentityReference ref = DataLayerManager.getTransformerUtils().implodeIdentityReference(sibling);
            if (s_logger.isLoggable(Level.FINEST))
            {
                Object[] parms1 = {nodeId, relativePosition, ref};
                String msg1 = "The sibling of {0} at relative position: {1} is {2}" ;                
                s_logger.log(Level.FINEST, msg1, parms1);
            }
            return ref;
        }
        catch (Throwable t)
        {
            throw new RepositoryException(null, t);
        }
    }

    public static Collection sortControllableNodeValues( Iterator listOfNodes, boolean includeDrafts )
            throws javax.jcr.RepositoryException
    {
        RenderService renderService = 
            WCMServiceManager.getService(RenderService.class);
        
        List listToSort = new ArrayList(10);
        ObjectTransformer transformer = new ControllableNodeValueTransformer();
        double lastPos = 0d;
        while( listOfNodes.hasNext() )
        {
            Node node = (Node)listOfNodes.next();
            Property valPos = null;
            if( node.hasProperty("ibmcontentwcm:workflowStatus") )
            {
                valPos = node.getProperty("ibmcontentwcm:workflowStatus");
                if( valPos.hasValue() && valPos.getLong() == 0 )
                {
                    // This node is a draft node. Skip only when we are not supposed to give draft nodes.
                    if( !includeDrafts && !renderService.isProjectDraft(node.getUUID()) )
                    {
                        if(s_logger.isLoggable(Level.FINEST))
                        {
                            s_logger.log(Level.FINEST, "Skipping the draft node as its neither in a project nor requested for a draft preview: "+node.getUUID() );
                        }
                        
                        //Skip this node as its not required in the list.
                        continue;
                    }
                }
                else if( valPos.hasValue() && valPos.getLong() != 1 )
                {
                    // Skip workflows except published (1)
                    continue;
                }
            }

            double currentNodePos = 0d;
            
            if( node.hasProperty("ibmcontentwcm:position") )
            {
                valPos = node.getProperty("ibmcontentwcm:position");
                currentNodePos = valPos.getDouble();
            }
            else
            {
                // Nodes without a position are placed after the previous node.
                currentNodePos = lastPos + 1;
            }
            if(s_logger.isLoggable(Level.FINEST))
            {
                s_logger.log(Level.FINEST,
                    "The node and position are: "+node+", position = "+currentNodePos);
            }

            // remember the position for following nodes without one
            lastPos = currentNodePos;

            listToSort.add( new PositionableNodeValue((ControllableNodeValue)transformer.implode(node), currentNodePos ) );
        }

        Collections.sort( listToSort, s_comparator );
        List sortedListOfNodeValues = new ArrayList(listToSort.size());
        for( int i = 0; i < listToSort.size();i++ )
        {
            sortedListOfNodeValues.add( ((PositionableNodeValue)listToSort.get(i)).getNodeValue() ) ;
        }

        return sortedListOfNodeValues;
    }

    /**
     * Gets the sibling of a node w.r.t. a relative position
     */
    private Node getSibling( Node toNode, RelativePosition position )
            throws javax.jcr.RepositoryException
    {
            Node siblingNode = null;

            if ( toNode != null )
            {
                    // Find the sibling in the requested direction
                    boolean isAfter = (position == RelativePosition.AFTER);
                    double toNodePosition = getPosition( toNode );

                    // Construct the  query string using StringBuilder
                    StringBuilder xpath = new StringBuilder(1024);

                    RepositoryXPathBuilder.querySibling(toNode.getParent(),
                            isAfter, toNodePosition, xpath);
                    Iterator it = executeQuery(toNode.getWorkspace(), xpath,
                            identityTransformer, 1);

                    if (it.hasNext())
                    {
                            siblingNode = (Node) it.next();
                    }
            }
            return siblingNode;
    }

    /**
     * Get a node for an id.
     * 
     * @param workspace the workspace to look in
     * @param id the id for which to get a node
     * @return the requested node
     * @throws javax.jcr.ItemNotFoundException if none match
     * @throws javax.jcr.RepositoryException if another error occurs
     */
    private Node getNode(Workspace workspace, IdentityReference id)
            throws javax.jcr.ItemNotFoundException, javax.jcr.RepositoryException
    {
        RepositoryService repoService = 
            WCMServiceManager.getService(RepositoryService.class);
        return repoService.getNodeByUUID(workspace, id.getID());
    }

    private double calculatePositionBetween( double bound_1, double bound_2 )
    {
        if( bound_1 > bound_2 )
        {
            // Make sure the lower bound comes first
            return calculatePositionBetween(bound_2, bound_1);
        }
        // Pick a random position in the middle half of the range
        double range = bound_2 - bound_1;
        return bound_1 +  nextRandomDouble() * range/2 + range / 4;
    }

    /**
     * Calculate a position between the double position of content items
     * @throws javax.jcr.RepositoryException
     * 
     */
    private void calculatePositionBetween( Node node_1, Node node_2, PositionData posData, boolean nudgeOk )
            throws javax.jcr.RepositoryException
    {
        double pos_1 = getPosition( node_1 );
        double pos_2 = getPosition( node_2 );
        double newPos = calculatePositionBetween( pos_1, pos_2 ) ;
        if( pos_1 < newPos && newPos < pos_2 )
        {
            posData.setPosition(newPos);
        }
        else
        {
            // try spreading out their positions and adjusting the new position
            if( nudgeOk && trySpreadOut( node_1, node_2 ) )
            {
                posData.setWorkspaceChanged(true);
                calculatePositionBetween( node_1, node_2, posData, false );
            }
            else
            {
                // there is no room between the positions and we've
                // exhausted all available options
                String baseName = "com.ibm.workplace.wcm.services.content.content";
                String key = "POSITIONING_FAILED_REPOSITORY_EXCEPTION";
                throw new javax.jcr.RepositoryException(
                        ResourceBundleUtils.getFormattedString( baseName, key, new Object[0] ));
            }
        }
        return;
    }


    /**
     * Calculate's the position w.r.t a relative target using the sibling
     * position of the target node.
     * @param node
     * @param relPos
     * @param posData
     * @throws javax.jcr.RepositoryException
     * @throws javax.jcr.ItemNotFoundException
     */
    private void doCalculatePosition(Node node, RelativePosition relPos, PositionData posData)
            throws javax.jcr.ItemNotFoundException, javax.jcr.RepositoryException
    {
        Node siblingNode = getSibling(node, relPos);
        if( siblingNode != null )
        {
            if(RelativePosition.AFTER.equals(relPos))
            {
                calculatePositionBetween( node, siblingNode, posData, true );
            }
            else
            {
                calculatePositionBetween(  siblingNode, node, posData, true );
            }
        }
        else
        {
            // Start or end of the folder.
            AbsolutePosition absPos = (relPos == RelativePosition.BEFORE) ? AbsolutePosition.START: AbsolutePosition.END;
            doCalculatePosition(node.getWorkspace(), node.getParent().getUUID(), absPos, posData, false);
        }
    }

    private static class IdentityTransformer implements ObjectTransformer
    {
        /**
         * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#explode(javax.jcr.Node, java.lang.Object)
         */
        public Node explode(Node node, Object object)
        {
            throw new UnsupportedOperationException();
        }

        /**
         * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#implode(javax.jcr.Node)
         */
        public Object implode(Node node)
        {
            return node;
        }
    }

    private static class PositionTransformer implements ObjectTransformer
    {
        /**
         * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#explode(javax.jcr.Node, Object)
         */
        public Node explode(Node node, Object object)
        {
            throw new UnsupportedOperationException();
        }

        /**
         * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#implode(javax.jcr.Node)
         */
        public Object implode(Node node)
        {
            try
            {
                return new Double(PositioningEngine.getPosition(node));
            }
            catch(javax.jcr.RepositoryException jcre)
            {
                throw new RuntimeException(jcre);

            }
        }
    }

    public static class PositionData
    {
        private double m_position = 0;
        private boolean m_workspaceChanged = false;

        public double getPosition()
        {
            return m_position;
        }

        public void setPosition(double p_position)
        {
            m_position = p_position;
        }

        public boolean isWorkspaceChanged()
        {
            return m_workspaceChanged;
        }

        public void setWorkspaceChanged(boolean p_workspaceChanged)
        {
            m_workspaceChanged = p_workspaceChanged;
        }
    }

    static class PositionableNodeValue
    {
        ControllableNodeValue m_nodeValue = null;
        double m_position;

        PositionableNodeValue( ControllableNodeValue node, double pos )
        {
            m_nodeValue = node;
            m_position = pos;
        }

        public double getPosition()
        {
            return m_position;
        }

        public ControllableNodeValue getNodeValue()
        {
            return m_nodeValue;
        }
    }

    static class PositionableNodeValueComparator implements Comparator
    {
        public int compare(Object p_nodeValue1, Object p_nodeValue2)
        {
            return Double.compare(
                ((PositionableNodeValue)p_nodeValue1).getPosition(),
                ((PositionableNodeValue)p_nodeValue2).getPosition());
        }
    }
    
    /**
     * Assigns a position to a site area that has none (position 0).
     * Without a parent, a start position under the given reference is calculated;
     * otherwise the parent's position is used.
     */
    public static void determineLegacySitePosition(Controllable p_currControllable,
            Controllable p_parentControllable, IdentityReference p_cntrlParentRef)
            throws RepositoryException
    {
        if (p_currControllable instanceof SiteArea)
        {
            Positionable positionable = (Positionable) p_currControllable;
            double initPosition = positionable.getPosition();
            
            if( p_parentControllable == null && initPosition == 0 )
            {
                ChildPosition childPosition = new ChildPosition( p_cntrlParentRef, AbsolutePosition.START);
                positionable.setPosition( getInstance().calculatePosition(childPosition) );
            }
            else if( p_parentControllable != null && initPosition == 0)
            {
                positionable.setPosition( ((Positionable) p_parentControllable).getPosition().doubleValue() );
            }
            //else we dont touch areas having the position already.
        }
    }
}
