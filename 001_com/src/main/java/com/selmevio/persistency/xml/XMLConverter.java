/*
 * Turns an object graph into an ASCII XML document under an xmlconverter root element, and
 * rebuilds the graph from such a document. Each toXML call creates one Output, whose writeValue
 * chooses an element for each value by a fixed order of checks and recurses through arrays,
 * collections, map entries and fields. Each toObject call parses the document with DOM and passes
 * its single value element to one Input, whose readValue dispatches on the tag name. Both sides
 * number structured objects in the order they first appear in the document: Output by identity in
 * m_ids, Input by the id attribute in m_objects. So a ref element always points back to an element
 * read earlier. Class names read back are looked up among the primitives first, then through
 * ObjectBuilderFactory, then through a class loader.
 */
package com.selmevio.persistency.xml;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Writes an object graph as XML and reads it back. Objects of the product's classes are written
 * field by field (all fields that are neither static nor transient, through the class hierarchy)
 * and rebuilt through their persistency constructor, or their default constructor;
 * an XMLCondensable that can be condensed is written as its fields and rebuilt by its object
 * builder. Strings, numbers, dates, locales, enums, classes, arrays, collections and maps have
 * elements of their own; other platform classes are written in Java serialised form. An object
 * met twice is written once and referred to after that, so shared and cyclic references survive.
 * <p>
 * The output is plain ASCII (other characters are written as character references), so it
 * reads back whatever encoding the writer used.
 */
public class XMLConverter
{
    /**
     * Used only on reading, to log at FINE the fields that readObject skips.
     */
    private static final Logger s_log = WCMLogger.getLogger(XMLConverter.class);

    /**
     * Element names of the document; each one is matched by exactly one branch of readValue, so
     * renaming one makes documents written before the change unreadable.
     */
    private static final String ROOT = "xmlconverter";
    private static final String NULL = "null";
    private static final String STRING = "string";
    private static final String INT = "int";
    private static final String LONG = "long";
    private static final String SHORT = "short";
    private static final String BYTE = "byte";
    private static final String CHAR = "char";
    private static final String BOOLEAN = "boolean";
    private static final String FLOAT = "float";
    private static final String DOUBLE = "double";
    private static final String CLASS = "class";
    private static final String ENUM = "enum";
    private static final String LOCALE = "locale";
    private static final String DATE = "date";
    private static final String BYTES = "bytes";
    private static final String ARRAY = "array";
    private static final String COLLECTION = "collection";
    private static final String MAP = "map";
    private static final String ENTRY = "entry";
    private static final String OBJECT = "object";
    private static final String CONDENSED = "condensed";
    private static final String SERIALIZED = "serialized";
    private static final String FIELD = "field";
    private static final String REF = "ref";

    /**
     * Attribute names; "class" serves both as the element for Class values and as an attribute,
     * which DOM keeps apart.
     */
    private static final String ATT_CLASS = "class";
    private static final String ATT_BUILDER = "builder";
    private static final String ATT_ID = "id";
    private static final String ATT_NAME = "name";
    private static final String ATT_ENCODING = "encoding";
    /**
     * The only value of the encoding attribute on a string element; with any other value, or none,
     * the element text is the string itself.
     */
    private static final String BASE64 = "base64";

    /**
     * Primitive names as Class.getName gives them, e.g. "int", mapped to their classes.
     * resolveClass needs this map because a class loader cannot load int.class by name, and the
     * class attribute of an int[] array is "int".
     */
    private static final Map<String, Class> s_primitives = new HashMap<String, Class>();

    static
    {
        // void is included so that a class element holding void.class also reads back.
        Class[] primitives = { int.class, long.class, short.class, byte.class, char.class, boolean.class,
            float.class, double.class, void.class };
        for (int i = 0; i < primitives.length; i++)
        {
            s_primitives.put(primitives[i].getName(), primitives[i]);
        }
    }

    /**
     * The converter's only state of its own; ids live in the Output or Input of one call, so they
     * never carry over from one document to another.
     */
    private XMLConverterListener m_listener = null;

    protected XMLConverter()
    {
    }

    public static XMLConverter newInstance()
    {
        return new XMLConverter();
    }

    /**
     * The listener is told of each object written.
     */
    public void setListener(XMLConverterListener p_listener)
    {
        m_listener = p_listener;
    }

    // ------------------------------------------------------------------------------------------
    // Writing
    // ------------------------------------------------------------------------------------------

