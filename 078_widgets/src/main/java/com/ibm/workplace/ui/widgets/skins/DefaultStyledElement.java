package com.ibm.workplace.ui.widgets.skins;

import com.ibm.rcp.swt.swidgets.CachedStyledElement;
import com.ibm.rcp.swt.swidgets.StyledElement;

import java.util.Map;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * For internal use only. This is a StyledElement used to customize the look of
 * any SWT element.
 */
public class DefaultStyledElement implements CachedStyledElement
{

	private String _element;

	private StyledElement _parentElement;

	private String _pseudoElement;

	private String _clazz;

	private String _pseudoClass;

	private String _id;

	private StyledSkin _skin;

	private Control _control;

	/**
	 * Constructor
	 * 
	 * @param element the element
	 * @param pseudoElement the pseudo element
	 * @param clazz the class
	 * @param pseudoClass the pseudo class
	 * @param id the id
	 * @param skin the skin to call setStyles() if this element changes.
	 * @param control the control to redraw itself after this element changes
	 *            styles.
	 */
	public DefaultStyledElement(String element, String pseudoElement,
			String clazz, String pseudoClass, String id, StyledSkin skin,
			Control control)
	{
		// Passes a null parent, so toString emits no " > " prefix.
		this(null, element, pseudoElement, clazz, pseudoClass, id, skin,
				control);
	}

	/**
	 * Constructor
	 * 
	 * @param parentElement the parent element
	 * @param element the element
	 * @param pseudoElement the pseudo element
	 * @param clazz the class
	 * @param pseudoClass the pseudo class
	 * @param id the id
	 * @param skin the skin to call setStyles() if this element changes.
	 * @param control the control to redraw itself after this element changes
	 *            styles.
	 */
	public DefaultStyledElement(StyledElement parentElement, String element,
			String pseudoElement, String clazz, String pseudoClass, String id,
			StyledSkin skin, Control control)
	{
		_element = element;
		_parentElement = parentElement;
		_pseudoElement = pseudoElement;
		_clazz = clazz;
		_pseudoClass = pseudoClass;
		_id = id;
		_skin = skin;
		_control = control;
	}

	public String getClassName()
	{
		return _clazz;
	}

	public String getId()
	{
		return _id;
	}

	public String getElementName()
	{
		return _element;
	}

	public StyledElement getParentElement()
	{
		return _parentElement;
	}

	/**
	 * Gets the pseudo class name.
	 * 
	 * @return the pseudo class
	 */
	public String getPseudoClassName()
	{
		return _pseudoClass;
	}

	/**
	 * Gets the pseudo element name.
	 * 
	 * @return the pseudo element
	 */
	public String getPseudoElementName()
	{
		return _pseudoElement;
	}

	/**
	 * Passes the styles to the skin and redraws the control.
	 */
	public void setStyles(Map styles)
	{
		// The skin stores the styles before the redraw, so the redraw sees them. Both skin and
		// control must be non-null by then.
		_skin.setStyles(this, styles);
		_control.redraw();
	}

	/**
	 * Builds a class name based on the data field stored in the widget.
	 * 
	 * @param widget SWidget
	 * @return class name
	 */
	public static String getElementClassFromWidget(Widget widget)
	{
		// Only a String stored under "class" counts. Any other type, or no value, yields null.
		Object data = widget.getData("class");
		String className = null;
		if (data instanceof String)
		{
			className = (String) data;
		}
		return className;
	}

	/**
	 * Builds an element id based on the data field stored in the widget.
	 */
	public static String getElementIdFromWidget(Widget widget)
	{
		Object data = widget.getData("id");
		String id = null;
		if (data instanceof String)
		{
			id = (String) data;
		}
		return id;
	}

	/**
	 * Returns the String-based CSS selector.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Recurses up the parent chain, so every ancestor's selector comes before its child.
		if (_parentElement != null)
		{
			sb.append(_parentElement.toString());
			sb.append(" > ");
		}
		// For parent text P, element "date", no class and pseudo class "hover", this gives "P >
		// date:hover". The pseudo element and id never appear.
		if (_element != null)
		{
			sb.append(_element);
		}
		if (_clazz != null)
		{
			sb.append(".");
			sb.append(_clazz);
		}
		if (_pseudoClass != null)
		{
			sb.append(":");
			sb.append(_pseudoClass);
		}
		return sb.toString();
	}
}
