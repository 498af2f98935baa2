package com.ibm.workplace.util.xml;

import com.ibm.workplace.interfaces.value.AbstractVo;
import com.ibm.workplace.util.DateParser;
import com.ibm.workplace.util.LocaleHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * DOM to JavaBean reader.
 */
public class XmlVoDomReader
{
   /** Logging facility */
   private static LogMgr c_logger = Log.get(XmlVoDomReader.xmlVoDomReaderClass == null ? (xmlVoDomReaderClass=loadClass("com.ibm.workplace.util.xml.XmlVoDomReader")) : XmlVoDomReader.xmlVoDomReaderClass);

   /** The bean info cache */
   private static Hashtable beanInfoCache = new Hashtable();

   /** The DOM document */
   private Document document;

   /**
    * Create a new reader.
    *
    * @param document the DOM document
    */
   public XmlVoDomReader(Document document)
   {
      this.document = document;
   }

   /**
    * Read the instance.<br>
    *
    * @param instance the value object to populate.
    */
   public void read(AbstractVo instance)
      throws Exception
   {
      // Reading starts at the root element; its tag name is not checked against the instance type.
      Element element = document.getDocumentElement();

      readObject(instance, element);
   }

   /**
    * Read and set the JavaBean properties.<br>
    *
    * @param  instance the target JavaBean object
    * @param  element the DOM element
    */
   private void readObject(Object instance,
                           Element element)
      throws Exception
   {
      // Null input leaves the instance untouched instead of failing.
      if ((instance == null) || (element == null))
      {
         return;
      }

      // Get the class info
      BeanInfo beanInfo = (BeanInfo)beanInfoCache.get(instance.getClass());
      if (beanInfo == null)
      {
         // Stopping at Object keeps Object's own properties, such as class, out of the
         // descriptors. The result is cached per concrete class, so each type is introspected
         // once; if two threads miss together, both store equivalent info.
         beanInfo = Introspector.getBeanInfo(instance.getClass(), objectClass == null ? (objectClass=loadClass("java.lang.Object")) : objectClass);
         beanInfoCache.put(instance.getClass(), beanInfo);
      }

      PropertyDescriptor[] props = beanInfo.getPropertyDescriptors();
      NamedNodeMap attributeNodes = element.getAttributes();
      NodeList childNodes = element.getChildNodes();

      for (int i = 0; i < childNodes.getLength(); i++)
      {
         Node node = childNodes.item(i);
         if (node instanceof Element)
         {
            Element el = (Element)node;
            String s = el.getTagName();
            System.out.println( "parent=" + element.getTagName() + ",child[" + i + "]=" + s );
         }
      }

      for (int i = 0; i < props.length; i++)
      {
         PropertyDescriptor desc = props[i];
         // Read-only properties cannot be populated and are skipped.
         if (desc.getWriteMethod() == null)
            continue;

         // The attribute is applied before the child element, so when both match a property, the
         // child element's value is set last and wins.
         setAttributeValue(instance, desc, attributeNodes);
         setNodeValue(instance, desc, childNodes);
      }
   }

   /**
    * Test for DOM attribute matches Java property name.
    * If a match occurs, convert the DOM string to the object based on field type, then set.<br>
    *
    * @param bean the JavaBean object
    * @param propdesc the property descriptor
    * @param attrs the attribute node map
    */
   private void setAttributeValue(Object bean,
                                  PropertyDescriptor propdesc,
                                  NamedNodeMap attrs)
   {
      String name = propdesc.getName();
      int nattrs = attrs.getLength();

      for (int j = 0; j < nattrs; j++)
      {
         String nn = attrs.item(j).getNodeName();
         // Names are compared ignoring case, and only the first matching attribute is used.
         if (namesMatch(name, nn) == false)
            continue;

         String nv = attrs.item(j).getNodeValue();
         setObject(bean, propdesc, nv, null);
         return;
      }
   }

   /**
    * Test for DOM node matches Java property name.
    * If a match occurs, extract the DOM string and convert to the object based on field type, then set.<br>
    *
    * @param bean the JavaBean object
    * @param propdesc the property descriptor
    * @param children the children
    */
   private void setNodeValue(Object bean,
                             PropertyDescriptor propdesc,
                             NodeList children)
      throws Exception
   {
      Method method = propdesc.getWriteMethod();
      // An array property takes its entries from the children of one matching element; a scalar
      // property would instead take that element's text.
      if (method.getParameterTypes()[0].isArray())
      {
         setArray(bean, propdesc, children);
         return;
      }

      String name = propdesc.getName();
      int m = children.getLength();
      for (int j = 0; j < m; j++)
      {
         Node node = children.item(j);
         if (node instanceof Element == false)
            continue;

         Element element = (Element)node;
         String tagName = element.getTagName();
         if (namesMatch(name, tagName) == false)
            continue;

         String value = getElementString(element);
         setObject(bean, propdesc, value, element);
         // Only the first matching child element is used; later duplicates are ignored.
         return;
      }
   }

