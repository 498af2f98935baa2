package com.ibm.workplace.elearn.api.beans;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the API beans that bind an XML element. A subclass names its element with
 * changeLocalName and registers its attributes and child elements with their value types
 * (String, Integer, Boolean, Date or another XmlElement class); the values are kept as lists, one
 * entry per occurrence. populateFrom reads a DOM element into the fields and createElement writes
 * them back out. Values that do not convert are collected and reported by checkForErrors.
 */
public class XmlElement implements Serializable {

    private static final long serialVersionUID = 1L;

    /** A field may occur any number of times. */
    protected static final int UNBOUNDED = -1;

    /** The mode of checkField: the field must be present and not empty. */
    protected static final int MANDATORY = 0;

    /** The mode of checkField: the field may be left out, but must not be empty when present. */
    protected static final int NOT_EMPTY_IF_PRESENT = 1;

    /**
     * Thrown when the XML of a bean is not valid for the operation asked for.
     */
    public static class IllegalXmlArgumentException extends IllegalArgumentException {

        private static final long serialVersionUID = 1L;

        public IllegalXmlArgumentException(String message) {
            super(message);
        }
    }

    /**
     * One registered attribute or child element and its values.
     */
    private static class Field implements Serializable {

        private static final long serialVersionUID = 1L;

        String name;
        Class type;
        boolean attribute;
        int maxOccurs;
        List values = new ArrayList(1);

        Field(String name, Class type, boolean attribute, int maxOccurs) {
            this.name = name;
            this.type = type;
            this.attribute = attribute;
            this.maxOccurs = maxOccurs;
        }
    }

    /** The attribute that holds the oid of the object the element stands for. */
    private static final String ID = "Id";

    /** XML Schema dateTime in UTC, the form written out. */
    protected DateFormat standardDateFormat = utcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /** XML Schema dateTime with milliseconds in UTC. */
    protected DateFormat preciseDateFormat = utcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /** XML Schema date. */
    protected DateFormat gregorianCalandarDateFormat = utcFormat("yyyy-MM-dd");

    private String localName;

    private ArrayList fieldNames = new ArrayList();

    private HashMap fields = new HashMap();

    private ArrayList parseErrors = new ArrayList(0);

    private static DateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    public String getLocalName() {
        return localName;
    }

    public void changeLocalName(String name) {
        localName = name;
    }

    protected void addAttribute(String name, Class type) {
        addField(new Field(name, type, true, 1));
    }

    protected void addElement(String name, Class type) {
        addElement(name, type, 1);
    }

    /**
     * @param maxOccurs how often the element may occur, or UNBOUNDED (-1)
     */
    protected void addElement(String name, Class type, int maxOccurs) {
        addField(new Field(name, type, false, maxOccurs));
    }

    private void addField(Field field) {
        if (fields.put(field.name, field) == null) {
            fieldNames.add(field.name);
        }
    }

    private Field getField(String name) {
        Field field = (Field) fields.get(name);
        if (field == null) {
            throw new IllegalArgumentException("No field " + name + " in element " + localName);
        }
        return field;
    }

    /**
     * @return the values of the field, one per occurrence; the list is the field's own
     */
    protected List basicGet(String name) {
        return getField(name).values;
    }

    /**
     * @return the value at the index, or null when the field has fewer values
     */
    protected Object basicGet(String name, int index) {
        List values = getField(name).values;
        return (index < values.size()) ? values.get(index) : null;
    }

    protected void basicSet(String name, int index, Object value) {
        List values = getField(name).values;
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
    }

    protected void basicSet(String name, List values) {
        getField(name).values = (values == null) ? new ArrayList(0) : values;
    }

    protected Object[] basicToArray(List list, Object[] array) {
        return list.toArray(array);
    }

    protected List basicToList(Object[] array) {
        return (array == null) ? new ArrayList(0) : new ArrayList(Arrays.asList(array));
    }

