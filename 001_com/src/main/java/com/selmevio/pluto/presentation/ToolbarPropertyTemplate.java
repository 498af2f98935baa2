/*
 * Keeps toolbar settings as flags in the inherited m_attributes map: visibility of each button
 * keyed by the button's name, visibility of the top and bottom toolbars, reversed button order and
 * a preferred save option. Unset flags read as defaults, so buttons and toolbars are visible,
 * order is not reversed and the save option is DEFAULT_SAVE_ACTION_FIELD. Hiding one toolbar
 * through its setter forces the other visible, and both validate methods return empty containers.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

public class ToolbarPropertyTemplate extends AbstractPropertyTemplate
{
    private static final long serialVersionUID = 1L;

    private static final String TOP_TOOLBAR = "TOP_TOOLBAR";
    private static final String BOTTOM_TOOLBAR = "BOTTOM_TOOLBAR";
    private static final String REVERSE_TOOLBAR_BUTTON_ORDER = "REVERSE_TOOLBAR_BUTTON_ORDER";
    private static final String PREFERRED_SAVE_OPTION = "PREFERRED_SAVE_OPTION";

    public static final String DEFAULT_SAVE_ACTION_FIELD = "SAVE_AND_CLOSE_ACTION_FIELD";
    
    public ToolbarPropertyTemplate(PersistencyConstructorArgument arg)
    {
    }

    public ToolbarPropertyTemplate()
    {
    }

    public boolean isButtonVisible(String iconName)
    {
        return isVisible(iconName);
    }

    public void setButtonVisible(String iconName, boolean isVisible)
    {
        m_attributes.put(iconName, isVisible);
    }

    /**
     * Tells an explicitly stored flag apart from a default, since isButtonVisible returns true
     * both for a stored true and for a name that was never set.
     */
    public boolean contains(String buttonname)
    {
        return m_attributes.containsKey(buttonname);
    }

    public boolean isTopToolbarVisible()
    {
        return isVisible(TOP_TOOLBAR);
    }

    /**
     * Example: setTopToolbarVisible(false) stores TOP false and BOTTOM true, and a following
     * setBottomToolbarVisible(false) stores BOTTOM false and sets TOP back to true, so the toolbar
     * hidden last wins.
     */
    public void setTopToolbarVisible(boolean isVisible)
    {
        m_attributes.put(TOP_TOOLBAR, isVisible);

        //a component must always have one toolbar displayed
        if (!isVisible)
            m_attributes.put(BOTTOM_TOOLBAR, Boolean.TRUE);
    }

    public boolean isBottomToolbarVisible()
    {
        return isVisible(BOTTOM_TOOLBAR);
    }

    public void setBottomToolbarVisible(boolean isVisible)
    {
        m_attributes.put(BOTTOM_TOOLBAR, isVisible);

        //a component must always have one toolbar displayed
        if (!isVisible)
            m_attributes.put(TOP_TOOLBAR, Boolean.TRUE);
    }

    /**
     * A name with no stored flag counts as visible, and a stored value must be a Boolean for the
     * cast to succeed.
     */
    private boolean isVisible(String iconName)
    {
        boolean visible = true;
        if (m_attributes.containsKey(iconName))
            visible = ((Boolean) m_attributes.get(iconName)).booleanValue();
        return visible;
    }

    public boolean isReversedButtonOrder()
    {
        boolean isReversed = false;

        if (m_attributes.containsKey(REVERSE_TOOLBAR_BUTTON_ORDER))
        {
            isReversed =
                ((Boolean) m_attributes.get(REVERSE_TOOLBAR_BUTTON_ORDER)).booleanValue();
        }

        return isReversed;
    }

    public void setReverseButtonOrder(boolean isReversed)
    {
        m_attributes.put(REVERSE_TOOLBAR_BUTTON_ORDER, isReversed);
    }

    public MessageContainer validate(Object comp, String key, Locale locale)
    {
        return new MessageContainer();
    }

    public MessageContainer validateTemplate(
        Object comp,
        String key,
        Locale locale)
    {
        return new MessageContainer();
    }

	/**
	 * Returns the stored option whenever the key is present, otherwise DEFAULT_SAVE_ACTION_FIELD.
	 */
	public String getPreferredSaveOption() {
		String preferredSaveOption = DEFAULT_SAVE_ACTION_FIELD;
        if (m_attributes.containsKey(PREFERRED_SAVE_OPTION))
        {
            preferredSaveOption =
                (String) m_attributes.get(PREFERRED_SAVE_OPTION);
        }

        return preferredSaveOption;
	}

	public void setPreferredSaveOption(String preferredSaveOption) {
		m_attributes.put(PREFERRED_SAVE_OPTION, preferredSaveOption);
	}    
}