   /**
    * Read and process array elements.<br>
    *
    * @param bean the JavaBean object
    * @param propdesc the property descriptor
    * @param children the child nodes
    */
   private void setArray(Object bean,
                         PropertyDescriptor propdesc,
                         NodeList children)
   {
      String name = propdesc.getName();
      int m = children.getLength();
      for (int j = 0; j < m; j++)
      {
         Node node = children.item(j);
         if (node instanceof Element == false)
            continue;

         Element element = (Element)node;
         String tagName = element.getTagName();
         // Only the first matching element fills the array; the setter is not called when none
         // matches.
         if (namesMatch(name, tagName) == false)
            continue;

         // Set the array
         ArrayList arrayList = new ArrayList();
         NodeList childList = element.getChildNodes();
         int size = childList.getLength();
         for (int i = 0; i < size; i++)
         {
            Node object = childList.item(i);
            if (object instanceof Element == false)
               continue;

            Element el = (Element)object;
            try
            {
               // Each child element is converted by the array's component type whatever its tag
               // name. Null results and conversion failures are dropped, so three children with
               // one unparseable Integer give an Integer[2].
               Object value = getObjectValue(propdesc.getPropertyType().getComponentType(), getElementString(el), el);
               if (value != null)
                  arrayList.add(value);
            }
            catch (Exception e)
            {
               // Failures are visible only with trace debug enabled; the entry is skipped.
               if (c_logger.isTraceDebugEnabled()) c_logger.traceDebug(this, "setArray", "Cannot obtain object value for array element.");
            }
         }

         // Create/set the appropriately typed array
         Object values = Array.newInstance(propdesc.getPropertyType().getComponentType(), arrayList.size());
         for (int k = 0; k < arrayList.size(); k++)
            Array.set(values, k, arrayList.get(k));

         // Call the property setter
         Method method = propdesc.getWriteMethod();
         try
         {
            method.invoke(bean, new Object[]{values});
         }
         catch (Exception ex)
         {
            // A setter failure is logged at trace debug level and is not rethrown.
            if (c_logger.isTraceDebugEnabled()) c_logger.traceDebug(this, "setArray", "Cannot invoke setter <" +method.getName()+ "> on object <" +bean.getClass()+ "> arg <" +values+ ">, exception <" +ex+ ">");
         }

         return;
      }
   }

   /**
    * Set the object from the DOM String value.
    *
    * @param bean the JavaBean object
    * @param propdesc the property descriptor
    * @param value the string value
    * @param element the DOM element, or null for an attribute value
    */
   private void setObject(Object bean,
                          PropertyDescriptor propdesc,
                          String value,
                          Element element)
   {
      // Call the property setter
      Method method = propdesc.getWriteMethod();
      Class fieldType = propdesc.getPropertyType();

      // Get the object value
      Object object = null;
      try
      {
         object = this.getObjectValue(fieldType, value, element);
         // A null result leaves the property unchanged instead of passing null to the setter.
         if (object == null)
            return;
      }
      catch (Exception e)
      {
         if (c_logger.isTraceDebugEnabled()) c_logger.traceDebug(this, "setObject", "Cannot obtain object value for element.");
         return;
      }

      try
      {
         method.invoke(bean, object);
      }
      catch (Exception ex)
      {
         if (c_logger.isTraceDebugEnabled()) c_logger.traceDebug(this, "setObject", "Cannot invoke setter <" +method.getName(   )+ "> on object <" +bean.getClass()+ "> arg <" +object+ ">, exception <" +ex+ ">");
      }

      return;
   }

   /**
    * If equal ignore case, then true, else false.
    *
    * @param objName the VO property name
    * @param elementName the XML element or attribute name
    * @return true if match, else false
    */
   private static boolean namesMatch(String objName,
                                     String elementName)
   {
      // For example, property "userName" matches both "username" and "USERNAME".
      return objName.equalsIgnoreCase(elementName);
   }

   /** Lazily loaded class literals */
   static Class xmlVoDomReaderClass;
   static Class objectClass;
   static Class stringClass;
   static Class integerClass;
   static Class longClass;
   static Class shortClass;
   static Class byteClass;
   static Class booleanClass;
   static Class floatClass;
   static Class doubleClass;
   static Class dateClass;
   static Class localeClass;
   static Class memberIdentifierClass;

