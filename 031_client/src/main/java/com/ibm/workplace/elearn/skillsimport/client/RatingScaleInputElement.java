/*
 * Wraps a RatingScale element as the list of proficiency sets built from its Set children, and
 * records an error if there are none. Each set's errors are merged into the scale's own list.
 * getSets exposes that list for competency lookup by set name, and getElement writes the sets back
 * under a RatingScale element.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class RatingScaleInputElement extends BaseElement
{
	static final String ELEMENT_SET = "Set";
	public ArrayList mSets;

    private RatingScaleInputElement()
    {
    }

    public RatingScaleInputElement(Element e) {
    	this();

    	mSets = new ArrayList(0);

		List al;
		Element el;
		ProficiencySetInputElement ps = null;

		al = e.getChildren(ELEMENT_SET);
		if (al.size() <= 0) {
    		errors.add(new IllegalArgumentException("Missing "+ELEMENT_SET+" element"));
    	}
		for (Iterator i=al.iterator(); i.hasNext(); ) {
			el = (Element) i.next();
			ps = new ProficiencySetInputElement(el);
			mSets.add(ps);
			if (ps.hasErrors()) errors.addAll(ps.getErrors());
		}
    }

    public ArrayList getSets() {
    	return mSets;
    }

    public Element getElement() {
    	Element e = new Element("RatingScale");
		ProficiencySetInputElement p;

		for (Iterator i=mSets.iterator(); i.hasNext(); ) {
			p = (ProficiencySetInputElement) i.next();
    		e.addContent(p.getElement());
    	}
    	return e;
    }


}