    /**
     * Writes the object as an XML document.
     *
     * @param p_out the writer; it is flushed but not closed
     * @param p_encoding the encoding to name in the XML declaration, or null to name none
     * @param p_object the object to write, which may be null
     * @return what was written for the object
     * @throws IOException if writing fails or an object cannot be written
     */
    public Entity toXML(Writer p_out, String p_encoding, Object p_object) throws IOException
    {
        // The XML declaration, with p_encoding written as given, e.g. encoding="UTF-8", then the
        // root element.
        p_out.write("<?xml version=\"1.0\"");
        if (p_encoding != null)
        {
            p_out.write(" encoding=\"" + p_encoding + "\"");
        }
        p_out.write("?>\n<" + ROOT + ">\n");
        // A fresh Output per call, so ids start at 1 in each document. At top level the id table
        // is still empty, so the name returned is never "ref".
        String name = new Output(p_out).writeValue(p_object);
        p_out.write("</" + ROOT + ">\n");
        p_out.flush();
        // Holds the runtime class of the value, which may differ from the class attribute written;
        // e.g. Collections.unmodifiableMap gives a non-public class whose map element names
        // java.util.LinkedHashMap.
        return new Entity(name, (p_object == null) ? null : p_object.getClass().getName());
    }

    /**
     * The state of one toXML call: the ids given to the objects written so far.
     */
    private class Output
    {
        private final Writer m_out;
        /**
         * Keyed by identity rather than equals: two equal but distinct lists are both written in
         * full, while the same list met again becomes a ref. Ids are 1, 2, 3 in the order objects
         * are first met.
         */
        private final Map<Object, Integer> m_ids = new IdentityHashMap<Object, Integer>();

        Output(Writer p_out)
        {
            m_out = p_out;
        }

        /**
         * Writes one value and returns the name of its element.
         */
        String writeValue(Object p_value) throws IOException
        {
            // null gets no id, and the listener is not told of it.
            if (p_value == null)
            {
                m_out.write("<" + NULL + "/>");
                return NULL;
            }
            // Strings are checked before the id table, so they never get ids; a string held in
            // three fields is written three times and reads back as three equal but distinct
            // strings.
            if (p_value instanceof String)
            {
                writeString((String) p_value);
                return STRING;
            }
            // Boxed primitives, Class, Enum, Locale, byte[] and exact Date values are written as
            // text wherever they occur, with no id. The listener hears of them each time, but of
            // structured objects below only once.
            String simple = simpleElementName(p_value);
            if (simple != null)
            {
                notifyListener(p_value);
                writeSimple(simple, p_value);
                return simple;
            }
            // A structured object met again is written only as a ref to its id; Input returns the
            // object it already rebuilt for that id.
            Integer id = m_ids.get(p_value);
            if (id != null)
            {
                m_out.write("<" + REF + " " + ATT_ID + "=\"" + id + "\"/>");
                return REF;
            }
            notifyListener(p_value);
            // The id is taken before any children are written, so a cycle ends in a ref instead of
            // endless recursion. Example: a list L containing itself gives <collection ... id="1">
            // holding <ref id="1"/>.
            id = Integer.valueOf(m_ids.size() + 1);
            m_ids.put(p_value, id);

            Class type = p_value.getClass();
            // The order of the checks below decides the form: arrays first; then a condensable
            // object, even a collection or map; then collections and maps without a comparator,
            // including platform ones; then other platform classes, serialised; everything else is
            // written field by field.
            if (type.isArray())
            {
                return writeArray(p_value, id);
            }
            if (p_value instanceof XMLCondensable && ((XMLCondensable) p_value).canBeCondensed())
            {
                return writeCondensed((XMLCondensable) p_value, id);
            }
            if (p_value instanceof Collection && !hasComparator(p_value))
            {
                return writeCollection((Collection) p_value, id);
            }
            if (p_value instanceof Map && !hasComparator(p_value))
            {
                return writeMap((Map) p_value, id);
            }
            // A TreeSet with a comparator reaches this point and is serialised whole, comparator
            // included; a product class with a comparator goes to writeObject instead.
            if (isPlatformClass(type))
            {
                return writeSerialized(p_value, id);
            }
            return writeObject(p_value, id);
        }

        /**
         * Called before the value's own content is written, so the listener sees a parent before
         * its children.
         */
        private void notifyListener(Object p_value)
        {
            if (m_listener != null)
            {
                m_listener.handleObject(p_value);
            }
        }

        private void writeString(String p_value) throws IOException
        {
            // Text that isWritableText accepts is written escaped, e.g. "a<b" as a&lt;b.
            if (isWritableText(p_value))
            {
                m_out.write("<" + STRING + ">");
                writeText(p_value);
                m_out.write("</" + STRING + ">");
            }
            else
            {
                // characters XML cannot hold, even as references, go as base64 of their UTF-16 code units
                m_out.write("<" + STRING + " " + ATT_ENCODING + "=\"" + BASE64 + "\">");
                byte[] bytes = new byte[p_value.length() * 2];
                for (int i = 0; i < p_value.length(); i++)
                {
                    // The byte cast keeps the low 8 bits of the shift; for 0x00E9 this gives 0x00
                    // then 0xE9 (signed -23), which readValue masks back with 0xff.
                    bytes[2 * i] = (byte) (p_value.charAt(i) >> 8);
                    bytes[2 * i + 1] = (byte) p_value.charAt(i);
                }
                m_out.write(Base64.getEncoder().encodeToString(bytes));
                m_out.write("</" + STRING + ">");
            }
        }