   /**
    * Extract the DOM element string based on type. Build and initialize the object.<br>
    *
    * @param fieldType the JavaBean field type
    * @param value the string value
    * @param element the DOM element
    * @return object the initialized object
    */
   private Object getObjectValue(Class fieldType,
                                 String value,
                                 Element element)
      throws Exception
   {
      // Indexed properties report no property type and yield null.
      if (fieldType == null)
      {
         return null;
      }
      else if (value == null)
      {
         // With no text, a child element is read as a nested bean of the field type. With neither
         // text nor element, the value is null.
         if (element != null)
         {
            // Return embedded object
            Object object = (((memberIdentifierClass == null) ? (memberIdentifierClass=loadClass("com.ibm.websphere.wmm.datatype.MemberIdentifier")) : memberIdentifierClass).isAssignableFrom(fieldType)) ? MemberIdentifierFactory.getInstance() : fieldType.newInstance();
            readObject(object, element);
            return object;
         }
      }
      else if (((stringClass == null) ? (stringClass=loadClass("java.lang.String")) : stringClass).isAssignableFrom(fieldType))
      {
         return value;
      }
      else if ((fieldType.equals(int.class)) || (((integerClass == null) ? (integerClass=loadClass("java.lang.Integer")) : integerClass).isAssignableFrom(fieldType)))
      {
         // The text is not trimmed, so surrounding whitespace makes parsing throw. The caller logs
         // the failure.
         return new Integer(value);
      }
      else if ((fieldType.equals(long.class)) || (((longClass == null) ? (longClass=loadClass("java.lang.Long")) : longClass).isAssignableFrom(fieldType)))
      {
         return new Long(value);
      }
      else if ((fieldType.equals(short.class)) || (((shortClass == null) ? (shortClass=loadClass("java.lang.Short")) : shortClass).isAssignableFrom(fieldType)))
      {
         return new Short(value);
      }
      else if ((fieldType.equals(byte.class)) || (((byteClass == null) ? (byteClass=loadClass("java.lang.Byte")) : byteClass).isAssignableFrom(fieldType)))
      {
         return new Byte(value);
      }
      else if ((fieldType.equals(boolean.class)) || (((booleanClass == null) ? (booleanClass=loadClass("java.lang.Boolean")) : booleanClass).isAssignableFrom(fieldType)))
      {
         // Any text other than "true", ignoring case, gives false; this never throws.
         return new Boolean(value);
      }
      else if ((fieldType.equals(float.class)) || (((floatClass == null) ? (floatClass=loadClass("java.lang.Float")) : floatClass).isAssignableFrom(fieldType)))
      {
         return new Float(value);
      }
      else if ((fieldType.equals(double.class)) || (((doubleClass == null) ? (doubleClass=loadClass("java.lang.Double")) : doubleClass).isAssignableFrom(fieldType)))
      {
         return new Double(value);
      }
      else if (((dateClass == null) ? (dateClass=loadClass("java.util.Date")) : dateClass).isAssignableFrom(fieldType))
      {
         return DateParser.parse(value);
      }
      else if (((localeClass == null) ? (localeClass=loadClass("java.util.Locale")) : localeClass).isAssignableFrom(fieldType))
      {
         return LocaleHelper.parseLocale(value);
      }
      else if (((memberIdentifierClass == null) ? (memberIdentifierClass=loadClass("com.ibm.websphere.wmm.datatype.MemberIdentifier")) : memberIdentifierClass).isAssignableFrom(fieldType) && (element != null))
      {
         Object object = MemberIdentifierFactory.getInstance();
         readObject(object, element);
         return object;
      }
      else
      {
         if (element != null)
         {
            // Return embedded object
            Object object = fieldType.newInstance();
            readObject(object, element);
            return object;
         }
      }

      if (c_logger.isTraceDebugEnabled()) c_logger.traceDebug(this, "getObjectValue", "Cannot instantiate unrecognized element type <" + fieldType + ">.");

      return null;
   }

   /**
    * Return the string value contained in the specified element.<br>
    *
    * @param node the DOM element
    * @return the element string
    */
   private static String getElementString(Element node)
   {
      // Returns only the first Text child, which may be whitespace between nested elements; CDATA
      // sections count because they are Text nodes. Returns null when there is no text child.
      NodeList nl = node.getChildNodes();
      int numnodes = nl.getLength();
      for (int i = 0; i < numnodes; i++)
      {
         Node childnode = nl.item(i);
         if (childnode instanceof Text)
         {
            return ((Text)childnode).getData();
         }
      }
      return null;
   }
   
   /**
    * Load a class by the specified name.
    * 
    * @param name The fully-qualified name of the class
    */
   static Class loadClass(String name)
   {
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException cnfe)
      {
         // A missing class is turned into an error, so callers need not catch the checked
         // exception.
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
}
