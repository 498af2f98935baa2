package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

/**
 * A workflow held as a directed graph of WorkflowNode objects keyed by stage ID. Each link is
 * stored on both ends, as a destination of one node and a source of the other. Links must
 * therefore go through connect and disconnect to keep both sides in step. Methods that produce an
 * order follow only the first destination of each node.
 */
public class WorkflowNetwork implements XMLisable, Serializable
{
   private static final long   serialVersionUID = 1L;
   public static final Logger s_logger          = WCMLogger
                                                    .getLogger(WorkflowNetwork.class);
 
   /**
    * Key into m_nodes of the start node. It may be null, or name an ID not in the map; in both
    * cases getStartReference returns null.
    */
   private String         m_startID     = null;
   /**
    * Read only by validate. When false, a cycle reachable from the start is reported as an error.
    */
   private boolean        m_allowCycles = false;
   private Map<String, WorkflowNode>   m_nodes       = new HashMap<String,WorkflowNode>();

   public WorkflowNetwork()
   {
   }

   private WorkflowNetwork(PersistencyConstructorArgument args)
   {
   }

   /**
    * Get the first stage of the workflow.
    * 
    * @return the first stage of the workflow, or null if there is none
    */
   public WorkflowStage getStart(AccessContext accessContext)
         throws AuthorisationException, RepositoryException,
         ItemNotFoundException
   {
      WorkflowStage start = null;
      IdentityReference startRef = getStartReference();
      if (startRef != null)
      {
         ContentService contentService = WCMServiceManager
               .getService(ContentService.class);
         start = (WorkflowStage) contentService.get(accessContext, startRef);
      }
      else
      {
         start = null;
      }
      return start;
   }

   /**
    * Get the IdentityReference for the first step of the workflow.
    * 
    * @return IdentityReference for the first step of the workflow
    */
   public IdentityReference getStartReference()
   {
      IdentityReference startRef = null;
      // Null when no start ID is set or its node is no longer in the map, for example after
      // clearWorkflowStages.
      if (m_startID != null && m_nodes.get(m_startID) != null)
      {
         WorkflowNode startNode = m_nodes.get(m_startID);
         startRef = startNode.getStageReference();
      }
      return startRef;
   }

   /**
    * Sets the start workflow node.
    * 
    * @param node
    *           Start node
    * @throws IllegalArgumentException
    *            If node is null
    */
   public void setStartNode(WorkflowNode node) throws IllegalArgumentException
   {
      Assert.NOT_NULL(node);

      if (m_startID != null)
      {
         WorkflowNode old_start = m_nodes.get(m_startID);
         if (old_start != null)
         {
            List<WorkflowNode> dests = old_start.getDestinations();
            // Copy first: getDestinations is a live read-only view, and disconnect shrinks the
            // list under it, which would break the iterator.
            List<WorkflowNode> copy = new ArrayList<WorkflowNode>(dests);
            // iterate over old start destinations and disconnect
            Iterator<WorkflowNode> it = copy.iterator();
            while (it.hasNext())
            {
               WorkflowNode curr_node = it.next();
               disconnect(old_start, curr_node);
               // Skipping the new start itself avoids linking the node to itself when it was
               // already a destination of the old start.
               if (!node.getStageID().equals(curr_node.getStageID()) )
                  connect(node, curr_node);
            }
            // remove old start from collection
            m_nodes.remove(m_startID);
         }
      }
      // The new node replaces any node already stored under the same stage ID.
      m_startID = node.getStageID();
      m_nodes.put(m_startID, node);
   }

   /**
    * Sets the start workflow stage.
    * 
    * @param stage
    *           Workflow stage
    */
   public void setStart(WorkflowStage stage) throws IllegalArgumentException
   {
      setStartNode(new WorkflowNode(stage));
   }

   /**
    * Gets a list of all the stages in this workflow in no particular order.
    * 
    * @return A list of all the stages in this workflow.
    */
   public List<WorkflowStage> getAllStages(AccessContext accessContext)
         throws AuthorisationException, RepositoryException,
         ItemNotFoundException
   {
      return getStages(accessContext, new ArrayList<WorkflowNode>(m_nodes
            .values()));
   }

