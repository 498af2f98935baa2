/*
 * Base class for the XML bean elements, adding helpers on top of XmlElement. It turns null
 * Strings, Dates, Integers, Doubles and Booleans into JDOM elements with empty text. It parses
 * dates by trying three inherited formats in turn. It looks up English resource strings through
 * one lazily built facade shared by all subclasses, and it collects number-parsing failures in a
 * per-instance error list that hasErrors and getErrors expose.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

public class BaseElement
        extends XmlElement {

    private static final long serialVersionUID = 1;

    /**
     * Used only by serializeDOM, to write trace output.
     */
    private static LogMgr _logker = Log.get(BaseElement.class);

    /**
     * Holds exceptions recorded during parsing; in this class only deserializeDouble adds to it.
     */
    protected ArrayList errors = new ArrayList(0);

    /**
     * Static, so one facade serves every subclass once any of them has asked for a resource
     * string.
     */
    protected static I18nFacade mFacade = null;

    /**
     * The facade is built on the first call from "resources" plus CustomizationSet.TEXTPATH, then
     * reused. Lookups always use Locale.ENGLISH, whatever the user's locale.
     */
    protected static String getResourceString(String key) {
        if (mFacade == null) {
            String bundleName = new StringBuffer().append("resources").append(CustomizationSet.TEXTPATH).toString();
            mFacade = new I18nFacade(bundleName, "ApplicationResources");
        }
        return mFacade.getString(Locale.ENGLISH, key);
    }

    public boolean hasErrors() {
        return (errors.size() > 0) ? true : false;
    }

    /**
     * Returns the list itself rather than a copy, so a caller that changes it changes this
     * element's error state.
     */
    public List getErrors() {
        return errors;
    }

    public String notnull(String value) {
        if (null == value)
            value = "";
        return value;
    }

    /**
     * Serializes the element with indenting, preserved whitespace and no XML declaration. The text
     * only reaches the trace log when trace debug is on; nothing is returned and the element is
     * not changed.
     */
    public void serializeDOM(Element element)
            throws IOException {
        org.apache.xml.serialize.OutputFormat of = new org.apache.xml.serialize.OutputFormat();
        of.setIndenting(true);
        of.setPreserveSpace(true);
        of.setOmitXMLDeclaration(true);
        StringWriter result = new StringWriter();
        org.apache.xml.serialize.XMLSerializer serializer = new org.apache.xml.serialize.XMLSerializer(result, of);
        serializer.asDOMSerializer();
        serializer.serialize(element);
        if (_logker.isTraceDebugEnabled()) {
            _logker.traceDebug("com.ibm.workplace.elearn.api.beans.BaseElement", "serializeDOM(el)", result.toString());
        }
    }

    /**
     * These overloads give a null value an element with empty text instead of failing. Dates are
     * written with standardDateFormat, so deserializeDate reads them back through its first
     * format.
     */
    protected org.jdom.Element toElement(String full_name, String content) {
        if (null == content)
            content = "";
        return new org.jdom.Element(full_name).addContent(content);
    }

    protected org.jdom.Element toElement(String full_name, Date d) {
        String content = "";
        if (d == null)
            content = "";
        else
            content = standardDateFormat.format(d);
        return new org.jdom.Element(full_name).addContent(content);
    }

    protected org.jdom.Element toElement(String full_name, Integer ival) {
        String content = "";
        if (ival == null)
            content = "";
        else
            content = ival.toString();
        return new org.jdom.Element(full_name).addContent(content);
    }

    protected org.jdom.Element toElement(String full_name, Double dbl) {
        String content = "";
        if (dbl == null)
            content = "";
        else
            content = dbl.toString();
        return new org.jdom.Element(full_name).addContent(content);
    }

    protected org.jdom.Element toElement(String full_name, Boolean b) {
        String content = "";
        if (b == null)
            content = "";
        else
            content = b.toString();
        return new org.jdom.Element(full_name).addContent(content);
    }

    // Tries the standard, precise and gregorian formats in turn.
    protected Date deserializeDate(String datestr)
            throws IllegalArgumentException {
        // A ParseException moves on to the next format. Any other exception, or a failure of the
        // third format, reaches the outer catch and is rethrown as IllegalArgumentException
        // prefixed "Deserialize Date ".
        Date result = null;
        try {
            try {
                result = standardDateFormat.parse(datestr);
            } catch (ParseException pe) {
                try {
                    result = preciseDateFormat.parse(datestr);
                } catch (ParseException pe1) {
                    result = gregorianCalandarDateFormat.parse(datestr);
                }
            }

        } catch (Exception e) {
            throw new IllegalArgumentException(new StringBuffer().append("Deserialize Date ").append(e.getMessage()).toString());
        }
        return result;
    }

    /**
     * Unlike deserializeDouble, a bad value here throws NumberFormatException straight to the
     * caller and is not recorded in errors.
     */
    protected Integer deserializeInteger(String value)
            throws NumberFormatException {
        return new Integer(value);
    }

    /**
     * A bad value is recorded rather than thrown: "abc" adds one NumberFormatException to errors,
     * returns null and makes hasErrors true.
     */
    protected Double deserializeDouble(String value) {
        Double d = null;
        try {
            d = new Double(value);
        } catch (NumberFormatException e) {
            errors.add(e);
        }
        return d;
    }

}
