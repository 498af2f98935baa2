/*
 * Base class for the skills-import input elements. Subclasses parse a JDOM element and add
 * IllegalArgumentException objects to the shared errors list instead of throwing, and callers
 * check hasErrors once parsing is done.
 */
package com.ibm.workplace.elearn.skillsimport;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class BaseElement 
{

    /**
     * Subclass constructors fill this list; an empty list means no check failed.
     */
    protected ArrayList errors = new ArrayList(0);        

    BaseElement()
    {    
    }

    
    public boolean hasErrors()
    {
        return (errors.size() > 0);
    }    
    
    public List getErrors()
    {
        return errors;
    }
    
    /**
     * Reports only the first child element and the first attribute, so a leaf with three
     * attributes adds one error, not three.
     */
    public void validateSimpleElement(Element element)
    {
        if (element.hasChildren())
        {
            Element temp = (Element)element.getChildren().get(0);
            errors.add(new IllegalArgumentException(temp.getName()));
        }

        List attributes = element.getAttributes();
        if (attributes.size() > 0)
        {
            Attribute temp = (Attribute)attributes.get(0);
            errors.add(new IllegalArgumentException(temp.toString()));
        }
    }

}