   /**
    * Gets a list of workflow stages in the order they appear in the workflow
    * from the start stage to the finish stage.
    * 
    * @return A list containing stages ordered from start to finish
    */
   public List<IdentityReference> getOrderedStageIds()
   {
      List<IdentityReference> ordered = new ArrayList<IdentityReference>();
      IdentityReference start = getStartReference();
      // Assumes first destinations never lead back to an earlier stage, since the loop stops only
      // at a node with no destinations. Side branches are not listed.
      while (start != null)
      {
         ordered.add(start);
         WorkflowNode node = m_nodes.get(start.getID());
         List<WorkflowNode> destinations = node.getDestinations();
         if (!destinations.isEmpty())
            start = destinations.get(0).getStageReference();
         else
            start = null;
      }
      return ordered;
   }

   /**
    * Returns the immediate predecessor stages to a given stage.
    * 
    * @return List of sources
    */
   public List<WorkflowStage> getSourceStages(AccessContext accessContext,
         WorkflowStage pstage) throws AuthorisationException,
         RepositoryException, ItemNotFoundException
   {
      List<WorkflowStage> prev = new ArrayList<WorkflowStage>();
      if (pstage != null)
      {
         WorkflowNode curr = m_nodes.get(pstage.getID());
         if (curr != null)
         {
            prev = getStages(accessContext, curr.getSources());
         }
      }
      // Read-only in every case, including the empty list for a null or unknown stage.
      return Collections.unmodifiableList(prev);
   }

   /**
    * Gets the destinations from a given root stage.
    * 
    * @return List of destinations
    */
   public List<WorkflowStage> getDestinationStages(
         AccessContext accessContext, WorkflowStage pstage)
         throws AuthorisationException, RepositoryException,
         ItemNotFoundException
   {
      List<WorkflowStage> next = new ArrayList<WorkflowStage>();
      if (pstage != null)
      {
         WorkflowNode curr = m_nodes.get(pstage.getID());
         if (curr != null)
         {
            next = getStages(accessContext, curr.getDestinations());
         }
      }
      return Collections.unmodifiableList(next);
   }

   /**
    * Insert a new stage immediately after a given stage.
    * 
    * @param pstage
    *           root stage
    * @param new_stage
    *           new stage
    */
   private boolean insertStage(WorkflowStage pstage, WorkflowStage new_stage)
   {
      // Adds the new stage as an extra destination of pstage; existing destinations of pstage stay
      // linked. Returns false, changing nothing, if either stage is null or pstage is not in the
      // network.
      boolean ret = false;
      // check whether this stage is in workflow
      if (pstage != null && new_stage != null
            && m_nodes.containsKey(pstage.getID()))
      {
         WorkflowNode pstage_node = m_nodes
               .get(pstage.getID());
         WorkflowNode new_stage_node = new WorkflowNode(new_stage);
         // push new stage into collection
         m_nodes.put(new_stage.getID(), new_stage_node);
         connect(pstage_node, new_stage_node);
         ret = true;
      }
      return ret;
   }

   /**
    * Removes a workflow stage, patching the network. Does nothing if the
    * stage is not in the network or is the start stage.
    * 
    * @param stage
    *           Ref of node to remove.
    */
   public void removeStage(WorkflowStage stage)
   {
      // Null and unknown stages are ignored.
      if (stage != null && m_nodes.containsKey(stage.getID()))
      {
         // cannot remove the first stage
         if (!m_startID.equals(stage.getID()))
         {
            // The IdentityReference overload has no start guard, so the start stage can only be
            // removed through it.
            removeStage(stage.extractReference());
         }
      }
   }

   /**
    * Removes a workflow stage, patching the network.
    * 
    * @param stage_id
    *           Id of node to remove
    * @throws IllegalArgumentException
    *            if stage_id is null
    */
   public void removeStage(IdentityReference stage_id)
   {
      Assert.NOT_NULL(stage_id);
      String nid = stage_id.getID();
      WorkflowNode node = m_nodes.get(nid);
      // only disconnect and remove if we found it!
      if (node != null)
      {
         // Copies, because disconnect changes the lists these views read from.
         List<WorkflowNode> sources = new ArrayList<WorkflowNode>(node.getSources());
         List<WorkflowNode> destinations = new ArrayList<WorkflowNode>(node.getDestinations());
         // remove node from source and destination collections
         Iterator<WorkflowNode> source_it = sources.iterator();
         while (source_it.hasNext())
         {
            WorkflowNode s = source_it.next();
            disconnect(s, node);
         }
         Iterator<WorkflowNode> dest_it = destinations.iterator();
         while (dest_it.hasNext())
         {
            WorkflowNode s = dest_it.next();
            disconnect(node, s);
         }
         // connect up remaining nodes
         for (int isource = 0; isource < sources.size(); isource++)
         {
            // Every former source is linked to every former destination: two sources and three
            // destinations give six new links.
            WorkflowNode source = sources.get(isource);
            for (int idest = 0; idest < destinations.size(); idest++)
            {
               connect(source, destinations
                     .get(idest));
            }
         }
         m_nodes.remove(nid);
      }
   }

