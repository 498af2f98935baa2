package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.struts.util.ResponseUtils;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Persistent element with a tag, attributes and character data. Attributes live both in
 * mAttributes and in mEncodedAttributes, and every mutator keeps the two in step except
 * setEncodedAttributesNoParse.
 */
public class Setting extends BaseObject
{
	private static final long serialVersionUID = 1L;
	private HashMap	mAttributes	= new HashMap();
	private String	mTag;
	private String	mEncodedAttributes;				/* aka setString */
	private String	mCharData;
	private long	mUpdateIndex;
	
	public final static String	COL_NAME_TAG	= "tag";
	public final static String	COL_NAME_UPDATE	= "update_time";
	/**
	 * First bit number above the four used by the setters here.
	 */
	public final static int		UNUSEDBIT		= 5;

	public void addAttribute(String name, String value) {
		// A null value is stored as "", so an added name never maps to null.
		if (value == null) {
			value = "";
		}
		mAttributes.put(name, value);
		// Encoding calls setEncodedAttributes, which reparses the string and rebuilds the map. A
		// name that is not a valid XML attribute name fails there with IllegalStateException and
		// leaves the map empty.
		encodeAttributes();
	}

	public void removeAttribute(String name) {
		mAttributes.remove(name);
		encodeAttributes();
	}

	public Set getAttributeNames() {
		// Live key set. Removing through it skips re-encoding and leaves mEncodedAttributes stale.
		return mAttributes.keySet();
	}

	/**
	 * Encode the currently stored attributes into the corresponding
	 * string, i.e. space separated name="value" pairs.
	 */
	private void encodeAttributes() {
		Iterator	names = mAttributes.keySet().iterator();
		StringBuffer	encoded = new StringBuffer();
		
		while (names.hasNext()) {
			String	name = (String)names.next();
			String	value = (String)mAttributes.get(name);
			encoded.append(name);
			encoded.append('=');
			encoded.append('\"');
			// Values are escaped so they survive the round trip: a value a"b is written as
			// name="a&quot;b" and parsed back to a"b.
			encoded.append(ResponseUtils.filter(value));
			encoded.append('\"');
			// Each pair ends with a space, and pair order follows HashMap iteration. An empty map
			// encodes to "".
			encoded.append(' ');
		}
		setEncodedAttributes(encoded.toString());
	}

	/**
	 * parse setString into set of attributes
	 */
	private void parseSetString() {
		// Cleared first, so a null string or a parse failure leaves no attributes.
		mAttributes.clear();
		if (mEncodedAttributes == null) {
			return;
		}
		try {
			/* ensure the string is a valid xml by adding tag */
			StringBuffer	b = new StringBuffer();
			// Wrapping the pairs as attributes of a dummy element lets the XML parser do the
			// unescaping. Duplicate names in the string make the parse fail.
			b.append("<?xml version=\"1.0\"?><tempdoc ");
			b.append(mEncodedAttributes);
			b.append("/>");
			StringReader		r = new StringReader(b.toString());
			SAXBuilder		builder = new SAXBuilder();
			Document		doc = builder.build(r);
			Element		rootEl = doc.getRootElement();
			List			attrs = rootEl.getAttributes();
			for (Iterator it = attrs.iterator(); it.hasNext();) {
				Attribute		attr = (Attribute)it.next();
				mAttributes.put(attr.getName(), attr.getValue());
			}
		} catch (JDOMException ex) {
			throw new IllegalStateException(ex.toString());
		} catch (IOException ex) {
			throw new IllegalStateException(ex.toString());
		}
	}
	
	public String getAttributeValue(String name) {
		return (String)mAttributes.get(name);
	}
	
	/**
	 * Getter for property mTag
	 * @return String
	 */
	public String getTag()
		{ return mTag; }

	/**
	 * Setter for property mTag
	 * @param tag The value for mTag
	 */
	public void setTag(String tag)
		{
			// Marks the bit even when the tag is unchanged.
			mTag = tag;
			setBit(1, true);
		}

	/**
	 * Test if the tag is flagged as dirty
	 * @return boolean
	 */
	public boolean isTagDirty()
		{ return getBit(1); }

	public String getEncodedAttributes() {
		return mEncodedAttributes;
	}
	
	/**
	 * Setter for property mEncodedAttributes.
	 * Set the encoded string and parse it into the attribute list.
	 * @param setString Value to assign to mEncodedAttributes.
	 */
	public void setEncodedAttributes(String setString) {
		mEncodedAttributes = setString;
		parseSetString();
		setBit(2, true);
	}

	/**
	 * Set the encoded string only, without parsing it into the attribute list.
	 * @param setString Value to assign to mEncodedAttributes.
	 */
	public void setEncodedAttributesNoParse(String setString) {
		// mAttributes is not rebuilt, so getAttributeValue returns the old values until
		// setEncodedAttributes is next called.
		mEncodedAttributes = setString;
		setBit(2, true);
	}
	
	/**
	 * Test if string flagged as dirty
	 * @return boolean
	 */
	public boolean isEncodedAttributesDirty() {
		return getBit(2);
	}

	public String getCharData() { return mCharData; }
	/**
	 * Setter for property charData.
	 * @param data Character data, as String.
	 */
	public void setCharData(String data) {
		mCharData = data;
		setBit(3, true);
	}
	
	/**
	 * Return true if the character data is dirty (changed but not
	 * serialized to the database).
	 * @return boolean
	 */
	public boolean isCharDataDirty() {
		return getBit(3);
	}

	/**
	 * Return update index.
	 */
	public long getUpdateIndex() { return mUpdateIndex; }
	
	/**
	 * Set update index.
	 */
	public void setUpdateIndex(long updateIndex) {
		mUpdateIndex = updateIndex;
		setBit(4, true);
	}

	/**
	 * Return true if update index is dirty (changed but not
	 * serialized to the database).
	 * @return boolean
	 */
	public boolean isUpdateIndexDirty() {
		return getBit(4);
	}
}
