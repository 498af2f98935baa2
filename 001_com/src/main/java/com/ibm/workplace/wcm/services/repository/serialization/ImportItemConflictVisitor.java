package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.NodeImpl;
import com.ibm.icm.jcr.NodeInfo;
import com.ibm.icm.jcr.Workspace;
import com.ibm.icm.jcr.nodetype.NodeDefImpl;
import com.ibm.icm.jcr.nodetype.NodeTypeManager;
import com.ibm.icm.jcr.serialization.event.ImportConflictEvent;
import com.ibm.icm.jcr.serialization.event.ImportConflictResult;
import com.ibm.icm.jcr.serialization.event.ImportEvent;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.repository.JCRPathUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.ReferenceValue;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NodeDef;
import javax.jcr.nodetype.NodeType;

/**
 * This class allows WCM to handle different import conflicts that are not handled by the Serializer/Deserializer in the JCR impl.
 * Conflict resolutions supported are:
 * 	Name and/or parent differ so node exists somewhere else - move the existing node.
 */
public class ImportItemConflictVisitor extends ChainableItemVisitor {

	public void importFinished(ImportEvent event) throws RepositoryException {
	}

	public void importNodeFinished(ImportEvent event) throws RepositoryException {
	}

	/**
	 * Resolves a reported import conflict. Only name and parent conflicts are acted on: the
	 * existing node is moved to the path of the incoming node. The conflicts array must hold at
	 * least one entry, or conflicts[0] throws.
	 */
	public void importNodeStarted(ImportConflictEvent event) throws RepositoryException {
		Workspace workspace = (Workspace) event.getWorkspace();
		
		// prefer the UUID conflict when two conflicts are reported
		ImportConflictResult[] conflicts = event.getConflicts();
		ImportConflictResult result = null;
		// With exactly two conflicts, the first is taken if its scope is UUID, otherwise the
		// second, whatever its scope. Any other count uses the first only.
		if (conflicts.length == 2) {
			if (conflicts[0].getScope() == ImportConflictResult.Scope.UUID)
				result = conflicts[0];
			else
				result = conflicts[1];
		}
		else
			result = conflicts[0];
		NodeInfo existingNodeInfo = result.getExistingNodeInfo();
		NodeInfo newNodeInfo = event.getNodeInfo();

		switch (result) {
		case NAME_PARENT:
		case NAME:
		case PARENT:
			// first check that ascendants that need to be saved are saved!
			checkAscendantsSaved(workspace, newNodeInfo.getPath());
			// The destination's ancestors were saved just above, so the parent of the target path
			// exists before the move.
			workspace.move(existingNodeInfo.getPath(), newNodeInfo.getPath());
			break;
		default:
			break;
		}
	}

	/*
	 * a new area could be being added where the parent is aware of the area
	 * but the area itself has not yet been created so its children cannot be
	 * created either
	 */
	private void checkAscendantsSaved(Workspace p_workspace, String p_importPath) throws RepositoryException {
		// Walks up one level per call until it finds a saved ancestor. Only the node directly
		// below that ancestor is saved, and only if it exists and is unsaved. The levels below are
		// not revisited as the recursion unwinds.
		Node parent = p_workspace.getNodeByAbsPath(JCRPathUtils.getParentPath(p_importPath));

		if (((com.ibm.icm.jcr.Node) parent).isSaved()) {
			if (p_workspace.getRootNode().hasNode(p_importPath)) { // exists
				Node existingNode = p_workspace.getNodeByAbsPath(p_importPath);
				if (!((com.ibm.icm.jcr.Node) existingNode).isSaved()){
					((NodeImpl) existingNode).save(false, true);
				}
			}
		}
		else {
			checkAscendantsSaved(p_workspace, parent.getPath()); // check grandparents
		}

	}

