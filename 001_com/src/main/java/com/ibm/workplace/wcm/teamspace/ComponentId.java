/*
 * Holds an identity made of an application id, library id, name, title, path, component type and
 * parent library id, and turns it into one ';'-joined string and back. toString writes all seven
 * fields in a fixed order. The string constructor reads them back in that order but drops the path
 * token. getLibraryPath asks the core query service for the current workspace's path whenever a
 * library id is set. Title and path start as "QP" so that those positions are never empty.
 */
package com.ibm.workplace.wcm.teamspace;

import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.ibm.workplace.wcm.services.ServiceLayerManager;

import java.util.StringTokenizer;

/**
 * Component id, serialized as a ';'-delimited string
 */
public class ComponentId {
	
	public final static String COMPONENT_TYPE_BLOG = "blog";
	public final static String COMPONENT_TYPE_WIKI = "wiki";
	public final static String COMPONENT_TYPE_FORUM = "forum";
	public final static String COMPONENT_TYPE_CALENDAR = "calendar";
	public final static String COMPONENT_TYPE_HTML = "htmlviewer";
    public final static String COMPONENT_TYPE_RICH_TEXT = "rteviewer";
	public final static String COMPONENT_TYPE_ANNOUNCEMENTS_LIST = "announcements_list";
	public final static String COMPONENT_TYPE_CONTACTS_LIST = "contacts_list";
	public final static String COMPONENT_TYPE_PROJECT_TASKS_LIST = "project_tasks_list";
	public final static String COMPONENT_TYPE_SETUP_TASKS_LIST = "setup_tasks_list";
	
    private String m_appId;
    private String m_libraryId;
    private String m_libraryParentId;
    private String m_libraryName;
    private String m_libraryTitle;
    private String m_libraryPath;
    private String m_compType;
    
    /**
     * Same text as the literal the constructors put into title and path; the constructors use the
     * literal rather than this constant, so the two must be changed together.
     */
    public static final  String UNUSED_PARAM_IN_COMPID = "QP";
    
    /**
     * StringTokenizer treats a run of this delimiter as one, so an empty field vanishes when
     * parsed and every later field moves one slot to the left.
     */
    private static final String ID_DELIMITER = ";";

    public ComponentId(String appId, String libraryId, String libraryName, String compType) {
  	  // Parent id is set to "", which toString writes as a trailing ';' with nothing after it;
  	  // parsing that string leaves the parent id null.
  	  this(appId, libraryId, libraryName, compType, "");
    }

    public ComponentId(String appId, String libraryId, String libraryName, String compType, String libraryParentId) {
	   // Non-empty defaults keep tokens four and five present. With an empty title,
	   // "a;b;n;;QP;blog;" would parse with title QP, blog discarded as the path token, and the
	   // type left null.
	   m_libraryTitle = "QP";   
       m_libraryPath = "QP";   
       m_appId = appId;
       m_libraryId = libraryId;
       m_libraryName = libraryName;
       m_compType = compType;
       m_libraryParentId = libraryParentId;
    }
    
    /**
     * Fields whose tokens are missing stay null, except title and path, which keep "QP". The path
     * always keeps "QP" because its token is read and discarded.
     */
    public ComponentId(String str) {
	   m_libraryTitle = "QP";   
       m_libraryPath = "QP";   
      fromString(str);
    }
    
    private void fromString(String str) {
        StringTokenizer st = new StringTokenizer(str, ID_DELIMITER);
        if (st.hasMoreTokens())
            m_appId = st.nextToken();
        if (st.hasMoreTokens())
            m_libraryId = st.nextToken();
        if (st.hasMoreTokens())
            m_libraryName = st.nextToken();
        if (st.hasMoreTokens())
            m_libraryTitle = st.nextToken();
        // the library path token is skipped and not stored
        if (st.hasMoreTokens())
        	st.nextToken();
        if (st.hasMoreTokens())
            m_compType = st.nextToken();
		if (st.hasMoreTokens())
	    	m_libraryParentId = st.nextToken();
    }

    public String toString() {
        // Concatenation writes a null field as the text null, which parses back as the string
        // "null", not as null. Example: app a, library b, name n, type blog and parent "" give
        // a;b;n;QP;QP;blog;
        return m_appId + ID_DELIMITER +
            m_libraryId + ID_DELIMITER +
            m_libraryName + ID_DELIMITER +
            m_libraryTitle + ID_DELIMITER +
            m_libraryPath + ID_DELIMITER +
	        m_compType + ID_DELIMITER +
	        m_libraryParentId;   
    }

    /**
     * @return the appId
     */
    public String getAppId() {
        return m_appId;
    }

    /**
     * @param appId
     *            the appId to set
     */
    public void setAppId(String appId) {
        m_appId = appId;
    }

    /**
     * @return the libraryId
     */
    public String getLibraryId() {
        return m_libraryId;
    }
    
    /**
     * @param libraryId
     *            the libraryId to set
     */
    public void setLibraryId(String libraryId) {
        m_libraryId = libraryId;
    }

    /**
     * @return the libraryParentId
     */
    public String getLibraryParentId() {
        return m_libraryParentId;
    }

    /**
     * @param libraryParentId
     *            the libraryParentId to set
     */
    public void setLibraryParentId(String libraryParentId) {
        m_libraryParentId = libraryParentId;
    }

    /**
     * @return the libraryName
     */
    public String getLibraryName() {
        return m_libraryName;
    }

    /**
     * @param libraryName
     *            the libraryName to set
     */
    public void setLibraryName(String libraryName) {
        m_libraryName = libraryName;
    }

    /**
     * 
     * @return the absolute path of the library, or the stored path if there is no library id
     */
    public String getLibraryPath() {
       
        // Any non-null id, including a parsed string "null", triggers a lookup. Otherwise the
        // stored path is returned, which the shown code only ever sets to "QP".
        if (m_libraryId != null) {
        	return ServiceLayerManager.getCoreQueries().getAbsPath(DefaultWorkspaceRetriever.get(), m_libraryId, true);
        } else {
        	return m_libraryPath;
        }
        
    }
    
    /**
     * @return the compType
     */
    public String getCompType() {
        return m_compType;
    }

    /**
     * @param compType
     *            the compType to set
     */
    public void setCompType(String compType) {
        m_compType = compType;
    }

   
}