        /**
         * Each text form here is one that the matching branch of readValue parses back.
         */
        private void writeSimple(String p_name, Object p_value) throws IOException
        {
            String text;
            String classAttribute = null;
            if (p_value instanceof Character)
            {
                text = String.valueOf((int) ((Character) p_value).charValue());
            }
            else if (p_value instanceof Class)
            {
                text = ((Class) p_value).getName();
            }
            else if (p_value instanceof Enum)
            {
                // The constant name goes in the text and the declaring class in the attribute.
                // getClass would give the anonymous subclass for a constant with a body, which
                // Enum.valueOf does not accept.
                text = ((Enum) p_value).name();
                classAttribute = ((Enum) p_value).getDeclaringClass().getName();
            }
            else if (p_value instanceof Locale)
            {
                // A language tag, e.g. Locale.CANADA_FRENCH as fr-CA, read back by
                // Locale.forLanguageTag.
                text = ((Locale) p_value).toLanguageTag();
            }
            else if (p_value instanceof Date)
            {
                // Milliseconds since the epoch, which does not depend on the time zone of the
                // writer or the reader.
                text = String.valueOf(((Date) p_value).getTime());
            }
            else if (p_value instanceof byte[])
            {
                text = Base64.getEncoder().encodeToString((byte[]) p_value);
            }
            else
            {
                // The remaining cases are boxed numbers and Boolean, whose toString forms, e.g.
                // 1.5, NaN or true, are what the valueOf calls in readValue parse.
                text = p_value.toString();
            }
            m_out.write("<" + p_name);
            if (classAttribute != null)
            {
                writeAttribute(ATT_CLASS, classAttribute);
            }
            m_out.write(">");
            writeText(text);
            m_out.write("</" + p_name + ">");
        }

        private String writeArray(Object p_array, Integer p_id) throws IOException
        {
            m_out.write("<" + ARRAY);
            // The component type, e.g. java.lang.String for a String[] or int for an int[].
            // Array.get boxes primitive elements, so an int[] {1, 2} is written as <int>1</int>
            // and <int>2</int>.
            writeAttribute(ATT_CLASS, p_array.getClass().getComponentType().getName());
            writeAttribute(ATT_ID, p_id.toString());
            m_out.write(">\n");
            int length = Array.getLength(p_array);
            for (int i = 0; i < length; i++)
            {
                writeValue(Array.get(p_array, i));
                // These newlines are whitespace text nodes, which children() skips on reading.
                m_out.write("\n");
            }
            m_out.write("</" + ARRAY + ">");
            return ARRAY;
        }

        /**
         * Written with its class, its builder class and its fields in the order of the sorted map.
         * Reading rebuilds it through the builder alone, not through this class's constructors.
         */
        private String writeCondensed(XMLCondensable p_value, Integer p_id) throws IOException
        {
            m_out.write("<" + CONDENSED);
            writeAttribute(ATT_CLASS, p_value.getClass().getName());
            writeAttribute(ATT_BUILDER, p_value.getObjectBuilderClass().getName());
            writeAttribute(ATT_ID, p_id.toString());
            m_out.write(">\n");
            SortedMap<String, ?> fields = p_value.getFields();
            // A null field map gives an empty condensed element, which reads back as an empty map
            // passed to the builder.
            if (fields != null)
            {
                for (Map.Entry<String, ?> field : fields.entrySet())
                {
                    writeField(field.getKey(), field.getValue());
                }
            }
            m_out.write("</" + CONDENSED + ">");
            return CONDENSED;
        }

        private String writeCollection(Collection p_collection, Integer p_id) throws IOException
        {
            m_out.write("<" + COLLECTION);
            // collectionClass decides which class reads the elements back; e.g. a list from
            // Arrays.asList is named java.util.ArrayList. The elements follow in iteration order.
            writeAttribute(ATT_CLASS, collectionClass(p_collection).getName());
            writeAttribute(ATT_ID, p_id.toString());
            m_out.write(">\n");
            for (Iterator it = p_collection.iterator(); it.hasNext();)
            {
                writeValue(it.next());
                m_out.write("\n");
            }
            m_out.write("</" + COLLECTION + ">");
            return COLLECTION;
        }