   /**
    * Checks whether the workflow is well defined. It will report errors if
    * have no start stage, no stages or any stage doesn't resolve to an item.
    * @param locale 
    * 
    * @return MessageContainer containing any error messages
    */
   public MessageContainer validate(Locale locale)
   {
      MessageContainer msgContainer = new MessageContainer();
      // Errors are collected, not thrown. An empty network still reaches the cycle check, which
      // finds no start node and reports nothing.
      if (this.size() == 0)
      {
         msgContainer.error(WCMCoreMessages.SERV_WORKFLOW_NO_STAGES_0.formatMessage(locale, new Object[0]));
      }
      else
      {
         if(m_startID == null)
         {
            msgContainer.error(ResourceBundleUtils.getString(
                  "com.selmevio.pluto.workflow.workflowbundle",
                  "SERV_WORKFLOW_NETWORK_START_STAGE_NULL", locale));
         }
         try
         {
            // Null also when m_startID is null, so a missing start ID is reported twice.
            WorkflowStage stage = getStart(AccessContext.SYSTEM_ACCESS);
            if (stage == null)
            {
               msgContainer.error(ResourceBundleUtils.getString(
                  "com.selmevio.pluto.workflow.workflowbundle",
                  "SERV_WORKFLOW_NETWORK_INVALID_START", locale));
            }
         }
         catch (AuthorisationException e)
         {
            msgContainer.error(e.getMessage());
         }
         catch (RepositoryException e)
         {
            msgContainer.error(ResourceBundleUtils.getFormattedString(
                  "com.selmevio.pluto.workflow.workflowbundle",
                  "SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1",
                  new Object[]{e}, locale));
         }
         catch (ItemNotFoundException e)
         {
            msgContainer.error(ResourceBundleUtils.getFormattedString(
                  "com.selmevio.pluto.workflow.workflowbundle",
                  "SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1",
                  new Object[]{e}, locale));
         }
      }

      // cycle check
      if (!m_allowCycles)
      {
         // With no start ID or no start node this is null, and cycleCheck then reports no cycle.
         WorkflowNode start = m_nodes.get(m_startID);
         if (cycleCheck(start))
         {
            msgContainer.error(ResourceBundleUtils.getString(
                  "com.selmevio.pluto.workflow.workflowbundle",
                  "SERV_WORKFLOW_NETWORK_CONTAINS_CYCLES"));
         }
         // Leaves every visited flag false for the next check.
         clearNodeFlags();
      }
      // stageCheck changes the network: stages that do not resolve are removed and bypassed, and
      // the start may move or be cleared. Validating therefore also repairs the chain.
      WorkflowNode start = m_nodes.get(m_startID);
      if(start != null)
      {
         try
         {
            if (stageCheck(start, null))
            {
               msgContainer.error(ResourceBundleUtils.getString(
                     "com.selmevio.pluto.workflow.workflowbundle",
                     "SERV_WORKFLOW_CANNOT_SAVE_INVALID_STAGES_SELECTED",
                     locale));
            }
         }
         catch (AuthorisationException e)
         {
            msgContainer.error(e.getMessage());
         }
         catch (RepositoryException e)
         {
            msgContainer.error(ResourceBundleUtils.getFormattedString(
                  "com.selmevio.pluto.workflow.workflowbundle",
                  "SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1",
                  new Object[]{e}, locale));
         }
         catch (ItemNotFoundException e)
         {
            msgContainer.error(ResourceBundleUtils.getFormattedString(
                  "com.selmevio.pluto.workflow.workflowbundle",
                  "SERV_WORKFLOW_FAILED_RETRIEVE_STAGES_1",
                  new Object[]{e}, locale));
         }
      }
      return msgContainer;
   }

