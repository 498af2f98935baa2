package com.ibm.workplace.ui.widgets.skins;

import com.ibm.rcp.swt.swidgets.StyledElement;

import java.util.Map;

/**
 * StyledSkin defines a contract for skin classes which can do something useful with CSS <code>Element</code> and
 * <code>Style</code> information.
 */
public interface StyledSkin {

    /**
     * The <code>StyledWidgets</code> will invoke this method when they receive new style information.
     * 
     * @param node the style information to apply
     * @param style the overrides specified by the user for the widget this skin decorates
     */
    public void setStyles(StyledElement node, Map style);

}
