/*
 * Contract for components located by a String identifier that carry a body array and a parent
 * component id.
 */
package com.selmevio.pluto.cmpnt;

public interface EditableCmpnt extends LocatableComponent<String, EditableCmpnt>
{
	public static final String DEFAULT_CLASS = "wcm-default-inplace-editable";
	public void setParentComponentId(String id);
	public String getParentComponentId();
	public ArrayCmpnt<?> getBody();
	public String getIdentifier();
}
