/*
 * Defines the built-in XML Schema types as fixed constants. Each constant pairs a name in the XS
 * namespace with a Java class and a factory that makes the matching Binding for an accessor.
 * Building each constant registers its Java class in the shared SimpleType.m_types map, which
 * SimpleType.forClass reads. The constants are shared across namespaces: cloneFor returns the same
 * object and register does nothing. Because they are never written as schema declarations,
 * writeType, getValue and setValue throw.
 */
package com.ibm.workplace.wcm.util.bind.schema.type;

import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.BinaryBinding;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.BooleanBinding;
import com.ibm.workplace.wcm.util.bind.binding.DateBinding;
import com.ibm.workplace.wcm.util.bind.binding.DoubleBinding;
import com.ibm.workplace.wcm.util.bind.binding.FloatBinding;
import com.ibm.workplace.wcm.util.bind.binding.IntegerBinding;
import com.ibm.workplace.wcm.util.bind.binding.LocaleBinding;
import com.ibm.workplace.wcm.util.bind.binding.LongBinding;
import com.ibm.workplace.wcm.util.bind.binding.StringBinding;
import com.ibm.workplace.wcm.util.bind.binding.TextBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.bind.schema.property.BasicValue;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.SimpleElement;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import java.io.InputStream;
import java.io.Reader;
import java.util.Date;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Represents the basic xml schema types.
 *
 */
public class BasicType extends SimpleType
{

    private static class BinaryBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new BinaryBinding(accessor);
        }
    }

    private static class BooleanBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new BooleanBinding(accessor);
        }
    }

    /**
     * One factory per constant lets createBinding pick the Binding subclass without a switch on
     * the type.
     */
    private interface BindingFactory
    {

        public Binding createBinding(Accessor accessor);
    }

    private static class DateBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new DateBinding(accessor);
        }
    }

    private static class DoubleBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new DoubleBinding(accessor);
        }
    }

    private static class FloatBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new FloatBinding(accessor);
        }
    }

    private static class IntegerBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new IntegerBinding(accessor);
        }
    }

    private static class LocaleBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new LocaleBinding(accessor);
        }
    }

    private static class LongBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new LongBinding(accessor);
        }
    }

    private static class StringBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new StringBinding(accessor);
        }
    }

    private static class TextBindingFactory implements BindingFactory
    {

        public Binding createBinding(Accessor accessor)
        {
            return new TextBinding(accessor);
        }
    }

    /**
     * STRING and TEXT both use the xs:string name. They differ by Java class (String versus
     * Reader), which decides both the binding and the m_types key.
     */
    public static BasicType STRING = new BasicType("string", String.class, new StringBindingFactory());

    public static BasicType TEXT = new BasicType("string", Reader.class, new TextBindingFactory());

    public static BasicType BINARY = new BasicType("base64Binary", InputStream.class, new BinaryBindingFactory());

    public static BasicType INTEGER = new BasicType("integer", Integer.class, new IntegerBindingFactory());

    public static BasicType LONG = new BasicType("long", Long.class, new LongBindingFactory());

    public static BasicType FLOAT = new BasicType("float", Float.class, new FloatBindingFactory());

    public static BasicType DOUBLE = new BasicType("double", Double.class, new DoubleBindingFactory());

    public static BasicType BOOLEAN = new BasicType("boolean", Boolean.class, new BooleanBindingFactory());

    public static BasicType DATE = new BasicType("dateTime", Date.class, new DateBindingFactory());

    public static BasicType LANGUAGE = new BasicType("language", Locale.class, new LocaleBindingFactory());

    /**
     * Set once in the constructor; createBinding delegates to it.
     */
    private BindingFactory m_factory;

    /**
     * Private, so the ten constants below are the only instances. The name is local and is always
     * placed in the XS namespace, e.g. "long" paired with Long.class.
     */
    private BasicType(String qname, Class javaType, BindingFactory factory)
    {
        super(new QualifiedName(Namespaces.XS, new Name(qname)), javaType);

        // Locks on SimpleType.class, the same lock the SimpleType constructor uses when it writes
        // the shared map.
        synchronized (SimpleType.class)
        {
            m_types.put(javaType, this);
        }

        this.m_factory = factory;
    }

    /**
     * Built-in types belong to XS, so every namespace shares this single instance.
     */
    public TypeModel cloneFor(Uri namespace)
    {
        return this;
    }

    public ElementModel createElementModel(QualifiedName qname, Accessor accessor)
    {
        return new SimpleElement(qname, this, accessor);
    }

    public ValueModel createValueModel(Accessor accessor)
    {
        return new BasicValue(this, accessor);
    }

    /**
     * Each call makes a new Binding for the given accessor, e.g. INTEGER yields an IntegerBinding.
     */
    public Binding createBinding(Accessor accessor)
    {
        return this.m_factory.createBinding(accessor);
    }

    /**
     * Basic types carry no value model; only custom and complex types hold one.
     */
    public ValueModel getValue()
    {
        throw new UnsupportedOperationException("basic types have no type models");
    }

    public void setValue(ValueModel value)
    {
        throw new UnsupportedOperationException("basic types have no type models");
    }

    /**
     * Does nothing, so this call adds no entry for a built-in type to the schema.
     */
    public void register(Schema schema)
    {
    }

    /**
     * Always throws, since XS types are referenced by prefix rather than declared.
     */
    public void writeType(XMLStreamWriter writer, PrefixMapper prefixMapper, Uri namespace, boolean anon)
        throws XMLStreamException
    {
        throw new UnsupportedOperationException("standard types should not be declared");
    }

}
