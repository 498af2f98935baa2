/*
 * Keeps one Schema per namespace URI in a static registry and collects, for each, the root
 * elements, referenced elements and named types found by introspecting bound classes, then writes
 * them out as XML Schema documents. bindClasses places each annotated class as a root element in
 * the schema of its annotation namespace, while addType and addForeignElement forward types and
 * elements from other namespaces to their own schema. bind creates Binding objects for a bound
 * element name or for an arbitrary object, and findSchema and findElement locate an element by
 * qualified name. writeXsds emits one .xsd file per registered schema, with imports between them
 * derived from the namespaces each schema records.
 */
package com.ibm.workplace.wcm.util.bind.schema;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.annotation.ClassAnnotation;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.event.xml.FormattingXmlWriter;
import com.ibm.workplace.wcm.util.bind.introspect.Introspector;
import com.ibm.workplace.wcm.util.bind.introspect.TypeIntrospector;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;
import com.ibm.workplace.wcm.util.stax.PrefixMapperImpl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Schema
{
    /**
     * Namespace of the fallback schema used for classes whose annotation gives no namespace; it is
     * registered at class load and skipped by writeXsds.
     */
    static private Uri s_defaultSchemaUri = new Uri("#");
    /**
     * Registry of every schema created so far, keyed by namespace; getSchema adds entries lazily,
     * nothing here removes them, and clearAll only empties their contents.
     */
    static private Map<Uri,Schema> s_schemas = new HashMap<Uri,Schema>();

    static
    {
        s_schemas.put(s_defaultSchemaUri,new Schema(s_defaultSchemaUri));
    }

    /**
     * Written as targetNamespace; it also decides whether addType keeps a type here or forwards it
     * to another schema.
     */
    private Uri m_namespace;

    // One per namespace -  key is the element name
    private Map<Name,ElementModel> m_rootElements = new HashMap<Name,ElementModel>();

    // One per namespace
    private Map<Name,ElementModel> m_referencedElements = new HashMap<Name,ElementModel>();

    // One per namespace -  key is the type name
    private Map<Name,TypeModel> m_types = new HashMap<Name,TypeModel>();

    /**
     * Namespaces used by the types and elements added here; writeStartXsd declares a prefix for
     * each and writeXsdImports imports each, both skipping this schema's own namespace and the XML
     * Schema namespace.
     */
    private Set<Uri> m_namespaces = new HashSet<Uri>();

    /**
     * Private so that instances come only from getSchema, which keeps the registry at one schema
     * per namespace.
     */
    private Schema(Uri namespace)
    {
        m_namespace = namespace;
    }

    /**
     * Returns the registered schema for the namespace, creating and registering an empty one on
     * the first request; later calls with an equal Uri get the same instance.
     */
    public static synchronized Schema getSchema(Uri namespace)
    {
        if ( namespace == null )
            throw new IllegalArgumentException("null is not a legal namespace");
        Schema schema = s_schemas.get(namespace);
        if ( schema == null ) {
            schema = new Schema(namespace);
            s_schemas.put(namespace,schema);
        }
        return schema;
    }
    
    public boolean elementsAreLocalized()
    {
        return getNamespace().equals("http://www.ibm.com/xmlns/wcm/8.0");
    }

    /**
     * Uses the class's annotation namespace, or the default schema when the class is unannotated
     * or its annotation names no namespace.
     */
    public static synchronized Schema getSchema(Class c)
        throws BindException
    {
        ClassAnnotation annotation = new ClassAnnotation(c);
        Uri namespace = null;
        if ( annotation.isAnnotated() )
            namespace = annotation.getNamespace();
        return getSchema(namespace == null ? s_defaultSchemaUri : namespace);
    }

    /**
     * Unlike getSchema(Class), this rejects a class with no annotation or no namespace instead of
     * falling back, because a root element must belong to one specific schema.
     */
    private static Uri validateSchemaRoot(Class c)
    {
        ClassAnnotation annotation = new ClassAnnotation(c);
        if ( ! annotation.isAnnotated() )
            throw new IllegalArgumentException(c.getName() + " is not annotated");
        Uri namespace = annotation.getNamespace();
        if ( namespace == null )
            throw new IllegalArgumentException(
                            c.getName()
                            + " is not a root element type,"
                            + "it has no specific schema, and may appear in multiple schemas");
        return namespace;
    }

    
    /**
     * Each class is validated just before it is bound, so an invalid class stops the loop with an
     * IllegalArgumentException after the earlier classes have already been bound.
     */
    public static void bindClasses(Class...classes) {
        for (Class c : classes) {
            Uri ns = validateSchemaRoot(c);
            bindClass(c,ns);
        }
    }

    private static void bindClass(Class c,Uri namespace)
    {
        Schema schema = Schema.getSchema(namespace);
        schema.bindClass(c);
    }

    /**
     * Introspects the class, builds a root element named after its type in this namespace, and
     * stores it; removing the type from m_types keeps writeXsd from also emitting it as a separate
     * named type next to the root element.
     */
    private void bindClass(Class c)
    {
        TypeIntrospector introspector = Introspector.getInstance().introspect(c);
        TypeModel typeModel = introspector.getTypeModel(m_namespace);
        Name name = typeModel.getName();
        ElementModel element
            = typeModel
                .createElementModel(new QualifiedName(m_namespace,name),new RootAccessor());
        m_types.remove(element.getType().getName());
        addRootElement(element);
    }


    /**
     * Instantiates the root element's class through its no-argument constructor and attaches the
     * new instance to a fresh binding; any failure in construction or binding is wrapped in
     * BindException.
     */
    public Binding bind(Name elementName)
        throws BindException
    {
        ElementModel element = m_rootElements.get(elementName);
        if ( element == null )
            throw new BindException("not bound: " + elementName);
        Class rootClass = element.getType().getType();
        Binding result;
        try {
            Object o = rootClass.newInstance();
            result = element.createBinding();
            result.setBean(o);
        }
        catch ( Exception ex ) {
            throw new BindException(ex);
        }
        return result;
    }

    /**
     * Looks up a root element keyed by the object's type name; when the introspector returns null
     * for the class, the class is treated as a simple type.
     */
    public Binding bind(Object o)
        throws BindException
    {
        Class valueClass = o.getClass();
        TypeIntrospector intro = Introspector.getInstance().introspect(valueClass);
        TypeModel typeModel
            = intro == null
                ? SimpleType.forClass(valueClass,null)
                : intro.getTypeModel(null);
        Uri namespace = typeModel.getNamespace();
        Name name = typeModel.getName();
        ElementModel elementModel = m_rootElements.get(name);
        Binding result = null;
        // For a simple type with no root element, the object is bound as a plain value; otherwise
        // an element model is built around it and the object is set as the bean.
        if ( typeModel.isSimple() )	{
            SimpleType simpleType = (SimpleType) typeModel;
            if (elementModel == null)
            {
                result = simpleType.createValueModel(new RootAccessor()).createBinding();
                result.setValue(o);
            }
            else
            {
                elementModel = simpleType.createElementModel(new QualifiedName(namespace,name),new RootAccessor());
                result = elementModel.createBinding();
                result.setBean(o);
            }
        }
        else {
            // An unbound complex class is first bound here as a root element of this schema, as a
            // side effect, before its element binding is created.
            if ( elementModel == null ) {
                bindClass(valueClass);
                elementModel = m_rootElements.get(name);
            }
            ComplexType complexType = (ComplexType) typeModel;
            elementModel = complexType.createElementModel(new QualifiedName(namespace,name),new RootAccessor());
            result = elementModel.createBinding();
            result.setBean(o);
        }
        return result;
    }

    public ElementModel getElement(Name name)
        throws BindException
    {
        ElementModel element = m_rootElements.get(name);
        if ( element == null )
            throw new BindException("not bound: " + name);
        return element;
    }

    /**
     * Unlike getElement, returns null for an unknown name, which findSchema relies on to probe
     * several schemas in turn.
     */
    public ElementModel peekElement(Name name)
        throws BindException
    {
        return m_rootElements.get(name);
    }

    /**
     * Uses the name given by the class annotation, so the class must already be bound in this
     * schema or BindException is thrown.
     */
    public ElementModel getElement(Class c)
        throws BindException
    {
        return getElement(new ClassAnnotation(c).getName());
    }

    /**
     * With startDoc false only the body is written, with no document start, xs:schema wrapper or
     * imports, so the output can go into a document the caller has already opened; the order is
     * referenced elements, then types, then root elements.
     */
    public void writeXsd(XMLStreamWriter writer,boolean startDoc,PrefixMapper pmap)
        throws XMLStreamException
    {
        if ( startDoc ) {
            writeStartXsd(writer,pmap);
            writeXsdImports(writer,pmap);
        }
        writeXsdReferencedElements(writer,pmap);
        writeXsdTypes(writer,pmap);
        writeXsdRootElements(writer,pmap);
        if ( startDoc ) {
            writer.writeEndElement();
            writer.writeEndDocument();
        }
    }

    private void writeXsdRootElements(XMLStreamWriter writer,PrefixMapper pmap)
        throws XMLStreamException
    {
        Collection<ElementModel> elements = m_rootElements.values();
        for ( ElementModel element : elements ) {
            element.writeRootSchema(writer,m_namespace,pmap);
            writer.writeCharacters("\n");
        }
    }

    private void writeXsdTypes(XMLStreamWriter writer,PrefixMapper pmap)
        throws XMLStreamException
    {
        Collection<TypeModel> types = m_types.values();
        for (TypeModel type : types) {
            type.writeType(writer, pmap,m_namespace,false);
            writer.writeCharacters("\n");
        }
    }

    private void writeXsdReferencedElements(XMLStreamWriter writer,PrefixMapper pmap)
        throws XMLStreamException
    {
        // Each referenced element becomes an empty xs:element whose type is prefixed through pmap;
        // a type with no namespace is taken to be in this schema's namespace. A single newline
        // follows the whole group.
        if ( m_referencedElements.size() > 0 ) {
            Name name;
            Name typeLocalName;
            Uri typeNS;
            String typePrefix;
            for ( ElementModel em : m_referencedElements.values() ) {
                writer.writeEmptyElement("xs","element","http://www.w3.org/2001/XMLSchema");
                typeLocalName = em.getType().getName();
                typeNS = em.getType().getNamespace();
                typePrefix = pmap.getPrefix((typeNS == null ? m_namespace : typeNS).getUri());
                name = em.getName();
                writer.writeAttribute("name",name.getValue());
                writer.writeAttribute("type",typePrefix + ':' + typeLocalName.getValue());
            }
            writer.writeCharacters("\n");
        }
    }

    /**
     * Each import points at the file name that writeXsds derives from the same prefix mapper, the
     * prefix plus ".xsd".
     */
    private void writeXsdImports(XMLStreamWriter writer,PrefixMapper pmap)
        throws XMLStreamException
    {
        boolean wrote = false;
        for (Uri namespace : m_namespaces) {
            if (namespace.equals(m_namespace) || namespace.equals(Namespaces.XS))
                continue;
            wrote = true;
            writer.writeEmptyElement("xs","import","http://www.w3.org/2001/XMLSchema");
            writer.writeAttribute("namespace", namespace.getUri());
            writer.writeAttribute("schemaLocation",pmap.getPrefix(namespace.getUri()) + ".xsd");
        }
        {
            // The XML namespace import is written unconditionally, so wrote is always true and the
            // trailing newline is always written.
            writer.writeEmptyElement("xs","import","http://www.w3.org/2001/XMLSchema");
            writer.writeAttribute("namespace","http://www.w3.org/XML/1998/namespace");
            writer.writeAttribute("schemaLocation","xml.xsd");
            wrote = true;
        }
        if ( wrote )
            writer.writeCharacters("\n");
    }

    /**
     * Opens the xs:schema element and declares the xs prefix, the prefix of this schema's
     * namespace and one prefix for each other recorded namespace; elementFormDefault is
     * unqualified only when elementsAreLocalized returns true.
     */
    private void writeStartXsd(XMLStreamWriter writer,PrefixMapper pmap)
        throws XMLStreamException
    {
        writer.writeStartDocument();
        writer.writeStartElement("xs","schema","http://www.w3.org/2001/XMLSchema");
        writer.writeNamespace("xs","http://www.w3.org/2001/XMLSchema");
        String ns, prefix;
        ns = m_namespace.getUri();
        writer.writeAttribute("targetNamespace",ns);
        prefix = pmap.getPrefix(ns);
        writer.writeNamespace(prefix,ns);
        for (Uri xns : m_namespaces) {
            if (xns.equals(m_namespace) || xns.equals(Namespaces.XS))
                continue;
            ns = xns.getUri();
            prefix = pmap.getPrefix(ns);            
            writer.writeNamespace(prefix,ns);
        }
        writer.writeAttribute("elementFormDefault",elementsAreLocalized() ? "unqualified" : "qualified");
        writer.writeCharacters("\n");
    }

    /**
     * Removing the name from the referenced elements means a root element takes precedence,
     * whichever of the two additions happens first.
     */
    public synchronized void addRootElement(ElementModel element)
    {
        m_referencedElements.remove(element.getName());
        m_rootElements.put(element.getName(),element);
    }

    /**
     * An element already present as a root element is not re-added and its type is not recorded,
     * but the namespaces its type uses are recorded in every case.
     */
    public synchronized void addReferencedElement(ElementModel element)
    {
        if ( !m_rootElements.containsKey(element.getName()) ) {
            addType(element.getType());
            m_referencedElements.put(element.getName(),element);
        }
        Set<Uri> namespaces = element.getType().getNamespaces();
        m_namespaces.addAll(namespaces);
    }

    /**
     * The element goes to the schema of its own namespace, which is created if needed; a null
     * namespace makes getSchema throw IllegalArgumentException.
     */
    public void addForeignElement(ElementModel element)
    {
        Uri elementNamespace = element.getNamespace();
        Schema namespaceSchema = Schema.getSchema(elementNamespace);
        namespaceSchema.addReferencedElement(element);
    }

    /**
     * A type with no namespace or with this namespace is stored here, replacing any earlier type
     * of the same name; otherwise it is added to its own schema, and its namespaces are still
     * recorded here so that this schema imports them.
     */
    public void addType(TypeModel type)
    {
        Uri namespace = type.getNamespace();
        if ( namespace == null || namespace.equals(m_namespace) )
            m_types.put(type.getName(),type);
        else 
            Schema.getSchema(namespace).addType(type);
        Set<Uri> namespaces = type.getNamespaces();
        m_namespaces.addAll(namespaces);
    }

    public String toString()
    {
        return "Schema { namespace = " + m_namespace + " }";
    }

    /**
     * Referenced elements and recorded namespaces stay in place, so only what bindClass and
     * addType stored is reset.
     */
    public void clear()
    {
        m_types.clear();
        m_rootElements.clear();
    }
    
    public Uri getNamespace()
    {
        return m_namespace;
    }

    /**
     * A namespace on the name selects or creates that schema directly, without checking that the
     * element exists; otherwise the fixed namespaces are probed in order and the first schema with
     * a root element of that local name wins. Probing registers empty schemas for any of those
     * namespaces not yet created.
     */
    public static Schema findSchema(QualifiedName qn) throws BindException {
        Uri ns = qn.getNamespace();
        Name name = qn.getName();

        if (ns != null)
            return Schema.getSchema(ns);

        for (Uri namespace : new Uri[] { 
                Namespaces.WCM,
                Namespaces.ATOM,
                Namespaces.APP,
                Namespaces.AC,
                Namespaces.XML}) {
            Schema schema = Schema.getSchema(namespace);
            ElementModel element = schema.peekElement(name);
            if (element != null)
                return schema;
        }

        throw new BindException("not bound: " + qn);
    }

    /**
     * Throws BindException if no schema matches, or if the chosen schema has no root element with
     * the local name, as can happen when the namespace was given explicitly.
     */
    public static ElementModel findElement(QualifiedName qn) throws BindException {
        Schema schema = findSchema(qn);
        return schema.getElement(qn.getName());
    }
    
    /**
     * One prefix mapper serves all files, so the file names and the prefixes and schemaLocation
     * values written inside the files come from the same mapping.
     */
    public static void writeXsds(File dir) throws IOException,XMLStreamException
    {
        PrefixMapper pmap = new PrefixMapperImpl();
        
        for (Schema schema : s_schemas.values() ) {
            
            Uri namespace = schema.getNamespace();
            // The XML Schema and XML namespaces and the default schema get no file of their own.
            if ( namespace.equals(Namespaces.XS) || namespace.equals(Namespaces.XML) || namespace.equals(s_defaultSchemaUri) )
                continue;
        
            String prefix = pmap.getPrefix(namespace.getUri());
            String filename = prefix + ".xsd";
            File file = new File(dir,filename);
        
            FileWriter fw = new FileWriter(file);
            try {
                XMLOutputFactory xof = XMLOutputFactory.newInstance();
                XMLStreamWriter xml = xof.createXMLStreamWriter(fw);
                xml = new FormattingXmlWriter(xml);
            
                schema.writeXsd(xml, true, pmap);
                xml.close();
            }
            finally {
                // XMLStreamWriter.close() leaves the underlying writer open
                fw.close();
            }
        }
    }

    public static void clearAll() {
        for (Schema schema : s_schemas.values())
            schema.clear();
    }    
}