   /**
    * Not only checks that the stages resolve, but also patches the network such
    * that those resolved stages will be included.
    * 
    * @param curr_node
    *           starting node
    * @param prev_node
    *           previous node
    * @return true iff one or more workflow stages failed validation, false iff
    *         all workflow stages validated successfully
    */
   private boolean stageCheck(WorkflowNode curr_node, WorkflowNode prev_node)
         throws AuthorisationException, RepositoryException,
         ItemNotFoundException
   {
      boolean ret = false;
      List<WorkflowNode> dests = curr_node.getDestinations();
      WorkflowNode next_node = null;
      if (dests != null && !dests.isEmpty())
         next_node = dests.get(0);
      // Resolved with system access, so the result does not depend on the caller's rights.
      if (curr_node.getStage(AccessContext.SYSTEM_ACCESS) == null)
      {
         // stage is invalid, so set return value and remove from collection, and
         // hence the network
         ret = true;
         m_nodes.remove(curr_node.getStageID());
         // does node have a pred?
         if (prev_node != null)
         {
            curr_node.removeSource(prev_node);
            prev_node.removeDestination(curr_node);
            // does node have a succ?
            if (next_node != null)
            {
               // The predecessor is linked straight to the successor: A→B→C with B unresolved
               // becomes A→C.
               prev_node.addDestination(next_node);
               next_node.addSource(prev_node);
            }
         }
         else
         // invalid stage is first stage
         {
            // patch in next stage as start
            if (next_node == null)
            {
               // An unresolved start with nothing after it leaves an empty network with no start.
               m_nodes.clear();
               m_startID = null;
            }
            else
            {
               m_startID = next_node.getStageID();
            }
         }
         if (next_node != null)
         {
            // prev_node is passed on unchanged, so a run of unresolved stages is bypassed back to
            // the last valid one. The recursive result is ignored because ret is already true.
            curr_node.removeDestination(next_node);
            next_node.removeSource(curr_node);
            // doesn't matter whether subsequent stages are valid
            stageCheck(next_node, prev_node);
         }
      }
      else
      {
         // stage is valid, check destinations
         if (next_node != null)
         {
            // Recursion depth grows with the length of the first-destination chain.
            ret = stageCheck(next_node, curr_node);
         }
      }
      return ret;
   }

   /**
    * Checks for cycles in the Network.
    * 
    * @param curr
    *           node from which to start
    * @return true if there is a cycle
    */
   private boolean cycleCheck(WorkflowNode curr)
   {
      boolean ret = false;
      if (curr != null)
      {
         // Reaching a node already on the current path means a cycle. Only nodes reachable from
         // the given node are checked.
         if (curr.m_visited)
         {
            ret = true;
         }
         else
         {
            curr.m_visited = true;
            Iterator<WorkflowNode> it = curr.getDestinations().iterator();
            while (it.hasNext() && !ret)
            {
               ret = cycleCheck(it.next());
            }
            // Reset on the way back so the flag marks only the current path. With A→B, A→C, B→D,
            // C→D, D is reached twice but is not a cycle.
            curr.m_visited = false;
         }
      }
      return ret;
   }

   /**
    * Clear the visited flag of all nodes.
    */
   private void clearNodeFlags()
   {
      Iterator<WorkflowNode> it = m_nodes.values().iterator();
      while (it.hasNext())
      {
         WorkflowNode node = it.next();
         node.m_visited = false;
      }
   }

   /**
    * Connects two nodes together by adding them to each other's source and
    * destination collections.
    * 
    * @param source
    *           A workflow node.
    * @param destination
    *           A workflow node.
    */
   private void connect(WorkflowNode source, WorkflowNode destination)
   {
      // Null on either side does nothing. The lists allow duplicates, so connecting a pair twice
      // gives two links, and one disconnect removes only one of them.
      if (source != null && destination != null)
      {
         source.addDestination(destination);
         destination.addSource(source);
      }
   }

   /**
    * Disconnects the two nodes by removing them from each other's source and
    * destination collections.
    * 
    * @param source
    *           A workflow node.
    * @param destination
    *           A workflow node.
    */
   private void disconnect(WorkflowNode source, WorkflowNode destination)
   {
      if (source != null && destination != null)
      {
         source.removeDestination(destination);
         destination.removeSource(source);
      }
   }

   /**
    * Gets a list of the stages represented by the Collection of WorkflowNodes.
    * 
    * @return A list of the stages.
    */
   private List<WorkflowStage> getStages(
         AccessContext accessContext, Collection<WorkflowNode> nodes)
         throws AuthorisationException, RepositoryException,
         ItemNotFoundException
   {
      // One entry per node, in the collection's iteration order; for getAllStages that is HashMap
      // order.
      List<WorkflowStage> ret = new ArrayList<WorkflowStage>();
      if (nodes != null && !nodes.isEmpty())
      {
         Iterator<WorkflowNode> iterator = nodes.iterator();
         WorkflowStage stage = null;
         while (iterator.hasNext())
         {
            stage = iterator.next()
                  .getStage(accessContext);
            ret.add(stage);
         }
      }
      return ret;
   }

