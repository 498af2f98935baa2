package com.ibm.workplace.db.persist;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Generic xml-related static utility methods.
 */
public class XMLUtil
{
	private static final String mDef = "df"; // definition  Field definition "<df><nm>name</nm><ty>classname</ty></df>".
	private static final String mNm = "nm"; // name     Name of field e.g. "other"
	private static final String mTy = "ty"; // type     Type of field e.g. "java.lang.String" or "ValuesList"
	private static final String mRws = "rs"; // rows     Rows within the values list e.g. <rs><r><c>v1</c><c>v2</c></r><r/></rs>
	private static final String mRow = "r"; // row       A single row within the values list e.g. <r><c>v1</c><c>v2</c></r>
	private static final String mCol = "c"; // column     A single column within the row e.g. <c>v1</c>

	private static DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	private static DocumentBuilder builder = null;
	private static Class[] mParam0;
	private static DateFormat gregorianCalandarDateFormat;
	private static DateFormat standardDateFormat;
	private static DateFormat preciseDateFormat;
	private static Locale mLocale;
	// The classes in a serialized ValuesList: the list, its fields with their types, the rows (Object[])
	// and the column values; a class outside these is refused
	private static final ObjectInputFilter mValuesListClasses = ObjectInputFilter.Config.createFilter(
		"com.ibm.workplace.db.persist.ValuesList;com.ibm.workplace.db.persist.FieldInfo;java.lang.*;java.math.*;java.util.Date;java.sql.*;!*");
	static
	{
		mParam0 = new Class[] { String.class };
		gregorianCalandarDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		standardDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		preciseDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'");

		// A Turkish default locale is replaced by English
		mLocale = Locale.ENGLISH;
		if(!java.util.Locale.getDefault().getLanguage().equalsIgnoreCase("tr")) 
		    mLocale = java.util.Locale.getDefault();
	}

	public static Locale getLocale()
	{
	    return mLocale;
	}
	

	/**
	 * Create a blank DOM document to use to contain XML elements.
	 */
	public static synchronized Document createDocument() throws ParserConfigurationException
	{
		if(builder == null)
		{
			builder = factory.newDocumentBuilder();
		}
		return builder.newDocument();
	}

	/**
	 * Add a ValuesList as an XML element as part of xml. Attempt to serialize to a byte array
	 * which is then turned to a String and added as content of the returned element.
	 * If serialization fails the XML will be in a specified XML format.
	 * 
	 * @return An xml element comprising this ValuesList
	 */
	public static Element addValuesList(org.w3c.dom.Document doc, com.ibm.workplace.db.persist.ValuesList vl)
	{
		Element elm = doc.createElement("ValuesList");
		addValuesList(elm, vl);
		return elm;
	}

	/**
	 * Add a ValuesList to xml. Attempt to serialize to a byte array
	 * which is then turned to a String. If serialization fails the XML
	 * will be in a specified XML format.
	 */
	public static void addValuesList(Element elm, com.ibm.workplace.db.persist.ValuesList vl)
	{
		org.w3c.dom.Document doc = elm.getOwnerDocument();

		try
		{
			byte[] bs = serializeToBytes(vl);
			String encoded = Base64Util.encodeBytes(bs);
			elm.appendChild(doc.createTextNode(encoded));
			return;
		}
		catch(Exception _e)
		{
			com.ibm.workplace.db.persist.FieldInfo afs[] = vl.getAllFields();
			int l = vl.getNumFields();
			// 1. field XML e.g. <df><nm>other</nm><ty>java.lang.String</ty></df>
			for(int i = 0; i < l; i++)
			{
				com.ibm.workplace.db.persist.FieldInfo fi = afs[i];
				Element e = doc.createElement(mDef); // definition
				elm.appendChild(e);
				Element elm2 = doc.createElement(mNm); // name
				elm2.appendChild(doc.createTextNode(fi.getName()));
				e.appendChild(elm2);
				Class c = fi.getType();
				String typeName = c.getName();
				if(c.isAssignableFrom(ValuesList.class))
				{
					typeName = "ValuesList";
				}
				elm2 = doc.createElement(mTy); // type
				elm2.appendChild(doc.createTextNode(typeName));
				e.appendChild(elm2);
			}
			// 2. rows XML e.g. <rs>...</rs>
			Element e = doc.createElement(mRws); // rows
			elm.appendChild(e);
			if(vl.first())
				do
				{
					Element row = doc.createElement(mRow); // row
					e.appendChild(row);
					for(int i = 0; i < l; i++)
					{
						Element col = doc.createElement(mCol); // column
						row.appendChild(col);
						Object v = vl.getObject(i);
						if(v != null)
						{
							if(v instanceof ValuesList)
								addValuesList(col, (ValuesList)v);
							else
								col.appendChild(doc.createTextNode(v2s(v)));
						}
					}
				}
				while(vl.next()); // rows XML
		}
	}

