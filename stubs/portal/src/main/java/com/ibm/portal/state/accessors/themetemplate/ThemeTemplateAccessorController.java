/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.themetemplate;

public interface ThemeTemplateAccessorController {
    void setThemeTemplate(String name);

    void dispose();
}
