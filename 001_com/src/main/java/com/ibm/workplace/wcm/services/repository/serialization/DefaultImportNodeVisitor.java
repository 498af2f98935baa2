package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.FixUUIDVisitor;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.ReferenceValue;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Replaces temp UUID values in fixable properties with the UUID of the unresolved-reference node.
 * The original targets are recorded in the ReferenceHandler so they can be fixed up later.
 */
public class DefaultImportNodeVisitor extends FixUUIDVisitor
{

	private static Logger s_log = WCMLogger.getLogger(DefaultImportNodeVisitor.class);

	/**
	 * This defines the parameter to be used to retrieve the instance of the
	 * {@link ReferenceHandler} to use to define what needs to be corrected.
	 */
	public static final String REFERENCE_HANDLER = "default.import.node.visitor.reference.handler";

	private static final String UUID_START = "#UUID[";
	private static final String UUID_END = "]";
	/**
	 * For "#UUID[abc]" the offsets are 6 and 1, which leaves "abc" as the contents.
	 */
	private static int START_KEY_OFFSET = UUID_START.length();
	private static int END_KEY_OFFSET = UUID_END.length();

	private String m_unresolvedRefNodeUUID;
	private ReferenceHandler m_refHandler;

	/**
	 * Returns the {@link ReferenceHandler} instance which holds the replacement values to be used
	 * in this visitor. This will attempt to get the instance from the parameters map the first
	 * time, then from this member variable.
	 * 
	 * @return the reference handler
	 */
	protected ReferenceHandler getReferenceHandler()
	{
		synchronized (this)
		{
			// Retried on every call while the parameter is absent. visitNode and visitProperty use
			// the handler without a null check, so REFERENCE_HANDLER must be supplied;
			// getRequiredParameters lists it.
			if (m_refHandler == null)
			{
				m_refHandler = (ReferenceHandler) getParameters().get(REFERENCE_HANDLER);
			}
		}
		return m_refHandler;
	}

	protected void visitNode(Node node) throws RepositoryException
	{
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.log(Level.FINE, "visitNode -  name: " + node.getName() + "  uuid: " + node.getUUID() + " node type: " + node.getNodeType());
			s_log.log(Level.FINE, "this: " + this);
			s_log.log(Level.FINE, "is m_refHandler null: " + (m_refHandler == null));
		}

		ReferenceHandler refHandler = getReferenceHandler();

		if (s_log.isLoggable(Level.FINE))
		{
			s_log.log(Level.FINE, "is refHandler null: " + (refHandler == null));
		}

