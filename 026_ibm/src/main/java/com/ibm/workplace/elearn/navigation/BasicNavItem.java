package com.ibm.workplace.elearn.navigation;

import com.ibm.workplace.elearn.util.EmptyIterator;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

/**
 * Basic implementation of NavigationItem.
 *  
 */
public class BasicNavItem implements NavigationItem
{
    private static final String CONTENT = "content";
    private static final String LABEL = "label";
    private static final String HELPPAGE = "helpPage";
    private static final String NAME = "name";
    private static final String PERMISSIONS = "permissions";
    private static final String TARGET = "target";
    private static final String TITLE = "title";
    private static final String WIZARDCLASS = "wizardClass";
    private static final String BREADCRUMBSINVISIBLE = "breadCrumbsInvisible";

    /**
     * Created on the first addItem, so null means no children. getItemsCount, getNavigationItems
     * and hasNavigationItems all treat null as empty.
     */
    private ArrayList mItems = null;
    private String mPath = null;
    private String mContent = null;
    private String mHelpPage = null;
    private String mLabel = null;
    private String mName = null;
    private String mPermissions = null;
    /**
     * Stays 0 until setPermissionId is called; neither constructor sets it.
     */
    private int mPermissionId = 0;
    private String mPrevStep = null;
    private String mTarget = null;
    private String mTitle = null;
    private int mType;
    private String mWizardClass = null;
    private String mBreadCrumbsInvisible = null;

    /**
     * Creates a new BasicNavItem, only used for the root of the nav items.
     *  
     */
    public BasicNavItem()
    {
        // The root keeps a null path, so its direct children use their bare name as their path.
        mType = ROOT;
    }

    /**
     * Creates a new BasicNavItem from the XML Element in conjunction with the
     * parent nav item.
     * 
     * @param parent
     *                   The parent NavigationItem
     * @param element
     *                   The XML Element used to initialize the new NavigationItem
     * @param itemType
     *                   The type of navigation item to create, one of MODULE, TRAIL,
     *                   STEP, SUBMODE
     */
    public BasicNavItem(NavigationItem parent, Element element, int itemType)
    {
        // Paths join names with periods. A child named s under an item with path m.t gets m.t.s,
        // and a child of the root gets just s.
        if (parent.getPath() == null)
            mPath = element.getChildTextTrim(NAME);
        else
            mPath = parent.getPath() + "." + element.getChildTextTrim(NAME);
        mContent = element.getChildTextTrim(CONTENT);
        mHelpPage = element.getChildTextTrim(HELPPAGE);
        // Inherited values are copied once, at construction, so the parent's value must already be
        // final. Later changes to the parent are not seen.
        if (mHelpPage == null)
        {
            // no helpPage specified for this nav item; inherit it from parent
            mHelpPage = parent.getHelpPage();
        }
        mBreadCrumbsInvisible = element.getChildTextTrim(BREADCRUMBSINVISIBLE);
        mLabel = element.getChildTextTrim(LABEL);
        mName = element.getChildTextTrim(NAME);
        mPermissions = element.getChildTextTrim(PERMISSIONS);
        // Inheritance chains downward: a parent's value may itself have been inherited from its
        // own parent.
        if (mPermissions == null)
        {
            // no permissions specified for this nav item; inherit it from
            // parent
            mPermissions = parent.getPermission();
        }
        // Module items have no previous step, and trails and submodes point back to their parent.
        // Steps point to the parent's most recently added child. Any other type leaves the
        // previous step null.
        if (itemType == MODULE)
        {
            mPrevStep = null;
        }
        else if (itemType == TRAIL)
        {
            mPrevStep = parent.getPath();
        }
        else if (itemType == STEP)
        {
            // This relies on the new item not having been added to the parent yet. Children of
            // every type are counted, not only steps.
            NavigationItem lastStep = null;
            Iterator it = parent.getNavigationItems();
            int stepCount = 0;
            while (it.hasNext())
            {
                stepCount++;
                lastStep = (NavigationItem) it.next();
            }

            // The first child points back to the parent. For example, steps s1 then s2 under m.t
            // get previous steps m.t and m.t.s1.
            if (stepCount == 0)
            {
                mPrevStep = parent.getPath();
            }
            else
            {
                mPrevStep = lastStep.getPath();
            }

        }
        else if (itemType == SUBMODE)
        {
            mPrevStep = parent.getPath();
        }

        // set target
        Element targetElement = element.getChild(TARGET);
        // A missing target element falls back to "/default.do". An empty element yields an empty
        // target rather than the default.
        if (targetElement != null)
            mTarget = targetElement.getTextTrim();
        else
            mTarget = "/default.do";

        mWizardClass = element.getChildTextTrim(WIZARDCLASS);
        mTitle = element.getChildTextTrim(TITLE);

        mType = itemType;
    }

