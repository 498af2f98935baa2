package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class SelectTag extends org.apache.struts.taglib.html.SelectTag {

    public SelectTag()
    {
    }

    /**
     * The attribute is evaluated as an expression yielding a String. If evaluation throws, the raw
     * attribute text is passed on unchanged.
     */
    private String eval(String s, String s1)
    {
        String s2;
        try
        {
            s2 = (String)ExpressionEvaluatorManager.evaluate(s, s1, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), this, pageContext);
        }
        catch(JspException jspexception)
        {
            s2 = s1;
        }
        return s2;
    }

    public void setName(String s)
    {
        super.setName(eval("name", s));
    }

    public void setProperty(String s)
    {
        super.setProperty(eval("property", s));
    }

    public void setValue(String s)
    {
        super.setValue(eval("value", s));
    }

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError with the original as its cause,
     * so callers need no checked handling.
     */
    static Class loadClass(String s)
    {
        ClassNotFoundException classnotfoundexception;
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            classnotfoundexception = e;
        }
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
    }

    /**
     * Cached on first use; two threads racing here both load the same class.
     */
    static Class stringClass;
}
