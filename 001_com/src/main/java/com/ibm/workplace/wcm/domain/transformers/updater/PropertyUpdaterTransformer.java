package com.ibm.workplace.wcm.domain.transformers.updater;

import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Transformer which updates properties on a group of nodes.
 */
public class PropertyUpdaterTransformer implements ObjectTransformer
{
	private static Logger s_log = WCMLogger.getLogger(PropertyUpdaterTransformer.class);
	final String m_propertyName;
	final Value m_value;

	/**
	 * 
	 * @param name{@link String} - property name
	 * @param value{@link Value} - new value
	 */	
	public PropertyUpdaterTransformer(String name, Value value)
	{
		m_propertyName = name;
		m_value = value;
	}
	/**
	 * @throws UnsupportedOperationException every time because this transformer only implodes.
	 */
	public Node explode(Node node, Object object)
	{
		throw new UnsupportedOperationException("The property updater transformer can only implode, not explode");
	}

	/**
	 * Update the property of the node to the value of the transformer.
	 * @return a JCR {@link Property}, or null if it could not be read
	 */
	public Object implode(Node node)
	{
		Property prop = null;
		try 
		{
			// The property must already exist. If it is missing, this is logged at FINE and null
			// is returned; nothing is created.
			prop = (Property)node.getProperty(m_propertyName);
			// A multi-valued property has its whole array replaced. A null value leaves an empty
			// array; any other value leaves exactly one element.
			if (prop.getDefinition().isMultiple())
			{
				Value vals[] = null;
				if (m_value == null)
					vals = new Value[0];
				else
					vals = new Value[]{m_value};
				node.setProperty(m_propertyName, vals);
			}
			else
				prop.setValue(m_value);
		}
		catch(PathNotFoundException e)
		{
			if(s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
				s_log.log(Level.FINE, "node: "+node+" property: "+m_propertyName);
			}
		}
		catch (RepositoryException e) 
		{
			if(s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
				s_log.log(Level.FINE, "node: "+node+" property: "+m_propertyName);
			}
		}
		// If reading the property succeeded but setting it failed, the unchanged property is still
		// returned.
		return prop;
	}
}