    /**
     * @return whether the field holds a value
     */
    protected boolean isElementPresent(String name) {
        List values = getField(name).values;
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) != null) {
                return true;
            }
        }
        return false;
    }

    private boolean isEmpty(Object value) {
        return (value == null) || ((value instanceof String) && (((String) value).trim().length() == 0));
    }

    /**
     * Checks the first value of a field.
     * @param mode MANDATORY (0): it must be present and not empty; NOT_EMPTY_IF_PRESENT (1): it may
     *        be left out, but must not be empty when it is given
     */
    protected void checkField(int mode, String name) {
        Field field = getField(name);
        if (field.values.isEmpty()) {
            if (mode == MANDATORY) {
                throw new IllegalXmlArgumentException("Missing " + name + " in " + localName);
            }
        } else if (isEmpty(field.values.get(0))) {
            throw new IllegalXmlArgumentException("Empty " + name + " in " + localName);
        }
    }

    /**
     * Checks the first value of a field as checkField(int, String) does, and that a value given is
     * one of the domain.
     */
    protected void checkField(int mode, String name, String[] domain) {
        checkField(mode, name);
        checkDomain(name, domain);
    }

    /**
     * Checks that the Id attribute is given and not empty.
     */
    public void checkId() {
        checkField(MANDATORY, ID);
    }

    /**
     * @return the Id attribute, which must be given and not empty
     */
    public String getCheckedId() {
        checkId();
        return (String) basicGet(ID, 0);
    }

    /**
     * A value that is given must be one of the domain.
     */
    protected void checkDomain(String name, String[] domain) {
        Object value = basicGet(name, 0);
        if (value != null) {
            String text = toText(value);
            for (int i = 0; i < domain.length; i++) {
                if (domain[i].equals(text)) {
                    return;
                }
            }
            throw new IllegalXmlArgumentException("Invalid value " + text + " for " + name + " in " + localName);
        }
    }

    /**
     * A value that is given must equal the stored one, which an update may not change.
     */
    protected void checkFieldHasNotBeenUpdated(String name, Object storedValue) {
        Object value = basicGet(name, 0);
        if (value != null) {
            String stored = (storedValue == null) ? "" : toText(storedValue);
            if (!toText(value).equals(stored)) {
                throw new IllegalXmlArgumentException("The value of " + name + " cannot be changed");
            }
        }
    }

    protected void setDefault(String name, Object value) {
        if (!isElementPresent(name)) {
            basicSet(name, 0, value);
        }
    }

    /**
     * Throws the first problem that populateFrom found.
     */
    public void checkForErrors() throws IllegalXmlArgumentException {
        if (!parseErrors.isEmpty()) {
            throw new IllegalXmlArgumentException((String) parseErrors.get(0));
        }
    }

    private String toText(Object value) {
        if (value instanceof Date) {
            return standardDateFormat.format((Date) value);
        }
        return value.toString();
    }

    private Object fromText(Class type, String text, String name) {
        try {
            if (type == Integer.class) {
                return Integer.valueOf(text.trim());
            } else if (type == Double.class) {
                return Double.valueOf(text.trim());
            } else if (type == Boolean.class) {
                String value = text.trim();
                if (value.equalsIgnoreCase("true") || value.equals("1")) {
                    return Boolean.TRUE;
                } else if (value.equalsIgnoreCase("false") || value.equals("0")) {
                    return Boolean.FALSE;
                }
                throw new IllegalArgumentException(value);
            } else if (type == Date.class) {
                return parseDate(text.trim());
            }
            return text;
        } catch (IllegalArgumentException e) {
            parseErrors.add("Invalid value " + text + " for " + name + " in " + localName);
            return null;
        } catch (ParseException e) {
            parseErrors.add("Invalid date " + text + " for " + name + " in " + localName);
            return null;
        }
    }

    private Date parseDate(String text) throws ParseException {
        try {
            return standardDateFormat.parse(text);
        } catch (ParseException e) {
            try {
                return preciseDateFormat.parse(text);
            } catch (ParseException e1) {
                return gregorianCalandarDateFormat.parse(text);
            }
        }
    }

    private static String nameOf(Node node) {
        String name = node.getLocalName();
        if (name == null) {
            name = node.getNodeName();
            int colon = name.indexOf(':');
            if (colon >= 0) {
                name = name.substring(colon + 1);
            }
        }
        return name;
    }

    private static String textOf(Element element) {
        StringBuffer text = new StringBuffer();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        return text.toString();
    }

    /**
     * Reads the attributes and child elements of a DOM element into the fields. Unknown or
     * repeated children and values that do not convert are noted for checkForErrors.
     */
    public void populateFrom(Element element) {
        if (localName != null && !localName.equals(nameOf(element))) {
            parseErrors.add("Incorrect element " + nameOf(element) + ", expected " + localName);
        }
        for (int i = 0; i < fieldNames.size(); i++) {
            Field field = (Field) fields.get(fieldNames.get(i));
            field.values = new ArrayList(1);
            if (field.attribute && element.hasAttribute(field.name)) {
                field.values.add(fromText(field.type, element.getAttribute(field.name), field.name));
            }
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element child = (Element) node;
            String name = nameOf(child);
            Field field = (Field) fields.get(name);
            if (field == null || field.attribute) {
                parseErrors.add("Unknown element " + name + " in " + localName);
                continue;
            }
            if (field.maxOccurs != UNBOUNDED && field.values.size() >= field.maxOccurs) {
                parseErrors.add("Too many " + name + " elements in " + localName);
                continue;
            }
            if (XmlElement.class.isAssignableFrom(field.type)) {
                XmlElement value;
                try {
                    value = (XmlElement) field.type.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create " + field.type.getName() + ": " + e);
                }
                // The child element carries the field's name, which may differ from the bean's own.
                value.changeLocalName(name);
                value.populateFrom(child);
                parseErrors.addAll(value.parseErrors);
                field.values.add(value);
            } else {
                field.values.add(fromText(field.type, textOf(child), name));
            }
        }
    }

    /**
     * @return a new DOM element, in a document of its own, holding the fields that have values
     */
    public Element createElement() {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = createElement(document, localName);
            document.appendChild(element);
            return element;
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private Element createElement(Document document, String name) {
        Element element = document.createElement(name);
        for (int i = 0; i < fieldNames.size(); i++) {
            Field field = (Field) fields.get(fieldNames.get(i));
            for (int j = 0; j < field.values.size(); j++) {
                Object value = field.values.get(j);
                if (value == null) {
                    continue;
                }
                if (field.attribute) {
                    element.setAttribute(field.name, toText(value));
                } else if (value instanceof XmlElement) {
                    element.appendChild(((XmlElement) value).createElement(document, field.name));
                } else {
                    Element child = document.createElement(field.name);
                    child.appendChild(document.createTextNode(toText(value)));
                    element.appendChild(child);
                }
            }
        }
        return element;
    }
}
