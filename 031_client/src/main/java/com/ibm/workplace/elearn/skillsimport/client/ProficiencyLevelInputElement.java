/*
 * Reads one proficiency level from a Level element and writes it back as a Level element with
 * Name, Value and Description children. The element's text becomes the name, the value attribute
 * is required and the description attribute is optional. Problems are collected in the inherited
 * error list rather than thrown, so construction always finishes.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import org.jdom.Element;

public class ProficiencyLevelInputElement extends BaseElement
{
	private static final String LEVEL_NAME = "name";
	private static final String LEVEL_VALUE = "value";
	private static final String LEVEL_DESCRIPTION = "description";

    private String mName;
    private String mValue;
    private String mDescription;

    private ProficiencyLevelInputElement() {
    	mName = null;
    	mValue = null;
    	mDescription = null;
    }

    public ProficiencyLevelInputElement(Element e) {
    	this();

    	mName = e.getText();
    	if (mName == null) {
    		errors.add(new IllegalArgumentException("Missing Text attribute in element: "+e.getName()));
    	}
    	mValue = getElementAttribute(e, LEVEL_VALUE, false);
    	mDescription = getElementAttribute(e, LEVEL_DESCRIPTION, true);
    }

    public Element getElement() {
    	Element e = new Element("Level");

    	e.addContent( new Element("Name").addContent(mName) );
    	e.addContent( new Element("Value").addContent(mValue) );
    	e.addContent( new Element("Description").addContent(mDescription) );
    	return e;
    }


}
