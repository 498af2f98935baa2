/*
 * Builds a javascript: URL that calls the client-side checkBoxToList function with a checkbox form
 * name, a select-list form name and a select-list name taken from the tag attributes. As a button
 * behavior tag, it fills any form name left unset with the enclosing form tag's bean name through
 * getFormName. When neither source yields both names, it records its own no-behavior message with
 * setNoBehaviorText. release clears the three attributes after the parent's reset, so a reused
 * handler starts empty.
 */
package com.ibm.workplace.elearn.taglib;

public class AddCheckBoxesToListButtonBehaviorTag extends ButtonBehaviorTag {
	private static final long serialVersionUID = 1L;
	private String mCheckBoxFormName = null;
	private String mSelectListFormName = null;
	private String mSelectListName = null;
	public String getCheckBoxFormName() {
		return mCheckBoxFormName;
	}
	public String getHref() {
		String behaviorName = "checkBoxToList";
		String href = null;
		// A form name not given as an attribute falls back to the enclosing form tag's bean name.
		// The fallback is kept in a local, so the fields hold only the attribute values.
		String checkBoxFormName = mCheckBoxFormName;
		String selectListFormName = mSelectListFormName;
		if ((selectListFormName == null) || (checkBoxFormName == null)) {
			String beanName = getFormName();
			if (selectListFormName == null) {
				selectListFormName = beanName;
			}
			if (checkBoxFormName == null) {
				checkBoxFormName = beanName;
			}
		}
		// Each name is wrapped in single quotes: checkbox form 'a', list form 'b' and list 'c'
		// give javascript:checkBoxToList('a', 'b', 'c');.
		if ((selectListFormName != null) && (checkBoxFormName != null)) {
			StringBuffer tempHref = new StringBuffer();
			tempHref.append(behaviorName);
			tempHref.append("('");
			tempHref.append(checkBoxFormName);
			tempHref.append("'");
			tempHref.append(", '");
			tempHref.append(selectListFormName);
			tempHref.append("'");
			tempHref.append(", '");
			tempHref.append(mSelectListName);
			tempHref.append("'");
			tempHref.append(")");
			tempHref.append(";");
			href = tempHref.toString();
		} else {
			setNoBehaviorText("The button behavior tag must either specify the form names or be enclosed by a form tag.");
		}
		return "javascript:" + href;
	}
	public String getSelectListFormName() {
		return mSelectListFormName;
	}
	public String getSelectListName() {
		return mSelectListName;
	}
	public void setCheckBoxFormName(String name) {
		mCheckBoxFormName = name;
	}
	public void setSelectListFormName(String name) {
		mSelectListFormName = name;
	}
	public void setSelectListName(String name) {
		mSelectListName = name;
	}
	public void release() {
		super.release();
		mCheckBoxFormName = null;
		mSelectListFormName = null;
		mSelectListName = null;
	}
}