	/*
	 * Changes the node type of an existing node by creating a temp node of the
	 * new type, dropping children that do not fit the new type and exchanging
	 * the contents so the uuid of the node doesn't change.
	 */
	private void changeNodeType(Workspace p_workspace, NodeInfo p_existingNodeInfo, NodeInfo p_newNodeInfo)
			throws RepositoryException {
		// Order matters here. The temp node is created and saved, then the children that do not
		// fit are pruned, then the contents are exchanged by UUID, and only then is the temp node
		// removed. This keeps the existing node's UUID.
		Node parent = p_workspace.getNodeByAbsPath(JCRPathUtils.getParentPath(p_existingNodeInfo.getPath()));
		String newPath = JCRPathUtils.trimPath(p_newNodeInfo.getPath());
		String newType = p_newNodeInfo.getNodeType();
		String newUuid = p_existingNodeInfo.getUUID();
		Node existingNode = p_workspace.getNodeByAbsPath(p_existingNodeInfo.getPath());

		// first create a temp node
		String tempNodeName = UUID.randomUUID().toString();
		// The definition is looked up by the name without its sibling index, against the parent's
		// node type.
		NodeDef candidateNodeDef = NodeDefImpl.findRelevantNodeDef(JCRPathUtils.getNonIndexedName(newPath),
				newType, parent.getNodeType(), p_workspace.getNodeTypeManager());
			
		String nodeDefName = candidateNodeDef.getName();
		// A definition without a name still needs a name for addNode, so a fixed one is used.
		if(nodeDefName == null)
			nodeDefName = "markedForDeletion"; // definitions without a name
		
		Node tempNode = ((com.ibm.icm.jcr.Node)parent).addNode(tempNodeName, nodeDefName, newType);
		tempNode.save();
		// Pruning before the exchange means only children valid for the new type are carried over.
		processChildNodes(existingNode, newType);
		
		// now swap contents out over the new temp (by uuid) so the uuid of the node doesn't change
		p_workspace.exchangeNodeContents(newUuid, tempNodeName);
		// delete the temp node now
		parent.remove(tempNode.getName());
		// Persists the removal of the temp node.
		parent.save();
	}
	
	/**
	 * removes child nodes that do not fit the new node type, clearing references to them first
	 * 
	 * @param p_existingNode
	 *            the existing node
	 * @param p_newNodeType
	 *            the new node type to be used
	 * @throws RepositoryException
	 */
	private void processChildNodes(Node p_existingNode, String p_newNodeType) throws RepositoryException {
		// Removes children whose type has no matching definition under the new parent type. Paths
		// are collected first and removed after iteration, so the live iterator is not changed
		// while in use.
		NodeIterator it = p_existingNode.getNodes();
		Set<String> removed = new HashSet<String>();
		NodeTypeManager ntm = (NodeTypeManager)p_existingNode.getWorkspace().getNodeTypeManager();
		NodeType newParentNodeType = ntm.getNodeType(p_newNodeType);
		
		while (it.hasNext()) {
			com.ibm.icm.jcr.Node child = (com.ibm.icm.jcr.Node) it.nextNode();
			
			if (null == NodeDefImpl.findRelevantNodeDef(child.getNonIndexedName(), child.getNodeType().getName(),
					newParentNodeType, ntm)) // doesn't fit so remove
			{
				// first, lose any explicit references to deleted node
				PropertyIterator props = child.getReferences(true, true);
				while (props.hasNext()) {
					Property p = props.nextProperty();
					// For a multi-valued reference, only the values pointing at the child are
					// dropped. If none would remain, the property is left as it was.
					if (p.getDefinition().isMultiple()) {
						Value[] vals = p.getValues();
						List<Value> vList = new ArrayList<Value>();
						for(int i=0;i<vals.length;i++) {
							ReferenceValue ref = (ReferenceValue) vals[i];
							if(!ref.getString().equals(child.getUUID())) vList.add(ref);
						}
						if(!vList.isEmpty()) {
							vals = new Value[vList.size()];
							Iterator<Value> i = vList.iterator();
							int idx=0;
							while(i.hasNext()) vals[idx++] = i.next();
							p.setValue(vals);
							p.getParent().save();
						}
					}
					else {
						// Under JCR, setting a single value to null removes the property.
						p.setValue((Value) null);
						p.getParent().save();
					}
				}
				// now we can try some sort of removal of the node
				removed.add(child.getPath());
			}
		}
		
		Iterator<String> i = removed.iterator();
		while(i.hasNext())
		{
			p_existingNode.remove(i.next());
		}
		// Saves only when at least one child was removed.
		if(removed.size() > 0)
			p_existingNode.save();
	}

	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor#importStarted(com.ibm.icm.jcr.serialization.event.ImportEvent)
	 */
	public void importStarted(ImportEvent event) throws RepositoryException {
	}
	/**
	 * {@inheritDoc}
	 * @see com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor#visitNode(javax.jcr.Node)
	 */
	protected void visitNode(Node p_node) throws RepositoryException {
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor#visitProperty(javax.jcr.Property)
	 */
	protected void visitProperty(Property p_property) throws RepositoryException {
	}
}
