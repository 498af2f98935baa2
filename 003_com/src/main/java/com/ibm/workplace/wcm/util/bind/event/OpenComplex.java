/*
 * Event starting a named complex structure that can also carry namespace declarations. Sinking it
 * calls openComplex, and a sink can read the declarations through getNamespaces.
 */
package com.ibm.workplace.wcm.util.bind.event;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OpenComplex
    implements Open
{
    private QualifiedName name;
    /**
     * Starts empty, so an event built with no declarations reports an empty collection rather than
     * null.
     */
    private List<Uri> declarations = new ArrayList<Uri>();

    public OpenComplex(QualifiedName name,
                       Uri ... declarations)
    {
        this.name = name;
        for ( Uri declaration : declarations )
        {
            this.declarations.add(declaration);
        }
    }

    public OpenComplex(String namespaceUri,
                       String localName,
                       String ... declarations)
    {
        name = new QualifiedName(namespaceUri, localName);

        for ( String declaration : declarations )
        {
            // Each string is wrapped in a Uri and kept in the order given.
            this.declarations.add(new Uri(declaration));
        }
    }
    
    public QualifiedName getName()
    {
        return name;
    }

    public void sink(EventSink sink)
        throws BindException, IOException
    {
        sink.openComplex(this);
    }

    /**
     * Returns the internal list, not a copy, so changes made through it alter this event.
     */
    public Collection<Uri> getNamespaces()
    {
        return this.declarations;
    }

    public String toString()
    {
        return "OpenComplex{" + name + '}';
    }
}
