package com.ibm.workplace.wcm.util.bind.schema.type;

import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Base definition of a element type. This definition is constructed from the class definition, and
 * then the generator combined multiple base schema types to produce a final schema definition.
 * <p>
 * Once a schema has the base types it generates properties for each class, and finally it generates
 * the final XML schema. As TypeModel are generated accessors are obtained from a AccessorSolver, at
 * this point the schema must define which properties represent primary keys, and which represent an
 * extension model.
 * </p>
 *
 * <p>Rest Plugins are responsible for producing custom instances of TypeModel.</p>
 *
 */
public interface TypeModel
{

    /**
     * The Type represented by this element.
     *
     * @return
     */
    Class getType();

    /**
     * Access the default namespace for this type. If this is a leaf type this will represent the
     * local namespace, otherwise it will represent the default namespace for this object.
     *
     * @return
     */
    Uri getNamespace();

    /**
     * Obtain a set of all namespaces used by this TypeModel.
     *
     * @return a Set of all namespaces.
     */
    Set<Uri> getNamespaces();

    /**
     * Delegate addNamespaces to the properties and base type;
     *
     * @param namespaces
     */
    void addNamespaces(Set<Uri> namespaces);

    /**
     * Add a namespace to the properties.
     *
     * @param namespace
     */
    void addNamespace(Uri namespace);

    /**
     * Provide the name for this type.
     *
     * @return the name of the type, produced from an (optional) XmlRootElement or XmlType name.
     */
    Name getName();

    /**
     * Indicate if this type model represents a leaf.
     *
     * @return {@code true} if this represents a leaf
     */
    boolean isLeaf();

    /**
     * Indicate if this type model represents a simple type.
     *
     * @return {@code true} if this represents a simple type
     */
    boolean isSimple();

    /**
     * Write out this type. A new type will have a local name, if this has a local name it will
     * reference the global type definition.
     *
     * @param writer
     * @param prefixMapper
     * @param namespace
     * @param isRoot
     * @throws XMLStreamException
     */
    void writeType(XMLStreamWriter writer, PrefixMapper prefixMapper, Uri namespace, boolean isRoot)
        throws XMLStreamException;

    /**
     * Create an appropriate ValueModel to represent this accessor.
     *
     * @param accessor
     * @return
     */
    ValueModel createValueModel(Accessor accessor);

    /**
     * Create an appropriate ElementModel to represent this accessor.
     *
     * @param qualifiedElementName
     * @param accessor
     * @return
     */
    ElementModel createElementModel(QualifiedName qualifiedElementName, Accessor accessor);

    /**
     * Allocated a clone of this object but constructed to use the given namespace.
     *
     * @param namespace
     */
    TypeModel cloneFor(Uri namespace);

    /**
     * The object used as the base-type for this type.
     *
     * @return a properly type base type, or {@code null}.
     */
    TypeModel getBaseType();

    /**
     * If this is a leaf type element then this will provide the ValueModel which represents this.
     *
     * @return {@code null} if this is not a leaf type.
     */
    ValueModel getValue();

    /**
     * If this is a leaf type then this provides the ability to set the ValueModel associated with
     * this leaf type.
     *
     * @param value
     */
    void setValue(ValueModel value);

}