        private String writeMap(Map p_map, Integer p_id) throws IOException
        {
            m_out.write("<" + MAP);
            writeAttribute(ATT_CLASS, mapClass(p_map).getName());
            writeAttribute(ATT_ID, p_id.toString());
            m_out.write(">\n");
            for (Iterator it = p_map.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                // Each entry holds the key element, then the value element, e.g.
                // <entry><string>k</string><int>1</int></entry>.
                m_out.write("<" + ENTRY + ">");
                writeValue(entry.getKey());
                writeValue(entry.getValue());
                m_out.write("</" + ENTRY + ">\n");
            }
            m_out.write("</" + MAP + ">");
            return MAP;
        }

        private String writeSerialized(Object p_value, Integer p_id) throws IOException
        {
            // A platform object that is not Serializable has no form here, so the whole toXML call
            // fails with this exception.
            if (!(p_value instanceof Serializable))
            {
                throw new IOException("Cannot write an object of class " + p_value.getClass().getName());
            }
            // Objects inside the stream are tied together only by the stream's own handles, so an
            // object that is also reachable elsewhere in the graph reads back as a separate copy.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bytes);
            oos.writeObject(p_value);
            // Closing flushes the ObjectOutputStream, so all its bytes are in the array before
            // toByteArray.
            oos.close();
            m_out.write("<" + SERIALIZED);
            writeAttribute(ATT_CLASS, p_value.getClass().getName());
            writeAttribute(ATT_ID, p_id.toString());
            m_out.write(">");
            m_out.write(Base64.getEncoder().encodeToString(bytes.toByteArray()));
            m_out.write("</" + SERIALIZED + ">");
            return SERIALIZED;
        }

        private String writeObject(Object p_value, Integer p_id) throws IOException
        {
            m_out.write("<" + OBJECT);
            writeAttribute(ATT_CLASS, p_value.getClass().getName());
            writeAttribute(ATT_ID, p_id.toString());
            m_out.write(">\n");
            // Fields come from getFields in its order, subclass first, under their names, which
            // may be qualified. getFields has made each field accessible for this get.
            for (Map.Entry<String, Field> field : getFields(p_value.getClass()).entrySet())
            {
                Object fieldValue;
                try
                {
                    fieldValue = field.getValue().get(p_value);
                }
                catch (IllegalAccessException e)
                {
                    throw new IOException("Cannot read field " + field.getKey() + " of " + p_value.getClass().getName(), e);
                }
                writeField(field.getKey(), fieldValue);
            }
            m_out.write("</" + OBJECT + ">");
            return OBJECT;
        }

        /**
         * Used both for object fields and for condensed fields; readFieldValue expects exactly one
         * value element inside.
         */
        private void writeField(String p_name, Object p_value) throws IOException
        {
            m_out.write("<" + FIELD);
            writeAttribute(ATT_NAME, p_name);
            m_out.write(">");
            writeValue(p_value);
            m_out.write("</" + FIELD + ">\n");
        }

        private void writeAttribute(String p_name, String p_value) throws IOException
        {
            m_out.write(" " + p_name + "=\"");
            // Attribute values are escaped like text, so a quote in a name is written as &quot;
            // and cannot end the attribute.
            writeText(p_value);
            m_out.write("\"");
        }

        /**
         * Writes text escaped for element content and attributes, in plain ASCII.
         */
        private void writeText(String p_text) throws IOException
        {
            // Each char outside printable ASCII, including tab, newline and carriage return,
            // becomes a decimal character reference, e.g. 'é' as &#233;. References keep tabs and
            // newlines in attributes, and carriage returns in text, which an XML parser would
            // otherwise normalise.
            int length = p_text.length();
            for (int i = 0; i < length; i++)
            {
                char c = p_text.charAt(i);
                switch (c)
                {
                    case '<':
                        m_out.write("&lt;");
                        break;
                    case '>':
                        m_out.write("&gt;");
                        break;
                    case '&':
                        m_out.write("&amp;");
                        break;
                    case '"':
                        m_out.write("&quot;");
                        break;
                    default:
                        // Printable ASCII, apart from the four characters escaped above, goes out
                        // unchanged.
                        if (c >= 0x20 && c < 0x7f)
                        {
                            m_out.write(c);
                        }
                        else
                        {
                            // A surrogate pair is written as one reference; e.g. U+1F600 gives
                            // &#128512;, and i skips the low surrogate.
                            int codePoint = p_text.codePointAt(i);
                            if (Character.charCount(codePoint) == 2)
                            {
                                i++;
                            }
                            m_out.write("&#" + codePoint + ";");
                        }
                }
            }
        }
    }

