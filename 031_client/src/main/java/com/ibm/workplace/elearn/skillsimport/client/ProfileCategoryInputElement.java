/*
 * Builds one job category from a JobCategory element and the Competency elements its caller
 * grouped with it. The text of four required children fills the fields: CategoryDescription gives
 * the name, TaxonomyName the vendor id, CategoryCode the id and Comments the description. Each
 * competency is parsed into its own object and its errors are merged here. getElement writes a
 * JobCategory element with Name, Id, VendorId and Description, then each competency's element.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProfileCategoryInputElement extends BaseElement
{
	private static final String ELEMENT_CATEGORYNAME = "CategoryDescription";
	private static final String ELEMENT_TAXONOMYID = "TaxonomyName";
	private static final String ELEMENT_CATEGORYID = "CategoryCode";
	private static final String ELEMENT_CATEGORYDESC = "Comments";

    private String mName;
    private String mVendorId;
    private String mProfileCategoryId;
    private String mDescription;
	private ArrayList mProfileInput;


    private ProfileCategoryInputElement() {
    	mName = null;
    	mVendorId = null;
    	mProfileCategoryId = null;
    	mDescription = null;
    	mProfileInput = new ArrayList(0);
    }

    public ProfileCategoryInputElement(Element e, List competencies) {
    	this();

    	mName = getSubElementText(e, ELEMENT_CATEGORYNAME, false);
    	mVendorId = getSubElementText(e, ELEMENT_TAXONOMYID, false);
    	mProfileCategoryId = getSubElementText(e, ELEMENT_CATEGORYID, false);
    	mDescription = getSubElementText(e, ELEMENT_CATEGORYDESC, false);

		ProfileInputElement p;
		// A null list gives a category with no competencies; the list is only read here, never
		// stored.
		if (competencies != null) {
			for (Iterator iterator = competencies.iterator(); iterator.hasNext(); ) {
	    		p = new ProfileInputElement( (Element) iterator.next());
	    		mProfileInput.add(p);
	    		if (p.hasErrors()) errors.addAll(p.getErrors());
	    	}
		}
    }

    public Element getElement() {
    	Element e = new Element("JobCategory");

    	e.addContent( new Element("Name").addContent(mName) );
    	e.addContent( new Element("Id").addContent(mProfileCategoryId) );
    	e.addContent( new Element("VendorId").addContent(mVendorId) );
    	e.addContent( new Element("Description").addContent(mDescription) );
    	for (Iterator i=mProfileInput.iterator(); i.hasNext(); ) {
    		ProfileInputElement i2 = (ProfileInputElement) i.next();
    		e.addContent( i2.getElement() );
    	}
    	return e;
    }


}