    /**
     * Adds a child nav item
     * 
     * @param item
     *                   The child NavigationItem to add
     */
    public void addItem(NavigationItem item)
    {
        // Created lazily, so leaf items carry no list.
        if (mItems == null)
            mItems = new ArrayList(10);
        mItems.add(item);
    }

    /**
     * Returns the path to the content file this item represents.
     * 
     * @return String  The path to the content file for this item
     */
    public String getContent()
    {
        return mContent;
    }

    /**
     * Returns the number of nav items that this item owns
     * 
     * @return int  The number of child nav items
     */
    public int getItemsCount()
    {
        int count = 0;
        if (mItems != null)
            count = mItems.size();
        return count;
    }

    /**
     * Returns the help page location for this item.
     * 
     * @return String  The help page file location for this item
     */
    public String getHelpPage()
    {
        return mHelpPage;
    }

    /**
     * Returns the breadCrumbsInvisible setting of this item, or null if none
     * was specified.
     * 
     * @return String  The breadCrumbsInvisible setting
     */
    public String getBreadCrumbsInvisible()
    {
        return mBreadCrumbsInvisible;
    }

    /**
     * Gets the label of the item, or the string to use in navigation items.
     * This is the string displayed to the user in the nav UI.
     * 
     * @return String  The label to use in a nav item UI
     */
    public String getLabel()
    {
        return mLabel;
    }

    /**
     * Gets the name of the item. This is not the actual name or value of the
     * item as presented to the user, that is 'label.' This is the text of the
     * 'name' child element.
     *  
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Returns an Iterator of child navigation elements.
     * 
     * @return Iterator  Iterator object for walking or accessing nav
     *                   item children
     */
    public Iterator getNavigationItems()
    {
        // A leaf returns an empty iterator rather than null, so callers can loop without a null
        // check.
        if (mItems != null)
            return mItems.iterator();

        return new EmptyIterator();
    }

    /**
     * Gets the path to this item. This is the location of the item within the
     * hierarchy of navigation, separated by period characters
     * 
     * @return String  This item's current path
     */
    public String getPath()
    {
        return mPath;
    }

    /**
     * Returns the permission(s) for this item. This is only necessary on the
     * top-level module navigation items, as child items inherit this
     * from their parent.
     * 
     * @return String   The permissions for this item and its children
     */
    public String getPermission()
    {
        return mPermissions;
    }

    /**
     * Returns a unique ID that represents the permission associated with this nav item.
     * This UID can be used to retrieve a permission's state from a PermissionSet.
     * @see PermissionSet
     * @return int  The Permission UID
     */
    public int getPermissionId()
    {
        return mPermissionId;
    }

    /**
     * Sets the <code>Permission</code> unique identifier for this item.
     * @param permissionId  The unique permission ID
     */
    public void setPermissionId(int permissionId)
    {
        mPermissionId = permissionId;
    }

    /**
     * Returns the location of the previous step for this child.
     * 
     * @return String  Previous step location
     */
    public String getPrevStep()
    {
        return mPrevStep;
    }

    /**
     * Returns the target for this item. THe target should include trailing
     * ".do", and depending on whether is comes from top-level module navigation
     * or not, may have query string elements included as well. A target is what
     * is used to reference the default page or content for that nav item.
     * 
     * @return String  The target string
     */
    public String getTarget()
    {
        return mTarget;
    }

    /**
     * Returns the title for this nav item. Not the same thing as the
     * label.
     * 
     * @return String  This nav item's title
     */
    public String getTitle()
    {
        return mTitle;
    }

    /**
     * Implements getType() on NavigationItem.
     */
    public int getType()
    {
        return mType;
    }

    /**
     * Text of the wizardClass child element, or null when that element is absent.
     */
    public String getWizardClass()
    {
        return mWizardClass;
    }

    /**
     * False both for a list that was never created and for an empty one.
     */
    public boolean hasNavigationItems()
    {
        return mItems != null && !mItems.isEmpty();
    }
}