	/**
	 * Find the first ValuesList defined as a child of the specified element.
	 * @return null if no such element, or the reconstituted ValuesList
	 * 
	 */
	public static com.ibm.workplace.db.persist.ValuesList rdOneChildValuesList(Element elm)
	{
		for(org.w3c.dom.Node node = elm.getFirstChild(); node != null; node = node.getNextSibling())
			if(node.getNodeType() == Node.ELEMENT_NODE)
				if("ValuesList".equals(node.getLocalName()))
					return rdValuesList((Element)node);
		return null;
	}

	/**
	 * Read a ValuesList from elm.
	 * @return null if elm has no content, or the reconstituted ValuesList
	 */
	public static com.ibm.workplace.db.persist.ValuesList rdValuesList(Element elm)
	{
		org.w3c.dom.Node node = elm.getFirstChild();
		if(node == null)
			return null;
		if(node.getNodeType() == org.w3c.dom.Node.TEXT_NODE)
			try
			{
				String encoded = ((Text)node).getData();
				byte[] bs = Base64Util.decodeString(encoded);
				com.ibm.workplace.db.persist.ValuesList vl = (com.ibm.workplace.db.persist.ValuesList)deserializeFromBytes(bs);
				return vl;
			}
			catch(Exception _e)
			{
			}

		ArrayList v = new ArrayList();
		while(node != null)
		{
			if(node.getNodeType() == Node.ELEMENT_NODE)
			{
				String name = node.getLocalName();
				if(mDef.equals(name))
				{ // definition e.g. <df><nm>other</nm><ty>java.lang.String</ty></df>
					String nm = null, clas = null;
					org.w3c.dom.Node child = node.getFirstChild();
					while(child != null)
					{
						if(child.getNodeType() == Node.ELEMENT_NODE)
						{
							String childName = child.getLocalName();
							if(mNm.equals(childName))
							{ // name
								nm = getText((Element)child);
								if(clas != null)
									break;
							}
							else if(mTy.equals(childName))
							{ // type
								clas = getText((Element)child);
								if(nm != null)
									break;
							}
						}
						child = child.getNextSibling();
					}
					if(nm != null && clas != null)
					{
						Class c = FieldInfo.findFieldType(clas);
						if(c == null)
							try
							{
								c = Class.forName(clas);
							}
							catch(Exception _e)
							{
							}
						if(c != null)
						{
							com.ibm.workplace.db.persist.FieldInfo fi = new com.ibm.workplace.db.persist.FieldInfo(nm, c);
							v.add(fi);
						}
					}
				}
			}
			node = node.getNextSibling();
		}

		com.ibm.workplace.db.persist.FieldInfo fields[] = new com.ibm.workplace.db.persist.FieldInfo[v.size()];
		v.toArray(fields);
		v = new ArrayList();
		com.ibm.workplace.db.persist.ValuesList vl = new com.ibm.workplace.db.persist.ValuesList(fields, v);

		node = elm.getFirstChild();
		while(node != null)
		{
			if(node.getNodeType() == Node.ELEMENT_NODE)
			{
				String name = node.getLocalName();
				if(mRws.equals(name))
					rdRows((Element)node, vl);
			}
			node = node.getNextSibling();
		}

		vl.first();
		vl.previous();
		return vl;
	}

	/**
	 * Add a simple list to xml, wrapped in a new ValuesList element.
	 */
	public static Element addSimpleList(org.w3c.dom.Document doc, List list, Class c2)
	{
		Element elm = doc.createElement("ValuesList");
		addSimpleList(elm, list, c2);
		return elm;
	}

	/**
	 * Add simple list, the sequence of strings of simple objects like int,String, etc
	 */
	public static void addSimpleList(Element elm, List list, Class c2)
	{
		FieldInfo fi = new FieldInfo("N", c2);
		ValuesList vl = new ValuesList(new FieldInfo[] { fi }, list);
		addValuesList(elm, vl);
	}

	/**
	 * Read simple list, the sequence of strings of simple objects like int,String, etc
	 */
	public static List rdSimpleList(Element elm)
	{
		ValuesList vl = rdValuesList(elm);
		return vl.getValues();
	}

	/**
	 * Given an Element, return its contained Text.
	 * 
	 * @returns the text
	 */
	public static String getText(Element e)
	{
		for(Node node = e.getFirstChild(); node != null; node = node.getNextSibling())
			if(node.getNodeType() == Node.TEXT_NODE)
				return ((Text)node).getData();
		return null;
	}

	/**
	 * Get all children of Element e with a given local name. Namespaces, or the lack of one,
	 * are ignored.
	 * 
	 * @returns a List of children
	 */
	public static List getChildren(Element e, String name)
	{
		ArrayList list = new ArrayList();
		for(Node node = e.getFirstChild(); node != null; node = node.getNextSibling())
			if(node.getNodeType() == Node.ELEMENT_NODE && name.equals(((Element)node).getLocalName()))
				list.add(node);
		return list;
	}

