/*
 * Translates each SiteFrameworkContainer.RenderingBehaviour constant into an integer from 1 to 5,
 * stored at that constant's ordinal, so a switch over the enum can branch on fixed values.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.workplace.wcm.api.SiteFrameworkContainer;

/** Switch table mapping RenderingBehaviour ordinals to case labels. */
class AbstractWcmPageContextServiceImpl$1 {

    /**
     * The array is sized from the enum's constant count at run time; an ordinal with no assignment
     * below keeps the default 0 and so matches no case label.
     */
    static final int[] $SwitchMap$com$ibm$workplace$wcm$api$SiteFrameworkContainer$RenderingBehaviour = new int[SiteFrameworkContainer.RenderingBehaviour.values().length];

    static
    {
        // Each assignment sits in its own try so that a constant missing at run time, which throws
        // NoSuchFieldError, skips only its own entry; RENDER_FIRST_CHILD's slot still receives 5.
        try {
            $SwitchMap$com$ibm$workplace$wcm$api$SiteFrameworkContainer$RenderingBehaviour[SiteFrameworkContainer.RenderingBehaviour.RENDER_DIRECTLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ibm$workplace$wcm$api$SiteFrameworkContainer$RenderingBehaviour[SiteFrameworkContainer.RenderingBehaviour.REDIRECT_TO_SELECTED_CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ibm$workplace$wcm$api$SiteFrameworkContainer$RenderingBehaviour[SiteFrameworkContainer.RenderingBehaviour.RENDER_SELECTED_CONTENT_AS_CHILD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ibm$workplace$wcm$api$SiteFrameworkContainer$RenderingBehaviour[SiteFrameworkContainer.RenderingBehaviour.RENDER_FIRST_CHILD_CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ibm$workplace$wcm$api$SiteFrameworkContainer$RenderingBehaviour[SiteFrameworkContainer.RenderingBehaviour.RENDER_FIRST_CHILD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
