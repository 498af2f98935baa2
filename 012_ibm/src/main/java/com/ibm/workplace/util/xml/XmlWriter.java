package com.ibm.workplace.util.xml;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

/**
  A writer class that provides primitives to save the state of objects
	as XML.
*/
public class XmlWriter extends FilterWriter
{
	public XmlWriter(Writer writer)
	{
		super(writer);
	}
	
	/**
		Writes the value formatted as an XML attribute. If the name is null,
		then this method does nothing.
		
		@param name must be a non null non empty string. The user of this API is
		responsible of checking that the name is valid.
		
		@param value can be null. In this case an empty string will be written
		as the value of the attribute.
	*/
	public void writeAttribute(String name, String value)
	throws IOException
	{
		// Null names write nothing. Attribute values use single quotes, unlike the double quotes
		// in XmlVoWriter.writeBasicType.
		if (name == null) return;
		write(' ');
		write(name);
		write('=');
		write('\'');
		if (value != null && value.length() > 0)
		{
			write(XmlUtil.escape(value));
		}
		write('\'');
	}
	
	/**
		Writes the attribute as a single character. If the character is zero (\000)
		then an empty value is written.
	*/
	public void writeAttribute(String name,char value)
	throws IOException
	{
		if (name == null) return;
		write(' ');
		write(name);
		write('=');
		write('\'');
		// '\000' stands for "no value" and gives name=''.
		if (value != '\000') {
			write(XmlUtil.escape(String.valueOf(value)));
		}
		write('\'');
	}
	
	public void writeAttribute(String name, long value)
	throws IOException
	{
		if (name == null) return;
		write(' ');
		write(name);
		write('=');
		write('\'');
		// Uses String.valueOf formatting, e.g. 1.5f gives "1.5".
		write(String.valueOf(value));
		write('\'');
	}
	
	public void writeAttribute(String name, float value)
	throws IOException
	{
		if (name == null) return;
		write(' ');
		write(name);
		write('=');
		write('\'');
		write(String.valueOf(value));
		write('\'');
	}
	
	public void writeAttribute(String name, double value)
	throws IOException
	{
		if (name == null) return;
		write(' ');
		write(name);
		write('=');
		write('\'');
		write(String.valueOf(value));
		write('\'');
	}
	
	public void writeAttribute(String name, int value)
	throws IOException
	{
		if (name == null) return;
		write(' ');
		write(name);
		write('=');
		write('\'');
		write(String.valueOf(value));
		write('\'');
	}
	
	public void writeAttribute(String name, boolean value)
	throws IOException
	{
		if (name == null) return;
		write(' ');
		write(name);
		// Same single-quoted form as the other overloads.
		write(value ? "='true'" : "='false'");
	}
	
	public void writeText(String text)
	throws IOException
	{
		// Null text writes nothing, while an empty string writes whatever escape returns for it.
		if (text == null) return;
		write(XmlUtil.escape(text));
	}
	
	public void write(Xmlizable obj,boolean recursive)
	throws IOException
	{
		obj.toXml(this,recursive);
	}
	
	public void writeList(List list,Xmlizable container, String tag,boolean recursive)
	throws IOException
	{
		// With a container, the output is <container attrs><tag>items</tag></container>. An empty
		// list still gives <tag></tag>.
		if (container != null)
		{
			write("<");
			write(container.getXmlTagName());
			container.writeXmlAttributes(this);
			write(">");
		}
		
		write("<"); write(tag); write(">");
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			// Every element must be Xmlizable, or a ClassCastException is thrown.
			Xmlizable obj = (Xmlizable) iter.next();
			write(obj,recursive);
		}
		write("</"); write(tag); write(">");
		if (container != null)
		{
			write("</");
			write(container.getXmlTagName());
			write(">");
		}
	}
	
	public void writeXmlDeclaration(String encoding)
	throws IOException
	{
		// Only the declared encoding changes; the wrapped writer's real encoding is not.
		if (encoding == null) encoding = "UTF-8";
		write("<?xml version='1.0' encoding='"+encoding+"' ?>");
	}
}
