package com.ibm.workplace.wcm.domain.transformers.objects;

import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.OptionalPropertyRetrieval;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.nodetype.NodeType;

/**
 * This class is a sensor size transformer which calculates properties sizes
 */
public class SensorSizeTransformer implements ObjectTransformer, OptionalPropertyRetrieval 
{

	// Create a new logger for this class
	private static Logger s_log = WCMLogger.getLogger(SensorSizeTransformer.class);
	/**
	 * Shared by getInstance. The class keeps no per-call state, so this one instance serves every
	 * caller.
	 */
	private static final SensorSizeTransformer s_instance = new SensorSizeTransformer();  //Singleton

	// The map of node types and respective properties that can be explicitly specified
	public static Map s_requiredProperties = new HashMap();

	// initializing required properties
	static
	{
		// Each node type maps to the property names whose lengths are summed. The sets are built
		// once, when the class loads.
		Set s;
		s = new HashSet(3);
		s.add("ibmcontentwcm:elementData");
		s.add("ibmcontentwcm:html");
		s.add("ibmcontentwcm:resources");
		s_requiredProperties.put("ibmcontentwcm:htmlElement", s);

		s = new HashSet(1);
		s.add("ibmcontentwcm:textBlob");
		s_requiredProperties.put("ibmcontentwcm:textElement", s);

		s = new HashSet(1);
		s.add("icm:data");
		s_requiredProperties.put("ibmcontentwcm:imageElement", s);

		s = new HashSet(1);
		s.add("icm:data");
		s_requiredProperties.put("ibmcontentwcm:resourceElement", s);
	}

	/**
	 * Not supported by this transformer.
	 * 
	 * @throws UnsupportedOperationException always
	 */
	@Override
	public Node explode(Node p_node, Object p_source) 
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @param p_sensor the node to evaluate
	 * @return the size of the node's selected properties, as a Long
	 */
	@Override
	public Object implode(Node p_sensor) 
	{
		// The long result is boxed to a Long.
		return calculatePropertySizes(p_sensor);
	}

	/**
	 * @param p_node the node to evaluate
	 * @return the long count of the size of the sensor selected properties
	 */
	private long calculatePropertySizes(Node p_node)
	{
		// Stays 0 for unhandled node types and when the first property read fails.
		long retval = 0;

		try 
		{
			NodeType nextNodeType = p_node.getNodeType();	//used to look for next NodeType
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "nextNode : " + p_node + " nextNodeType: " + nextNodeType);
			}
			//
			// Process the HTML ELEMENT content 
			//
			if (nextNodeType.toString().equalsIgnoreCase("ibmcontentwcm:htmlElement")
				|| nextNodeType.toString().equalsIgnoreCase("ibmcontentwcm:richTextElement"))
			{
				// Lengths are added one at a time. If a later property is missing, the exception
				// leaves the sum of those already read: elementData 100 with html missing gives
				// 100.
				retval = p_node.getProperty("ibmcontentwcm:elementData").getLength();
				retval += p_node.getProperty("ibmcontentwcm:html").getLength();
				retval += p_node.getProperty("ibmcontentwcm:resources").getLength();
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "ibmcontentwcm:richTextElement retval to : " + retval);
				}
			}
			//
			// Process the TEXT ELEMENT content 
			//
			else if (nextNodeType.toString().equalsIgnoreCase("ibmcontentwcm:textElement"))
			{
				retval = p_node.getProperty("ibmcontentwcm:textBlob").getLength();
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "ibmcontentwcm:textElement retval to : " + retval);
				}
			}
			//
			// Process the IMAGE ELEMENT content 
			//
			else if (nextNodeType.toString().equalsIgnoreCase("ibmcontentwcm:imageElement"))
			{
				retval = p_node.getProperty("icm:data").getLength();
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "ibmcontentwcm:imageElement retval to : " + retval);
				}
			}
			//
			// Process the RESOURCE ELEMENT content 
			//
			else if (nextNodeType.toString().equalsIgnoreCase("ibmcontentwcm:resourceElement"))
			{
				retval = p_node.getProperty("icm:data").getLength();
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "ibmcontentwcm:resourceElement retval to : " + retval);
					// Reading icm:dataLength here can throw. retval is already set by then, so the
					// data length is still returned.
					s_log.log(Level.FINEST, "ibmcontentwcm:resourceElement icm:dataLength : " + p_node.getProperty("icm:dataLength"));
				}
			}
			else
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "UNHANDLED NODETYPE IN SENSOR/getSize(): " + nextNodeType.toString() + "UUID : " + p_node.getUUID());
				}
			}
		}
		catch (Exception e) 
		{
			// Any failure, such as a missing property, is swallowed and the size reached so far is
			// returned. The stack trace is printed only when FINER is enabled.
			if (s_log.isLoggable(Level.FINER))
			{
				e.printStackTrace();
			}
		}
		return retval;
	}

	/**
	 * Return an instance of this {@link ObjectTransformer}.
	 * @return instance
	 */
	public static ObjectTransformer getInstance()
	{
		return s_instance;
	}

	/**
	 * Return Map of node types and their respective lists of required properties.
	 * 
	 * @return Map of required properties Map (Map < String, Set of property names >).
	 * @see com.ibm.workplace.wcm.domain.transformers.OptionalPropertyRetrieval#getRequiredProperties()
	 */
	@Override
	public Map getRequiredProperties()
	{
		// Returns the shared static map itself, so a change made by one caller is seen by every
		// user of this class.
		return s_requiredProperties;
	}

}