		// only fix up when the number of entries exceeds the maximum
		// OR when the last top level node is reached
		if (refHandler.getEntries().size() > ReferenceHandler.MAX_NUMBER_OF_ENTRY ||
				"icm:documentLibrary".equalsIgnoreCase(node.getNodeType().getName()))
		{
			s_log.fine("last top level node reached ...");

			// now fix any outstanding references
			if (refHandler.hasReplacements())
			{
				s_log.fine("start fixing up references ...");
				m_refHandler.fixupReferences(node.getWorkspace());
			}
		}
	}

	/**
	 * Fixable properties are those which the
	 * {@link ReferenceHandler#isPropertyFixable(Property)} returns <code>true</code> AND a value
	 * which is an existing temp UUID that needs to be updated.
	 */
	@Override
	protected boolean isPropertyFixable(Property property) throws RepositoryException
	{

		boolean isPropFixable = false;
		if (ReferenceHandler.isPropertyFixable(property))
		{
			// if it's a multiple property ... go through the values
			if (property.getDefinition().isMultiple())
			{

				Value[] values = property.getValues();
				if (values != null)
				{
					// The loop stops at the first temp UUID, because one such value makes the
					// whole multi-valued property fixable.
					for (int i = 0; !isPropFixable && i < values.length; i++)
					{
						String value = values[i].getString();
						isPropFixable = isTempUUID(value);
					}
				}
			}
			else
			{
				String value = property.getString();
				// A null single value is never fixable.
				isPropFixable = value != null && isTempUUID(value);
			}
		}
		return isPropFixable;
	}

	protected void visitProperty(Property property) throws RepositoryException
	{
		boolean isLoggable = s_log.isLoggable(Level.FINE);
		ReferenceHandler refHandler = getReferenceHandler();

		boolean isPropFixable = isPropertyFixable(property);

		if (isLoggable)
		{
			if (isPropFixable)
				s_log.fine("********* visitProperty is fixable -  name: " + property.getName() + "  value: " + (property.getDefinition().isMultiple() ? Arrays.asList(property.getValues()) : property.getValue()));
			else
				s_log.fine("********* visitProperty -  name: " + property.getName());
		}

		if (isPropFixable)
		{
			if (property.getDefinition().isMultiple())
			{
				boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
				if (isLoggable)
				{
					s_log.log(Level.FINE, "Processing multi-value property " + property.getPath());
				}

				StringBuilder unresolvedReferences = new StringBuilder();

				Value[] originalValues = property.getValues();
				if (isFinerLoggable)
				{
					s_log.log(Level.FINER, "  Property has " + originalValues.length + " values");
				}
				for (int i = 0; i < originalValues.length; i++)
				{
					if (isFinerLoggable)
					{
						s_log.log(Level.FINER, "  Property value[" + i + "] has value " + originalValues[i].getString());
					}
					String value = originalValues[i].getString();
					// Values already equal to the placeholder UUID are skipped so they are not
					// recorded as targets. Other non-temp values are recorded unchanged. Example:
					// "#UUID[a]", "b" and the placeholder give the entry "a,b".
					if (value != null && !value.equals(getUnresolvedRefNodeUUID()))
					{
						if (unresolvedReferences.length() > 0)
						{
							unresolvedReferences.append(",");
						}
						unresolvedReferences.append(tempUUIDContents(value));
					}
				}

				// add to refHandler ...
				refHandler.addEntry(property.getPath(), unresolvedReferences.toString());

				if (isLoggable)
				{
					s_log.log(Level.FINE, "  Property composite value for replacement " + unresolvedReferences.toString());
				}

				// All values are replaced by a single placeholder reference; the recorded entry
				// keeps the original list.
				Value singleValue = new ReferenceValue(getUnresolvedRefNodeUUID());
				property.setValue(singleValue);
			}
			else
			{
				String value = property.getString();
				if (isTempUUID(value))
				{

					// add to refHandler ...
					refHandler.addEntry(property.getPath(), tempUUIDContents(value));
					Value singleValue = new ReferenceValue(getUnresolvedRefNodeUUID());
					property.setValue(singleValue);
				}
			}
		}
	}

	private String tempUUIDContents(String tempUUID)
	{
		if (isTempUUID(tempUUID))
		{
			// Strips the prefix and suffix only for values that isTempUUID accepts; anything else
			// is returned as is.
			return tempUUID.substring(START_KEY_OFFSET, tempUUID.length() - END_KEY_OFFSET);
		}
		else
		{
			return tempUUID;
		}
	}

	/**
	 * Returns the {@link ReferenceHandler} holding the replacements.
	 */
	public ReferenceHandler getReplacements()
	{
		return getReferenceHandler();
	}

	/**
	 * Returns the UUID of the node that unresolved references are pointed to, read once from the
	 * system library capabilities.
	 */
	public String getUnresolvedRefNodeUUID()
	{
		// Read lazily. If the capability is missing, the result stays null and is read again on
		// the next call.
		if (m_unresolvedRefNodeUUID == null)
		{
			m_unresolvedRefNodeUUID = SystemLibraryUtils.getSystemLibrary().getCapabilities().get("amdin.unknown.node");
		}
		return m_unresolvedRefNodeUUID;
	}

	/**
	 * Adds the {@link #REFERENCE_HANDLER} parameter to the parameters.
	 */
	@Override
	protected String[] getRequiredParameters()
	{
		List<String> paramList = null;
		String[] params = super.getRequiredParameters();
		// A null list from the superclass counts as empty, and REFERENCE_HANDLER is appended to
		// whatever it returns.
		if (params == null)
		{
			paramList = new ArrayList<String>(1);
		}
		else
		{
			paramList = new ArrayList<String>(Arrays.asList(params));
		}
		paramList.add(REFERENCE_HANDLER);
		return paramList.toArray(new String[paramList.size()]);
	}
}
