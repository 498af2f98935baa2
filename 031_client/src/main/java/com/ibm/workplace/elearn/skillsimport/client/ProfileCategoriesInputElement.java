/*
 * Turns a Position element into a flat list of job categories, where each category is a
 * JobCategory element followed by the Competency siblings that belong to it. The children are
 * scanned once with a small state machine, recursing into nested Folder elements, and each
 * category's errors are copied into this object's list. getElement wraps all categories, in the
 * order found, in one CategorySet element.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProfileCategoriesInputElement extends BaseElement
{
	static final String ELEMENT_PROFILE_CATEGORY = "JobCategory";
	private static final String ELEMENT_FOLDER = "Folder";
	private static final String ELEMENT_FOLDERID = "FolderId";
	private static final String ELEMENT_FOLDERTXID = "TaxonomyId";

    private ArrayList mProfileCategories;

    private ProfileCategoriesInputElement() {
    }

    public ProfileCategoriesInputElement(Element e) {
    	this();

    	mProfileCategories = processProfileCategoriesFolder(e);
    }

    /**
     * The flag records whether a JobCategory is open; an open one takes each following Competency
     * and is closed by the first other element. For children JobCategory A, Competency x,
     * Competency y, JobCategory B, Competency z, the second JobCategory closes A with [x, y] and
     * opens B, and the check after the loop closes B with [z].
     */
    private ArrayList processProfileCategoriesFolder(Element e) {
    	ArrayList categories = new ArrayList(0);

		ProfileCategoryInputElement catInput;
		List al;
		Element el;
		boolean mCategoryFound = false;
		Element mCategory = null;
		ArrayList mCompetencies = new ArrayList(0);

		//  Loop through the elements to find the seperate Folders
		//  Each Folder will always contain 0 or more Competency elements
		//  Use an Element holder and go through it once.
		al = e.getChildren();
		for (Iterator iterator = al.iterator(); iterator.hasNext(); ) {
			el = (Element) iterator.next();
			if ((el.getName().equals(ELEMENT_PROFILE_CATEGORY) && mCategoryFound == false)
			|| (el.getName().equals(ProfilesInputElement.ELEMENT_COMPETENCY) && mCategoryFound == true)) {
				if (mCategoryFound == false) {
					mCategoryFound = true;
					mCategory = el;
				} else {
					mCompetencies.add(el);
				}
			} else {
				if (mCategoryFound == true) {
					mCategoryFound = false;
					catInput = new ProfileCategoryInputElement(mCategory, mCompetencies);
					categories.add(catInput);
					if (catInput.hasErrors())
						errors.addAll(catInput.getErrors());

					mCategory = null;
					// Reusing the list works because the category constructor turns every entry
					// into a competency object straight away and keeps no reference to the list
					// itself.
					mCompetencies.clear();
					if (el.getName().equals(ELEMENT_PROFILE_CATEGORY)) {
						mCategoryFound = true;
						mCategory = el;
					} else if (el.getName().equals(ELEMENT_FOLDER)) {
						categories.addAll(processProfileCategoriesFolder(el));
					}
				} else {
					//  Look for sub Position Folder element
					if (el.getName().equals(ELEMENT_FOLDER)) {
						ArrayList als = processProfileCategoriesFolder(el);
						categories.addAll(als);
						for (Iterator i=als.iterator(); i.hasNext(); ) {
							catInput = (ProfileCategoryInputElement) i.next();
							if (catInput.hasErrors())
								errors.addAll(catInput.getErrors());
						}
		    		} else {
						// With no category open, a Competency also reaches this branch and is
						// reported as an unexpected element.
						if (el.getName().equals(ELEMENT_FOLDERID)
						|| el.getName().equals(ELEMENT_FOLDERTXID)) {
							//  Do nothing, just ignore
						} else {
							errors.add(new IllegalArgumentException("Unexpected element "+el.getName()+" in an "+SkillsDatabaseManager.ELEMENT_POSITION+" element") );
						}
					}
				}
			}
		}
		// Closes the last category, which has no following element to end it.
		if (mCategoryFound == true) {
			catInput = new ProfileCategoryInputElement(mCategory, mCompetencies);
			categories.add(catInput);
			if (catInput.hasErrors())
				errors.addAll(catInput.getErrors());
		}

		return categories;
    }


    public Element getElement() {
    	Element e = new Element("CategorySet");
		ProfileCategoryInputElement i;

		for (Iterator iter=mProfileCategories.iterator(); iter.hasNext(); ) {
			i = (ProfileCategoryInputElement) iter.next();
    		e.addContent(i.getElement());
    	}
    	return e;
    }


}
