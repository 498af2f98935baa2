package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * This class acts as the abstract <Code>DeliveryTools</Code> implementation,
 * also known as a 'Tool Store', for concrete implementations such as
 * <Code>CourseToolsImpl</Code> and <Code>ActivityToolsImpl</Code>. The
 * <Code>init</Code> method reads the tool declarations from a JDOM
 * <Code>Element</Code> and creates the tools by reflection in
 * <Code>createTool</Code>. The tools are kept in a map by name and are
 * retrieved with <Code>getTool</Code>. 
 * 
 */
public abstract class DeliveryToolsImpl implements DeliveryTools, SettingsComponent {

	/**
	 * The logger for this class.
	 */ 
	private static final Logger LOGGER = Logger.getLogger(DeliveryTools.class.getName(), "com.ibm.workplace.elearn.delivery.tools.tools"); //$NON-NLS$

	/**
	 * Stays null when the settings declare no tool elements, and getTool then returns null for any
	 * name.
	 */
	private HashMap mTools = null;
		
		
		/**
		 * Gets the tool instance with the given name.
		 * @param name the name of the tool.
		 * @return the tool or null if it does not exist.
		 */
		public DeliveryTool getTool(String name) {
			if ( mTools == null )
				return null;
			return (DeliveryTool)mTools.get(name);
		}
	
		/**
		 * Populates the tools map with tools from the element fragment.
		 * @param toolsElem the element fragment.
		 * @throws SettingsException thrown if future exception are thrown.
		 */	
		public void init(Element toolsElem) throws SettingsException {
	
			if ( toolsElem.hasChildren() ) {
			
				List toolsList = toolsElem.getChildren(DeliveryTool.TOOL_ELEMENT_NAME);
				if ( toolsList.size() > 0 ) {
					DeliveryTool curTool;
					String name;
					mTools = new HashMap();
		
					// Tools are created in declaration order, and a later tool with the same name
					// replaces the earlier one in the map.
					for (Iterator i = toolsList.iterator(); i.hasNext();) {
						Element curTE = (Element) i.next(); //TE -> tool element
						curTool = createTool(curTE);
						// Declarations that fail to create are skipped, so getTool returns null
						// for their names.
						if ( curTool != null ) {
							name = curTool.getName();
							mTools.put(name, curTool);
						} //if
					} //for
				} //if	
				
			} //if	
		}
	
		/**
		 * Called by update() methods to update the settings component. Because in most
		 * components the update behavior is non-trivial, a default implementation is 
		 * not provided. Thus calling the method will always result in a raised <code>
		 * SettingsException</code> exception.
		 * @param pc the property changes.
		 * @throws SettingsException thrown when the update does not succeed.
		 */
		public Hashtable update(Element pc) throws SettingsException {
			// Updates are never supported. This always throws, using the message from the tools
			// resource bundle.
			String errMesg = LOGGER.getResourceBundle().getString("err_upd_method_not_supported"); //$NON-NLS$
			throw new SettingsException(errMesg);
		}
		
		/**
		 * Creates the tool from its declaration.
		 * @param toolDecl the element representing the tool declaration.
		 * @return a <code>DeliveryTool</code> instance based on the settings.
		 */	
		protected DeliveryTool createTool(Element toolDecl)
		{
			DeliveryTool curTool = null; 
			String name = toolDecl.getAttributeValue(DeliveryTool.NAME_ATTRIBUTE_NAME);
			
			// The name attribute becomes the map key, so a declaration without one is rejected
			// before its class is loaded.
			if ( (name != null) && (name.length() > 0) ) {
			
				Element classE = toolDecl.getChild(DeliveryTool.CLASS_ELEMENT_NAME);
				if ( classE != null ) {
					String className = classE.getTextTrim();
					if ( className != null && className.length() > 0 ) {
						try {
							// The named class needs an accessible no-argument constructor and must
							// extend DeliveryTool. Otherwise the failure is logged and no tool is
							// returned.
							curTool = (DeliveryTool) Class.forName(className).newInstance();
							curTool.initTool(name, toolDecl);									
						} catch (ClassNotFoundException cnfe) {
							LOGGER.log(Level.WARNING, "warn_tool_class_not_found", name); //$NON-NLS$
						} catch (InstantiationException ie) {
							LOGGER.log(Level.WARNING, "warn_tool_not_instaniated", name); //$NON-NLS$
						} catch (IllegalAccessException iae) {
							LOGGER.log(Level.WARNING, "warn_tool_not_accessible", name); //$NON-NLS$
						} catch (LinkageError link) {
							LOGGER.log(Level.WARNING, "warn_tool_dependencies_not_met", name); //$NON-NLS$							
						} catch (Throwable t) {
							LOGGER.log(Level.WARNING, "warn_tool_not_created", name); //$NON-NLS$
						}
					} else {
						LOGGER.log(Level.WARNING, "warn_tool_class_not_defined", name); //$NON-NLS$
					} //if
				} else {
					LOGGER.log(Level.WARNING, "warn_tool_class_not_defined", name); //$NON-NLS$
				} //if
			} else {
			
				LOGGER.log(Level.WARNING, "warn_tool_name_not_defined", name); //$NON-NLS$
			} //if

			return curTool;
		}

}
