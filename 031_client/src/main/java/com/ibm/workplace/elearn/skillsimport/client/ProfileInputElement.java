/*
 * Parses one Competency element and links it to the proficiency set its weight refers to. The name
 * attribute, the id of the TaxonomyId child and the id and description of the CompetencyId child
 * are all required. A single CompetencyWeight holding a single NumericValue gives the proficiency
 * level as text and names a set through its proficiencySet attribute. That set is looked up in
 * rating scales freshly built by SkillsDatabaseManager, so a database must already be loaded.
 * getElement writes the competency with the matched set nested inside.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProfileInputElement extends BaseElement
{
	private static final String PROFILE_NAME = "name";
	private static final String ELEMENT_TAXONOMYID = "TaxonomyId";
	private static final String TAXONOMYID_NAME = "id";
	private static final String ELEMENT_PROFILE = "CompetencyId";
	private static final String PROFILE_ID = "id";
	private static final String PROFILE_DESCRIPTION = "description";
	private static final String ELEMENT_COMPWEIGHT = "CompetencyWeight";
	private static final String ELEMENT_NUMERICVALUE = "NumericValue";
	private static final String NUMERICVALUE_PROFSET = "proficiencySet";
	private static final String ELEMENT_COMPINJOBDDESC = "CompetencyInJobDescription";

	private String mName;
    private String mVendorId;
    private String mProfileId;
    private String mDescription;
	private ProficiencySetInputElement mProficiencySetInput;
	private String mProfLevel;
	private String mCompInJobDescription;

    private ProfileInputElement() {
    	mName = null;
    	mVendorId = null;
    	mProfileId = null;
    	mDescription = null;
    	mProficiencySetInput = null;
    	mProfLevel = null;
    	mCompInJobDescription = null;
    }

    public ProfileInputElement(Element e) {
    	this();

    	mName = getElementAttribute(e, PROFILE_NAME, false);
    	mVendorId = getSubElementAttribute(e, ELEMENT_TAXONOMYID, TAXONOMYID_NAME, false);
    	// Both this read and the one before go through the CompetencyId child, so a duplicate of
    	// that child is reported once per read.
    	mProfileId = getSubElementAttribute(e, ELEMENT_PROFILE, PROFILE_ID, false);
    	mDescription = getSubElementAttribute(e, ELEMENT_PROFILE, PROFILE_DESCRIPTION, false);

		List al;
		Element el;

		//  CompetencyWeight ELEMENT_COMPWEIGHT: Only ever 1 in reality
		al = e.getChildren(ELEMENT_COMPWEIGHT);
		// Two weights are reported but the first is still used; with none, parsing stops here and
		// leaves the set, level and job description null.
		if (al.size() != 1) {
    		errors.add(new IllegalArgumentException("Wrong number of "+ELEMENT_COMPWEIGHT+" element in element: "+e.getName()));
    	}
		if (al.isEmpty()) {
			return;
		}
		Element e2 = (Element) al.iterator().next();
		al = e2.getChildren(ELEMENT_NUMERICVALUE);
		if (al.size() != 1) {
    		errors.add(new IllegalArgumentException("Wrong number of "+ELEMENT_NUMERICVALUE+" element in element: CompetencyWeight"));
    	}
		if (al.isEmpty()) {
			return;
		}
		el = (Element) al.iterator().next();
		mProfLevel = el.getText();

		//  Link up to the proficiency set and level
		String strProfSetName = getElementAttribute(el, NUMERICVALUE_PROFSET, false);
		// Each call rebuilds every RatingScale from the loaded document; the first set with a
		// matching name, across all scales, wins and ends both loops.
		ArrayList RatingScales = SkillsDatabaseManager.getRatingScaleInputElement();
		outer:
		for (Iterator i2=RatingScales.iterator(); i2.hasNext(); ) {
			RatingScaleInputElement si = (RatingScaleInputElement) i2.next();
			ArrayList Sets = si.getSets();
			for (Iterator i3=Sets.iterator(); i3.hasNext(); ) {
				ProficiencySetInputElement sii = (ProficiencySetInputElement) i3.next();
				if (strProfSetName.equals(sii.getName())) {
					mProficiencySetInput = sii;
					break outer;
				}
			}
    	}
	   	if (mProficiencySetInput == null) {
    		errors.add(new IllegalArgumentException("Invalid proficiencySet element in element: "+e.getName()));
    	}

    	//  ELEMENT_COMPINJOBDDESC: optional
    	mCompInJobDescription = getSubElementText(e, ELEMENT_COMPINJOBDDESC, true);
    }

    public Element getElement() {
    	Element e = new Element("Competency");

    	e.addContent( new Element("Name").addContent(mName) );
    	e.addContent( new Element("Id").addContent(mProfileId) );
    	e.addContent( new Element("VendorId").addContent(mVendorId) );
    	e.addContent( new Element("Description").addContent(mDescription) );
    	// The whole matched set, levels included, is copied into every competency that refers to
    	// it.
    	e.addContent( mProficiencySetInput.getElement() );
    	// A blank level or job description is left out rather than written as an empty element.
    	if (! mProfLevel.trim().equals("")) {
    		e.addContent( new Element("ProficiencyLevel").addContent(mProfLevel) );
    	}
    	if (mCompInJobDescription != null && ! mCompInJobDescription.trim().equals("")) {
    		e.addContent( new Element("CompetencyInJobDescription").addContent(mCompInJobDescription) );
    	}
    	return e;
    }


}
