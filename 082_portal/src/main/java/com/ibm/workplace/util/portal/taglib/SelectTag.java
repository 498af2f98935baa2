/*
 * Extends the Struts select tag so its name, property and value attributes may hold EL
 * expressions. Each setter passes its text through eval and hands the resulting string to the
 * Struts parent. An expression that fails to evaluate is passed on unchanged.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class SelectTag extends org.apache.struts.taglib.html.SelectTag {

    public SelectTag()
    {
    }

    private String eval(String attributeName, String expression)
    {
        String value;
        try
        {
            // stringClass is filled on first use and reused after that; it is the expected type,
            // so the result is cast to String.
            value = (String)ExpressionEvaluatorManager.evaluate(attributeName, expression, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), this, pageContext);
        }
        catch(JspException e)
        {
            // A failed evaluation falls back to the raw attribute text, so a bad expression is
            // used literally rather than failing the setter.
            value = expression;
        }
        return value;
    }

    public void setName(String name)
    {
        super.setName(eval("name", name));
    }

    public void setProperty(String property)
    {
        super.setProperty(eval("property", property));
    }

    public void setValue(String value)
    {
        super.setValue(eval("value", value));
    }

    static Class loadClass(String className)
    {
        ClassNotFoundException cause;
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            cause = e;
        }
        // Turns the checked lookup failure into an unchecked error that carries the original
        // exception as its cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cause);
    }

    static Class stringClass;
}
