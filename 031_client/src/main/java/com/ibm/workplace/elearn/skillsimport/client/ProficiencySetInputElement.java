/*
 * Parses a proficiency Set element into its name attribute, the id attributes of its TaxonomyId
 * and SetId children, and one level object per Level child. Errors from the levels are merged into
 * this set's own list, so a caller checking only the set sees them all. getElement rebuilds a Set
 * element holding Name, Id, VendorId and then the levels in document order.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProficiencySetInputElement extends BaseElement
{
	private static final String SET_NAME = "name";
	private static final String ELEMENT_TAXONOMYID = "TaxonomyId";
	private static final String TAXONOMYID_NAME = "id";
	private static final String ELEMENT_SETIDID = "SetId";
	private static final String SETIDID_NAME = "id";
	static final String ELEMENT_LEVEL = "Level";

    private String mName;
    private String mVendorId;
    private String mSetId;
    private ArrayList mLevels;

    private ProficiencySetInputElement() {
    	mName = null;
    	mVendorId = null;
    	mSetId = null;
    	mLevels = new ArrayList(0);
    }

    public ProficiencySetInputElement(Element e) {
    	this();

    	mName = getElementAttribute(e, SET_NAME, false);
    	mVendorId = getSubElementAttribute(e, ELEMENT_TAXONOMYID, TAXONOMYID_NAME, false);
    	mSetId = getSubElementAttribute(e, ELEMENT_SETIDID, SETIDID_NAME, false);

		List al;
		Element el;
		ProficiencyLevelInputElement pl = null;

		al = e.getChildren(ELEMENT_LEVEL);
		// A set with no Level children is recorded as an error but still built, with an empty
		// level list.
		if (al.size() <= 0) {
    		errors.add(new IllegalArgumentException("Missing "+ELEMENT_LEVEL+" element"));
    	}
		for (Iterator i=al.iterator(); i.hasNext(); ) {
			el = (Element) i.next();
			pl = new ProficiencyLevelInputElement(el);
			mLevels.add(pl);
			if (pl.hasErrors()) errors.addAll(pl.getErrors());
		}
    }

    /**
     * Competency parsing compares a NumericValue's proficiencySet attribute with this name to pick
     * its set.
     */
    public String getName() {
    	return mName;
    }

    public Element getElement() {
    	Element e = new Element("Set");

    	e.addContent( new Element("Name").addContent(mName) );
    	e.addContent( new Element("Id").addContent(mSetId) );
    	e.addContent( new Element("VendorId").addContent(mVendorId) );
    	for (Iterator i=mLevels.iterator(); i.hasNext(); ) {
			ProficiencyLevelInputElement l = (ProficiencyLevelInputElement) i.next();
			e.addContent(l.getElement());
    	}
    	return e;
    }


}