	/**
	 * Serialize s to an array of bytes.
	 * @param s A serializable object
	 * @return Array of bytes containing byte sequence of s.
	 * @see #deserializeFromBytes(byte[])
	 */
	public static byte[] serializeToBytes(Serializable s) throws IOException
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		ObjectOutput op = new ObjectOutputStream(os);
		op.writeObject(s);
		os.flush();
		op.close();
		return os.toByteArray();
	}

	/**
	 * Deserialize s from an array of bytes, reading only the classes of a serialized ValuesList.
	 * @param bytes Array of bytes containing byte sequence of a serialized ValuesList.
	 * @return Serializable object.
	 * @see #serializeToBytes(Serializable)
	 */
	public static Serializable deserializeFromBytes(byte[] bytes) throws IOException, ClassNotFoundException
	{
		ObjectInputStream ip = new ObjectInputStream(new ByteArrayInputStream(bytes));
		ip.setObjectInputFilter(mValuesListClasses);
		Serializable s = (Serializable)ip.readObject();
		ip.close();
		return s;
	}

	/**
	 * Rows within ValuesList are rs elements e.g.
	 * <rs>
	 * <r><c>v1</c><c>v2</c></r>
	 * <r><c>v1</c><c>v2</c></r>
	 * </rs>
	 * 
	 * <r> element resolves to a new row. "c" element resolves to a column within a row.
	 */
	private static void rdRows(Element e, com.ibm.workplace.db.persist.ValuesList vl)
	{
		org.w3c.dom.Node node = e.getFirstChild();
		while(node != null)
		{
			if(node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
			{
				String name = node.getLocalName();
				if(mRow.equals(name)) // row
				{
					vl.addRow();
					vl.last();
					// Set contents of row
					int col = 0;
					int ncl = vl.getNumFields();
					for(org.w3c.dom.Node child = node.getFirstChild(); child != null && col < ncl; child = child.getNextSibling())
					{
						if(child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
						{
							String childName = child.getLocalName();
							if(mCol.equals(childName))
							{ // column
								Class c = vl.getFieldInfo(col).getType();
								if(c == ValuesList.class)
								{
									vl.setObject(col, rdValuesList((Element)child));
								}
								else
								{
									String text = getText((Element)child);
									vl.setObject(col, s2v(c, text));
								}
								col++;
							}
						}
					}
				}
			}
			node = node.getNextSibling();
		}
	}

	private static synchronized Object s2v(Class c, String defValue)
	{
		Object result = null;
		String val=defValue;
		
		if(c == String.class || val == null)
			return val;

		if(Date.class.isAssignableFrom(c))
		{
			Date d = new Date();
            try { d = standardDateFormat.parse(val); } catch (ParseException pe)
            	{ try { d = preciseDateFormat.parse(val); } catch (ParseException pe2) {} }
			if(c == Time.class)
			{
				return new Time(d.getTime());
			}
			if(c == Timestamp.class)
			{
				return new Timestamp(d.getTime());
			}
			if(c == java.sql.Date.class)
			{
				return new java.sql.Date(d.getTime());
			}
			return d;
		}
		
		if( 
			   c == int.class
			|| c == Integer.class )
		{
			result = new Integer(val);
		}
		else if(c == long.class 
			|| c == Long.class )
		{
			result = new Long(val);
		}
		else if(c == float.class 
			|| c == Float.class )
		{
			result = new Float(val);
		}
		else if(c == double.class 
				|| c == Double.class )
		{
			result = new Double(val);
		}
		else if(c == boolean.class 
				|| c == Boolean.class )
		{
			if(val != null && val.equalsIgnoreCase("true"))
				result = Boolean.TRUE;
			else
				result = Boolean.FALSE;
		}
		else if(c == short.class 
				|| c == Short.class )
		{
			result = new Short(val);
		}
		else if(c == char.class 
				|| c == Character.class )
		{
			char ch = (val.length()>0 ? val.charAt(0) : 0);
			result = new Character(ch);
		}
		else if(c == byte.class 
				|| c == Byte.class )
		{
			result = new Byte(val);
		}
		else if(GregorianCalendar.class.isAssignableFrom(c))
		{
			GregorianCalendar gc = new GregorianCalendar();
			try
			{
				gc.setTime(gregorianCalandarDateFormat.parse(val));
			}
			catch(Exception _e)
			{
				_e.printStackTrace();
			}
			result = gc;
		}
		else
		{
			// Fall back to a constructor taking a single String
			try
			{
				Constructor cons = c.getConstructor(mParam0);
				result = cons.newInstance(val);
			}
			catch(Exception e)
			{
				result = val;
			}
		}
		
		return result;
	}

	private static synchronized String v2s(Object v)
	{
		if(v instanceof GregorianCalendar)
			return gregorianCalandarDateFormat.format(
					((GregorianCalendar)v).getTime() );
		if(v instanceof Date)
			return standardDateFormat.format((Date)v);
		return v.toString();
	}
}