   /**
    * Checks whether the specified stage has a previous stage.
    * 
    * @param pstage
    *           The stage for which the test should be performed.
    * @return true if there is a previous stage.
    */
   public boolean hasPreviousStage(WorkflowStage pstage)
   {
      boolean ret = false;
      if (pstage != null)
      {
         WorkflowNode curr = m_nodes.get(pstage.getID());
         if (curr != null)
         {
            List<WorkflowNode> prev = curr.getSources();
            // Only the first source is considered.
            if (prev.size() > 0 && prev.get(0) != null)
            {
               ret = true;
            }
         }
      }
      return ret;
   }

   /**
    * Checks whether the specified stage has a next stage which follows it in
    * the workflow.
    * 
    * @param pstage
    *           The stage for which the test should be performed.
    * @return true if there is a next stage.
    */
   public boolean hasNextStage(WorkflowStage pstage)
   {
      boolean ret = false;
      if (pstage != null)
      {
         WorkflowNode curr = m_nodes.get(pstage.getID());
         if (curr != null)
         {
            List<WorkflowNode> next = curr.getDestinations();
            // Only the first destination is considered.
            if (next.size() > 0 && next.get(0) != null)
            {
               ret = true;
            }
         }
      }
      return ret;
   }

   /**
    * Gets the previous stage for the specified WorkflowStage, if one exists.
    * 
    * @param pstage
    * @param accessContext
    * @return The previous stage for the specified workflow stage if it exists,
    *         or null if not.
    * @throws AuthorisationException 
    * @throws RepositoryException 
    * @throws ItemNotFoundException 
    */
   public WorkflowStage getPreviousStage(AccessContext accessContext,
         WorkflowStage pstage) throws AuthorisationException, RepositoryException, ItemNotFoundException
   {
      WorkflowStage prev = null;
      if (pstage != null)
      {
         WorkflowNode curr = m_nodes.get(pstage.getID());
         if (curr != null)
         {
            List<WorkflowNode> sources = curr.getSources();
            if (sources.size() > 0)
            {
               // With several sources, only the first is returned.
               WorkflowNode source = sources.get(0);
               if (source != null)
               {
                  prev = source.getStage(accessContext);
               }
            }
         }
      }
      return prev;
   }

   /**
    * Get the number of stages in the workflow.
    * 
    * @return Number of stages
    */
   public int size()
   {
      return m_nodes.size();
   }

   /**
    * Clears all stages from the workflow network.
    */
   public void clearWorkflowStages()
   {
      // m_startID is kept, so the start reads as null until a node with that ID is added again.
      m_nodes = new HashMap<String,WorkflowNode>();
   }

   /**
    * Sets the stages for the workflow.
    * 
    * @param stages
    *           List of stages for the workflow
    * @throws IllegalArgumentException
    *            If stages is null or empty
    */
   public void setWorkflowStages(WorkflowStage[] stages)
   {
      Assert.NOT_NULL(stages);
      Assert.NOT_EMPTY(stages);
      // Reset first so setStartNode does not try to rewire a start node from the previous set.
      m_nodes = new HashMap<String,WorkflowNode>();
      m_startID = null;
      WorkflowStage pstage = stages[0];
      setStart(pstage);
      for (int istage = 1; istage < stages.length; istage++)
      {
         WorkflowStage new_stage = stages[istage];
         // Builds a straight chain stages[0]→stages[1]→…. A repeated ID replaces the earlier node
         // in the map. A null entry makes insertStage fail and then becomes pstage, so no later
         // stage is added.
         insertStage(pstage, new_stage);
         pstage = new_stage;
      }
   }

   /**
    * @return the m_startID
    */
   public String getStartID()
   {
      return m_startID;
   }

   /**
    * @param startID
    *           the start ID to set
    */
   public void setStartID(String startID)
   {
      // Not checked against m_nodes; an unknown ID makes the start read as null.
      m_startID = startID;
   }

   /**
    * @return the nodes
    */
   public Map<String,WorkflowNode> getNodes()
   {
      // The live map: changes made through it bypass connect and disconnect.
      return m_nodes;
   }

   /**
    * @param node
    *           the node to add
    */
   public void addNode(WorkflowNode node)
   {
      // Adds no links; a node stored under the same stage ID is replaced.
      m_nodes.put(node.getStageID(), node);
   }

   public WorkflowNode getStartNode()
   {
      return m_nodes.get(m_startID);
   }

   public boolean containsStage(IdentityReference stage)
   {
      // Throws NullPointerException if stage is null.
      return m_nodes.containsKey(stage.getID());
   }
}
