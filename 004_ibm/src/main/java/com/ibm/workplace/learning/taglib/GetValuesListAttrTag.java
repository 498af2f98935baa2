package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.db.persist.ValuesList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * A custom tag to get attributes from a valueslist tag. This is
 * container for the ValuesListTag and you call it when a particular
 * column is to be displayed.
 * 
 * You can call repeatedly to specify multiple column.
 *
 */

public class GetValuesListAttrTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	private String mDefaultValue= "";
	private String mId= null;
	private String mProperty= null;
	private int mIndex= -1;
	private String mType= null;
	private String mFilterHtml = null;

	/**
	 * Use to determine whether or not to implicitly filter HTML.
	 * @return True if we're to filter HTML, false otherwise.
	 */
	public String getFilterHtml() {
	    return mFilterHtml;
	}

	/**
	 * Use to set whether or not to implicitly filter HTML.
	 * @param fh Optional boolean to control HTML filtering behavior.
	 */
	public void setFilterHtml(String fh) {
	    mFilterHtml = fh;
	}
	
	/**
	 * Used to set the index of the object from which to retrieve the
	 * property. This only has meaning when the parent context is a
	 * <code>ValuesList</code> object.
	 */
	public void setIndex(String index) {
		try {
			// Any unparsable index, null included, falls back to -1, which selects lookup by
			// property.
			mIndex = Integer.parseInt(index);
		} catch (Exception ex) {
			mIndex = -1;
		}
	}

	/**
	 * The context for the property referenced via <code>mProperty</code>
	 * when stored in the page context.
	 * @param type A fully-qualified datatype (e.g.:
	 * <code>java.lang.String</code>). Defaults to a string datatype if no
	 * <code>mType</code> is set or type not found.
	 */
	public void setType(String type) {
		mType = type;
	}

	/**
	 * If id is set and property is not found, this is the value to output. Note that
	 * if type is java.util.Date, java.sql.Timestamp, or java.sql.Date,
	 * the empty string may cause an exception to
	 * be thrown when setAttribute is called.
	 */
	public void setDefaultValue(String val) {
		mDefaultValue = val;
	}

	/**
	 * The property to extract from the <code>ValuesList</code> tag. If
	 * <code>mIndex</code> is set, obsolete this.
	 */
	public void setProperty(String property) {
		mProperty = property;
	}

	/**
	 * If set, it will place the given property in the pagecontext, and if not set it will print out the constant string.
	 * If not set, the default value should NOT be set.
	 */
	public void setId(String id) {
		mId = id;
	}

	/**
	 * Sets the property value that was encapsulated from the parent
	 * <code>ValuesList</code> tag.
	 */
	public int doStartTag() throws JspException {
		// HTML filtering is on unless filterHtml is set. Boolean.valueOf keeps it on only for
		// "true" in any case, and every other value turns it off.
		boolean filter = true;
		ValuesListTag container = (ValuesListTag) findAncestorWithClass(this,
				com.ibm.workplace.learning.taglib.ValuesListTag.class);

		if (null == container) 
			throw new JspException(
					"GetValuesListAttrTag must be used inside a ValuesListTag");

		Object current = container.getCurrentObject();
		Object value = null;

		// For a ValuesList, a non-negative index takes precedence over the property name.
		if (current instanceof ValuesList) {
			ValuesList valuesList= (ValuesList) current;
			if(mIndex >= 0) {
				value = valuesList.getObject(mIndex);
			} else {
				value = valuesList.getObject(mProperty);
			}
		} else {
			// For other objects, the property is read through ValuesListTag.getProperty, and
			// without a property the object itself is the value. Any failure is wrapped in a
			// JspException named after this class.
			try {
				if(mProperty != null) {
					value = ValuesListTag.getProperty(current, mProperty);
				} else {
					value = current;
				}
			} catch(Throwable e) {
				throw new JspException(getClass().getName(), e);
			}

		}

		if(null != mFilterHtml) {
		    filter = Boolean.valueOf(mFilterHtml).booleanValue();
		}
		
		// Without an id, the value is written to the response, or the default when the value is
		// null.
		if (null == mId) {
			if(null == value) {
				ResponseUtils.write(pageContext, filter? ResponseUtils.filter(mDefaultValue) : mDefaultValue);
			} else {
				String str = value.toString();
				ResponseUtils.write(pageContext, filter? ResponseUtils.filter(str) : str);
			}
		} else {
			if(null == value) {
				// For date types, a null value removes the attribute instead of storing the
				// default string, so the page never finds a string under a name used for a date.
				if( (mType != null) && 
				    ( ("java.util.Date".equals(mType)) ||
				      ("java.sql.Timestamp".equals(mType)) ||
				      ("java.sql.Date".equals(mType))
				    )) {
					pageContext.removeAttribute(mId);					
				} else {
					pageContext.setAttribute(mId, filter ? ResponseUtils.filter(mDefaultValue) :mDefaultValue);
				}
			} else if (value instanceof String) {
				// Only strings are filtered, and other objects are stored unchanged.
				pageContext.setAttribute(mId, filter ? ResponseUtils.filter((String) value) : value);
			} else {
				pageContext.setAttribute(mId, value);
			}
		}

		return SKIP_BODY;
	}

	/**
	 * Restores the field defaults so a reused handler starts from them.
	 */
	public void release() {
		super.release();
		mDefaultValue= "";
		mId= mProperty= mType = mFilterHtml = null;
	}

}
