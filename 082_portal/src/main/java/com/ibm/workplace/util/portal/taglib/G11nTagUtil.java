/*
 * Helpers for JSP tags that find a bean by name in page, request or session scope and read one of
 * its JavaBean properties through introspection. A second helper prints a locale's display name
 * into the page for debugging. findProperty does the scope search and hands the read to
 * getProperty. Any failure during the read becomes a null result.
 */
package com.ibm.workplace.util.portal.taglib;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.servlet.jsp.PageContext;

public class G11nTagUtil
{
  
  /**
   * Writes "LOCALE:", the locale's display name and a trailing dash into the page output. Write
   * failures are ignored, so this never interrupts rendering.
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
   * Scopes are searched page first, then request, then session, so a page attribute hides request
   * or session attributes of the same name. A bean found in no scope, or any exception while
   * reading, leaves the result null.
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
   * Looks for the descriptor whose name equals property exactly (case-sensitive) and calls its
   * getter with no arguments. A null property, or one that trims to the text "null", returns the
   * bean itself.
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