    /**
     * The element name of a value written as text, or null for a value with structure.
     */
    private static String simpleElementName(Object p_value)
    {
        // byte[] is matched here, ahead of the array branch of writeValue, so byte arrays are
        // written as base64 with no id; a byte array held twice reads back as two arrays.
        if (p_value instanceof Integer)
            return INT;
        if (p_value instanceof Long)
            return LONG;
        if (p_value instanceof Boolean)
            return BOOLEAN;
        if (p_value instanceof Double)
            return DOUBLE;
        if (p_value instanceof Float)
            return FLOAT;
        if (p_value instanceof Short)
            return SHORT;
        if (p_value instanceof Byte)
            return BYTE;
        if (p_value instanceof Character)
            return CHAR;
        if (p_value instanceof Class)
            return CLASS;
        if (p_value instanceof Enum)
            return ENUM;
        if (p_value instanceof Locale)
            return LOCALE;
        if (p_value instanceof byte[])
            return BYTES;
        // Only Date itself; subclasses such as java.sql.Timestamp fall through to the serialised
        // form, which keeps their class and nanoseconds.
        if (p_value.getClass() == Date.class)
            return DATE;
        return null;
    }

    /**
     * Whether every character is allowed in XML 1.0, surrogates only in pairs.
     */
    private static boolean isWritableText(String p_text)
    {
        int length = p_text.length();
        for (int i = 0; i < length; i++)
        {
            char c = p_text.charAt(i);
            if (c < 0x20 && c != '\t' && c != '\n' && c != '\r')
                return false;
            if (c == 0xFFFE || c == 0xFFFF)
                return false;
            if (Character.isHighSurrogate(c))
            {
                if (i + 1 >= length || !Character.isLowSurrogate(p_text.charAt(i + 1)))
                    return false;
                i++;
            }
            else if (Character.isLowSurrogate(c))
                return false;
        }
        return true;
    }

    private static boolean isPlatformClass(Class p_class)
    {
        // The name prefix decides three things: where getFields stops climbing, which classes
        // writeValue serialises, and which classes canCreate and create handle by public
        // constructor only.
        String name = p_class.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("sun.")
            || name.startsWith("jdk.") || name.startsWith("com.sun.");
    }

    /**
     * Sorted collections and maps with a comparator keep it only in serialised form.
     */
    private static boolean hasComparator(Object p_value)
    {
        // writeCollection and writeMap do not write a comparator, so sorted containers that have
        // one are kept out of those branches.
        if (p_value instanceof SortedSet)
            return ((SortedSet) p_value).comparator() != null;
        if (p_value instanceof SortedMap)
            return ((SortedMap) p_value).comparator() != null;
        return false;
    }

    /**
     * The class a collection is read back as: its own when it can be created empty, else the
     * plain class of its kind (e.g. for unmodifiable and synchronized views).
     */
    private static Class collectionClass(Collection p_collection)
    {
        Class type = p_collection.getClass();
        // canCreate applies the same rules that create uses on reading.
        if (canCreate(type))
            return type;
        // For example, Collections.unmodifiableSortedSet gives a non-public class, which reads
        // back as a TreeSet with natural ordering.
        if (p_collection instanceof SortedSet)
            return TreeSet.class;
        if (p_collection instanceof Set)
            return LinkedHashSet.class;
        return ArrayList.class;
    }

    /**
     * Same choice for maps: the map's own class if it can be created, else TreeMap for a sorted
     * map, else LinkedHashMap, which keeps the written order of the entries.
     */
    private static Class mapClass(Map p_map)
    {
        Class type = p_map.getClass();
        if (canCreate(type))
            return type;
        if (p_map instanceof SortedMap)
            return TreeMap.class;
        return LinkedHashMap.class;
    }

