package com.ibm.workplace.elearn.skillsimport.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class BaseElement
{
    protected ArrayList errors;

    protected BaseElement() {
    	errors = new ArrayList(0);
    }

    public boolean hasErrors() {
    	return (errors.size() > 0);
    }

    public List getErrors() {
    	return errors;
    }

    /**
     * Returns the value of the first attribute named strAttribute, or null if there is none. A
     * mandatory attribute that is absent or empty adds an error but is still returned as is.
     */
    public String getElementAttribute(Element element, String strAttribute, boolean optional) {
		Iterator i;
		Attribute a;
    	String answer = null;

		for (i=element.getAttributes().iterator(); i.hasNext(); ) {
			a = (Attribute) i.next();
    		if (a.getName().equals(strAttribute)) {
    			answer = a.getValue();
    			break;
    		}
    	}

    	//  If it's a mandatory attribute and we don't have it then give an error
    	if ((answer == null || answer.equals(""))
    	&& optional == false ) {
    		errors.add(new IllegalArgumentException("Missing "+strAttribute+" attribute in element: "+element.getName()));
    	}
    	return answer;
    }

    /**
     * Reads one attribute from the child element named strSubElement. With several such children
     * an error is recorded and the last child's value wins. With none, null is returned and only
     * the mandatory check below fires.
     */
    public String getSubElementAttribute(Element element, String strSubElement, String strAttribute, boolean optional) {
		Element e;
		List al;
    	String answer = null;

		//  Find the right element
		al = element.getChildren(strSubElement);
		if (al.size() > 1) {
			errors.add(new IllegalArgumentException("Extra "+strSubElement+" element in element: "+element.getName()));
		}
		for (Iterator i=al.iterator(); i.hasNext(); ) {
			e = (Element) i.next();
    		answer = getElementAttribute(e, strAttribute, optional);
    	}

    	//  If it's a mandatory attribute and we don't have it then give an error
    	if ((answer == null || answer.equals(""))
    	&& optional == false ) {
    		errors.add(new IllegalArgumentException("Missing "+strAttribute+" attribute in element: "+strSubElement));
    	}
    	return answer;
    }

    /**
     * Returns the text of the child named strSubElement, or null when there is no such child.
     * Several children record an error and the last one's text wins. Empty text counts as missing
     * when mandatory.
     */
    public String getSubElementText(Element element, String strSubElement, boolean optional)
    {
		Element e;
		List al;
    	String answer = null;

		//  Find the right element
		al = element.getChildren(strSubElement);
		if (al.size() > 1) {
			errors.add(new IllegalArgumentException("Extra "+strSubElement+" element in element: "+element.getName()));
		}
		for (Iterator i=al.iterator(); i.hasNext(); ) {
			e = (Element) i.next();
    		answer = e.getText();
    	}

    	//  If it's a mandatory element and we don't have it, or it's value then give an error
    	if ((answer == null || answer.equals(""))
    	&& optional == false ) {
    		errors.add(new IllegalArgumentException("Missing TextValue in element: "+strSubElement));
    	}
    	return answer;
    }

    /**
     * Overridden by each subclass to build its output tree.
     */
    public Element getElement() {
    	return null;
    }


}
