/*
 * Utilities for JSP tags that resolve a named bean from page, request or session scope and read
 * one JavaBean property from it by introspection. A separate helper prints a locale's display name
 * into the page for debugging. findProperty performs the scope search and passes the bean to
 * getProperty, returning null whenever the read fails.
 */
package com.ibm.workplace.util.portal.taglib;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.servlet.jsp.PageContext;

public class GlobPrefsTagUtil
{
  
  /**
   * Prints "LOCALE:", then the locale's display name and a dash, to the page output. Any write
   * error is swallowed.
   */
  public static void testDisplayLocale(Locale locale, PageContext context)
  {
    String debugMessage = "LOCALE:" + locale.getDisplayName() + "-";    
    try {
      context.getOut().print(debugMessage);
    } catch (Exception ex) {
        
    }
  }  


  /**
   * The search order is page, request, session, so the narrowest scope wins when names repeat. If
   * no scope holds the name, or the read throws, null is returned.
   */
  public static Object findProperty(String name, String property, PageContext pageContext) {
		Object bean = null;
		Object value = null;

		// Without a property, the name itself is the value
		if (property == null) {
			if (name != null) {
				value = name;
			}
			return (value);
		}

		if (name == null) {
			return (value);
		}

		bean = pageContext.getAttribute(name);
		if (bean == null) {
			bean = pageContext.getRequest().getAttribute(name);
		}
		if (bean == null) {
			bean = pageContext.getSession().getAttribute(name);
		}
		
      try {
        value = getProperty(bean, property);
      } catch (Exception ex) {
          
      }

		return (value);

	}

  /**
   * The property name must equal a descriptor name exactly, case included, and its getter is
   * invoked with no arguments. A null property, or one whose trimmed text is "null", returns the
   * bean unchanged.
   */
  public static Object getProperty(Object bean, String property) throws Exception
  {
    PropertyDescriptor descriptors[] = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
    Method readMethod = null;
    if (property != null && !property.trim().equals("null"))
    {
      for (int i = 0; i < descriptors.length; i++)
      {
        String currentName = descriptors[i].getName(); 
        if (currentName.equals(property))
        {
          readMethod = descriptors[i].getReadMethod();
          break;
        }
      }
      return readMethod.invoke(bean, new Class[] {});      
    } else {
      return bean;
    }
  }
}
