/*
 * Builds a schema type model for a Java class that carries a binding class annotation, doing all
 * of the work from the constructor. It reads the class's namespace and name and resolves an
 * annotated superclass through the shared Introspector. It then asks the subclass to create the
 * model with createModel, and walks the class's own annotated fields and then its methods. Each
 * member becomes an attribute, value, element, reference, wildcard, list or iterator property,
 * which is handed to the abstract set/add hooks. Because these hooks run inside this constructor,
 * they run before any subclass field initializer or constructor body.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.annotation.ClassAnnotation;
import com.ibm.workplace.wcm.util.bind.annotation.MemberAnnotation;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.bind.schema.property.AttributeModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.IteratorModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ListModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.bind.schema.type.AnyType;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

abstract public class TypeIntrospector
{
    private static final Logger s_log = WCMLogger.getLogger(TypeIntrospector.class);

    /**
     * The class being introspected, kept so subclasses can reach it from their hooks.
     */
    protected Class m_type;
    /**
     * Assigned by createModel during construction; the property steps add namespaces to it, so it
     * must be set before any field or method is visited.
     */
    protected TypeModel m_typeModel;

    /**
     * The class annotation's namespace, used as the default for properties that declare none and
     * as the namespace in which super and property types are resolved.
     */
    private Uri m_namespace;
    private Set<Uri> m_auxiliaryNamespaces = new HashSet<Uri>();

    TypeIntrospector(Class type)
        throws IntrospectionException
    {
        m_type = type;
        // Runs the whole introspection, so a constructed instance always has a complete model or
        // the constructor has thrown.
        introspect(type);
    }

    private void introspect(Class type)
        throws IntrospectionException
    {
        try
        {
            ClassAnnotation cas = new ClassAnnotation(type);
            // Only annotated classes can be modelled; the catch below tags this failure with the
            // class.
            if (!cas.isAnnotated())
                throw new IntrospectionException("class is not annotated");

            m_namespace = cas.getNamespace();
            Name name = cas.getName();
            // Qualified name of the type itself, for example namespace N plus annotated name
            // "item" gives N:item.
            QualifiedName qname = new QualifiedName(m_namespace, name);

            TypeModel superType = null;
            Class javaSuperType = type.getSuperclass();

            // eh, probably not the best way of deciding if super class is a JAXB thing
            ClassAnnotation superAnnotation = new ClassAnnotation(javaSuperType);
            // An annotated superclass is introspected recursively and its model cloned into this
            // class's namespace, so inherited properties come from the super type rather than from
            // this class's member walk.
            if (superAnnotation.isAnnotated())
                superType = Introspector.getInstance().introspect(javaSuperType).getTypeModel(m_namespace);

            // Must precede the member walk, because createElement and createAttribute write
            // namespaces into m_typeModel.
            m_typeModel = createModel(qname, type, superType);

            // Fields are processed before methods; within each group the order is whatever
            // reflection returns, which Java does not specify.
            introspectFields(type);
            introspectMethods(type);
        }
        catch (IntrospectionException ie)
        {
            // Records which class failed so nested failures from superclass or property
            // introspection still name the class.
            ie.setType(type);
            throw ie;
        }
    }

    protected abstract TypeModel createModel(QualifiedName qname, Class type, TypeModel superType) throws IntrospectionException;

    private void introspectFields(Class type)
        throws IntrospectionException
    {
        // getDeclaredFields includes private fields but not inherited ones, which reach the model
        // through the super type instead.
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields)
        {
            MemberAnnotation<Field> annotation = new MemberAnnotation<Field>(field);
            // Members without a binding annotation are ignored, so only annotated members become
            // properties.
            if (!annotation.isAnnotated())
                continue;

            validate(annotation);

            // The helper wraps the field so that PropertyIntrospector can derive the name,
            // namespace, type and accessor the same way as for methods.
            FieldHelper fieldHelper = new FieldHelper(type, field, annotation);
            PropertyIntrospector pi = new PropertyIntrospector(fieldHelper, annotation);
            introspectProperty(pi);
        }
    }

    private void introspectMethods(Class type)
        throws IntrospectionException
    {
        Method[] methods = type.getDeclaredMethods();
        for (Method method : methods)
        {
            MemberAnnotation<Method> annotation = new MemberAnnotation<Method>(method);
            if (!annotation.isAnnotated())
                continue;

            validate(annotation);

            // The method counterpart of the field path above, feeding the same property pipeline.
            MethodHelper methodHelper = new MethodHelper(type, method, annotation);
            PropertyIntrospector pi = new PropertyIntrospector(methodHelper, annotation);
            introspectProperty(pi);
        }
    }


    /**
     * Resolves the property's type first, then chooses the property kind from the annotation; the
     * branches are tested in order and the first matching flag wins.
     */
    private void introspectProperty(PropertyIntrospector pi)
        throws IntrospectionException
    {
        try
        {
            TypeModel type = introspectPropertyType(pi);

            MemberAnnotation annotation = pi.getAnnotation();
            Name name = pi.getName();
            Uri namespace = pi.getNamespace();
            if (namespace == null)
                namespace = m_namespace;

            QualifiedName qname = new QualifiedName(namespace, name);

            Accessor accessor = pi.getAccessor();

            if (annotation.isAttribute())
            {
                createAttribute(type, annotation, qname, accessor);
            }
            else if (annotation.isValue())
            {
                createValue(type, annotation, accessor);
            }
            else if (annotation.isElement())
            {
                // A plain element is built by its type, which supplies the element model for that
                // namespace.
                ElementModel elementModel = type.createElementModel(qname, accessor);
                createElement(type, elementModel);
            }
            else if (annotation.isReference())
            {
                ElementModel elementModel = type.createElementModel(qname, accessor);
                // Reference elements are also registered with the schema of the type's namespace
                // so they can be cloned into other namespaces.
                elementModel.setReference(true);
                createElement(type, elementModel);

                // add as a referenced element so it can cloned into other namespaces 
                Schema schema = Schema.getSchema(type.getNamespace());
                schema.addReferencedElement(elementModel);
            }
            else if (annotation.isAny())
            {
                // A wildcard element goes straight to setAnyElement and skips createElement, so no
                // namespaces are added and no foreign element is registered.
                setAnyElement(type.createElementModel(qname, accessor));
            }
            else if (annotation.isList())
            {
                ListModel listModel = new ListModel(qname, type, accessor);
                createElement(type, listModel);
            }
            else if (annotation.isIterator())
            {
                // The cast requires the property type to be a ComplexType; any other type throws
                // ClassCastException, which this catch does not wrap.
                IteratorModel iteratorModel = new IteratorModel(qname, (ComplexType) type, accessor);
                iteratorModel.setReference(true);
                createElement(type, iteratorModel);

                // add as a referenced element so it can cloned into other namespaces
                Schema schema = Schema.getSchema(type.getNamespace());
                schema.addReferencedElement(iteratorModel);
            }
            else
            {
                // Reached when the annotation carries none of the supported property flags.
                throw new IntrospectionException("property annotation is not supported");
            }
        }
        catch (IntrospectionException ie)
        {
            // Wraps the cause and adds the property name, so the message identifies both the
            // property and, through introspect, the class.
            IntrospectionException ie2 = new IntrospectionException(ie);
            ie2.setPropertyName(pi.getName().getValue());
            throw ie2;
        }
    }

    /**
     * Adds the namespaces that the element's type uses at any depth to this type's declaration,
     * then registers the element with the subclass.
     */
    private void createElement(TypeModel typeModel, ElementModel elementModel)
    {
        // find namespaces used deep below the element 
        Set<Uri> requiredNamespaces = typeModel.getNamespaces();

        // add the namespaces to the extended declaration
        m_typeModel.addNamespaces(requiresDeclaration(requiredNamespaces));

        // todo: fix, add foreign element on-demand?
        Uri namespace = elementModel.getNamespace();
        // An element qualified in a namespace other than the class's is recorded as foreign in the
        // class's schema; a null namespace on either side skips this.
        if ((namespace != null) && (m_namespace != null) && !namespace.equals(m_namespace))
        {
            Schema schema = Schema.getSchema(m_namespace);
            schema.addForeignElement(elementModel);
        }

        addElement(elementModel);
    }

    private void createValue(TypeModel type, MemberAnnotation annotation, Accessor accessor)
        throws IntrospectionException
    {
        ValueModel value = type.createValueModel(accessor);
        value.setCdata(annotation.isCdata());

        setValue(value);
    }

    /**
     * Attributes need a SimpleType, so an annotated class used as an attribute fails the cast with
     * ClassCastException.
     */
    private void createAttribute(TypeModel type, MemberAnnotation annotation, QualifiedName qname, Accessor accessor)
    {
        // add namespace to the extended declaration
        Uri uri = type.getNamespace();
        if (requiresDeclaration(uri))
            m_typeModel.addNamespace(uri);

        // The default value comes from the attribute annotation and travels with the attribute
        // model.
        String def = annotation.asAttribute().defaultValue();

        AttributeModel attribute = new AttributeModel(qname, (SimpleType) type, accessor, def);
        setAttribute(attribute);
    }

    /**
     * Returns a new set holding only the namespaces that need declaring; the input set is not
     * changed.
     */
    private Set<Uri> requiresDeclaration(Set<Uri> namespaces)
    {
        Set<Uri> required = new HashSet<Uri>(namespaces.size());
        for (Uri ns : namespaces)
        {
            if (requiresDeclaration(ns))
                required.add(ns);
        }
        return required;
    }

    private boolean requiresDeclaration(Uri uri)
    {
        //  special cases for things that are already declared
        return uri != null && !uri.equals(Namespaces.XS) && !uri.equals(Namespaces.XML);
    }

    /**
     * Decides a property's type: a wildcard must be an Object and becomes AnyType, an annotated
     * class is introspected recursively in this class's namespace, and anything else falls to
     * SimpleType.forClass.
     */
    private TypeModel introspectPropertyType(PropertyIntrospector pi) throws IntrospectionException
    {
        Class pclass = pi.getPropertyType();

        if (pi.getAnnotation().isAny())
        {
            // strict typing for the wildcard type.
            // otherwise JAXB declares the POJO class in the schema, which is too much typing!
            if (pclass.equals(Object.class))
                return new AnyType();
            else
                throw new IntrospectionException("@XmlAny is only supported on Object references");
        }

        // is the property association to a JAXB-enabled POJO class?
        ClassAnnotation cas = new ClassAnnotation(pclass);
        if (cas.isAnnotated())
        {
            // Passes m_namespace so that a nested type's model belongs to the referring class's
            // namespace.
            return Introspector.getInstance().introspect(pclass).getTypeModel(m_namespace);
        }
        else
        {
            // default to a basic simple type - let the type factory sort it out!
            return SimpleType.forClass(pclass, null);
        }
    }

    protected abstract void setAttribute(AttributeModel attribute);

    protected abstract void setValue(ValueModel value);

    protected abstract void addElement(ElementModel elementModel);

    protected abstract void setAnyElement(ElementModel elementModel) throws IntrospectionException;

    private void validate(MemberAnnotation annotation)
    {
        // todo: validate bean metadata, find duplicates here
    }

    /**
     * A null namespace returns this model itself; any other namespace delegates to cloneFor on
     * each call.
     */
    public TypeModel getTypeModel(Uri namespace)
    {
        // null namespace means use default namespace
        if (namespace == null)
            return m_typeModel;

        // TODO: cache the type model instances by namespace!!
        return m_typeModel.cloneFor(namespace);
    }

    /**
     * Gives subclasses the model without the namespace handling of the public overload.
     */
    protected TypeModel getTypeModel()
    {
        return m_typeModel;
    }
}