    private static boolean canCreate(Class p_class)
    {
        // Product classes are made by ObjectFactory whatever their constructor access, so only
        // abstract, local and anonymous classes are refused.
        if (!isPlatformClass(p_class))
        {
            return !Modifier.isAbstract(p_class.getModifiers()) && p_class.getEnclosingMethod() == null
                && !p_class.isAnonymousClass();
        }
        // Platform classes are made through a public no-arg constructor only, which needs a public
        // class as well.
        if (!Modifier.isPublic(p_class.getModifiers()))
            return false;
        try
        {
            return Modifier.isPublic(p_class.getConstructor(new Class[0]).getModifiers());
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
    }

    /**
     * The fields written for a class, by name: all fields that are neither static nor transient,
     * from the class up to the first platform superclass. A name that a subclass already uses is
     * qualified by the name of the declaring class.
     */
    private static Map<String, Field> getFields(Class p_class)
    {
        // Insertion order puts subclass fields first, each class in getDeclaredFields order.
        // Writing and reading call this on the same class, so names match as long as the class is
        // unchanged.
        Map<String, Field> fields = new LinkedHashMap<String, Field>();
        // Climbing stops at the first platform class, so fields declared in, e.g.,
        // java.util.AbstractMap above a product class are neither written nor set.
        for (Class type = p_class; type != null && !isPlatformClass(type); type = type.getSuperclass())
        {
            Field[] declared = type.getDeclaredFields();
            for (int i = 0; i < declared.length; i++)
            {
                int modifiers = declared[i].getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers))
                {
                    continue;
                }
                String name = declared[i].getName();
                // Example: if B extends pkg.A and both declare count, B's field is "count" and A's
                // becomes "pkg.A.count".
                if (fields.containsKey(name))
                {
                    name = type.getName() + "." + name;
                }
                // Lets writeObject read and readObject set private fields.
                declared[i].setAccessible(true);
                fields.put(name, declared[i]);
            }
        }
        return fields;
    }

    // ------------------------------------------------------------------------------------------
    // Reading
    // ------------------------------------------------------------------------------------------

    /**
     * Reads an object from an XML document written by toXML.
     *
     * @param p_loader the class loader to find classes with when the registry of the
     *            ObjectBuilderFactory does not know them, or null for the default
     * @param p_in the reader; it is not closed
     * @return the object read, which may be null
     * @throws IOException if reading fails or the document does not describe an object
     */
    public Object toObject(ClassLoader p_loader, Reader p_in) throws IOException
    {
        return toObject(p_loader, new InputSource(p_in));
    }

    /**
     * Reads an object from an XML document written by toXML.
     *
     * @param p_loader the class loader to find classes with when the registry of the
     *            ObjectBuilderFactory does not know them, or null for the default
     * @param p_in the stream; it is not closed
     * @return the object read, which may be null
     * @throws IOException if reading fails or the document does not describe an object
     */
    public Object toObject(ClassLoader p_loader, InputStream p_in) throws IOException
    {
        return toObject(p_loader, new InputSource(p_in));
    }

    private Object toObject(ClassLoader p_loader, InputSource p_source) throws IOException
    {
        Document document;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            // Entity references are left unexpanded. Where the parser supports the feature, a
            // DOCTYPE makes parsing fail; toXML never writes one.
            factory.setExpandEntityReferences(false);
            try
            {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (ParserConfigurationException e)
            {
                // the parser reads no DTD anyway
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Malformed XML comes as SAXException and is rethrown below as IOException, with the
            // cause kept.
            document = builder.parse(p_source);
        }
        catch (ParserConfigurationException e)
        {
            throw new IOException(e.getMessage(), e);
        }
        catch (SAXException e)
        {
            throw new IOException(e.getMessage(), e);
        }
        Element root = document.getDocumentElement();
        if (!ROOT.equals(root.getTagName()))
        {
            throw new IOException("Not an object document: " + root.getTagName());
        }
        // children skips whitespace, so the newlines toXML writes around the value do not count;
        // <xmlconverter>\n<null/>\n</xmlconverter> has one value and reads back as null.
        List<Element> values = children(root);
        if (values.size() != 1)
        {
            throw new IOException("An object document holds one value, found " + values.size());
        }
        return new Input(p_loader).readValue(values.get(0));
    }

    /**
     * The state of one toObject call: the objects read so far, by id.
     */
    private class Input
    {
        /**
         * May be null; resolveClass then uses the thread's context class loader.
         */
        private final ClassLoader m_loader;
        /**
         * Objects by their id attribute as a string, e.g. "3". Most readers register their object
         * before reading its children, so refs from inside it resolve.
         */
        private final Map<String, Object> m_objects = new HashMap<String, Object>();

        Input(ClassLoader p_loader)
        {
            m_loader = p_loader;
        }

        Object readValue(Element p_element) throws IOException
        {
            String tag = p_element.getTagName();
            // getTextContent joins all descendant text; it is used only by the branches whose
            // element has no child elements.
            String text = p_element.getTextContent();
            try
            {
                if (NULL.equals(tag))
                    return null;
                if (STRING.equals(tag))
                {
                    if (BASE64.equals(p_element.getAttribute(ATT_ENCODING)))
                    {
                        // A bad base64 text throws IllegalArgumentException, which the catch below
                        // turns into IOException.
                        byte[] bytes = Base64.getDecoder().decode(text.trim());
                        char[] chars = new char[bytes.length / 2];
                        for (int i = 0; i < chars.length; i++)
                        {
                            chars[i] = (char) (((bytes[2 * i] & 0xff) << 8) | (bytes[2 * i + 1] & 0xff));
                        }
                        return new String(chars);
                    }
                    return text;
                }
                if (INT.equals(tag))
                    return Integer.valueOf(text.trim());
                if (LONG.equals(tag))
                    return Long.valueOf(text.trim());
                // Never fails: anything but "true", ignoring case, reads as false.
                if (BOOLEAN.equals(tag))
                    return Boolean.valueOf(text.trim());
                if (DOUBLE.equals(tag))
                    return Double.valueOf(text.trim());
                if (FLOAT.equals(tag))
                    return Float.valueOf(text.trim());
                if (SHORT.equals(tag))
                    return Short.valueOf(text.trim());
                if (BYTE.equals(tag))
                    return Byte.valueOf(text.trim());
                // Example: "65" gives 'A'. The cast keeps only the low 16 bits of larger numbers.
                if (CHAR.equals(tag))
                    return Character.valueOf((char) Integer.parseInt(text.trim()));
                if (CLASS.equals(tag))
                    return resolveClass(text.trim());
                // An unknown constant name, e.g. one since removed from the enum, throws
                // IllegalArgumentException, which becomes the IOException below.
                if (ENUM.equals(tag))
                    return Enum.valueOf(resolveClass(p_element.getAttribute(ATT_CLASS)), text.trim());
                if (LOCALE.equals(tag))
                    return Locale.forLanguageTag(text.trim());
                if (DATE.equals(tag))
                    return new Date(Long.parseLong(text.trim()));
                if (BYTES.equals(tag))
                    return Base64.getDecoder().decode(text.trim());
                if (REF.equals(tag))
                {
                    // The id must have been registered by an element earlier in document order.
                    // Output numbers objects in the order it writes them, so a ref always follows
                    // its target.
                    String id = p_element.getAttribute(ATT_ID);
                    if (!m_objects.containsKey(id))
                        throw new IOException("Reference to an unknown object: " + id);
                    return m_objects.get(id);
                }
                if (ARRAY.equals(tag))
                    return readArray(p_element);
                if (COLLECTION.equals(tag))
                    return readCollection(p_element);
                if (MAP.equals(tag))
                    return readMap(p_element);
                if (CONDENSED.equals(tag))
                    return readCondensed(p_element);
                if (SERIALIZED.equals(tag))
                    return readSerialized(p_element, text);
                if (OBJECT.equals(tag))
                    return readObject(p_element);
            }
            catch (IllegalArgumentException e)
            {
                // NumberFormatException is an IllegalArgumentException, so text such as "abc" in
                // an int element also ends up here.
                throw new IOException("Bad value in <" + tag + ">: " + e.getMessage(), e);
            }
            // Reached for any tag not matched above, including field or entry elements outside
            // their parent.
            throw new IOException("Unknown element <" + tag + ">");
        }

        private Object readArray(Element p_element) throws IOException
        {
            List<Element> values = children(p_element);
            // The array is created at its final length and registered before its elements are
            // read, so an Object[] holding itself reads back as itself. Array.set unboxes for
            // primitive arrays; a null or a wrongly typed value throws IllegalArgumentException,
            // which readValue reports as IOException.
            Object array = Array.newInstance(resolveClass(p_element.getAttribute(ATT_CLASS)), values.size());
            m_objects.put(p_element.getAttribute(ATT_ID), array);
            for (int i = 0; i < values.size(); i++)
            {
                Array.set(array, i, readValue(values.get(i)));
            }
            return array;
        }

        private Object readCollection(Element p_element) throws IOException
        {
            // Created empty, registered, then filled by add in document order, which is the order
            // the collection was iterated when written.
            Collection collection = (Collection) create(resolveClass(p_element.getAttribute(ATT_CLASS)));
            m_objects.put(p_element.getAttribute(ATT_ID), collection);
            for (Element value : children(p_element))
            {
                collection.add(readValue(value));
            }
            return collection;
        }

        private Object readMap(Element p_element) throws IOException
        {
            Map map = (Map) create(resolveClass(p_element.getAttribute(ATT_CLASS)));
            m_objects.put(p_element.getAttribute(ATT_ID), map);
            for (Element entry : children(p_element))
            {
                List<Element> keyValue = children(entry);
                // Each child must be an entry element with exactly two child elements. The key is
                // read before the value, matching the order in which Output numbered them.
                if (!ENTRY.equals(entry.getTagName()) || keyValue.size() != 2)
                {
                    throw new IOException("A map entry holds a key and a value");
                }
                Object key = readValue(keyValue.get(0));
                map.put(key, readValue(keyValue.get(1)));
            }
            return map;
        }

        private Object readCondensed(Element p_element) throws IOException
        {
            // Field values are read before the object exists, so objects inside them get their ids
            // first. This object is registered only after buildObject, so a ref to it from within
            // its own fields finds no entry and fails.
            Map<String, Object> fields = new TreeMap<String, Object>();
            for (Element field : children(p_element))
            {
                fields.put(field.getAttribute(ATT_NAME), readFieldValue(field));
            }
            // the class is loaded first, so that it registers itself before its builder runs
            resolveClass(p_element.getAttribute(ATT_CLASS));
            // The builder is made through create, so a product builder needs only a persistency
            // constructor or a default constructor, of any access.
            ObjectBuilder builder = (ObjectBuilder) create(resolveClass(p_element.getAttribute(ATT_BUILDER)));
            Object result = builder.buildObject(fields);
            m_objects.put(p_element.getAttribute(ATT_ID), result);
            return result;
        }

        private Object readSerialized(Element p_element, String p_text) throws IOException
        {
            byte[] bytes = Base64.getDecoder().decode(p_text.trim());
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))
            {
                // Classes named in the stream are looked up as everywhere else (primitives, then
                // ObjectBuilderFactory, then the loader); ObjectInputStream's own lookup is used
                // only when that lookup fails.
                protected Class resolveClass(ObjectStreamClass p_desc) throws IOException, ClassNotFoundException
                {
                    try
                    {
                        return Input.this.resolveClass(p_desc.getName());
                    }
                    catch (IOException e)
                    {
                        return super.resolveClass(p_desc);
                    }
                }
            };
            try
            {
                Object result = ois.readObject();
                // Registered after reading; the serialised bytes never refer to this document's
                // ids.
                m_objects.put(p_element.getAttribute(ATT_ID), result);
                return result;
            }
            catch (ClassNotFoundException e)
            {
                throw new IOException(e.getMessage(), e);
            }
            finally
            {
                ois.close();
            }
        }

        private Object readObject(Element p_element) throws IOException
        {
            Class type = resolveClass(p_element.getAttribute(ATT_CLASS));
            // Created empty and registered before its fields are read, so a field that points
            // back, e.g. a child's parent, gets this same instance.
            Object result = create(type);
            m_objects.put(p_element.getAttribute(ATT_ID), result);
            // The fields of the class as it is now; a field written under a name the class no
            // longer has is skipped below.
            Map<String, Field> fields = getFields(type);
            for (Element fieldElement : children(p_element))
            {
                String name = fieldElement.getAttribute(ATT_NAME);
                Object value = readFieldValue(fieldElement);
                Field field = fields.get(name);
                if (field == null)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Ignoring field " + name + ", which class " + type.getName() + " does not have");
                    }
                    continue;
                }
                // A null cannot go into a primitive field, so the field keeps the value its
                // constructor set.
                if (value == null && field.getType().isPrimitive())
                {
                    continue;
                }
                try
                {
                    // Field.set unboxes and widens as needed, e.g. an Integer into a long field; a
                    // type that does not fit throws IllegalArgumentException.
                    field.set(result, value);
                }
                catch (IllegalArgumentException e)
                {
                    // e.g. data of an older version of the class, whose field had another type
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Ignoring field " + name + " of class " + type.getName() + ": " + e.getMessage());
                    }
                }
                catch (IllegalAccessException e)
                {
                    throw new IOException("Cannot set field " + name + " of " + type.getName(), e);
                }
            }
            return result;
        }

        private Object readFieldValue(Element p_field) throws IOException
        {
            List<Element> values = children(p_field);
            // The element must be a field element with exactly one child element, as writeField
            // writes it.
            if (!FIELD.equals(p_field.getTagName()) || values.size() != 1)
            {
                throw new IOException("A field holds one value");
            }
            return readValue(values.get(0));
        }

        private Object create(Class p_class) throws IOException
        {
            try
            {
                // Platform classes are made through their public no-arg constructor, e.g.
                // java.util.ArrayList; others through ObjectFactory, which prefers the persistency
                // constructor. Any failure, including an exception thrown by a constructor,
                // becomes an IOException naming the class.
                if (isPlatformClass(p_class))
                {
                    Constructor constructor = p_class.getConstructor(new Class[0]);
                    return constructor.newInstance(new Object[0]);
                }
                return ObjectFactory.createObject(p_class);
            }
            catch (Exception e)
            {
                throw new IOException("Cannot create an object of class " + p_class.getName(), e);
            }
        }

        Class resolveClass(String p_name) throws IOException
        {
            // The lookup order is: primitive names, then the ObjectBuilderFactory registry, then
            // m_loader or, when it is null, the context loader.
            Class primitive = s_primitives.get(p_name);
            if (primitive != null)
            {
                return primitive;
            }
            try
            {
                return ObjectBuilderFactory.getInstance().getClass(p_name);
            }
            catch (ClassNotFoundException e)
            {
                ClassLoader loader = (m_loader != null) ? m_loader : Thread.currentThread().getContextClassLoader();
                if (loader != null)
                {
                    try
                    {
                        // Passing true runs the class's static initialisers as it loads.
                        return Class.forName(p_name, true, loader);
                    }
                    catch (ClassNotFoundException e2)
                    {
                        // reported below
                    }
                }
                // Also reached when both loaders are null; the registry's exception is kept as the
                // cause.
                throw new IOException("Unknown class " + p_name, e);
            }
        }
    }

    /**
     * The child elements of an element, in document order.
     */
    private static List<Element> children(Element p_element)
    {
        List<Element> result = new ArrayList<Element>();
        // Only element nodes count; whitespace, text and comments between them are skipped, so the
        // readers never see the newlines Output writes.
        for (Node child = p_element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() == Node.ELEMENT_NODE)
            {
                result.add((Element) child);
            }
        }
        return result;
    }
}
