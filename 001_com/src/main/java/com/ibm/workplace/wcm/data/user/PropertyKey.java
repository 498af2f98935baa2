package com.ibm.workplace.wcm.data.user;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines valid keys for {@link UserPropertyDatabase}
 */
public enum PropertyKey {
	
	//about recently edited content
	//
	RECENT_FORMATTERS("RECENT_FORMATTERS", FormatterCmpnt.class, PropertySet.RECENT_ITEMS), 
	/**
	 * Recent and favorite keys list the same types in the same order, so fromClass resolves a
	 * given class the same way in both sets.
	 */
	RECENT_AUTHORING_TEMPLATES("RECENT_AUTHORING_TEMPLATES",ContentTemplate.class, PropertySet.RECENT_ITEMS),
	RECENT_SA_AUTHORING_TEMPLATES("RECENT_SA_AUTHORING_TEMPLATES",SiteAreaTemplate.class, PropertySet.RECENT_ITEMS),
	RECENT_PP_AUTHORING_TEMPLATES("RECENT_PP_AUTHORING_TEMPLATES",PortalPageTemplate.class, PropertySet.RECENT_ITEMS),
	RECENT_PRESENTATION_TEMPLATES("RECENT_PRESENTATION_TEMPLATES",Style.class, PropertySet.RECENT_ITEMS),
	RECENT_CATEGORIES("RECENT_CATEGORIES", Category.class, PropertySet.RECENT_ITEMS),
	RECENT_COMPONENTS("RECENT_COMPONENTS", Cmpnt.class, PropertySet.RECENT_ITEMS),
	RECENT_SITEAREAS("RECENT_SITEAREAS", SiteArea.class, PropertySet.RECENT_ITEMS),
	RECENT_PORTALPAGES("RECENT_PORTALPAGES", PortalPage.class, PropertySet.RECENT_ITEMS),
	RECENT_CONTENT("RECENT_CONTENT", Content.class, PropertySet.RECENT_ITEMS),
	RECENT_WORKFLOW_ACTIONS("RECENT_WORKFLOW_ACTIONS", WorkflowAction.class, PropertySet.RECENT_ITEMS),
	RECENT_WORKFLOW_STAGES("RECENT_WORKFLOW_STAGES", WorkflowStage.class, PropertySet.RECENT_ITEMS),
	RECENT_WORKFLOWS("RECENT_WORKFLOWS", Workflow.class, PropertySet.RECENT_ITEMS),
	RECENT_TAXONOMIES("RECENT_TAXONOMIES", Taxonomy.class, PropertySet.RECENT_ITEMS),
	RECENT_PROJECTS("RECENT_PROJECTS", Project.class, PropertySet.RECENT_ITEMS),
	RECENT_FOLDERS("RECENT_FOLDERS", Folder.class, PropertySet.RECENT_ITEMS),
	RECENT_PROJECT_TEMPLATES("RECENT_PROJECT_TEMPLATES", ProjectTemplate.class, PropertySet.RECENT_ITEMS),
	
