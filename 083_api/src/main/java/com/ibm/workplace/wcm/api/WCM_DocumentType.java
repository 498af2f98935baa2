/*
 * Maps between three views of each kind of content-management object: the public API interface,
 * its WCM_ implementation class and the backend Controllable class. It does this through a fixed
 * set of singleton WCM_DocumentType constants. The static initializer first binds class literals
 * to private constants, then builds each type constant from an implementation class and a
 * Controllable class, and finally fills four lookup maps from those constants. The static lookup
 * methods consult those maps and return null for any class without an entry, while the instance
 * predicates classify a constant by its Controllable class or by identity with particular
 * constants. Equality is identity, except that the site and site area constants count as equal,
 * and hashCode follows that exception.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.folder.PresetFolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance ties one API implementation class to one Controllable class. The type parameter T
 * only shapes the static return type of getApiType and is not checked at runtime. Several methods
 * compare against the public constants with ==, so only those constants match there. A separately
 * created instance with the same two classes is not == to any constant and, outside the site pair
 * rule, not equal to one either.
 */
public class WCM_DocumentType<T extends WCMApiObject>
implements DocumentType<T>
{

    /**
     * Stores both classes as given, without null checks. A null implementation class makes
     * toString throw NullPointerException. A null Controllable class makes the Cmpnt and workflow
     * predicates throw, because Class.isAssignableFrom rejects null.
     */
    protected WCM_DocumentType(Class<? extends WCMApiObject> apiImplClass,
                               Class<? extends Controllable>  controllableClass)
    {
        m_apiImplClass        = apiImplClass;
        m_controllableClass   = controllableClass;
    }

    /**
     * Resolves a backend component class to its content component type by exact key match, so
     * TextCmpnt.class gives WCM_TextComponent and a subclass of a mapped class is not found.
     * Returns null for unmapped classes and for null, since HashMap looks up a null key without
     * throwing and none was stored. For the same argument, getTypeForControllableClass returns the
     * library form (WCM_LibraryTextComponent) rather than the content component form.
     */
    static WCM_DocumentType getTypeForContentComponentClass(Class<? extends Controllable> componentClass)
    {
        WCM_DocumentType objType = null;
        
        // Calling containsKey before get gives the same result as get alone, because no null
        // values are stored; an absent key leaves objType null.
        if (s_contentComponentClassToTypeMap.containsKey(componentClass))
            objType = s_contentComponentClassToTypeMap.get(componentClass);
        
        return objType;
    }
    
    /**
     * Resolves a backend Controllable class to the type used when the item is edited on its own.
     * Classes related to PresetFolder are redirected to the folder class, Cmpnt subclasses without
     * their own entry fall back to the Cmpnt entry, and the result is an exact-key lookup in the
     * editable map. For example, MenuCmpnt.class gives WCM_LibraryMenuComponent and
     * TextCmpnt.class gives WCM_LibraryTextComponent. A null argument throws NullPointerException
     * at the first isAssignableFrom call.
     */
    static WCM_DocumentType getTypeForControllableClass(Class<? extends Controllable> controllableClass)
    {
        Class uiControllableClass = controllableClass;
        
        // isAssignableFrom is called on the argument, so this is true when the argument is
        // PresetFolder itself or a class or interface that PresetFolder extends or implements, not
        // when it is a subclass of PresetFolder. Any such argument is then looked up as
        // com.ibm.workplace.wcm.data.folder.Folder, which the editable map ties to WCM_Folder.
        if (uiControllableClass.isAssignableFrom(PresetFolder.class))
            uiControllableClass = com.ibm.workplace.wcm.data.folder.Folder.class;
        
        WCM_DocumentType objType = null;
        
        // unmapped library components fall back to the generic library component type
        if (Cmpnt.class.isAssignableFrom(controllableClass) && !s_controllableClassToEditableTypeMap.containsKey(controllableClass))
            uiControllableClass = Cmpnt.class;
        
        // The fallback above tests the original argument, not the folder substitute, and only when
        // the argument has no entry of its own. For example, OptionSelectionCmpnt.class has no key
        // in the editable map, so it resolves to WCM_LibraryComponent if it extends Cmpnt and to
        // null otherwise. Any class still unmapped after these steps yields null.
        if (s_controllableClassToEditableTypeMap.containsKey(uiControllableClass))
            objType = s_controllableClassToEditableTypeMap.get(uiControllableClass);
        
        return objType;
    }
    
    /**
     * Accepts either a public API interface or an implementation class, because both are keys of
     * the same map: Content.class and WCM_Content.class both give WCM_Content. Matching is exact,
     * so a subclass or sub-interface of a mapped class returns null, as do null and any class
     * without an entry. WCM_ProjectPrototype is found only through its implementation class, since
     * no interface key is registered for it.
     */
    public static WCM_DocumentType getTypeForAPIClass(Class<?> classobject)
    {
        WCM_DocumentType objType = null;
        
        if (s_apiClassToTypeMap.containsKey(classobject))
            objType = s_apiClassToTypeMap.get(classobject);
        
        return objType;
    }
    
    /**
     * Package-private accessor for the implementation class. hashCode and the private equals read
     * it to detect the site and site area pair.
     */
    Class<? extends WCMApiObject> getAPIClass()
    {
        return m_apiImplClass;
    }
    
    /**
     * Looks up this type in the type-to-interface map. The cast is unchecked because the map
     * values are typed with a wildcard, and erasure means it cannot fail at runtime here. Returns
     * null for a constant without an entry, which among the constants is only
     * WCM_ProjectPrototype. For WCM_Site and WCM_SiteArea the answer depends on how their two map
     * entries resolve, as noted where that map is filled.
     */
    @SuppressWarnings("unchecked")
    public Class<T> getApiType()
    {
        return (Class<T>) getAPIInterfaceClassForType(this);
    }
    
    /**
     * Static form used by getApiType; a null argument or an unmapped type yields null. The HashMap
     * lookup uses this class's hashCode and equals rather than identity, and that only makes a
     * difference for the site and site area constants.
     */
    static Class<? extends WCMApiObject> getAPIInterfaceClassForType(WCM_DocumentType documentType)
    {
        Class<? extends WCMApiObject> apiInterface = null;
        
        if (s_typeToApiInterfaceMap.containsKey(documentType))
            apiInterface = s_typeToApiInterfaceMap.get(documentType);
        
        return apiInterface;
    }
    
    /**
     * Backend class this type was built with, which the classification predicates below test
     * against. It is not unique: TextCmpnt.class, for example, backs both the library and the
     * content text types.
     */
    public Class<? extends Controllable> getControllableClass()
    {
        return m_controllableClass;
    }
    
    /**
     * Returns the implementation class name, not the interface name, so log output for WCM_Content
     * shows the WCM_Content class rather than the Content interface.
     */
    public String toString()
    {
        return m_apiImplClass.getName();
    }
    
    /**
     * Starts from Object's identity hash, which agrees with an equals that is identity-based for
     * every other constant. The two site-related implementation classes need one shared value
     * because equal keys must hash alike for HashMap and HashSet lookups to find each other.
     */
    public int hashCode()
    {
        int code = super.hashCode();
        // site and site area types compare equal, so they share one hash code
        if (WCM_Site.class.equals(this.getAPIClass()) ||
            WCM_SiteArea.class.equals(this.getAPIClass()))
            code = 254155371;
        return code;
    }
    
    /**
     * Returns false for null and for anything that is not a WCM_DocumentType. Otherwise the cast
     * sends the call to the private overload, which compile-time overload resolution picks because
     * its parameter type is more specific. Without the cast, this call would invoke the public
     * method again and recurse.
     */
    public boolean equals(Object object)
    {
        boolean equal;
        
        if (object == null)
        {
            equal = false;
        }
        else if (object instanceof WCM_DocumentType)
        {
            equal = equals((WCM_DocumentType) object);
        }
        else
        {
            equal = false;
        }
        
        return equal;
    }
    
    /**
     * Equal when both refer to the same instance, or when one has the WCM_Site implementation
     * class and the other WCM_SiteArea. Two distinct instances with the same implementation class
     * are not equal, so even two instances both built on WCM_Site compare false. The site test is
     * written in both directions, which keeps the relation symmetric.
     */
    private boolean equals(WCM_DocumentType object)
    {
        // Guards direct calls; through the public equals a null never reaches here.
        if (object == null)
            return false;
            
        // The identity shortcut covers each constant compared with itself; only distinct instances
        // go on to the class test.
        boolean equal = object == this;
        
        if(equal)
            return true;
        
        Class thisApiClass   = getAPIClass();
        Class otherApiClass  = object.getAPIClass();
        
        // Example: WCM_Site.equals(WCM_SiteArea) matches the first branch,
        // WCM_SiteArea.equals(WCM_Site) matches the second, and
        // WCM_Content.equals(WCM_ContentLink) matches neither and gives false.
        equal = (WCM_Site.class.equals(thisApiClass) &&
                WCM_SiteArea.class.equals(otherApiClass)) ||
                 (WCM_SiteArea.class.equals(thisApiClass) &&
                WCM_Site.class.equals(otherApiClass));
            
        return equal;
    }
    
    /**
     * Broader than equals: when equality fails, three group constants act as wildcards. A type
     * matches WCM_LibraryComponent if it is a library component type,
     * WCM_AbstractAuthoringTemplate if it is one of the three template constants, and
     * WCM_WorkflowAction if its Controllable class is a backend WorkflowAction subtype. The
     * relation is not symmetric:
     * WCM_AuthoringTemplate.isOfEquivalentType(WCM_AbstractAuthoringTemplate) is true, but the
     * reverse call finds no equality and no wildcard and returns false. A null type is never
     * equivalent.
     */
    public boolean isOfEquivalentType(DocumentType<? extends WCMApiObject> type)
    {
        if (type == null)
            return false;
        
        // equals accepts any Object, so a DocumentType implementation of another class is simply
        // unequal here; it cannot trigger the wildcards below either, since they compare by
        // identity with this class's constants.
        boolean isOfType = equals(type);
        
        if (!isOfType)
        {
            // Example: WCM_LibraryMenuComponent against WCM_LibraryComponent is unequal, so the
            // result is isLibraryComponentType(). MenuCmpnt has no key in the content component
            // map, so the result is true exactly when MenuCmpnt is Cmpnt or a subtype of it.
            if (type == WCM_LibraryComponent)
            {
                isOfType = isLibraryComponentType();
            }
            else
            if (type == WCM_AbstractAuthoringTemplate)
            {
                isOfType = isAuthoringTemplateType();
            }
            else if (type == WCM_WorkflowAction)
            {
                // WCM_WorkflowAction itself already matched through equals. This branch lets
                // specific action constants such as WCM_PublishAction match when their backend
                // class extends the backend WorkflowAction class.
                isOfType = isWorkflowAction();
            }
        }
            
        return isOfType;
    }
    
    /**
     * Strict identity, narrower than equals: WCM_Site.isOfType(WCM_SiteArea) is false even though
     * the two are equal, and no group wildcard applies.
     */
    public boolean isOfType(DocumentType<? extends WCMApiObject> type)
    {
        return this == type;
    }
    
    /**
     * True only for a type that is the registered content component type for its own Controllable
     * class. Library and content forms share that class, so the equals check is what separates
     * them. For WCM_LibraryTextComponent the map yields WCM_TextComponent, which is not equal, so
     * the result is false; WCM_TextComponent yields itself and gets true. A type whose class has
     * no entry, such as WCM_Content, gets null and false.
     */
    public boolean isContentComponentType()
    {
        boolean isContentComponent = false;
        
        // get alone is enough here, because a missing key and the resulting null both end as
        // false.
        WCM_DocumentType contentComponent = s_contentComponentClassToTypeMap.get(getControllableClass());
        
        if (contentComponent != null)
        {
            isContentComponent = equals(contentComponent);
        }
        
        return isContentComponent;
    }
    
    /**
     * Identity check against exactly three constants. WCM_PresentationTemplate is not among them,
     * so it does not match the WCM_AbstractAuthoringTemplate wildcard in isOfEquivalentType.
     */
    public boolean isAuthoringTemplateType()
    {
        if (this == WCM_AbstractAuthoringTemplate ||
            this == WCM_SiteAreaTemplate     ||
            this == WCM_AuthoringTemplate)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Combines two tests: the Controllable class must be Cmpnt or a subtype, and the type must not
     * be a content component type. Library and content forms can share one component class, so the
     * subtype test alone would accept WCM_TextComponent whenever TextCmpnt extends Cmpnt; the
     * content component test rules it out. WCM_LibraryComponent is built on Cmpnt.class itself,
     * which has no content component entry, so it always gives true.
     */
    public boolean isLibraryComponentType()
    {
        // The content component test runs first; because && short-circuits, the isAssignableFrom
        // call is skipped for content component types.
        if (!isContentComponentType() && Cmpnt.class.isAssignableFrom(getControllableClass()))
            return true;
        
        return false;
    }
    
    /**
     * Tests subtyping against the backend WorkflowAction class, not the API WorkflowAction
     * interface that the simple name denotes in this package, hence the fully qualified reference.
     * It is true for WCM_WorkflowAction, whose Controllable class is that backend class itself.
     */
    public boolean isWorkflowAction()
    {
        if (com.selmevio.pluto.workflow.actions.WorkflowAction.class.isAssignableFrom(getControllableClass()))
            return true;
    
        return false;
    }
    
    /**
     * Implementation class from the API package; it determines toString, hashCode and the site
     * pair rule in equals.
     */
    private final Class <? extends WCMApiObject> m_apiImplClass;
    /**
     * Backend class that stores the kind. It is not unique across constants: library and content
     * component types share classes, and so do the site and site area types.
     */
    private final Class<? extends Controllable>  m_controllableClass;
    
    /**
     * Backend Controllable classes, one name per kind. They are the second constructor argument of
     * each constant and the keys of the editable and content component maps. Two names can hold
     * the same class, as CLASS_PROJECTTEMPLATE and CLASS_PROJECTPROTOTYPE do.
     */
    private final static Class<? extends Controllable> CLASS_CONTENT;
    private final static Class<? extends Controllable> CLASS_CONTENT_LINK;
    private final static Class<? extends Controllable> CLASS_SITEAREA;
    private final static Class<? extends Controllable> CLASS_PORTAL_PAGE;
    private final static Class<? extends Controllable> CLASS_CATEGORY;
    private final static Class<? extends Controllable> CLASS_FOLDER;
    private final static Class<? extends Controllable> CLASS_ABSTRACTAUTHORINGTEMPLATE;
    private final static Class<? extends Controllable> CLASS_CONTENTTEMPLATE;
    private final static Class<? extends Controllable> CLASS_SITEAREATEMPLATE;
    private final static Class<? extends Controllable> CLASS_PRESENTATIONTEMPLATE;
    private final static Class<? extends Controllable> CLASS_TAXONOMY;
    private final static Class<? extends Controllable> CLASS_PROJECT;
    private final static Class<? extends Controllable> CLASS_PROJECTTEMPLATE;
    private final static Class<? extends Controllable> CLASS_PROJECTPROTOTYPE;
    private final static Class<? extends Controllable> CLASS_WORKFLOW;
    private final static Class<? extends Controllable> CLASS_WORKFLOWSTAGE;
    private final static Class<? extends Controllable> CLASS_WORKFLOWACTION;
    private final static Class<? extends Controllable> CLASS_PUBLISHACTION;
    private final static Class<? extends Controllable> CLASS_EMAILACTION;
    private final static Class<? extends Controllable> CLASS_EXPIREACTION;
    private final static Class<? extends Controllable> CLASS_CUSTOMWORKFLOWACTION;
    private final static Class<? extends Controllable> CLASS_SCHEDULEDMOVEACTION;
    private final static Class<? extends Controllable> CLASS_VERSIONACTION;
    private final static Class<? extends Controllable> CLASS_MENUCMPNT;
    private final static Class<? extends Controllable> CLASS_PERSONALIZATIONCMPNT;
    private final static Class<? extends Controllable> CLASS_SEARCHCMPNT;
    private final static Class<? extends Controllable> CLASS_TAXONOMYCMPNT;
    private final static Class<? extends Controllable> CLASS_USERNAMECMPNT;
    private final static Class<? extends Controllable> CLASS_AUTHORINGTOOLSCMPNT;
    private final static Class<? extends Controllable> CLASS_NAVIGATORCMPNT;
    private final static Class<? extends Controllable> CLASS_FILERESOURCECMPNT;
    private final static Class<? extends Controllable> CLASS_IMAGERESOURCECMPNT;
    private final static Class<? extends Controllable> CLASS_HTMLCMPNT;
    private final static Class<? extends Controllable> CLASS_LINKCMPNT;
    private final static Class<? extends Controllable> CLASS_DOCUMENTMANAGERCMPNT;
    private final static Class<? extends Controllable> CLASS_DATECMPNT;
    private final static Class<? extends Controllable> CLASS_NUMERICCMPNT;
    private final static Class<? extends Controllable> CLASS_OPTIONSELECTIONCMPNT;
    private final static Class<? extends Controllable> CLASS_USERSELECTIONCMPNT;
    private final static Class<? extends Controllable> CLASS_STYLESHEETCMPNT;
    private final static Class<? extends Controllable> CLASS_JSPCMPNT;
    private final static Class<? extends Controllable> CLASS_FORMATTERCMPNT;
    private final static Class<? extends Controllable> CLASS_TEXTCMPNT;
    private final static Class<? extends Controllable> CLASS_SHORTTEXTCMPNT;
    private final static Class<? extends Controllable> CLASS_ARRAYCMPNT;
    private final static Class<? extends Controllable> CLASS_CMPNTREFERENCE;
    private final static Class<? extends Controllable> CLASS_PAGENAVIGATIONCMPNT;
    private final static Class<? extends Controllable> CLASS_LIBRARYCOMPONENT;
    private final static Class<? extends Controllable> CLASS_PLUTOSYNDICATOR;
    private final static Class<? extends Controllable> CLASS_PLUTOSUBSCRIBER;
    
    /**
     * WCM_ implementation classes typed as Document. Each is the first constructor argument of its
     * constant and a key of the API class map, next to the public interfaces.
     */
    private final static Class<? extends Document> CLASS_WCM_CONTENT;
    private final static Class<? extends Document> CLASS_WCM_CONTENT_LINK;
    private final static Class<? extends Document> CLASS_WCM_SITE;
    private final static Class<? extends Document> CLASS_WCM_SITEAREA;
    private final static Class<? extends Document> CLASS_WCM_PORTAL_PAGE;
    private final static Class<? extends Document> CLASS_WCM_CATEGORY;
    private final static Class<? extends Document> CLASS_WCM_FOLDER;
    private final static Class<? extends Document> CLASS_WCM_ABSTRACTAUTHORINGTEMPLATE;
    private final static Class<? extends Document> CLASS_WCM_AUTHORINGTEMPLATE;
    private final static Class<? extends Document> CLASS_WCM_SITEAREATEMPLATE;
    private final static Class<? extends Document> CLASS_WCM_PRESENTATIONTEMPLATE;
    private final static Class<? extends Document> CLASS_WCM_WORKFLOW;
    private final static Class<? extends Document> CLASS_WCM_WORKFLOWACTION;
    private final static Class<? extends Document> CLASS_WCM_EMAILACTION;
    private final static Class<? extends Document> CLASS_WCM_PUBLISHACTION;
    private final static Class<? extends Document> CLASS_WCM_CUSTOMWORKFLOWACTION;
    private final static Class<? extends Document> CLASS_WCM_VERSIONACTION;
    private final static Class<? extends Document> CLASS_WCM_EXPIREACTION;
    private final static Class<? extends Document> CLASS_WCM_SCHEDULEDMOVEACTION;
    private final static Class<? extends Document> CLASS_WCM_WORKFLOWSTAGE;
    private final static Class<? extends Document> CLASS_WCM_TAXONOMY;
    private final static Class<? extends Document> CLASS_WCM_PROJECT;
    private final static Class<? extends Document> CLASS_WCM_PROJECTTEMPLATE;
    private final static Class<? extends Document> CLASS_WCM_PROJECTPROTOTYPE;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYFILECOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYIMAGECOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYHTMLCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYJSPCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYLINKCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYDOCUMENTMANAGERCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYDATECOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYNUMERICCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYUSERSELECTIONCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYSTYLESHEETCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYRICHTEXTCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYSHORTTEXTCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYTEXTCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYMENUCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYPAGENAVIGATIONCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYAUTHORINGTOOLSCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYNAVIGATORCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYREFERENCECOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYUSERNAMECOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYSEARCHCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYTAXONOMYCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYPERSONALIZATIONCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_LIBRARYLISTPRESENTATIONCOMPONENT;
    private final static Class<? extends Document> CLASS_WCM_SYNDICATOR;
    private final static Class<? extends Document> CLASS_WCM_SUBSCRIBER;
    
    /**
     * Implementation classes of the content component kinds, typed as ContentComponent rather than
     * Document.
     */
    private final static Class<? extends ContentComponent> CLASS_WCM_TEXTCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_SHORT_TEXTCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_HTMLCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_LINKCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_RICHTEXTCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_FILECOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_IMAGECOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_REFERENCECOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_DOCUMENTMANAGERCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_DATECOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_NUMERICCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_OPTIONSELECTIONCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_USERSELECTIONCOMPONENT;
    private final static Class<? extends ContentComponent> CLASS_WCM_JSPCOMPONENT; 
    
    /**
     * Public API interfaces. Each one is a key of the API class map and, through the reverse map,
     * the value getApiType returns for its type.
     */
    private final static Class<? extends Document> API_CONTENT;
    private final static Class<? extends Document> API_CONTENT_LINK;
    private final static Class<? extends Document> API_SITE;
    private final static Class<? extends Document> API_SITEAREA;
    private final static Class<? extends Document> API_PORTALPAGE;
    private final static Class<? extends Document> API_CATEGORY;
    private final static Class<? extends Document> API_FOLDER;
    private final static Class<? extends Document> API_ABSTRACTAUTHORINGTEMPLATE;
    private final static Class<? extends Document> API_AUTHORINGTEMPLATE;
    private final static Class<? extends Document> API_SITEAREATEMPLATE;
    private final static Class<? extends Document> API_PRESENTATIONTEMPLATE;
    private final static Class<? extends Document> API_TAXONOMY;
    private final static Class<? extends Document> API_PROJECT;
    private final static Class<? extends Document> API_PROJECTTEMPLATE;
    private final static Class<? extends Document> API_SYNDICATOR;
    private final static Class<? extends Document> API_SUBSCRIBER;
    private final static Class<? extends Document> API_WORKFLOW;
    private final static Class<? extends Document> API_WORKFLOWSTAGE;
    private final static Class<? extends Document> API_WORKFLOWACTION;
    private final static Class<? extends Document> API_PUBLISHACTION;
    private final static Class<? extends Document> API_EMAILACTION;
    private final static Class<? extends Document> API_EXPIREACTION;
    private final static Class<? extends Document> API_CUSTOMWORKFLOWACTION;
    private final static Class<? extends Document> API_SCHEDULEDMOVEACTION;
    private final static Class<? extends Document> API_VERSIONACTION;
    private final static Class<? extends Document> API_LIBRARYFILECOMPONENT;
    private final static Class<? extends Document> API_LIBRARYIMAGECOMPONENT;
    private final static Class<? extends Document> API_LIBRARYHTMLCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYJSPCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYLINKCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYDOCUMENTMANAGERCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYDATECOMPONENT;
    private final static Class<? extends Document> API_LIBRARYNUMERICCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYUSERSELECTIONCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYSTYLESHEETCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYRICHTEXTCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYSHORTTEXTCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYTEXTCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYMENUCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYPAGENAVIGATIONCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYAUTHORINGTOOLSCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYNAVIGATORCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYREFERENCECOMPONENT;
    private final static Class<? extends Document> API_LIBRARYUSERNAMECOMPONENT;
    private final static Class<? extends Document> API_LIBRARYSEARCHCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYTAXONOMYCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYPERSONALIZATIONCOMPONENT;
    private final static Class<? extends Document> API_LIBRARYLISTPRESENTATIONCOMPONENT;
    
    /**
     * Public interfaces of the content component kinds, typed as ContentComponent like their
     * implementation classes above.
     */
    private final static Class<? extends ContentComponent> API_TEXTCOMPONENT;
    private final static Class<? extends ContentComponent> API_SHORT_TEXTCOMPONENT;
    private final static Class<? extends ContentComponent> API_HTMLCOMPONENT;
    private final static Class<? extends ContentComponent> API_JSPCOMPONENT;
    private final static Class<? extends ContentComponent> API_LINKCOMPONENT;
    private final static Class<? extends ContentComponent> API_RICHTEXTCOMPONENT;
    private final static Class<? extends ContentComponent> API_FILECOMPONENT;
    private final static Class<? extends ContentComponent> API_IMAGECOMPONENT;
    private final static Class<? extends ContentComponent> API_REFERENCECOMPONENT;
    private final static Class<? extends ContentComponent> API_DOCUMENTMANAGERCOMPONENT;
    private final static Class<? extends ContentComponent> API_DATECOMPONENT;
    private final static Class<? extends ContentComponent> API_NUMERICCOMPONENT;
    private final static Class<? extends ContentComponent> API_OPTIONSELECTIONCOMPONENT;
    private final static Class<? extends ContentComponent> API_USERSELECTIONCOMPONENT;
    
    /**
     * Singleton type constants, all assigned in the static block below. The lookup methods and
     * predicates return and compare these exact instances.
     */
    public static final WCM_DocumentType  WCM_Syndicator;
    public static final WCM_DocumentType  WCM_Subscriber;
    
    public static final WCM_DocumentType  WCM_Content;
    public static final WCM_DocumentType  WCM_ContentLink;
    public static final WCM_DocumentType  WCM_SiteArea;
    /**
     * WCM_Site is built as a WCM_SiteDocumentType on the same backend class as WCM_SiteArea; the
     * site pair rule in equals and hashCode treats the two as equal.
     */
    public static final WCM_DocumentType  WCM_Site;
    public static final WCM_DocumentType  WCM_PortalPage;
    
    public static final WCM_DocumentType  WCM_LibraryFileComponent;
    public static final WCM_DocumentType  WCM_LibraryImageComponent;
    public static final WCM_DocumentType  WCM_LibraryHTMLComponent;
    public static final WCM_DocumentType  WCM_LibraryJSPComponent;
    public static final WCM_DocumentType  WCM_LibraryLinkComponent;
    public static final WCM_DocumentType  WCM_LibraryDocumentManagerComponent;
    public static final WCM_DocumentType  WCM_Taxonomy;
    public static final WCM_DocumentType  WCM_LibraryDateComponent;
    public static final WCM_DocumentType  WCM_LibraryNumericComponent;
    public static final WCM_DocumentType  WCM_LibraryUserSelectionComponent;
    public static final WCM_DocumentType  WCM_LibraryStyleSheetComponent;
    public static final WCM_DocumentType  WCM_LibraryRichTextComponent;
    public static final WCM_DocumentType  WCM_LibraryShortTextComponent;
    public static final WCM_DocumentType  WCM_LibraryTextComponent;
    public static final WCM_DocumentType  WCM_LibraryMenuComponent;
    public static final WCM_DocumentType  WCM_LibraryNavigatorComponent;
    public static final WCM_DocumentType  WCM_LibraryAuthoringToolsComponent;
    public static final WCM_DocumentType  WCM_LibraryReferenceComponent;
    public static final WCM_DocumentType  WCM_LibraryPageNavigationComponent;
    public static final WCM_DocumentType  WCM_LibraryUserNameComponent;
    public static final WCM_DocumentType  WCM_LibrarySearchComponent;
    public static final WCM_DocumentType  WCM_LibraryTaxonomyComponent;
    public static final WCM_DocumentType  WCM_LibraryPersonalizationComponent;
    public static final WCM_DocumentType  WCM_LibraryListPresentationComponent;
    
    public static final WCM_DocumentType  WCM_TextComponent;
    public static final WCM_DocumentType  WCM_ShortTextComponent;
    public static final WCM_DocumentType  WCM_HTMLComponent;
    public static final WCM_DocumentType  WCM_LinkComponent;
    public static final WCM_DocumentType  WCM_RichTextComponent;
    public static final WCM_DocumentType  WCM_FileComponent;
    public static final WCM_DocumentType  WCM_ImageComponent;
    public static final WCM_DocumentType  WCM_ReferenceComponent;
    public static final WCM_DocumentType  WCM_DocumentManagerComponent;
    public static final WCM_DocumentType  WCM_DateComponent;
    public static final WCM_DocumentType  WCM_NumericComponent;
    public static final WCM_DocumentType  WCM_OptionSelectionComponent;
    public static final WCM_DocumentType  WCM_UserSelectionComponent;
    public static final WCM_DocumentType  WCM_JSPComponent;
    
    public static final WCM_DocumentType  WCM_Category;
    public static final WCM_DocumentType  WCM_Folder;
    public static final WCM_DocumentType  WCM_Project;
    public static final WCM_DocumentType  WCM_ProjectTemplate;
    public static final WCM_DocumentType  WCM_ProjectPrototype;
    /**
     * Acts as a wildcard in isOfEquivalentType: any of the three authoring template constants
     * counts as equivalent to it.
     */
    public static final WCM_DocumentType  WCM_AbstractAuthoringTemplate;
    public static final WCM_DocumentType  WCM_AuthoringTemplate;
    public static final WCM_DocumentType  WCM_SiteAreaTemplate;
    public static final WCM_DocumentType  WCM_PresentationTemplate;
    /**
     * Generic library component type, built on the Cmpnt base class. getTypeForControllableClass
     * returns it as its fallback, and isOfEquivalentType uses it as a wildcard for every library
     * component type.
     */
    public static final WCM_DocumentType  WCM_LibraryComponent;
    public static final WCM_DocumentType  WCM_Workflow;
    /**
     * Also a wildcard in isOfEquivalentType, matched by any type whose Controllable class extends
     * the backend WorkflowAction class.
     */
    public static final WCM_DocumentType  WCM_WorkflowAction;
    public static final WCM_DocumentType  WCM_PublishAction;
    public static final WCM_DocumentType  WCM_EmailAction;
    public static final WCM_DocumentType  WCM_ExpireAction;
    public static final WCM_DocumentType  WCM_CustomWorkflowAction;
    public static final WCM_DocumentType  WCM_ScheduledMoveAction;
    public static final WCM_DocumentType  WCM_VersionAction;
    public static final WCM_DocumentType  WCM_WorkflowStage;
    
    /**
     * Holds both WCM_ implementation classes and public API interfaces as keys, each mapped to the
     * same constant. Keys are Class objects, so the site pair rule does not affect this map.
     */
    private static final Map<Class<?>, WCM_DocumentType> s_apiClassToTypeMap;
    /**
     * Reverse lookup from type to public interface, backing getApiType. It is keyed by the type
     * constants, so it depends on their equals and hashCode.
     */
    private static final Map<WCM_DocumentType, Class<? extends WCMApiObject>> s_typeToApiInterfaceMap;
    /**
     * Maps a backend class to the type edited on its own. Where one component class serves both
     * forms, this map holds the library form.
     */
    private static final Map<Class<? extends Controllable>, WCM_DocumentType> s_controllableClassToEditableTypeMap;
    /**
     * Maps a backend component class to its content component form. Its keys overlap with the
     * editable map, but the values differ.
     */
    private static final Map<Class<? extends Controllable>, WCM_DocumentType> s_contentComponentClassToTypeMap;
    
    /**
     * Runs once at class initialization in four phases. It binds the implementation classes, API
     * interfaces and backend classes to constants, builds the type constants, creates the maps and
     * fills them. Each phase reads values set by an earlier one, and Java rejects reading a blank
     * static final before it is assigned, so moving a constructor call above the class constants
     * it uses does not compile. The maps are written only in this block and afterwards only read.
     */
    static
    {
        // In a class literal the name WCM_Content denotes the implementation class, while
        // elsewhere in this file the same simple name refers to the static WCM_DocumentType field
        // declared above.
        CLASS_WCM_CONTENT                          = WCM_Content.class;
        CLASS_WCM_CONTENT_LINK                     = WCM_ContentLink.class;
        CLASS_WCM_SITE                             = WCM_Site.class;
        CLASS_WCM_SITEAREA                         = WCM_SiteArea.class;
        CLASS_WCM_PORTAL_PAGE                      = WCM_PortalPage.class;
        CLASS_WCM_CATEGORY                         = WCM_Category.class;
        CLASS_WCM_FOLDER                           = WCM_Folder.class;
        CLASS_WCM_ABSTRACTAUTHORINGTEMPLATE        = WCM_AbstractAuthoringTemplate.class;
        CLASS_WCM_AUTHORINGTEMPLATE                = WCM_AuthoringTemplate.class;
        CLASS_WCM_SITEAREATEMPLATE                 = WCM_SiteAreaTemplate.class;
        CLASS_WCM_PRESENTATIONTEMPLATE             = WCM_PresentationTemplate.class;
        CLASS_WCM_WORKFLOW                         = WCM_Workflow.class;
        CLASS_WCM_WORKFLOWACTION                   = WCM_WorkflowAction.class;
        CLASS_WCM_EMAILACTION                      = WCM_EmailAction.class; 
        CLASS_WCM_PUBLISHACTION                    = WCM_PublishAction.class;
        CLASS_WCM_CUSTOMWORKFLOWACTION             = WCM_CustomWorkflowAction.class;
        CLASS_WCM_VERSIONACTION                    = WCM_VersionAction.class;
        CLASS_WCM_EXPIREACTION                     = WCM_ExpireAction.class; 
        CLASS_WCM_SCHEDULEDMOVEACTION              = WCM_ScheduledMoveAction.class; 
        CLASS_WCM_WORKFLOWSTAGE                    = WCM_WorkflowStage.class;
        CLASS_WCM_TAXONOMY                         = WCM_Taxonomy.class;
        CLASS_WCM_PROJECT                          = WCM_Project.class;
        CLASS_WCM_PROJECTTEMPLATE                  = WCM_ProjectTemplate.class;
        CLASS_WCM_PROJECTPROTOTYPE                 = WCM_ProjectPrototype.class;
        CLASS_WCM_LIBRARYFILECOMPONENT             = WCM_LibraryFileComponent.class;
        CLASS_WCM_LIBRARYIMAGECOMPONENT            = WCM_LibraryImageComponent.class;
        CLASS_WCM_LIBRARYHTMLCOMPONENT             = WCM_LibraryHTMLComponent.class;
        CLASS_WCM_LIBRARYJSPCOMPONENT              = WCM_LibraryJSPComponent.class;
        CLASS_WCM_LIBRARYLINKCOMPONENT             = WCM_LibraryLinkComponent.class;
        CLASS_WCM_LIBRARYDOCUMENTMANAGERCOMPONENT  = WCM_LibraryDocumentManagerComponent.class;
        CLASS_WCM_LIBRARYCOMPONENT                 = WCM_LibraryComponent.class;
        CLASS_WCM_LIBRARYDATECOMPONENT             = WCM_LibraryDateComponent.class;
        CLASS_WCM_LIBRARYNUMERICCOMPONENT          = WCM_LibraryNumericComponent.class;
        CLASS_WCM_LIBRARYUSERSELECTIONCOMPONENT    = WCM_LibraryUserSelectionComponent.class;
        CLASS_WCM_LIBRARYSTYLESHEETCOMPONENT       = WCM_LibraryStyleSheetComponent.class;
        CLASS_WCM_LIBRARYRICHTEXTCOMPONENT         = WCM_LibraryRichTextComponent.class;
        CLASS_WCM_LIBRARYSHORTTEXTCOMPONENT        = WCM_LibraryShortTextComponent.class;
        CLASS_WCM_LIBRARYTEXTCOMPONENT             = WCM_LibraryTextComponent.class;
        CLASS_WCM_LIBRARYMENUCOMPONENT             = WCM_LibraryMenuComponent.class;
        CLASS_WCM_LIBRARYPAGENAVIGATIONCOMPONENT   = WCM_LibraryPageNavigationComponent.class; 
        CLASS_WCM_LIBRARYAUTHORINGTOOLSCOMPONENT   = WCM_LibraryAuthoringToolsComponent.class; 
        CLASS_WCM_LIBRARYNAVIGATORCOMPONENT        = WCM_LibraryNavigatorComponent.class;
        CLASS_WCM_LIBRARYREFERENCECOMPONENT        = WCM_LibraryReferenceComponent.class;
        CLASS_WCM_LIBRARYUSERNAMECOMPONENT         = WCM_LibraryUserNameComponent.class;
        CLASS_WCM_LIBRARYSEARCHCOMPONENT           = WCM_LibrarySearchComponent.class;
        CLASS_WCM_LIBRARYTAXONOMYCOMPONENT         = WCM_LibraryTaxonomyComponent.class;
        CLASS_WCM_LIBRARYPERSONALIZATIONCOMPONENT  = WCM_LibraryPersonalizationComponent.class;
        CLASS_WCM_LIBRARYLISTPRESENTATIONCOMPONENT = WCM_LibraryListPresentationComponent.class;
        CLASS_WCM_SYNDICATOR                       = WCM_Syndicator.class;
        CLASS_WCM_SUBSCRIBER                       = WCM_Subscriber.class;
        
        CLASS_WCM_TEXTCOMPONENT                    = WCM_TextComponent.class;
        CLASS_WCM_SHORT_TEXTCOMPONENT              = WCM_ShortTextComponent.class;
        CLASS_WCM_HTMLCOMPONENT                    = WCM_HTMLComponent.class;
        CLASS_WCM_LINKCOMPONENT                    = WCM_LinkComponent.class;
        CLASS_WCM_RICHTEXTCOMPONENT                = WCM_RichTextComponent.class;
        CLASS_WCM_FILECOMPONENT                    = WCM_FileComponent.class;
        CLASS_WCM_IMAGECOMPONENT                   = WCM_ImageComponent.class;
        CLASS_WCM_REFERENCECOMPONENT               = WCM_ReferenceComponent.class;
        CLASS_WCM_DOCUMENTMANAGERCOMPONENT         = WCM_DocumentManagerComponent.class;
        CLASS_WCM_DATECOMPONENT                    = WCM_DateComponent.class;
        CLASS_WCM_NUMERICCOMPONENT                 = WCM_NumericComponent.class;
        CLASS_WCM_OPTIONSELECTIONCOMPONENT         = WCM_OptionSelectionComponent.class;
        CLASS_WCM_USERSELECTIONCOMPONENT           = WCM_UserSelectionComponent.class;
        CLASS_WCM_JSPCOMPONENT                     = WCM_JSPComponent.class;
        
        // Unqualified names here resolve to types of this package, the public interfaces. Backend
        // classes with the same simple names are therefore written out with their packages below.
        API_CONTENT                          = Content.class;
        API_CONTENT_LINK                     = ContentLink.class;
        API_SITE                             = Site.class;
        API_SITEAREA                         = SiteArea.class;
        API_PORTALPAGE                       = PortalPage.class;
        API_CATEGORY                         = Category.class;
        API_FOLDER                           = Folder.class;
        API_ABSTRACTAUTHORINGTEMPLATE        = AbstractAuthoringTemplate.class;
        API_AUTHORINGTEMPLATE                = AuthoringTemplate.class;
        API_SITEAREATEMPLATE                 = SiteAreaTemplate.class;
        API_PRESENTATIONTEMPLATE             = PresentationTemplate.class;
        API_TAXONOMY                         = Taxonomy.class;
        API_PROJECT                          = Project.class;
        API_PROJECTTEMPLATE                  = ProjectTemplate.class;
        API_SYNDICATOR                       = Syndicator.class;
        API_SUBSCRIBER                       = Subscriber.class;
        API_WORKFLOW                         = Workflow.class;
        API_WORKFLOWSTAGE                    = WorkflowStage.class;
        API_WORKFLOWACTION                   = WorkflowAction.class;
        API_PUBLISHACTION                    = PublishAction.class;
        API_EMAILACTION                      = EmailAction.class;
        API_EXPIREACTION                     = ExpireAction.class;
        API_CUSTOMWORKFLOWACTION             = CustomWorkflowAction.class;
        API_SCHEDULEDMOVEACTION              = ScheduledMoveAction.class;
        API_VERSIONACTION                    = VersionAction.class;
        API_LIBRARYFILECOMPONENT             = LibraryFileComponent.class;
        API_LIBRARYIMAGECOMPONENT            = LibraryImageComponent.class;
        API_LIBRARYHTMLCOMPONENT             = LibraryHTMLComponent.class;
        API_LIBRARYJSPCOMPONENT              = LibraryJSPComponent.class;
        API_LIBRARYLINKCOMPONENT             = LibraryLinkComponent.class;
        API_LIBRARYDOCUMENTMANAGERCOMPONENT  = LibraryDocumentManagerComponent.class;
        API_LIBRARYCOMPONENT                 = LibraryComponent.class;
        API_LIBRARYDATECOMPONENT             = LibraryDateComponent.class;
        API_LIBRARYNUMERICCOMPONENT          = LibraryNumericComponent.class;
        API_LIBRARYUSERSELECTIONCOMPONENT    = LibraryUserSelectionComponent.class;
        API_LIBRARYSTYLESHEETCOMPONENT       = LibraryStyleSheetComponent.class;
        API_LIBRARYRICHTEXTCOMPONENT         = LibraryRichTextComponent.class;
        API_LIBRARYSHORTTEXTCOMPONENT        = LibraryShortTextComponent.class;
        API_LIBRARYTEXTCOMPONENT             = LibraryTextComponent.class;
        API_LIBRARYMENUCOMPONENT             = LibraryMenuComponent.class;
        API_LIBRARYPAGENAVIGATIONCOMPONENT   = LibraryPageNavigationComponent.class;
        API_LIBRARYAUTHORINGTOOLSCOMPONENT   = LibraryAuthoringToolsComponent.class;
        API_LIBRARYNAVIGATORCOMPONENT        = LibraryNavigatorComponent.class;
        API_LIBRARYREFERENCECOMPONENT        = LibraryReferenceComponent.class;
        API_LIBRARYUSERNAMECOMPONENT         = LibraryUserNameComponent.class;
        API_LIBRARYSEARCHCOMPONENT           = LibrarySearchComponent.class;
        API_LIBRARYTAXONOMYCOMPONENT         = LibraryTaxonomyComponent.class;
        API_LIBRARYPERSONALIZATIONCOMPONENT  = LibraryPersonalizationComponent.class;
        API_LIBRARYLISTPRESENTATIONCOMPONENT = LibraryListPresentationComponent.class;
        
        API_TEXTCOMPONENT                    = TextComponent.class;
        API_SHORT_TEXTCOMPONENT              = ShortTextComponent.class;
        API_HTMLCOMPONENT                    = HTMLComponent.class;
        API_JSPCOMPONENT                     = JSPComponent.class;
        API_LINKCOMPONENT                    = LinkComponent.class; 
        API_RICHTEXTCOMPONENT                = RichTextComponent.class;
        API_FILECOMPONENT                    = FileComponent.class;
        API_IMAGECOMPONENT                   = ImageComponent.class;
        API_REFERENCECOMPONENT               = ReferenceComponent.class;
        API_DOCUMENTMANAGERCOMPONENT         = DocumentManagerComponent.class;
        API_DATECOMPONENT                    = DateComponent.class;
        API_NUMERICCOMPONENT                 = NumericComponent.class;
        API_OPTIONSELECTIONCOMPONENT         = OptionSelectionComponent.class;
        API_USERSELECTIONCOMPONENT           = UserSelectionComponent.class;
        
        // Backend classes are referenced by fully qualified names because several of them share a
        // simple name with an API interface, such as Content, SiteArea and WorkflowAction.
        CLASS_CONTENT                          = com.selmevio.pluto.content.Content.class;
        CLASS_CONTENT_LINK                     = com.selmevio.pluto.content.link.ContentLink.class;
        CLASS_SITEAREA                         = com.selmevio.pluto.site.SiteArea.class;
        CLASS_PORTAL_PAGE                      = com.selmevio.pluto.site.portal.PortalPage.class;
        CLASS_CATEGORY                         = com.selmevio.pluto.taxonomy.Category.class;
        CLASS_FOLDER                           = com.ibm.workplace.wcm.data.folder.Folder.class;
        CLASS_ABSTRACTAUTHORINGTEMPLATE        = com.selmevio.pluto.presentation.Template.class;
        CLASS_CONTENTTEMPLATE                  = com.selmevio.pluto.presentation.ContentTemplate.class;
        CLASS_SITEAREATEMPLATE                 = com.selmevio.pluto.presentation.SiteAreaTemplate.class;
        CLASS_PRESENTATIONTEMPLATE             = com.selmevio.pluto.presentation.Style.class;
        CLASS_TAXONOMY                         = com.selmevio.pluto.taxonomy.Taxonomy.class;
        CLASS_PROJECT                          = com.ibm.workplace.wcm.data.project.Project.class;
        CLASS_PROJECTTEMPLATE                  = com.ibm.workplace.wcm.data.project.ProjectTemplate.class;
        // The same class as CLASS_PROJECTTEMPLATE, so WCM_ProjectPrototype and WCM_ProjectTemplate
        // share one backend class. Only WCM_ProjectTemplate is entered in the editable map, so a
        // lookup by that class returns it.
        CLASS_PROJECTPROTOTYPE                 = com.ibm.workplace.wcm.data.project.ProjectTemplate.class;
        CLASS_WORKFLOW                         = com.selmevio.pluto.workflow.Workflow.class;
        CLASS_WORKFLOWSTAGE                    = com.selmevio.pluto.workflow.stages.WorkflowStage.class;
        CLASS_WORKFLOWACTION                   = com.selmevio.pluto.workflow.actions.WorkflowAction.class;
        CLASS_PUBLISHACTION                    = com.selmevio.pluto.workflow.actions.PublishAction.class;
        CLASS_EMAILACTION                      = com.selmevio.pluto.workflow.actions.EmailAction.class;
        CLASS_EXPIREACTION                     = com.selmevio.pluto.workflow.actions.ExpireAction.class;
        CLASS_CUSTOMWORKFLOWACTION             = com.selmevio.pluto.workflow.actions.CustomAction.class;
        CLASS_SCHEDULEDMOVEACTION              = com.selmevio.pluto.workflow.actions.ScheduledMoveAction.class;
        CLASS_VERSIONACTION                    = com.selmevio.pluto.workflow.actions.VersionAction.class;
        CLASS_MENUCMPNT                        = com.selmevio.pluto.cmpnt.MenuCmpnt.class;
        CLASS_PERSONALIZATIONCMPNT             = com.selmevio.pluto.cmpnt.ContentSpotCmpnt.class;
        CLASS_SEARCHCMPNT                      = com.selmevio.pluto.cmpnt.SearchCmpnt.class;
        CLASS_TAXONOMYCMPNT                    = com.selmevio.pluto.cmpnt.TaxonomyCmpnt.class;
        CLASS_USERNAMECMPNT                    = com.selmevio.pluto.cmpnt.UsernameCmpnt.class;
        CLASS_AUTHORINGTOOLSCMPNT              = com.selmevio.pluto.cmpnt.InlineEditCmpnt.class;
        CLASS_NAVIGATORCMPNT                   = com.selmevio.pluto.cmpnt.NavigatorCmpnt.class;
        CLASS_FILERESOURCECMPNT                = com.selmevio.pluto.cmpnt.FileResourceCmpnt.class;
        CLASS_IMAGERESOURCECMPNT               = com.selmevio.pluto.cmpnt.ImageResourceCmpnt.class;
        CLASS_HTMLCMPNT                        = com.selmevio.pluto.cmpnt.HTMLCmpnt.class;
        CLASS_LINKCMPNT                        = com.selmevio.pluto.cmpnt.LinkCmpnt.class;
        CLASS_DOCUMENTMANAGERCMPNT             = com.selmevio.pluto.cmpnt.PDMCmpnt.class;
        CLASS_DATECMPNT                        = com.selmevio.pluto.cmpnt.DateCmpnt.class;
        CLASS_NUMERICCMPNT                     = com.selmevio.pluto.cmpnt.NumericCmpnt.class;
        CLASS_OPTIONSELECTIONCMPNT             = com.selmevio.pluto.cmpnt.OptionSelectionCmpnt.class;
        CLASS_USERSELECTIONCMPNT               = com.selmevio.pluto.cmpnt.UserSelectionCmpnt.class;
        CLASS_STYLESHEETCMPNT                  = com.selmevio.pluto.cmpnt.StyleSheetCmpnt.class;
        CLASS_JSPCMPNT                         = com.selmevio.pluto.cmpnt.JSPCmpnt.class;
        CLASS_FORMATTERCMPNT                   = com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt.class;
        CLASS_TEXTCMPNT                        = com.selmevio.pluto.cmpnt.TextCmpnt.class;
        CLASS_SHORTTEXTCMPNT                   = com.selmevio.pluto.cmpnt.ShortTextCmpnt.class;
        CLASS_ARRAYCMPNT                       = com.selmevio.pluto.cmpnt.ArrayCmpnt.class;
        CLASS_CMPNTREFERENCE                   = com.selmevio.pluto.cmpnt.CmpntReference.class;
        CLASS_PAGENAVIGATIONCMPNT              = com.selmevio.pluto.cmpnt.PagingCmpnt.class;
        // Cmpnt base class. Its editable map entry is the fallback that
        // getTypeForControllableClass uses for unmapped component subclasses.
        CLASS_LIBRARYCOMPONENT                 = com.selmevio.pluto.cmpnt.Cmpnt.class;
        CLASS_PLUTOSYNDICATOR                  = com.selmevio.deployment.syndicator.PlutoSyndicatorImpl.class;
        CLASS_PLUTOSUBSCRIBER                  = com.selmevio.deployment.subscriber.PlutoSubscriber.class;
        
        // Each constant pairs an implementation class with a backend class. The generic argument
        // only fixes getApiType's static return type for code holding that constant.
        WCM_Syndicator                          = new WCM_DocumentType <Syndicator>(CLASS_WCM_SYNDICATOR,CLASS_PLUTOSYNDICATOR);
        WCM_Subscriber                          = new WCM_DocumentType <Subscriber>(CLASS_WCM_SUBSCRIBER,CLASS_PLUTOSUBSCRIBER);
        WCM_Content                             = new WCM_DocumentType <Content>(CLASS_WCM_CONTENT,CLASS_CONTENT);
        WCM_ContentLink                         = new WCM_DocumentType <ContentLink>(CLASS_WCM_CONTENT_LINK,CLASS_CONTENT_LINK);
        WCM_SiteArea                            = new WCM_DocumentType <SiteArea>(CLASS_WCM_SITEAREA,CLASS_SITEAREA);
        // Built on CLASS_SITEAREA, the backend class also used by WCM_SiteArea. The editable map
        // ties that class only to WCM_SiteArea, so getTypeForControllableClass never returns
        // WCM_Site.
        WCM_Site                                = new WCM_SiteDocumentType(CLASS_WCM_SITE,CLASS_SITEAREA);
        WCM_PortalPage                          = new WCM_DocumentType <PortalPage>(CLASS_WCM_PORTAL_PAGE,CLASS_PORTAL_PAGE);
        WCM_LibraryFileComponent                = new WCM_DocumentType <LibraryFileComponent>(CLASS_WCM_LIBRARYFILECOMPONENT,CLASS_FILERESOURCECMPNT);
        WCM_LibraryImageComponent               = new WCM_DocumentType <LibraryImageComponent>(CLASS_WCM_LIBRARYIMAGECOMPONENT,CLASS_IMAGERESOURCECMPNT);
        WCM_LibraryHTMLComponent                = new WCM_DocumentType <LibraryHTMLComponent>(CLASS_WCM_LIBRARYHTMLCOMPONENT,CLASS_HTMLCMPNT);
        WCM_LibraryJSPComponent                 = new WCM_DocumentType <LibraryJSPComponent>(CLASS_WCM_LIBRARYJSPCOMPONENT,CLASS_JSPCMPNT);
        WCM_LibraryLinkComponent                = new WCM_DocumentType <LibraryLinkComponent>(CLASS_WCM_LIBRARYLINKCOMPONENT,CLASS_LINKCMPNT);
        WCM_LibraryDocumentManagerComponent     = new WCM_DocumentType <LibraryDocumentManagerComponent>(CLASS_WCM_LIBRARYDOCUMENTMANAGERCOMPONENT,CLASS_DOCUMENTMANAGERCMPNT);
        WCM_Taxonomy                            = new WCM_DocumentType <Taxonomy>(CLASS_WCM_TAXONOMY,CLASS_TAXONOMY);
        WCM_LibraryDateComponent                = new WCM_DocumentType <LibraryDateComponent>(CLASS_WCM_LIBRARYDATECOMPONENT,CLASS_DATECMPNT);
        WCM_LibraryNumericComponent             = new WCM_DocumentType <LibraryNumericComponent>(CLASS_WCM_LIBRARYNUMERICCOMPONENT,CLASS_NUMERICCMPNT);
        WCM_LibraryUserSelectionComponent       = new WCM_DocumentType <LibraryUserSelectionComponent>(CLASS_WCM_LIBRARYUSERSELECTIONCOMPONENT,CLASS_USERSELECTIONCMPNT);
        WCM_LibraryStyleSheetComponent          = new WCM_DocumentType <LibraryStyleSheetComponent>(CLASS_WCM_LIBRARYSTYLESHEETCOMPONENT,CLASS_STYLESHEETCMPNT);
        // The library rich text type is built on ArrayCmpnt, the same backend class as
        // WCM_RichTextComponent below.
        WCM_LibraryRichTextComponent            = new WCM_DocumentType <LibraryRichTextComponent>(CLASS_WCM_LIBRARYRICHTEXTCOMPONENT,CLASS_ARRAYCMPNT);
        WCM_LibraryShortTextComponent           = new WCM_DocumentType <LibraryShortTextComponent>(CLASS_WCM_LIBRARYSHORTTEXTCOMPONENT,CLASS_SHORTTEXTCMPNT);
        WCM_LibraryTextComponent                = new WCM_DocumentType <LibraryTextComponent>(CLASS_WCM_LIBRARYTEXTCOMPONENT,CLASS_TEXTCMPNT);
        WCM_LibraryMenuComponent                = new WCM_DocumentType <LibraryMenuComponent>(CLASS_WCM_LIBRARYMENUCOMPONENT,CLASS_MENUCMPNT);
        WCM_LibraryNavigatorComponent           = new WCM_DocumentType <LibraryNavigatorComponent>(CLASS_WCM_LIBRARYNAVIGATORCOMPONENT,CLASS_NAVIGATORCMPNT);
        WCM_LibraryAuthoringToolsComponent      = new WCM_DocumentType<LibraryAuthoringToolsComponent>(CLASS_WCM_LIBRARYAUTHORINGTOOLSCOMPONENT,CLASS_AUTHORINGTOOLSCMPNT);
        WCM_LibraryReferenceComponent           = new WCM_DocumentType <LibraryReferenceComponent>(CLASS_WCM_LIBRARYREFERENCECOMPONENT,CLASS_CMPNTREFERENCE);
        WCM_LibraryPageNavigationComponent      = new WCM_DocumentType <LibraryPageNavigationComponent>(CLASS_WCM_LIBRARYPAGENAVIGATIONCOMPONENT,CLASS_PAGENAVIGATIONCMPNT);
        WCM_LibraryUserNameComponent            = new WCM_DocumentType <LibraryUserNameComponent>(CLASS_WCM_LIBRARYUSERNAMECOMPONENT,CLASS_USERNAMECMPNT);
        WCM_LibrarySearchComponent              = new WCM_DocumentType <LibrarySearchComponent>(CLASS_WCM_LIBRARYSEARCHCOMPONENT,CLASS_SEARCHCMPNT);
        WCM_LibraryTaxonomyComponent            = new WCM_DocumentType <LibraryTaxonomyComponent>(CLASS_WCM_LIBRARYTAXONOMYCOMPONENT,CLASS_TAXONOMYCMPNT);
        WCM_LibraryPersonalizationComponent     = new WCM_DocumentType <LibraryPersonalizationComponent>(CLASS_WCM_LIBRARYPERSONALIZATIONCOMPONENT,CLASS_PERSONALIZATIONCMPNT);
        WCM_LibraryListPresentationComponent    = new WCM_DocumentType <LibraryListPresentationComponent>(CLASS_WCM_LIBRARYLISTPRESENTATIONCOMPONENT,CLASS_FORMATTERCMPNT);
        
        // The content component forms reuse the backend classes of the library forms above; only
        // the content component map and isContentComponentType tell them apart.
        WCM_TextComponent                       = new WCM_DocumentType <TextComponent>(CLASS_WCM_TEXTCOMPONENT,CLASS_TEXTCMPNT);
        WCM_ShortTextComponent                  = new WCM_DocumentType <ShortTextComponent>(CLASS_WCM_SHORT_TEXTCOMPONENT,CLASS_SHORTTEXTCMPNT);
        WCM_HTMLComponent                       = new WCM_DocumentType <HTMLComponent>(CLASS_WCM_HTMLCOMPONENT,CLASS_HTMLCMPNT);
        WCM_LinkComponent                       = new WCM_DocumentType <LinkComponent>(CLASS_WCM_LINKCOMPONENT,CLASS_LINKCMPNT);
        WCM_RichTextComponent                   = new WCM_DocumentType <RichTextComponent>(CLASS_WCM_RICHTEXTCOMPONENT,CLASS_ARRAYCMPNT);
        WCM_FileComponent                       = new WCM_DocumentType <FileComponent>(CLASS_WCM_FILECOMPONENT,CLASS_FILERESOURCECMPNT);
        WCM_ImageComponent                      = new WCM_DocumentType <ImageComponent>(CLASS_WCM_IMAGECOMPONENT,CLASS_IMAGERESOURCECMPNT);
        WCM_ReferenceComponent                  = new WCM_DocumentType <ReferenceComponent>(CLASS_WCM_REFERENCECOMPONENT,CLASS_CMPNTREFERENCE);
        WCM_DocumentManagerComponent            = new WCM_DocumentType <DocumentManagerComponent>(CLASS_WCM_DOCUMENTMANAGERCOMPONENT,CLASS_DOCUMENTMANAGERCMPNT);
        WCM_DateComponent                       = new WCM_DocumentType <DateComponent>(CLASS_WCM_DATECOMPONENT,CLASS_DATECMPNT);
        WCM_NumericComponent                    = new WCM_DocumentType <NumericComponent>(CLASS_WCM_NUMERICCOMPONENT,CLASS_NUMERICCMPNT);
        WCM_OptionSelectionComponent            = new WCM_DocumentType <OptionSelectionComponent>(CLASS_WCM_OPTIONSELECTIONCOMPONENT,CLASS_OPTIONSELECTIONCMPNT);
        WCM_UserSelectionComponent              = new WCM_DocumentType <UserSelectionComponent>(CLASS_WCM_USERSELECTIONCOMPONENT,CLASS_USERSELECTIONCMPNT);
        WCM_JSPComponent                        = new WCM_DocumentType <JSPComponent>(CLASS_WCM_JSPCOMPONENT,CLASS_JSPCMPNT);
        
        WCM_Category                            = new WCM_DocumentType <Category>(CLASS_WCM_CATEGORY,CLASS_CATEGORY);
        WCM_Folder                              = new WCM_DocumentType <Folder>(CLASS_WCM_FOLDER,CLASS_FOLDER);
        WCM_Project                             = new WCM_DocumentType <Project>(CLASS_WCM_PROJECT,CLASS_PROJECT);
        WCM_ProjectTemplate                     = new WCM_DocumentType <ProjectTemplate>(CLASS_WCM_PROJECTTEMPLATE,CLASS_PROJECTTEMPLATE);
        WCM_ProjectPrototype                    = new WCM_DocumentType <ProjectPrototype>(CLASS_WCM_PROJECTPROTOTYPE,CLASS_PROJECTPROTOTYPE);
        // The abstract authoring template is built on the Template class, while
        // WCM_AuthoringTemplate and WCM_SiteAreaTemplate use ContentTemplate and SiteAreaTemplate,
        // so each of the three has its own exact backend key.
        WCM_AbstractAuthoringTemplate           = new WCM_DocumentType <AbstractAuthoringTemplate>(CLASS_WCM_ABSTRACTAUTHORINGTEMPLATE,CLASS_ABSTRACTAUTHORINGTEMPLATE);
        WCM_AuthoringTemplate                   = new WCM_DocumentType <AuthoringTemplate>(CLASS_WCM_AUTHORINGTEMPLATE,CLASS_CONTENTTEMPLATE);
        WCM_SiteAreaTemplate                    = new WCM_DocumentType <SiteAreaTemplate>(CLASS_WCM_SITEAREATEMPLATE,CLASS_SITEAREATEMPLATE);
        WCM_PresentationTemplate                = new WCM_DocumentType <PresentationTemplate>(CLASS_WCM_PRESENTATIONTEMPLATE,CLASS_PRESENTATIONTEMPLATE);
        WCM_LibraryComponent                    = new WCM_DocumentType <LibraryComponent>(CLASS_WCM_LIBRARYCOMPONENT,CLASS_LIBRARYCOMPONENT);
        
        WCM_Workflow                            = new WCM_DocumentType <Workflow>(CLASS_WCM_WORKFLOW,CLASS_WORKFLOW);
        WCM_WorkflowAction                      = new WCM_DocumentType <WorkflowAction>(CLASS_WCM_WORKFLOWACTION,CLASS_WORKFLOWACTION);
        WCM_PublishAction                       = new WCM_DocumentType <PublishAction>(CLASS_WCM_PUBLISHACTION,CLASS_PUBLISHACTION);
        WCM_EmailAction                         = new WCM_DocumentType <EmailAction>(CLASS_WCM_EMAILACTION,CLASS_EMAILACTION);
        WCM_ExpireAction                        = new WCM_DocumentType <ExpireAction>(CLASS_WCM_EXPIREACTION,CLASS_EXPIREACTION);
        WCM_CustomWorkflowAction                = new WCM_DocumentType <CustomWorkflowAction>(CLASS_WCM_CUSTOMWORKFLOWACTION,CLASS_CUSTOMWORKFLOWACTION);
        WCM_ScheduledMoveAction                 = new WCM_DocumentType <ScheduledMoveAction>(CLASS_WCM_SCHEDULEDMOVEACTION,CLASS_SCHEDULEDMOVEACTION);
        WCM_VersionAction                       = new WCM_DocumentType <VersionAction>(CLASS_WCM_VERSIONACTION,CLASS_VERSIONACTION);
        WCM_WorkflowStage                       = new WCM_DocumentType <WorkflowStage>(CLASS_WCM_WORKFLOWSTAGE,CLASS_WORKFLOWSTAGE);
        
        // Plain HashMaps with no synchronization. They are filled once below and only read
        // afterwards.
        s_apiClassToTypeMap                     = new HashMap<Class<?>, WCM_DocumentType>();
        s_typeToApiInterfaceMap                 = new HashMap<WCM_DocumentType, Class <? extends WCMApiObject>>();
        s_controllableClassToEditableTypeMap    = new HashMap<Class <? extends Controllable>, WCM_DocumentType>();
        s_contentComponentClassToTypeMap        = new HashMap<Class <? extends Controllable>, WCM_DocumentType>();
        
        
        /*
         * class to type map
         */
        s_apiClassToTypeMap.put(CLASS_WCM_CONTENT                           , WCM_Content);
        s_apiClassToTypeMap.put(CLASS_WCM_CONTENT_LINK                      , WCM_ContentLink);
        // The key is the WCM_Site implementation class. The value stays WCM_Site even though
        // WCM_SiteArea equals it, because this map compares Class keys, not types.
        s_apiClassToTypeMap.put(CLASS_WCM_SITE                              , WCM_Site);
        s_apiClassToTypeMap.put(CLASS_WCM_SITEAREA                          , WCM_SiteArea);
        s_apiClassToTypeMap.put(CLASS_WCM_PORTAL_PAGE                       , WCM_PortalPage);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYFILECOMPONENT              , WCM_LibraryFileComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYIMAGECOMPONENT             , WCM_LibraryImageComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYHTMLCOMPONENT              , WCM_LibraryHTMLComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYJSPCOMPONENT               , WCM_LibraryJSPComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYLINKCOMPONENT              , WCM_LibraryLinkComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYDOCUMENTMANAGERCOMPONENT   , WCM_LibraryDocumentManagerComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYDATECOMPONENT              , WCM_LibraryDateComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYNUMERICCOMPONENT           , WCM_LibraryNumericComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYUSERSELECTIONCOMPONENT     , WCM_LibraryUserSelectionComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYSTYLESHEETCOMPONENT        , WCM_LibraryStyleSheetComponent);
        // The library rich text implementation class maps to its own constant here, even though
        // its backend class is shared with the content rich text type.
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYRICHTEXTCOMPONENT          , WCM_LibraryRichTextComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYSHORTTEXTCOMPONENT         , WCM_LibraryShortTextComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYTEXTCOMPONENT              , WCM_LibraryTextComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYMENUCOMPONENT              , WCM_LibraryMenuComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYNAVIGATORCOMPONENT         , WCM_LibraryNavigatorComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYAUTHORINGTOOLSCOMPONENT    , WCM_LibraryAuthoringToolsComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYREFERENCECOMPONENT         , WCM_LibraryReferenceComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYPAGENAVIGATIONCOMPONENT    , WCM_LibraryPageNavigationComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYUSERNAMECOMPONENT          , WCM_LibraryUserNameComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYSEARCHCOMPONENT            , WCM_LibrarySearchComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYTAXONOMYCOMPONENT          , WCM_LibraryTaxonomyComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYPERSONALIZATIONCOMPONENT   , WCM_LibraryPersonalizationComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYLISTPRESENTATIONCOMPONENT  , WCM_LibraryListPresentationComponent);
        
        s_apiClassToTypeMap.put(CLASS_WCM_TEXTCOMPONENT                     , WCM_TextComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_SHORT_TEXTCOMPONENT               , WCM_ShortTextComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_HTMLCOMPONENT                     , WCM_HTMLComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_JSPCOMPONENT                      , WCM_JSPComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_LINKCOMPONENT                     , WCM_LinkComponent); 
        s_apiClassToTypeMap.put(CLASS_WCM_RICHTEXTCOMPONENT                 , WCM_RichTextComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_FILECOMPONENT                     , WCM_FileComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_IMAGECOMPONENT                    , WCM_ImageComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_REFERENCECOMPONENT                , WCM_ReferenceComponent);
        
        s_apiClassToTypeMap.put(CLASS_WCM_CATEGORY                          , WCM_Category);
        s_apiClassToTypeMap.put(CLASS_WCM_FOLDER                            , WCM_Folder);
        s_apiClassToTypeMap.put(CLASS_WCM_ABSTRACTAUTHORINGTEMPLATE         , WCM_AbstractAuthoringTemplate);
        s_apiClassToTypeMap.put(CLASS_WCM_AUTHORINGTEMPLATE                 , WCM_AuthoringTemplate);
        s_apiClassToTypeMap.put(CLASS_WCM_SITEAREATEMPLATE                  , WCM_SiteAreaTemplate);
        s_apiClassToTypeMap.put(CLASS_WCM_PRESENTATIONTEMPLATE              , WCM_PresentationTemplate);
        s_apiClassToTypeMap.put(CLASS_WCM_WORKFLOW                          , WCM_Workflow);
        s_apiClassToTypeMap.put(CLASS_WCM_WORKFLOWACTION                    , WCM_WorkflowAction);
        s_apiClassToTypeMap.put(CLASS_WCM_PUBLISHACTION                     , WCM_PublishAction);
        s_apiClassToTypeMap.put(CLASS_WCM_EMAILACTION                       , WCM_EmailAction);
        s_apiClassToTypeMap.put(CLASS_WCM_EXPIREACTION                      , WCM_ExpireAction);
        s_apiClassToTypeMap.put(CLASS_WCM_CUSTOMWORKFLOWACTION              , WCM_CustomWorkflowAction);
        s_apiClassToTypeMap.put(CLASS_WCM_SCHEDULEDMOVEACTION               , WCM_ScheduledMoveAction);
        s_apiClassToTypeMap.put(CLASS_WCM_VERSIONACTION                     , WCM_VersionAction);
        s_apiClassToTypeMap.put(CLASS_WCM_WORKFLOWSTAGE                     , WCM_WorkflowStage);
        s_apiClassToTypeMap.put(CLASS_WCM_TAXONOMY                          , WCM_Taxonomy);
        
        // Implementation class of the generic library component, the type that the Cmpnt fallback
        // and the library wildcard revolve around.
        s_apiClassToTypeMap.put(CLASS_WCM_LIBRARYCOMPONENT                  , WCM_LibraryComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_DOCUMENTMANAGERCOMPONENT          , WCM_DocumentManagerComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_DATECOMPONENT                     , WCM_DateComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_NUMERICCOMPONENT                  , WCM_NumericComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_OPTIONSELECTIONCOMPONENT          , WCM_OptionSelectionComponent);
        s_apiClassToTypeMap.put(CLASS_WCM_USERSELECTIONCOMPONENT            , WCM_UserSelectionComponent);
        
        s_apiClassToTypeMap.put(CLASS_WCM_SYNDICATOR                        , WCM_Syndicator);
        s_apiClassToTypeMap.put(CLASS_WCM_SUBSCRIBER                        , WCM_Subscriber);
        
        s_apiClassToTypeMap.put(CLASS_WCM_PROJECT                           , WCM_Project);
        s_apiClassToTypeMap.put(CLASS_WCM_PROJECTTEMPLATE                   , WCM_ProjectTemplate);
        // Only the implementation class of the project prototype is registered. There is no
        // interface key for it and no entry in the reverse map below.
        s_apiClassToTypeMap.put(CLASS_WCM_PROJECTPROTOTYPE                  , WCM_ProjectPrototype);
        
        // API interface to type map
        s_apiClassToTypeMap.put(API_CONTENT                                 , WCM_Content);
        s_apiClassToTypeMap.put(API_CONTENT_LINK                            , WCM_ContentLink);
        // Interfaces map to the same constants as their implementation classes above, so
        // getTypeForAPIClass gives one answer for either form of a kind.
        s_apiClassToTypeMap.put(API_SITE                                    , WCM_Site);
        s_apiClassToTypeMap.put(API_SITEAREA                                , WCM_SiteArea);
        s_apiClassToTypeMap.put(API_PORTALPAGE                              , WCM_PortalPage);
        s_apiClassToTypeMap.put(API_LIBRARYFILECOMPONENT                    , WCM_LibraryFileComponent);
        s_apiClassToTypeMap.put(API_LIBRARYIMAGECOMPONENT                   , WCM_LibraryImageComponent);
        s_apiClassToTypeMap.put(API_LIBRARYHTMLCOMPONENT                    , WCM_LibraryHTMLComponent);
        s_apiClassToTypeMap.put(API_LIBRARYJSPCOMPONENT                     , WCM_LibraryJSPComponent);
        s_apiClassToTypeMap.put(API_LIBRARYLINKCOMPONENT                    , WCM_LibraryLinkComponent);
        s_apiClassToTypeMap.put(API_LIBRARYDOCUMENTMANAGERCOMPONENT         , WCM_LibraryDocumentManagerComponent);
        s_apiClassToTypeMap.put(API_LIBRARYDATECOMPONENT                    , WCM_LibraryDateComponent);
        s_apiClassToTypeMap.put(API_LIBRARYNUMERICCOMPONENT                 , WCM_LibraryNumericComponent);
        s_apiClassToTypeMap.put(API_LIBRARYUSERSELECTIONCOMPONENT           , WCM_LibraryUserSelectionComponent);
        s_apiClassToTypeMap.put(API_LIBRARYSTYLESHEETCOMPONENT              , WCM_LibraryStyleSheetComponent);
        s_apiClassToTypeMap.put(API_LIBRARYRICHTEXTCOMPONENT                , WCM_LibraryRichTextComponent);
        s_apiClassToTypeMap.put(API_LIBRARYSHORTTEXTCOMPONENT               , WCM_LibraryShortTextComponent);
        s_apiClassToTypeMap.put(API_LIBRARYTEXTCOMPONENT                    , WCM_LibraryTextComponent);
        s_apiClassToTypeMap.put(API_LIBRARYMENUCOMPONENT                    , WCM_LibraryMenuComponent);
        s_apiClassToTypeMap.put(API_LIBRARYNAVIGATORCOMPONENT               , WCM_LibraryNavigatorComponent);
        s_apiClassToTypeMap.put(API_LIBRARYAUTHORINGTOOLSCOMPONENT          , WCM_LibraryAuthoringToolsComponent);
        s_apiClassToTypeMap.put(API_LIBRARYREFERENCECOMPONENT               , WCM_LibraryReferenceComponent);
        s_apiClassToTypeMap.put(API_LIBRARYPAGENAVIGATIONCOMPONENT          , WCM_LibraryPageNavigationComponent);
        s_apiClassToTypeMap.put(API_LIBRARYUSERNAMECOMPONENT                , WCM_LibraryUserNameComponent);
        s_apiClassToTypeMap.put(API_LIBRARYSEARCHCOMPONENT                  , WCM_LibrarySearchComponent);
        s_apiClassToTypeMap.put(API_LIBRARYTAXONOMYCOMPONENT                , WCM_LibraryTaxonomyComponent);
        s_apiClassToTypeMap.put(API_LIBRARYPERSONALIZATIONCOMPONENT         , WCM_LibraryPersonalizationComponent);
        s_apiClassToTypeMap.put(API_LIBRARYLISTPRESENTATIONCOMPONENT        , WCM_LibraryListPresentationComponent);
        
        s_apiClassToTypeMap.put(API_TEXTCOMPONENT                           , WCM_TextComponent);
        s_apiClassToTypeMap.put(API_SHORT_TEXTCOMPONENT                     , WCM_ShortTextComponent);
        s_apiClassToTypeMap.put(API_HTMLCOMPONENT                           , WCM_HTMLComponent);
        s_apiClassToTypeMap.put(API_JSPCOMPONENT                            , WCM_JSPComponent);
        s_apiClassToTypeMap.put(API_LINKCOMPONENT                           , WCM_LinkComponent); 
        s_apiClassToTypeMap.put(API_RICHTEXTCOMPONENT                       , WCM_RichTextComponent);
        s_apiClassToTypeMap.put(API_FILECOMPONENT                           , WCM_FileComponent);
        s_apiClassToTypeMap.put(API_IMAGECOMPONENT                          , WCM_ImageComponent);
        s_apiClassToTypeMap.put(API_REFERENCECOMPONENT                      , WCM_ReferenceComponent);
        
        s_apiClassToTypeMap.put(API_CATEGORY                                , WCM_Category);
        s_apiClassToTypeMap.put(API_FOLDER                                  , WCM_Folder);
        s_apiClassToTypeMap.put(API_ABSTRACTAUTHORINGTEMPLATE               , WCM_AbstractAuthoringTemplate);
        s_apiClassToTypeMap.put(API_AUTHORINGTEMPLATE                       , WCM_AuthoringTemplate);
        s_apiClassToTypeMap.put(API_SITEAREATEMPLATE                        , WCM_SiteAreaTemplate);
        s_apiClassToTypeMap.put(API_PRESENTATIONTEMPLATE                    , WCM_PresentationTemplate);
        s_apiClassToTypeMap.put(API_WORKFLOW                                , WCM_Workflow);
        s_apiClassToTypeMap.put(API_WORKFLOWSTAGE                           , WCM_WorkflowStage);
        s_apiClassToTypeMap.put(API_WORKFLOWACTION                          , WCM_WorkflowAction);
        s_apiClassToTypeMap.put(API_PUBLISHACTION                           , WCM_PublishAction);
        s_apiClassToTypeMap.put(API_EMAILACTION                             , WCM_EmailAction);
        s_apiClassToTypeMap.put(API_EXPIREACTION                            , WCM_ExpireAction);
        s_apiClassToTypeMap.put(API_CUSTOMWORKFLOWACTION                    , WCM_CustomWorkflowAction);
        s_apiClassToTypeMap.put(API_SCHEDULEDMOVEACTION                     , WCM_ScheduledMoveAction);
        s_apiClassToTypeMap.put(API_VERSIONACTION                           , WCM_VersionAction);
        s_apiClassToTypeMap.put(API_TAXONOMY                                , WCM_Taxonomy);
        
        // The generic LibraryComponent interface resolves to WCM_LibraryComponent, the same
        // constant reached through its implementation class and through Cmpnt.
        s_apiClassToTypeMap.put(API_LIBRARYCOMPONENT                        , WCM_LibraryComponent);
        s_apiClassToTypeMap.put(API_DOCUMENTMANAGERCOMPONENT                , WCM_DocumentManagerComponent);
        s_apiClassToTypeMap.put(API_DATECOMPONENT                           , WCM_DateComponent);
        s_apiClassToTypeMap.put(API_NUMERICCOMPONENT                        , WCM_NumericComponent);
        s_apiClassToTypeMap.put(API_OPTIONSELECTIONCOMPONENT                , WCM_OptionSelectionComponent);
        s_apiClassToTypeMap.put(API_USERSELECTIONCOMPONENT                  , WCM_UserSelectionComponent);
        
        s_apiClassToTypeMap.put(API_SYNDICATOR                              , WCM_Syndicator);
        s_apiClassToTypeMap.put(API_SUBSCRIBER                              , WCM_Subscriber);
        
        s_apiClassToTypeMap.put(API_PROJECT                                 , WCM_Project);
        s_apiClassToTypeMap.put(API_PROJECTTEMPLATE                         , WCM_ProjectTemplate);
        
        
        /*
         * Type to class map
         */
        s_typeToApiInterfaceMap.put(WCM_Content                             , API_CONTENT);
        s_typeToApiInterfaceMap.put(WCM_ContentLink                         , API_CONTENT_LINK);
        // Under this class's equals and hashCode, WCM_Site and WCM_SiteArea are equal keys. The
        // put on the next line therefore finds this entry, keeps the WCM_Site key and replaces the
        // value with the SiteArea interface, and getApiType reads that single entry for both
        // constants.
        s_typeToApiInterfaceMap.put(WCM_Site                                , API_SITE);
        s_typeToApiInterfaceMap.put(WCM_SiteArea                            , API_SITEAREA);
        s_typeToApiInterfaceMap.put(WCM_PortalPage                          , API_PORTALPAGE);
        s_typeToApiInterfaceMap.put(WCM_LibraryFileComponent                , API_LIBRARYFILECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryImageComponent               , API_LIBRARYIMAGECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryHTMLComponent                , API_LIBRARYHTMLCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryJSPComponent                 , API_LIBRARYJSPCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryLinkComponent                , API_LIBRARYLINKCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryDocumentManagerComponent     , API_LIBRARYDOCUMENTMANAGERCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryDateComponent                , API_LIBRARYDATECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryNumericComponent             , API_LIBRARYNUMERICCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryUserSelectionComponent       , API_LIBRARYUSERSELECTIONCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryStyleSheetComponent          , API_LIBRARYSTYLESHEETCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryRichTextComponent            , API_LIBRARYRICHTEXTCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryShortTextComponent           , API_LIBRARYSHORTTEXTCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryTextComponent                , API_LIBRARYTEXTCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryMenuComponent                , API_LIBRARYMENUCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryNavigatorComponent           , API_LIBRARYNAVIGATORCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryAuthoringToolsComponent      , API_LIBRARYAUTHORINGTOOLSCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryReferenceComponent           , API_LIBRARYREFERENCECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryPageNavigationComponent      , API_LIBRARYPAGENAVIGATIONCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryUserNameComponent            , API_LIBRARYUSERNAMECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibrarySearchComponent              , API_LIBRARYSEARCHCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryTaxonomyComponent            , API_LIBRARYTAXONOMYCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryPersonalizationComponent     , API_LIBRARYPERSONALIZATIONCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LibraryListPresentationComponent    , API_LIBRARYLISTPRESENTATIONCOMPONENT);

        s_typeToApiInterfaceMap.put(WCM_TextComponent                       , API_TEXTCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_ShortTextComponent                  , API_SHORT_TEXTCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_HTMLComponent                       , API_HTMLCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_JSPComponent                        , API_JSPCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_LinkComponent                       , API_LINKCOMPONENT); 
        s_typeToApiInterfaceMap.put(WCM_RichTextComponent                   , API_RICHTEXTCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_FileComponent                       , API_FILECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_ImageComponent                      , API_IMAGECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_ReferenceComponent                  , API_REFERENCECOMPONENT);
        
        s_typeToApiInterfaceMap.put(WCM_Category                            , API_CATEGORY);
        s_typeToApiInterfaceMap.put(WCM_Folder                              , API_FOLDER);
        s_typeToApiInterfaceMap.put(WCM_AbstractAuthoringTemplate           , API_ABSTRACTAUTHORINGTEMPLATE);
        s_typeToApiInterfaceMap.put(WCM_AuthoringTemplate                   , API_AUTHORINGTEMPLATE);
        s_typeToApiInterfaceMap.put(WCM_SiteAreaTemplate                    , API_SITEAREATEMPLATE);
        s_typeToApiInterfaceMap.put(WCM_PresentationTemplate                , API_PRESENTATIONTEMPLATE);
        s_typeToApiInterfaceMap.put(WCM_Workflow                            , API_WORKFLOW);
        s_typeToApiInterfaceMap.put(WCM_WorkflowStage                       , API_WORKFLOWSTAGE);
        s_typeToApiInterfaceMap.put(WCM_WorkflowAction                      , API_WORKFLOWACTION);
        s_typeToApiInterfaceMap.put(WCM_PublishAction                       , API_PUBLISHACTION);
        s_typeToApiInterfaceMap.put(WCM_EmailAction                         , API_EMAILACTION);
        s_typeToApiInterfaceMap.put(WCM_ExpireAction                        , API_EXPIREACTION);
        s_typeToApiInterfaceMap.put(WCM_CustomWorkflowAction                , API_CUSTOMWORKFLOWACTION);
        s_typeToApiInterfaceMap.put(WCM_ScheduledMoveAction                 , API_SCHEDULEDMOVEACTION);
        s_typeToApiInterfaceMap.put(WCM_VersionAction                       , API_VERSIONACTION);
        s_typeToApiInterfaceMap.put(WCM_Taxonomy                            , API_TAXONOMY);
        
        // The generic library component maps to the LibraryComponent interface, so getApiType on
        // it returns that interface rather than a specific library one.
        s_typeToApiInterfaceMap.put(WCM_LibraryComponent                    , API_LIBRARYCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_DocumentManagerComponent            , API_DOCUMENTMANAGERCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_DateComponent                       , API_DATECOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_NumericComponent                    , API_NUMERICCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_OptionSelectionComponent            , API_OPTIONSELECTIONCOMPONENT);
        s_typeToApiInterfaceMap.put(WCM_UserSelectionComponent              , API_USERSELECTIONCOMPONENT);
        
        s_typeToApiInterfaceMap.put(WCM_Syndicator                          , API_SYNDICATOR);
        s_typeToApiInterfaceMap.put(WCM_Subscriber                          , API_SUBSCRIBER);
        
        // The project template is the last entry; no entry follows for WCM_ProjectPrototype, so
        // getApiType returns null for it.
        s_typeToApiInterfaceMap.put(WCM_Project                             , API_PROJECT);
        s_typeToApiInterfaceMap.put(WCM_ProjectTemplate                     , API_PROJECTTEMPLATE);
        
        
        /*
         * Controllable class to type map
         */
        s_controllableClassToEditableTypeMap.put(CLASS_CONTENT, WCM_Content);
        // Exact backend classes only. getTypeForControllableClass adds the PresetFolder redirect
        // and the Cmpnt fallback on top of these entries.
        s_controllableClassToEditableTypeMap.put(CLASS_CONTENT_LINK, WCM_ContentLink);
        s_controllableClassToEditableTypeMap.put(CLASS_SITEAREA, WCM_SiteArea);
        s_controllableClassToEditableTypeMap.put(CLASS_PORTAL_PAGE, WCM_PortalPage);
        s_controllableClassToEditableTypeMap.put(CLASS_FILERESOURCECMPNT, WCM_LibraryFileComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_IMAGERESOURCECMPNT, WCM_LibraryImageComponent);
        // The text, short text, HTML, JSP, link, rich text, file, image and reference backend
        // classes map to library forms here and to content component forms in the last map.
        s_controllableClassToEditableTypeMap.put(CLASS_TEXTCMPNT, WCM_LibraryTextComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_SHORTTEXTCMPNT, WCM_LibraryShortTextComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_HTMLCMPNT, WCM_LibraryHTMLComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_JSPCMPNT, WCM_LibraryJSPComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_LINKCMPNT, WCM_LibraryLinkComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_ARRAYCMPNT, WCM_LibraryRichTextComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_MENUCMPNT, WCM_LibraryMenuComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_NAVIGATORCMPNT, WCM_LibraryNavigatorComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_AUTHORINGTOOLSCMPNT, WCM_LibraryAuthoringToolsComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_CMPNTREFERENCE, WCM_LibraryReferenceComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_PAGENAVIGATIONCMPNT, WCM_LibraryPageNavigationComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_USERNAMECMPNT, WCM_LibraryUserNameComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_SEARCHCMPNT, WCM_LibrarySearchComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_TAXONOMYCMPNT, WCM_LibraryTaxonomyComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_PERSONALIZATIONCMPNT, WCM_LibraryPersonalizationComponent);
        // The formatter class maps to the list presentation library type; it has no content
        // component counterpart, so isContentComponentType is false for that type.
        s_controllableClassToEditableTypeMap.put(CLASS_FORMATTERCMPNT, WCM_LibraryListPresentationComponent);
        
        s_controllableClassToEditableTypeMap.put(CLASS_CATEGORY, WCM_Category);
        s_controllableClassToEditableTypeMap.put(CLASS_FOLDER, WCM_Folder);
        // The Template class and the two concrete template classes each have their own entry, so
        // an exact lookup by ContentTemplate gives WCM_AuthoringTemplate rather than the abstract
        // type.
        s_controllableClassToEditableTypeMap.put(CLASS_ABSTRACTAUTHORINGTEMPLATE, WCM_AbstractAuthoringTemplate);
        s_controllableClassToEditableTypeMap.put(CLASS_CONTENTTEMPLATE, WCM_AuthoringTemplate);
        s_controllableClassToEditableTypeMap.put(CLASS_SITEAREATEMPLATE, WCM_SiteAreaTemplate);
        s_controllableClassToEditableTypeMap.put(CLASS_PRESENTATIONTEMPLATE, WCM_PresentationTemplate);
        s_controllableClassToEditableTypeMap.put(CLASS_WORKFLOW, WCM_Workflow);
        s_controllableClassToEditableTypeMap.put(CLASS_WORKFLOWSTAGE, WCM_WorkflowStage);
        s_controllableClassToEditableTypeMap.put(CLASS_WORKFLOWACTION, WCM_WorkflowAction);
        s_controllableClassToEditableTypeMap.put(CLASS_PUBLISHACTION, WCM_PublishAction);
        s_controllableClassToEditableTypeMap.put(CLASS_EMAILACTION, WCM_EmailAction);
        s_controllableClassToEditableTypeMap.put(CLASS_EXPIREACTION, WCM_ExpireAction);
        s_controllableClassToEditableTypeMap.put(CLASS_CUSTOMWORKFLOWACTION, WCM_CustomWorkflowAction);
        s_controllableClassToEditableTypeMap.put(CLASS_SCHEDULEDMOVEACTION, WCM_ScheduledMoveAction);
        s_controllableClassToEditableTypeMap.put(CLASS_VERSIONACTION, WCM_VersionAction);
        s_controllableClassToEditableTypeMap.put(CLASS_TAXONOMY, WCM_Taxonomy);
        
        // Cmpnt itself maps to the generic type. The Cmpnt fallback in getTypeForControllableClass
        // depends on this entry, and without it every unmapped component subclass would resolve to
        // null.
        s_controllableClassToEditableTypeMap.put(CLASS_LIBRARYCOMPONENT, WCM_LibraryComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_DOCUMENTMANAGERCMPNT, WCM_LibraryDocumentManagerComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_STYLESHEETCMPNT, WCM_LibraryStyleSheetComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_DATECMPNT, WCM_LibraryDateComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_NUMERICCMPNT, WCM_LibraryNumericComponent);
        s_controllableClassToEditableTypeMap.put(CLASS_USERSELECTIONCMPNT, WCM_LibraryUserSelectionComponent);
        
        // The syndicator and subscriber backend classes are outside the component family and are
        // found only by their exact class.
        s_controllableClassToEditableTypeMap.put(CLASS_PLUTOSYNDICATOR, WCM_Syndicator);
        s_controllableClassToEditableTypeMap.put(CLASS_PLUTOSUBSCRIBER, WCM_Subscriber);
        
        s_controllableClassToEditableTypeMap.put(CLASS_PROJECT, WCM_Project);
        // The ProjectTemplate class doubles as CLASS_PROJECTPROTOTYPE, so this single entry
        // answers for both names and always yields WCM_ProjectTemplate.
        s_controllableClassToEditableTypeMap.put(CLASS_PROJECTTEMPLATE, WCM_ProjectTemplate);
        
        /*
         * class to content component type map
         */
        s_contentComponentClassToTypeMap.put(CLASS_TEXTCMPNT                     , WCM_TextComponent);
        // Keys mirror part of the editable map. isContentComponentType and
        // getTypeForContentComponentClass read only this map, never the editable one.
        s_contentComponentClassToTypeMap.put(CLASS_SHORTTEXTCMPNT               , WCM_ShortTextComponent);
        s_contentComponentClassToTypeMap.put(CLASS_HTMLCMPNT                     , WCM_HTMLComponent);
        s_contentComponentClassToTypeMap.put(CLASS_LINKCMPNT                     , WCM_LinkComponent); 
        s_contentComponentClassToTypeMap.put(CLASS_ARRAYCMPNT                 , WCM_RichTextComponent);
        s_contentComponentClassToTypeMap.put(CLASS_FILERESOURCECMPNT                     , WCM_FileComponent);
        s_contentComponentClassToTypeMap.put(CLASS_IMAGERESOURCECMPNT                    , WCM_ImageComponent);
        s_contentComponentClassToTypeMap.put(CLASS_CMPNTREFERENCE                , WCM_ReferenceComponent);
        // The document manager, date, numeric and user selection classes are in both maps.
        // OptionSelectionCmpnt is only here, so getTypeForControllableClass reaches it only
        // through the Cmpnt fallback.
        s_contentComponentClassToTypeMap.put(CLASS_DOCUMENTMANAGERCMPNT            , WCM_DocumentManagerComponent);
        s_contentComponentClassToTypeMap.put(CLASS_DATECMPNT            , WCM_DateComponent);
        s_contentComponentClassToTypeMap.put(CLASS_NUMERICCMPNT            , WCM_NumericComponent);
        s_contentComponentClassToTypeMap.put(CLASS_OPTIONSELECTIONCMPNT            , WCM_OptionSelectionComponent);
        s_contentComponentClassToTypeMap.put(CLASS_USERSELECTIONCMPNT            , WCM_UserSelectionComponent);
        // For any type built on a backend class missing from this map, isContentComponentType is
        // false and isLibraryComponentType depends only on the Cmpnt subtype test.
        s_contentComponentClassToTypeMap.put(CLASS_JSPCMPNT                      , WCM_JSPComponent);
    }

}
