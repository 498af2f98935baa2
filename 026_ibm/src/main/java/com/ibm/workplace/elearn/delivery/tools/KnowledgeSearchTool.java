package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.km.KMapKeywordBean;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import java.util.List;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

/**
 * Tool for invoking the knowledge discovery server to do a search.
 */
public class KnowledgeSearchTool extends CourseTool {
	
    /**
     * Search type codes. Only DOCUMENT_SEARCHTYPE is used here, as the default, and it is sent as
     * the searchType query parameter.
     */
    public static final int EVERYTHING_SEARCHTYPE = -1;
    public static final int DOCUMENT_SEARCHTYPE = 0;
    public static final int PEOPLE_SEARCHTYPE = 1;
    public static final int RELATED_CATEGORIES_SEARCHTYPE = 2;
    public static final int PLACES_SEARCHTYPE = 3;

    private static final int DEFAULT_SEARCH_TYPE = DOCUMENT_SEARCHTYPE;
    /**
     * Scope codes, sent as the scope query parameter. Only DOCUMENTS_ABOUT_SCOPE (1) is used here,
     * as the default.
     */
    public static final int EVERYTHING_SCOPE = 0;
    public static final int DOCUMENTS_ABOUT_SCOPE = 1;
    public static final int DOCUMENTS_AUTHORED_BY_SCOPE = 2;
    public static final int PEOPLE_NAMED_SCOPE = 3;
    public static final int PEOPLE_WHO_KNOW_ABOUT_SCOPE = 4;
    public static final int PEOPLE_WHOSE_PROFILE_CONTAINS_SCOPE = 5;
    public static final int PLACES_ABOUT_SCOPE = 6;
    public static final int CATEGORIES_ABOUT_SCOPE = 7;
    
    private static final int DEFAULT_SEARCH_SCOPE = DOCUMENTS_ABOUT_SCOPE;

    // query parameters
    private static final String OR_LOGICAL_OPERATOR = "OR";

    /**
     * Fixed values for the refine and cmd parameters, sent unchanged in every search URL.
     */
    private static final int REFINE_VALUE = 0;
    private static final String SEARCH_CMD = "s";

    /**
     * {@inheritDoc}
     */
    public String getURL(HttpDeliveryContext ctx) {
        // Stays empty when the discovery server URL or keywords are missing, so callers get ""
        // rather than null.
        String url = "";
        HttpServletRequest request = ctx.getRequest();
        String knowledgeURL = (String) request.getAttribute("discoveryServer");
        List kmapBeanList = (List) request.getAttribute("keywordsList");
        // An empty keyword list is rejected too, because it would produce an empty search term.
        if (knowledgeURL != null && kmapBeanList != null && kmapBeanList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(knowledgeURL);
            sb.append("?search=");
            // With keywords java and xml and a server URL U, the result is
            // U?search=java+OR+xml&scope=1&searchType=0&refine=0&cmd=s.
            String searchQuery = buildSearchQuery(kmapBeanList, OR_LOGICAL_OPERATOR);
            sb.append(searchQuery);
            sb.append("&scope=");
            sb.append(DEFAULT_SEARCH_SCOPE);
            sb.append("&searchType=");
            sb.append(DEFAULT_SEARCH_TYPE);
            sb.append("&refine=");
            sb.append(REFINE_VALUE);
            sb.append("&cmd=");
            sb.append(SEARCH_CMD);
            url = sb.toString();
            if (LOGGER.isLoggable(Level.FINE)) {
                Object[] objects = new Object[] { ctx.getCourseNodeID(), sb };
                LOGGER.log(Level.FINE, "info_knowledge_search_url", objects);
            }
        } else {
            // A warning is logged, with the course node id, whenever no URL can be built.
            LOGGER.log(Level.WARNING, "info_url_not_found", ctx.getCourseNodeID());
        }
        return url;
    }

    /**
     * Determine if the tool should be accessible. The tool is only offered to
     * IE browsers, and only when the knowledge server url and the keywords list
     * are present in the request.
     * @param ctx
     * @return true if the tool should be accessible
     */
    public boolean isAccessible(HttpDeliveryContext ctx) {
        // Stays false when the request has no BrowserSniffer attribute.
        boolean access = false;
        HttpServletRequest request = ctx.getRequest();
        BrowserSnifferBean bsb = (BrowserSnifferBean) request.getAttribute("BrowserSniffer");
        if (bsb != null) {
            // This is an exact, case-sensitive match on the browser name "IE".
            if (bsb.getBrowserSniffer().getBrowserName().equals("IE")) {
                //Check if knowledge server url and keywords list exist
                if (request.getAttribute("discoveryServer") == null || request.getAttribute("keywordsList") == null) {
                    access = false;
                } else {
                    access = super.isAccessible(ctx);
                }
            } else {
                //  For any other browser than IE, the tool shouldn't show up.
                access = false;
            }
        }
        return access;
    }
    
    /**
     * Builds the search query parameter
     * 
     * @param beanList
     * @param operator
     * @return String
     */
    private String buildSearchQuery(List beanList, String operator) {
    	// Keywords are joined with +OR+ only between items, so there is no trailing operator. One
    	// keyword yields just that keyword, and an empty list yields "".
    	Object[] arr = beanList.toArray();
    	StringBuffer sb = new StringBuffer();
    	int len = arr.length;
    	int index = 0;
    	
    	for (int i = 0; i < len; i++) {
    		// index is always i + 1, so the separator is skipped after the last element.
    		index++;
    		KMapKeywordBean kmpb = (KMapKeywordBean)arr[i];
    		sb.append(kmpb.getKeyword());
            if (index < len) {
                sb.append("+");
                sb.append(operator);
                sb.append("+");
            }
    	}
    	
    	return sb.toString();
    }
}
