/*
 * Stores a site area's rendering behaviour as a property on a JCR node and restores it, around the
 * fields handled by HierarchicalTemplatedControllableTransformer. The read also handles the
 * behaviour before calling the superclass, matching the write. When a node has no stored
 * behaviour, the read derives a default from the parent's node type: 0 under another site area, 1
 * otherwise. Write errors are logged and rethrown. Read errors of the caught kinds are logged or
 * ignored instead of reaching the caller.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.site.SiteArea;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class SiteAreaTransformer extends HierarchicalTemplatedControllableTransformer<SiteArea>
{
	public SiteAreaTransformer()
	{
		// Set at construction, so each instance starts with child-node prefetching switched off.
		this.setPrefetchChildNodes(false);
	}
	private static Logger s_log = WCMLogger.getLogger(SiteAreaTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
	
	/**
	 * The render behaviour is written before the superclass fields, the reverse of the component
	 * transformers. Its repository errors are logged at WARNING and rethrown; errors from the
	 * super call still propagate.
	 */
	public void addControllableFields(Node node, SiteArea obj) throws RepositoryException
	{
		try
		{
			SiteArea area = obj;
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'ibmcontentwcm:renderBehaviour' = [" + area.getRenderingBehaviour() + "]");
			node.setProperty("ibmcontentwcm:renderBehaviour", area.getRenderingBehaviour());
		}
		catch (ItemExistsException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		super.addControllableFields(node, obj);
	}

	public Class<SiteArea> getObjectClass(Node node)
	{
		return SiteArea.class;
	}

	public void implodeControllable(Node node, SiteArea obj)
	{
		SiteArea area = obj;
		// Render behaviour is restored before the superclass read, in the same order the write
		// uses in addControllableFields.
		implodeRenderBehaviour(node, area);
		super.implodeControllable(node, obj);
	}

	private void implodeRenderBehaviour(Node node, SiteArea obj)
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.finest("Getting 'ibmcontentwcm:renderBehaviour'");
		try
		{
			// The stored value is read as a long and narrowed to int, so a stored 1 becomes 1. A
			// value that cannot convert to long raises ValueFormatException, which is ignored and
			// leaves the current behaviour unchanged.
			if (node.hasProperty("ibmcontentwcm:renderBehaviour") ) {
				if (s_log.isLoggable(Level.FINEST))
			    	s_log.log(Level.FINEST, "rendering mode prop found.");
				obj.setRenderingBehaviour((int) node.getProperty("ibmcontentwcm:renderBehaviour").getLong());
			} else {
				if (s_log.isLoggable(Level.FINEST))
			    	s_log.log(Level.FINEST, "rendering mode prop NOT found - Setting default value for backward compatibility.");
				/* We get the parent node and check whether it is of type ibmcontentwcm:siteArea */
				Node parent_node = node.getParent();
				// Without the property, a default is derived: a site area whose parent's primary
				// node type is named ibmcontentwcm:siteArea gets 0, and one under any other parent
				// gets 1. Only the exact type name is compared, so a parent of a subtype of that
				// type also yields 1.
				if ( parent_node != null && parent_node.getNodeType().getName().equals("ibmcontentwcm:siteArea")  ) {
					if (s_log.isLoggable(Level.FINEST))
				    	s_log.log(Level.FINEST, "Child SiteArea.");
					obj.setRenderingBehaviour(0);
				}
				else {
					if (s_log.isLoggable(Level.FINEST))
				    	s_log.log(Level.FINEST, "Root SiteArea.");
					obj.setRenderingBehaviour(1);
				}
			}
		}
		catch (ValueFormatException e) {}
		catch (PathNotFoundException e) {}
		catch (IllegalArgumentException e) {}
		catch (RepositoryException e)
		{
			// Reached, for example, when the node is the workspace root, whose getParent throws
			// ItemNotFoundException. The behaviour is then left as it was on the object.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
	}
}