	//favorite items
	//
	FAVORITE_FORMATTERS("FAVORITE_FORMATTERS", FormatterCmpnt.class, PropertySet.FAVORITE_ITEMS), 
	FAVORITE_AUTHORING_TEMPLATES("FAVORITE_AUTHORING_TEMPLATES",ContentTemplate.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_SA_AUTHORING_TEMPLATES("FAVORITE_SA_AUTHORING_TEMPLATES",SiteAreaTemplate.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_PP_AUTHORING_TEMPLATES("FAVORITE_PP_AUTHORING_TEMPLATES",PortalPageTemplate.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_PRESENTATION_TEMPLATES("FAVORITE_PRESENTATION_TEMPLATES",Style.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_CATEGORIES("FAVORITE_CATEGORIES", Category.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_COMPONENTS("FAVORITE_COMPONENTS", Cmpnt.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_SITEAREAS("FAVORITE_SITEAREAS", SiteArea.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_PORTALPAGES("FAVORITE_PORTALPAGES", PortalPage.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_CONTENT("FAVORITE_CONTENT", Content.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_WORKFLOW_ACTIONS("FAVORITE_WORKFLOW_ACTIONS", WorkflowAction.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_WORKFLOW_STAGES("FAVORITE_WORKFLOW_STAGES", WorkflowStage.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_WORKFLOWS("FAVORITE_WORKFLOWS", Workflow.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_TAXONOMIES("FAVORITE_TAXONOMIES", Taxonomy.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_PROJECTS("FAVORITE_PROJECTS", Project.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_FOLDERS("FAVORITE_FOLDERS", Folder.class, PropertySet.FAVORITE_ITEMS),
	FAVORITE_PROJECT_TEMPLATES("FAVORITE_PROJECT_TEMPLATES", ProjectTemplate.class, PropertySet.FAVORITE_ITEMS),
	
	//favorite locations, matching any controllable type
	FAVORITE_LOCATIONS("FAVORITE_LOCATIONS", Controllable.class, PropertySet.FAVORITE_LOCATIONS);
	
	private String m_name;
	private Class<? extends Controllable> m_type;
	private PropertySet m_set;
	
	/**
	 * Key constructor
	 * @param name
	 * @param type
	 * @param set
	 */
	PropertyKey(String name, Class<? extends Controllable> type, PropertySet set){
		// The name strings equal the constant names. Renaming a constant without keeping this
		// string changes what getName and toString return.
		m_name = name;
		m_type = type;
		m_set = set;
	}
	
	/**
	 * @return Key name
	 */
	public String getName(){
		return m_name;
	}
	
	/**
	 * @return Associated {@link PropertySet}
	 */
	public PropertySet getSet(){
		return m_set;
	}
	
	/**
	 * @return type
	 */
	public Class<? extends Controllable> getType(){
		return m_type;
	}
	
	/**
	 * Finds the matching {@link PropertyKey} for the given class and {@link PropertySet}
	 * @param c
	 * @param set
	 * @return The first matching key, or null if none matches
	 */
	public static PropertyKey fromClass(Class<? extends Controllable> c, PropertySet set){
		// A null class throws NullPointerException from isAssignableFrom, unless the set has no
		// keys.
		List<PropertyKey> keys = getKeys(set);
		for(PropertyKey k : keys){
			// Matches the key whose type is the class itself or a supertype of it, and the first
			// such key in declaration order wins. If one key's type is a supertype of another's
			// within a set, the narrower key must be declared first or it can never be returned.
			// In FAVORITE_LOCATIONS the type is Controllable, so every class passed in matches it.
			if(k.m_type.isAssignableFrom(c)){
				return k;
			}
		}
		
		// Reached when no key in the set accepts the class, and also for a null set, since getKeys
		// then returns an empty list.
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString(){
		return m_name;
	}
	
	/**
	 * Valid sets of user properties
	 */
	public static enum PropertySet{
		RECENT_ITEMS,
		FAVORITE_ITEMS,
		FAVORITE_LOCATIONS
	}
	
	/**
	 * Return all properties whose {@link PropertySet} has been set to RECENT_ITEMS
	 * @return All recent items properties
	 */
	public static List<PropertyKey> getRecentItemKeys(){
		return getKeys(PropertySet.RECENT_ITEMS);
	}	

	/**
	 * Return all properties whose {@link PropertySet} has been set to FAVORITE_ITEMS
	 * @return All favorite items properties
	 */
	public static List<PropertyKey> getFavoriteItemKeys(){
		return getKeys(PropertySet.FAVORITE_ITEMS);
	}	

	/**
	 * Return all properties whose {@link PropertySet} has been set to FAVORITE_LOCATIONS
	 * @return All favorite locations properties
	 */
	public static List<PropertyKey> getFavoriteLocationKeys(){
		return getKeys(PropertySet.FAVORITE_LOCATIONS);
	}	
	
	/**
	 * Returns a list of all {@link PropertyKey} of the specified {@link PropertySet}
	 * @param set
	 * @return List of keys
	 */
	public static List<PropertyKey> getKeys(PropertySet set){
		// A new list is built on every call, in declaration order, so callers may change it
		// without affecting other callers. No constant has a null set, so a null argument gives an
		// empty list.
		List<PropertyKey> list = new ArrayList<PropertyKey>();
		for(PropertyKey k : values()){
			if(k.m_set == set){
				list.add(k);
			}
		}
		
		return list;
	}
	
	
}
