/*
 * Holds the HTML markup constants and small helpers shared by the HTML report formatter, with
 * class names taken from the single HTMLReportStyleTags instance. Table header ids and the headers
 * attribute of data cells are both built from HTML_TABLE_HEADER_ID_PREFIX, which is what ties each
 * data cell to its column heading.
 */
package com.ibm.workplace.wcm.domain.report.renderer;

public class HTMLBaseFormatter {
    /**
     * Declared before the other constants because static fields are initialized in textual order,
     * and the tag strings below read fields of this instance.
     */
    public static final HTMLReportStyleTags styleTags = HTMLReportStyleTags.getInstance(); 
    
    public static final String HTML_START = "<HTML class=\""+styleTags.HTML_STYLE_CLASS+"\">";
    public static final String HTML_END = "</HTML>";

    public static final String HEAD_START = "<HEAD>";

    public static final String HEAD_END = "</HEAD>";

    public static final String BODY_START = "<BODY class=\""+styleTags.BODY_STYLE_CLASS+"\">";
   
    public static final String BODY_END = "</BODY>";

    public static final String TABLE_END = "</TABLE>";

    public static final String TABLE_ROW_START = "<TR class=\""+styleTags.TR_STYLE_CLASS+"\">";
    public static final String TABLE_ROW_END = "</TR>";
    
    public static final String OPEN_TABLE_HEADER_START = "<TH ";

    public static final String TABLE_HEADER_STYLE = " class=\""+styleTags.TH_STYLE_CLASS+"\" ";

    public static final String TABLE_HEADER_END = "</TH>";

    public static String HTML_TABLE_HEADER_ID_PREFIX = "HeaderId";
    
    public static String LINE_BREAK = "<BR>";
    
    public static final String TD_END_TAG = "</TD>";

    /**
     * Includes style sheet references in current builder
     * Style sheet references must be in field STYLE_SHEET_PATHES
     * like this: "/res/HelpStyles.css"
     * 
     * @param b
     */
    public void includeStyleSheetReference(StringBuilder b) {
        for (int x=0; x<styleTags.STYLE_SHEET_PATHES.length; x++){
        // Writes one LINK tag per configured path, in array order.
        b.append("<LINK REL=StyleSheet HREF=\"" +styleTags.STYLE_SHEET_PATHES[x]+"\" TYPE=\"text/css\">");
        }
    }

    public static String formatTableRowStart(){
    	return TABLE_ROW_START;
    }
    
    public static String formatNewTableRowEnd(){
    	return TABLE_ROW_END;
    }
    
// <TD> special format for HTML tags
public static void render_TD_StartTag( StringBuilder b, int tidKey, String tocLabel ){
    // Writes headers as tocLabel + prefix + tidKey, so label "items" and column 2 give
    // "itemsHeaderId2"; this matches the id that formatItemsListStart gives that column's TH when
    // tocLabel equals the hints' prefix ID.
    b.append("<TD class=\""+styleTags.TD_STYLE_CLASS+"\" headers=\"").append(tocLabel).append(HTML_TABLE_HEADER_ID_PREFIX).append(tidKey).append("\">");
}


}
