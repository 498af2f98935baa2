/*
 * Serializes a value object graph to XML text through bean introspection, writing directly to a
 * character stream. write() emits the declaration, then writeObject opens an element and runs
 * writeObjectFields twice over the same bean. The first pass puts simple properties as attributes
 * inside the start tag. The second pass writes strings, dates, bit sets, arrays and nested beans
 * as child elements, recursing through writeObject. Each property goes through writeProperty,
 * writePropertyValue and writePropertyValueByType, which chooses the output form by the declared
 * property type.
 */
package com.ibm.workplace.util.xml;

import com.ibm.workplace.interfaces.value.AbstractVo;
import com.ibm.workplace.interfaces.value.LanguageDescriptorVo;
import com.ibm.workplace.util.DateParser;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class XmlVoWriter
{
	/**
	 * Used only for trace-level details before introspection and getter failures are rethrown as
	 * IOException.
	 */
	private static LogMgr c_logger =
		Log.get((XmlVoWriter.xmlVoWriterClass == null) ? (XmlVoWriter.xmlVoWriterClass = classForName("com.ibm.workplace.util.xml.XmlVoWriter")) : XmlVoWriter.xmlVoWriterClass);

	
	/**
	 * Holds one BeanInfo per bean class, shared by all writers and threads; Hashtable synchronizes
	 * each get and put, so two threads may both introspect a class, and the later put wins.
	 */
	protected static Hashtable beanCache = new Hashtable();
	
	private Writer writer;
	/**
	 * Wraps the same writer; FilterWriter passes writes straight through, so text written through
	 * either field keeps its order.
	 */
	private XmlWriter
	xmlUtilsWriter;
	
	protected XmlVoWriter()
	{
		super();
	}
	
	/**
    Prepares a stream to receive the XML serialization of objects. If the output
		stream must be closed, this is responsibility of the caller.
*/
	public XmlVoWriter(OutputStream writer)
	throws IOException
	{
		// the declaration written by write() always announces UTF-8
		this(new OutputStreamWriter(writer, "UTF-8"));
	}
	
	/**
    Prepares a stream to receive the XML serialization of objects. If the writer
		must be closed, this is responsibility of the caller.
*/
	public XmlVoWriter(Writer writer)
	throws IOException
	{
		this.writer = writer;
		this.xmlUtilsWriter = new XmlWriter(writer);	
	}
	
	/**
		Writes in an XML format the content of an object. This method doesn't close
		the stream.
	*/
	public void write(AbstractVo vo)
	throws IOException
	{
		
		xmlUtilsWriter.writeXmlDeclaration("UTF-8");
		// lets make this text look good for editing
		// (i.e. xml displays vertically)
		writer.write("\n");
		// A null tag makes getTagName derive the root name from the class, e.g. UserVo becomes
		// user.
		writeObject(vo,null);
		// paranoid flush always
		writer.flush();
	}
	
	/**
		Writes an object by creating an element with the name indicated in
		the tagName parameter. If the tagName is null then this method
		uses the simple class name of the argument object as element name.
		
		@return always null.
	*/
	protected Element writeObject(Object obj, String tagName)
	throws IOException
	{
		tagName = getTagName(obj, tagName);
		
		writer.write("<");
		writer.write(tagName);
		// In the first pass only numbers, booleans, chars and Locale produce output, as
		// name="value" pairs inside the still-open start tag.
		writeObjectFields(obj,true, null);
		writer.write(">");
		// In the second pass strings, dates, bit sets, arrays and nested beans become child
		// elements; every getter is invoked again, once per pass.
		writeObjectFields(obj,false, null);
		writer.write("</");
		writer.write(tagName);
		writer.write(">");
		
		return null;
	}
	
	/**
		Serializes the readable properties of a bean, either as attributes or
		as child elements.
	*/
	protected void writeObjectFields(Object bean, boolean asAttribute, Element element)
	throws IOException
	{
		if (bean == null) {
			return;
		}
		
		try
		{
			BeanInfo info = (BeanInfo)beanCache.get(bean.getClass());
			if (info == null)
			{
				// Stopping introspection at Object leaves out the class property that getClass()
				// would otherwise add.
				info = Introspector.getBeanInfo(bean.getClass(),
						(objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);
				beanCache.put(bean.getClass(), info);
			}
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			for (int i = 0; i < properties.length; i++) {
				
				writeProperty(bean, properties[i], asAttribute, element);
			}
		} catch (IntrospectionException exc) {
			if (c_logger.isTraceDebugEnabled())
			{	c_logger.traceDebug(this,"writeProperty","Introspection exception <"+exc.getMessage()+"> when reading bean info of object <"+bean+">",exc);
			}
			// An introspection failure surfaces as an IOException carrying only the exception
			// text.
			throw new IOException(exc.toString());
		}
	}
	
	/**
		@param prop The property obtained through introspection.
	*/
	private void writeProperty(Object object,PropertyDescriptor prop,boolean writeAsAttribute,Element element)
	throws IOException
	{
		try
		{
			Method reader = prop.getReadMethod();
			// Write-only properties have no getter and are skipped.
			if (reader == null) return;
			
			// A null argument array calls the no-arg getter.
			Object propValue = reader.invoke(object, (Object[])null);
			writePropertyValue(propValue,prop, writeAsAttribute,element);
		} catch (InvocationTargetException exc) {
			if (c_logger.isTraceDebugEnabled())
			{	c_logger.traceDebug(this,"writeProperty","Property <"+ prop.getName()+
						"> read on object <"+object.getClass()+"> failed, method <"+
						prop.getReadMethod()+">, with exception <"+exc.getMessage()+">",exc);
			}
			// Rethrows the getter's own exception text, not that of the reflection wrapper.
			throw new IOException(exc.getTargetException().toString());
		} catch (IllegalAccessException exc) {
			if (c_logger.isTraceDebugEnabled())
			{	c_logger.traceDebug(this,"writeProperty","Unable to read property <"+prop.getName()+">, exception <"+exc.getMessage()+">",exc);
			}
			throw new IOException(exc.toString());
		}
	}
	
	private void writePropertyValue(Object value, PropertyDescriptor propDesc, boolean writeAsAttribute,Element element)
	throws IOException
	{
		Class type = propDesc.getPropertyType();
		
		// Non-null arrays go to the array writer; a null array falls through to the type switch,
		// whose final branch returns on null.
		if (type.isArray() && value != null)
		{
			writeArrayPropertyValueByType(propDesc.getName(),value, type.getComponentType(), writeAsAttribute,element);
		} else {
			// Hack to skip Dirty boolean properties
			String propertyName = propDesc.getName();
			// Names ending in Dirty, and the name properties, are never written; non-null arrays
			// are handled above and never reach this test.
			if (propertyName.endsWith("Dirty") || propertyName.equals("properties"))
			{
				// do nothing
			} else {
				writePropertyValueByType(propDesc.getName(),value, writeAsAttribute,false, type,element);
			}
		}
	}
	
	protected void writeArrayPropertyValueByType(String propName,Object array,Class componentClass, boolean writeAsAttribute,Element element)
	throws IOException
	{
		// Arrays never become attributes; in the element pass they become a wrapper element with
		// one child per item.
		if (writeAsAttribute) return;
		
		writer.write("<");
		writer.write(propName);
		writer.write(">");
		int length = Array.getLength(array);
		for (int i = 0; i < length; i++)
		{
			Object value = Array.get(array,i);
			// Item tags drop the last character of the property name, e.g. items gives
			// <items><item>..</item></items>; arrayProp=true makes simple items into elements.
			writePropertyValueByType(propName.substring(0,propName.length()-1),value, writeAsAttribute,true, componentClass,element);
		}
		writer.write("</");
		writer.write(propName);
		writer.write(">");
	}
	
	static Class objectClass;
	protected void writePropertyValueByType(String propName, Object value, boolean writeAsAttribute, boolean arrayProp, Class propClass,Element element)
	throws IOException
	{
		
		// Numbers, booleans and chars, primitive or boxed, are passed through XmlUtil.escape and
		// written as attributes, or as elements when they are array items; in the element pass
		// outside an array they produce nothing.
		if (propClass.equals(int.class) || (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass).isAssignableFrom(propClass)
		||  propClass.equals(long.class) || (longClass == null ? (longClass = classForName("java.lang.Long")) : longClass).isAssignableFrom(propClass)
		||  propClass.equals(short.class) || (shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass).isAssignableFrom(propClass)
		||  propClass.equals(byte.class) || (byteClass == null ? (byteClass = classForName("java.lang.Byte")) : byteClass).isAssignableFrom(propClass)
		||  propClass.equals(boolean.class) || (booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass).isAssignableFrom(propClass)
		||  propClass.equals(float.class) || (floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass).isAssignableFrom(propClass)
		||  propClass.equals(double.class) || (doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass).isAssignableFrom(propClass)
		||  propClass.equals(char.class) || Character.class.isAssignableFrom(propClass))
		{
			if (value == null) return;
			if (arrayProp || writeAsAttribute)
				writeBasicType(propName,XmlUtil.escape(value.toString()), arrayProp,null);
			
		} else if ((stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).isAssignableFrom(propClass)) {
			if (value == null) return;
			// Strings appear only as child elements, never as attributes.
			if (!writeAsAttribute)
				writeString(propName,(String)value,null);
		} else if ((localeClass == null ? (localeClass = classForName("java.util.Locale")) : localeClass).isAssignableFrom(propClass)) {
			if (value == null) return;
			// Locale follows the same attribute-or-array-item rule, with its text taken from
			// toString.
			if (arrayProp || writeAsAttribute)
				writeBasicType(propName,value.toString(),arrayProp,null);
		} else if ((bitSetClass == null ? (bitSetClass = classForName("java.util.BitSet")) : bitSetClass).isAssignableFrom(propClass)) {
			if (value == null) return;
			// BitSet text comes from toString, e.g. {1, 3}.
			if (!writeAsAttribute)
				writeString(propName,value.toString(),null);
		} else if ((dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass).isAssignableFrom(propClass)) {
			if (value == null) return;
			if (!writeAsAttribute)
				writeDate(propName,(Date)value,null);
		} else {
			// Any other type is treated as a nested bean and recursed into via writeObject, tagged
			// with the property name.
			if (value == null) return;
			if (!writeAsAttribute)
				writeObject(value,propName);
		}
	}
	
	protected void writeBasicType(String propName, String value, boolean arrayProp,Element element)
	throws IOException
	{
		// Array items become <name>value</name>; otherwise a name="value" attribute is written,
		// which is only valid while the start tag is still open.
		if (arrayProp) {
			writer.write("<");
			writer.write(propName);
			writer.write(">");
			writer.write(value);
			writer.write("</");
			writer.write(propName);
			writer.write(">");
		} else {
			writer.write(" ");
			writer.write(propName);
			writer.write("=\"");
			writer.write(value);
			writer.write("\"");
		}
	}
	
	protected void writeString(String propName, String value,Element element)
	throws IOException
	{
		writer.write("<");
		writer.write(propName);
		writer.write(">");
		// Text containing markup characters goes into a CDATA section; other text goes to
		// writeText.
		if (value.indexOf('<') >= 0 || value.indexOf('>') >= 0 || value.indexOf('&') >= 0)
		{
			writer.write("<![CDATA[");
			// Splits any ]]> across two sections, e.g. a]]>b becomes
			// <![CDATA[a]]]]><![CDATA[>b]]>.
			writer.write(value.replace("]]>", "]]]]><![CDATA[>"));
			writer.write("]]>");
		} else {
			xmlUtilsWriter.writeText(value);
		}
		writer.write("</");
		writer.write(propName);
		writer.write(">");
	}
	
	protected void writeDate(String propName, Date value,Element element)
	throws IOException
	{
		writer.write("<");
		writer.write(propName);
		writer.write(">");
		writer.write(DateParser.getIsoDate(value));
		writer.write("</");
		writer.write(propName);
		writer.write(">");
	}
	
	protected String getTagName(Object obj, String tagName)
	{
		// Any LanguageDescriptorVo is tagged localedata, even when the caller passed a tag name.
		if (obj instanceof LanguageDescriptorVo)
		{
			return "localedata";
		}
		if (tagName == null)
		{
			// Derives the name from the class, e.g. com.x.UserProfileVo becomes UserProfileVo,
			// then userProfileVo, then userProfile.
			String classname = obj.getClass().getName();
			classname = classname.substring(classname.lastIndexOf('.')+1,classname.length());
			classname = new StringBuffer().append("").
																append(Character.toLowerCase(classname.charAt(0))).
																append(classname.substring(1)).toString();
			if (classname.endsWith("Vo"))
			{
				classname = classname.substring(0,classname.length()-2);
			}
			return classname;
		}
		return tagName;
	}
	
	/**
	 * These Class handles are filled lazily, each resolved once by classForName; objectClass above
	 * works the same way.
	 */
	static Class xmlVoWriterClass;
	static Class
	integerClass,
	longClass,
	shortClass,
	byteClass,
	booleanClass,
	floatClass,
	doubleClass,
	stringClass,
	localeClass,
	bitSetClass,
	dateClass;
	
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException exc) {
			// A missing class becomes NoClassDefFoundError, an unchecked error, so the static
			// initializer and the type checks need no checked exception.
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
	
}
