/*
 * Serializes selected repository properties as system-view XML elements to an output stream while
 * nodes are walked, as one visitor in a visitor chain. visitNode hands this visitor's stream to
 * the next visitor, so setOutputStream must be called before traversal. visitProperty writes
 * reference-like properties, giving each target either its plain UUID or, when the target lies
 * under a node registered through setExportUUIDs, a value built by tempUUIDFromPath from its path.
 * It also resets the history log and sequence properties, drops UUID and version properties, and
 * signals each of these handled cases by throwing VisitorException. All write helpers append to
 * the shared outputStream field.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.NodeIteratorImpl;
import com.ibm.icm.jcr.serialization.SerializationUtil;
import com.ibm.icm.jcr.serialization.visitor.FixUUIDVisitor;
import com.ibm.icm.jcr.serialization.visitor.OutputStreamItemVisitor;
import com.ibm.icm.jcr.serialization.visitor.VisitorException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.Workspace;

public class DefaultExportNodeVisitor extends FixUUIDVisitor implements OutputStreamItemVisitor
{

	private static Logger s_log = WCMLogger.getLogger(DefaultExportNodeVisitor.class);
	private OutputStream outputStream;
	/**
	 * QUOTE closes an attribute value and adds the separating space, so writePropertyStart emits
	 * sv:name="x" sv:type="y" > with a space before the bracket.
	 */
	private final static String EQUALS_QUOTE = "=\"";
	private final static String QUOTE = "\" ";
	/**
	 * Base64-encoded by writeHistoryPropertyValue as the exported history log value; filled once
	 * by the static block and keeps its initial value if that fails.
	 */
	private static String EMPTY_HISTORY = "";

	static
	{
		// Builds a history blob from the given size argument and an empty list, then decodes it as
		// UTF-8 text once per class load.
		InputStream is = DataLayerManager.getTransformerUtils().createXMLBlob(10240, new ArrayList<String>());

		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			int b = 0;
			// Copies byte by byte until read returns a non-positive value, which includes end of
			// stream (-1).
			while ((b = is.read()) > 0)
			{
				baos.write(b);
			}
			EMPTY_HISTORY = new String(baos.toByteArray(), "UTF-8");
		}
		catch (Exception e)
		{
			// On any failure EMPTY_HISTORY keeps its initial value and class loading continues.
			s_log.log(Level.WARNING, e.getMessage(), e);
		}
	}

	public void visitNode(Node node) throws RepositoryException
	{
		// Propagates this visitor's stream so the next visitor in the chain writes to the same
		// output.
		if (nextVisitor() instanceof OutputStreamItemVisitor)
		{
			s_log.log(Level.FINE, "setting next visitor output stream ..." + this.getOutputStream());
			((OutputStreamItemVisitor) nextVisitor()).setOutputStream(this.getOutputStream());
		}
	}

	@Override
	protected boolean isPropertyFixable(Property property) throws RepositoryException
	{
		return ReferenceHandler.isPropertyFixable(property);
	}

	// all nodes under a node being exported are considered "being exported" too,
	// i.e. href, image, media properties will be written out with full path
	private boolean isNodeBeingExported(Node node) throws RepositoryException
	{
		boolean inExportNodes = false;
		// Any exception during the walk, such as reaching a node without a parent, leaves the
		// result false.
		try
		{
			Node current = node;
			// Checks the node itself, then each ancestor, stopping at a node of type
			// icm:contentRoot, which is never tested; e.g. if the parent's UUID was registered, a
			// referenced child returns true.
			while (!"icm:contentRoot".equals(current.getNodeType().getName()))
			{
				if (m_exportNodes.contains(current.getUUID()))
				{
					inExportNodes = true;
					break;
				}
				current = current.getParent();
			}
		}
		catch (Exception e)
		{
			// maybe node was deleted ... but don't worry about it
			s_log.log(Level.FINE, "Unable to determine isDescendantOfExportNodes() for " + node.getPath(), e);
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "isDescendantOfRootNodes() for " + node.getPath());
			s_log.log(Level.FINEST, "isDescendantOfRootNodes() returning " + inExportNodes);
		}
		return inExportNodes;
	}

	public void visitProperty(Property property) throws RepositoryException
	{

		boolean isLoggable = s_log.isLoggable(Level.FINE);
		try
		{
			// Fixable properties are written completely inside this block and always end with the
			// VisitorException thrown below.
			if (isPropertyFixable(property))
			{
				if (property.getType() == 8)
				{
					writePropertyStart(property.getName(), "pt:reference");

					com.ibm.icm.jcr.Property p = (com.ibm.icm.jcr.Property) property;

					NodeIterator referredNodes = null;

					// Multi-valued: each UUID is resolved in the property's own workspace, and an
					// unresolvable UUID is dropped, so three stored UUIDs with one missing yield
					// two sv:value elements.
					if (property.getDefinition().isMultiple())
					{
						String[] uuids = p.getStrings();

						List<Node> referredNodesList = new ArrayList<Node>();
						Node node = null;
						Workspace workspace = p.getWorkspace();
						for (int i = 0; i < uuids.length; i++)
						{
							try
							{
								node = workspace.getNodeByUuid(uuids[i]);
							}
							catch (Exception e)
							{
								node = null;
								if (s_log.isLoggable(Level.FINEST))
								{
									s_log.log(Level.FINEST, "UUID " + uuids[i] + " could not be retrieved " + e.getMessage());
								}
							}
							if (node != null)
								referredNodesList.add(node);
						}
						referredNodes = new NodeIteratorImpl(referredNodesList);
					}
					else
					{
						referredNodes = p.getNodes();
					}

					while (referredNodes.hasNext())
					{
						Node referredNode = referredNodes.nextNode();

						if (isLoggable)
						{
							s_log.log(Level.FINE, "referredNode.getPath(): " + referredNode.getPath() + " referredNode.getUUID(): " + referredNode.getUUID());
						}
						// Targets under an exported node are written via tempUUIDFromPath from
						// path and UUID; all others keep the plain UUID.
						writeValue(isNodeBeingExported(referredNode) ? referredNode.getPath() : null, referredNode.getUUID());
					}

					writePropertyEnd();
				}
				else if (property.getType() == 1)
				{
					if (isLoggable)
					{
						s_log.log(Level.FINE, "writting property " + property.getName() + " containing string uuid but not of type reference");
					}
					writePropertyStart(property.getName(), "pt:string");
					// String-valued UUIDs are looked up in the system workspace rather than in the
					// property's workspace.
					Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
					String uuid;
					Node referredNode;

					if (property.getDefinition().isMultiple())
					{
						if (isLoggable)
						{
							s_log.log(Level.FINE, "property has multiple values ..." + property.getValues());
						}
						Value[] values = property.getValues();
						for (int i = 0; i < values.length; i++)
						{
							uuid = values[i].getString();
							if (isLoggable)
							{
								s_log.log(Level.FINE, "processing uuid..." + uuid);
							}
							try
							{
								referredNode = systemWorkspace.getNodeByUuid(uuid);
								writeValue(isNodeBeingExported(referredNode) ? referredNode.getPath() : null, referredNode.getUUID());
							}
							catch (ItemNotFoundException e)
							{
								// A missing target still has its stored string written, unlike the
								// reference branch which drops it; other repository errors
								// propagate.
								s_log.log(Level.FINE, "unable to find node with given uuid ... simply write out uuid");
								writeValue(null, uuid);
							}
						}
					}
					else
					{
						s_log.log(Level.FINE, "property has single value ...");
						uuid = property.getValue().getString();
						try
						{
							referredNode = systemWorkspace.getNodeByUuid(uuid);
							writeValue(isNodeBeingExported(referredNode) ? referredNode.getPath() : null, referredNode.getUUID());
						}
						catch (ItemNotFoundException e)
						{
							s_log.log(Level.FINE, "unable to find node with given uuid ... simply write out uuid");
							writeValue(null, uuid);
						}
					}
					writePropertyEnd();
				}
				// Signals that this property was fully handled here; the catch below rethrows it
				// without a warning.
				throw new VisitorException();
			}

			// The node's own UUID property is never written by this visitor.
			if ("jcr:uuid".equals(property.getName()))
			{
				throw new VisitorException();
			}

			if ("ibmcontentwcm:historyLogEntries".equals(property.getName()))
			{
				// History is replaced by the blob the static block built from an empty list.
				writePropertyStart(property.getName(), "pt:binary");
				writeHistoryPropertyValue();
				writePropertyEnd();
				throw new VisitorException();
			}

			if ("ibmcontentwcm:historySequence".equals(property.getName()))
			{
				// The sequence restarts at 0 to match the reset history log.
				writePropertyStart(property.getName(), "pt:long");
				writePropertyValue(0);
				writePropertyEnd();
				throw new VisitorException();
			}

			// Version history is dropped; nothing is written for it.
			if ("jcr:versionHistory".equals(property.getName()))
			{
				if (property.getValue() != null)
				{
				}
				throw new VisitorException();
			}

			// The base version is likewise dropped; any property matching none of these checks
			// returns normally with nothing written by this method.
			if ("jcr:baseVersion".equals(property.getName()))
			{
				if (property.getValue() != null)
				{
				}
				throw new VisitorException();
			}
		}
		catch (RepositoryException e)
		{
			// VisitorException is the handled-property signal, so only other repository errors are
			// logged before every exception is rethrown.
			if (!(e instanceof VisitorException))
				s_log.log(Level.WARNING, e.getMessage(), e);
			throw e;
		}

	}

	/**
	 * Writes the opening tag, e.g. name title and type pt:string give <sv:property sv:name="title"
	 * sv:type="pt:string" >; the name is written unescaped.
	 */
	private void writePropertyStart(String name, String type) throws RepositoryException
	{
		SerializationUtil.writeString("<sv:property", outputStream);
		SerializationUtil.writeString(" ", outputStream);
		SerializationUtil.writeString("sv:name", outputStream);
		SerializationUtil.writeString(EQUALS_QUOTE, outputStream);
		SerializationUtil.writeString(name, outputStream);
		SerializationUtil.writeString(QUOTE, outputStream);
		SerializationUtil.writeString("sv:type", outputStream);
		SerializationUtil.writeString(EQUALS_QUOTE, outputStream);
		SerializationUtil.writeString(type, outputStream);
		SerializationUtil.writeString(QUOTE, outputStream);
		SerializationUtil.writeString(">", outputStream);
	}

	private void writeValue(String path, String uuid) throws RepositoryException
	{
		// With a path the value comes from tempUUIDFromPath(path, uuid), without one the raw UUID
		// is used; either way encodeLiteral is applied before writing.
		String data = (path == null) ? uuid : tempUUIDFromPath(path, uuid);

		SerializationUtil.writeString("<sv:value", outputStream);
		SerializationUtil.writeString(">", outputStream);
		SerializationUtil.writeString(SerializationUtil.encodeLiteral(data), outputStream);
		SerializationUtil.writeString("</sv:value>", outputStream);
	}

	private void writePropertyValue(long value) throws RepositoryException
	{
		SerializationUtil.writeString("<sv:value", outputStream);
		SerializationUtil.writeString(">", outputStream);
		SerializationUtil.writeString(Long.toString(value), outputStream);
		SerializationUtil.writeString("</sv:value>", outputStream);
	}

	/**
	 * Writes the cached EMPTY_HISTORY Base64-encoded inside a CDATA section, tagged with an
	 * octet-stream mime type.
	 */
	private void writeHistoryPropertyValue() throws RepositoryException
	{
		SerializationUtil.writeString("<sv:value", outputStream);
		SerializationUtil.writeString(" mimeType", outputStream);
		SerializationUtil.writeString(EQUALS_QUOTE, outputStream);
		SerializationUtil.writeString("application/octet-stream", outputStream);
		SerializationUtil.writeString(QUOTE, outputStream);
		SerializationUtil.writeString(">", outputStream);
		SerializationUtil.writeString("<![CDATA[", outputStream);
		SerializationUtil.writeString(SerializationUtil.encodeBase64(EMPTY_HISTORY), outputStream);
		SerializationUtil.writeString("]]>", outputStream);
		SerializationUtil.writeString("</sv:value>", outputStream);
	}

	private void writePropertyEnd() throws RepositoryException
	{
		SerializationUtil.writeString("</sv:property>", outputStream);
	}

	public OutputStream getOutputStream()
	{
		return outputStream;
	}

	@Override
	public void setOutputStream(OutputStream outputStream)
	{
		// Must be set before visiting, because every write helper and visitNode read this field.
		this.outputStream = outputStream;
	}

	/**
	 * UUIDs of the nodes selected for export; while empty, no referenced node counts as exported
	 * and only plain UUIDs are written.
	 */
	private Set<String> m_exportNodes = Collections.emptySet();

	public void setExportUUIDs(String[] nodeUuids)
	{
		// A null array resets the set to empty; duplicate UUIDs collapse into one entry.
		if (nodeUuids != null)
		{
			m_exportNodes = new HashSet<String>(nodeUuids.length);
			for (int i = 0; i < nodeUuids.length; i++)
			{
				m_exportNodes.add(nodeUuids[i]);
			}
		}
		else
		{
			m_exportNodes = Collections.emptySet();
		}
	}
}
