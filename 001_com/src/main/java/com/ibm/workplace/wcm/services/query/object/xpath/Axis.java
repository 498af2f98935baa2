package com.ibm.workplace.wcm.services.query.object.xpath;

/**
 * Internal Axes
 * This helper class enumerates the xpath abbrevated axes.
 */

public class Axis
{
   
    //
    // xpath defintions for the abbrevated axes
    //
    // /  -  child axis  (standard axis specifier is "child::")
    // // - descendant-or-self axis (standard axis specifier is "/descendant-or-self::node()/")
    //
    public final static Axis CHILD = new Axis("child"); 
    public final static Axis DESCENDANT = new Axis("descendant");
    
    private String name;
    
    /**
     * Private, so CHILD and DESCENDANT are the only instances.
     */
    private Axis(String name) 
    {
        this.name = name;
    }
    
    public String toString()
    { 
        // Names are compared by value; any name other than child or descendant is printed
        // unchanged.
        if (name.equals(CHILD.name))
            return "/";
        else if (name.equals(DESCENDANT.name))
            return "//";
        else
            return name;
    }
}
