package com.ibm.workplace.elearn.util;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Reads bean properties for the JSP tags. A property name may be nested ("a.b") or indexed
 * ("a[0]").
 */
public class BeanUtil
{
    private BeanUtil()
    {
    }

    /**
     * @return the value of the property of the bean
     */
    public static Object getProperty(Object bean, String property)
        throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
    {
        return PropertyUtils.getProperty(bean, property);
    }

    /**
     * @return the values of the property as strings, or null when it is null
     */
    public static String[] getArrayProperty(Object bean, String property)
        throws IllegalAccessException, InvocationTargetException, NoSuchMethodException
    {
        return BeanUtils.getArrayProperty(bean, property);
    }

    /**
     * Finds the bean of the name in the page, request, session or application scope, in that
     * order, and returns it, or its property when one is named.
     * 
     * @return the bean or property value; null when there is no such bean
     * @throws JspException when the property cannot be read
     */
    public static Object findProperty(String name, String property, PageContext pageContext)
        throws JspException
    {
        Object bean = pageContext.findAttribute(name);
        if (bean == null || property == null)
        {
            return bean;
        }
        try
        {
            return getProperty(bean, property);
        }
        catch (InvocationTargetException e)
        {
            throw new JspException("Cannot read property " + property + " of bean " + name + ": " + e.getTargetException());
        }
        catch (Exception e)
        {
            throw new JspException("Cannot read property " + property + " of bean " + name + ": " + e);
        }
    }
}
