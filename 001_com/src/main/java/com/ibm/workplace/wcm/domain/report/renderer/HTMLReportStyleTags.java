/*
 * Supplies one shared, lazily created set of CSS class names, the table border value and the
 * stylesheet paths read by HTMLBaseFormatter's tag constants and helpers.
 */
package com.ibm.workplace.wcm.domain.report.renderer;

public class  HTMLReportStyleTags { 
    
    private static HTMLReportStyleTags m_this = null;
    public static HTMLReportStyleTags getInstance(){
        // Builds the instance on the first call and returns that same instance on every later
        // call.
        if ( m_this == null ){
            m_this = new HTMLReportStyleTags();
        }
        return m_this;
    }
    // Style classes and stylesheet paths used by the HTML report formatters.
    public final String TABLE_BORDER = "0";
    /**
     * includeStyleSheetReference writes one LINK tag for each entry, in this order.
     */
    public final String STYLE_SHEET_PATHES[] = { "/res/HelpStyles.css", "/res/Ilwwcm.css" };
    public final String HTML_STYLE_CLASS = "html";
    public final String BODY_STYLE_CLASS = "body";
    public final String TABLE_STYLE_CLASS = "table";
    public final String TD_STYLE_CLASS = "td";

    public final String TR_STYLE_CLASS = "tr";
    public final String TH_STYLE_CLASS = "th";
    public final String MAIN_SECTION_HEADING_CLASS = "H2";
    public final String SUB_SECTION_HEADING_CLASS = "H3";
}
