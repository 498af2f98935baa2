/*
 * Collects every Competency inside a CompetencySet element into one flat list, descending into
 * nested Folder elements at any depth. FolderId and TaxonomyId children are skipped, and any other
 * child is recorded as an unexpected element. getElement writes all competencies, in the order
 * found, under a single CompetencySet element.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProfilesInputElement extends BaseElement
{
	static final String ELEMENT_COMPETENCY = "Competency";
	private static final String ELEMENT_FOLDER = "Folder";
	private static final String ELEMENT_FOLDERID = "FolderId";
	private static final String ELEMENT_FOLDERTXID = "TaxonomyId";

    private ArrayList mProfiles;

    private ProfilesInputElement() {
    }

    public ProfilesInputElement(Element e) {
    	this();

    	mProfiles = processProfilesFolder(e);
    }

    private ArrayList processProfilesFolder(Element e) {
    	ArrayList prfils = new ArrayList(0);

		ProfileInputElement pe;
		List al;
		Element el;

		al = e.getChildren();
		for (Iterator iterator = al.iterator(); iterator.hasNext(); ) {
			el = (Element) iterator.next();
			if (el.getName().equals(ELEMENT_COMPETENCY)) {
				pe = new ProfileInputElement(el);
				prfils.add(pe);
				if (pe.hasErrors()) {
					errors.addAll(pe.getErrors());
				}
    		} else {
				//  Look for sub Competency Set Folder element
				if (el.getName().equals(ELEMENT_FOLDER)) {
					// The recursive call runs on this same object, so it records errors in this
					// object's list as it goes; its competencies are appended after those already
					// found, which keeps document order.
					ArrayList als = processProfilesFolder(el);
					prfils.addAll(als);
					for (Iterator i=als.iterator(); i.hasNext(); ) {
						pe = (ProfileInputElement) i.next();
						if (pe.hasErrors())
							errors.addAll(pe.getErrors());
					}
	    		} else {
					// These two children are not read; they are accepted only so they do not count
					// as unexpected.
					if (el.getName().equals(ELEMENT_FOLDERID)
					|| el.getName().equals(ELEMENT_FOLDERTXID)) {
						//  Do nothing, just ignore
					} else {
						errors.add(new IllegalArgumentException("Unexpected element "+el.getName()+" in an "+SkillsDatabaseManager.ELEMENT_COMPSET+" element") );
					}
		    	}
		    }
		}

		return prfils;
    }

    public Element getElement() {
    	Element e = new Element("CompetencySet");
		ProfileInputElement i;

		for (Iterator iter=mProfiles.iterator(); iter.hasNext(); ) {
			i = (ProfileInputElement) iter.next();
    		e.addContent(i.getElement());
    	}
    	return e;
    }


}
