package com.ibm.workplace.util.vCard;

import com.ibm.workplace.util.NameValuePair;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.xml.XmlUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is a helper for the vCard code and is responsible for loding the various
 * XML specifications that represent the mapping between attributes found in a vCard
 * and the Contact folder. It should be possible to change the mapping behavior
 * only by modifyting these XML based settings.
 */

public class AttributeMappingXmlHelper {

	/**
	 * This is the name of the attribute in the XML stream that contains the
	 * name of the mapping
	 */
	private static final String MAPPING_NAME = "Name";
	
	/**
	 * This XML tag represents a single mapping
	 */
	private static final String MAPPING_TAG = "AttributeMapping";
	
	/**
	 * Identifies attributes in a specification
	 */
	private static final String ATTRIBUTE_TAG = "Attribute";
	
	/**
	 * Contains the attribute name of the vCard element
	 */
	private static final String ATTRIBUTE_NAME = "Name";
	
	/**
	 * Contains the name of the mapped attribute
	 */
	private static final String MAPPED_ATTRIBUTE_NAME = "mappedAttributeName";
	
	/**
	 * Returns a list representing the xml mapping between
	 * attributes
	 * @param xmlStream The xml stream representing the mapping
	 * @param key The key for which the mapping is to be retrieved
	 * @return A list of objects stored in the xml stream
	 */
	
	public static List parseXmlToList(InputStream xmlStream, String key)
	    throws ProductException {
	    
	    // Collects (Name, mappedAttributeName) pairs in document order from every AttributeMapping
	    // whose Name equals key. Duplicates are kept. The result is an empty list when nothing
	    // matches.
	    List mapping = new ArrayList();	    
	    
        Document doc = XmlUtil.getDomFromStream(xmlStream).getOwnerDocument();
	    
	    NodeList elements = doc.getElementsByTagName(MAPPING_TAG);
	    
	    for(int i = 0; i < elements.getLength(); i++) {
	        
	        Element mapElement = (Element) elements.item(i);
	        // getElementsByTagName returns descendants at any depth, so nested Attribute elements
	        // are collected too.
	        NodeList attributes = mapElement.getElementsByTagName(ATTRIBUTE_TAG);
	        String mappingName = mapElement.getAttribute(MAPPING_NAME);
	        // Names are compared case-sensitively, and a null key matches nothing.
	        if(!mappingName.equals(key)) {
	            continue;
	        }
	        
	        for(int j = 0; j < attributes.getLength(); j++) {
	            Element attrElement = (Element) attributes.item(j);
	            // hasAttribute separates an absent attribute from an empty one; an empty
	            // mappedAttributeName is still added.
	            if(!attrElement.hasAttribute(MAPPED_ATTRIBUTE_NAME)) {
	                continue;
	            }
				mapping.add(new NameValuePair(attrElement
									.getAttribute(ATTRIBUTE_NAME), attrElement
												.getAttribute(MAPPED_ATTRIBUTE_NAME)));	            
	        }
	    }
	    
	    return mapping;
	}

	/**
	 * Returns a map containing the mapping attributes for the given
	 * mapping key
	 * @param xmlStream The xml stream representing the mapping
	 * @param key The key for which the mapping is to be retrieved
	 * @return A map from vCard attribute names to mapped attribute names
	 */
	public static Map parseXmlToMap(InputStream xmlStream, String key)
	    throws ProductException {
	    
		// Uses the same filtering as parseXmlToList, but when a Name repeats, the later element's
		// value replaces the earlier one.
		Map mapping = new HashMap();
        Document doc = XmlUtil.getDomFromStream(xmlStream).getOwnerDocument();
		
		NodeList elements = doc.getElementsByTagName(MAPPING_TAG);
		
		for(int i = 0; i < elements.getLength(); i++) {
			
			Element mapElement = (Element) elements.item(i);
			NodeList attributes = mapElement.getElementsByTagName(ATTRIBUTE_TAG);
			String mappingName = mapElement.getAttribute(MAPPING_NAME);
			if(!mappingName.equals(key)) {
				continue;
			}
			
			for(int j = 0; j < attributes.getLength(); j++) {
				Element attrElement = (Element) attributes.item(j);
				if(!attrElement.hasAttribute(MAPPED_ATTRIBUTE_NAME)) {
					continue;
				}
				mapping.put(attrElement.getAttribute(ATTRIBUTE_NAME), attrElement
									 .getAttribute(MAPPED_ATTRIBUTE_NAME));	            
			}
		}
	
		return mapping;
	}
	
	// cached class used to load the mapping resources
	static Class helperClass;
	
	/**
	 * Returns the mapping between Contact attributes and vCard attributes
	 * @throws ProductException Upon failure to retrieve the value
	 */
	public static Map getContactTovCardMapping()
		throws ProductException {
		
		// The resource is reopened and reparsed on every call; nothing parsed is cached.
		// Class.getResourceAsStream resolves the relative name against this class's package.
		return AttributeMappingXmlHelper
				.parseXmlToMap(
							(helperClass == null 
							 ? (helperClass = loadClass("com.ibm.workplace.util.vCard.AttributeMappingXmlHelper"))
							 : helperClass).getResourceAsStream("AttributeMapping_Contact_to_vCard.xml"),
							"ContactTovCard");
		
	}

	/**
	 * Returns the mapping between vCard address attribute and Contact attributes
	 * @throws ProductException Upon failure
	 */
	public static Map getVCardToContactAddressMapping()
		throws ProductException {
		
		// The address, e-mail and phone mappings all read the same file and differ only in the
		// mapping Name.
		return AttributeMappingXmlHelper
				.parseXmlToMap(
							(helperClass == null 
							 ? (helperClass = loadClass("com.ibm.workplace.util.vCard.AttributeMappingXmlHelper"))
							 : helperClass).getResourceAsStream("AttributeMapping_vCard_to_Contact.xml"),
							"vCardToContactAddress");
		
	}
	

	/**
	 * Returns a map containing mappings from vCard email type attributes to Contact attribute
	 * @return A map containing the mapping
	 * @throws ProductException In case of failure
	 */
	public static Map getVCardToContactEMailMapping()
		throws ProductException {
		
		return AttributeMappingXmlHelper
				.parseXmlToMap(
						(helperClass == null 
						 ? (helperClass = loadClass("com.ibm.workplace.util.vCard.AttributeMappingXmlHelper"))
						 : helperClass).getResourceAsStream("AttributeMapping_vCard_to_Contact.xml"),
							"vCardToContactEMail");
		
	}

	/**
	 * Returns a map containing mappings from vCard phone type attributes to Contact attribute
	 * @return A map containing the mapping
	 * @throws ProductException In case of failure
	 */
	public static Map getVCardToContactPhoneMapping()
		throws ProductException {
		
		return AttributeMappingXmlHelper
				.parseXmlToMap(
						(helperClass == null 
						 ? (helperClass = loadClass("com.ibm.workplace.util.vCard.AttributeMappingXmlHelper"))
						 : helperClass).getResourceAsStream("AttributeMapping_vCard_to_Contact.xml"),
							"vCardToContactPhone");
		
	}


	/**
	 * Turns the checked ClassNotFoundException into an Error, so the lookups above need no catch
	 * for it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
