package com.ibm.workplace.elearn.navigation;

import com.ibm.workplace.elearn.permissions.PermissionNameIdResolver;
import com.ibm.workplace.elearn.user.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class XmlNavController implements NavigationController
{
    private static final int MODULE_LEVEL = 0;

    // Constants for parsing of nav xml
    private static final String MODULE_TAG = "module";
    private static final String TRAIL_TAG = "trail";
    private static final String STEP_TAG = "step";
    private static final String SUBMODE_TAG = "subMode";

    /**
     * The root has a null path and null key. Every lookup starts here, and top-level items use
     * their bare name as their path.
     */
    private NavigationItem mRoot = new BasicNavItem();
    private PermissionNameIdResolver mNameResolver;

    /**
     * Creates a new nav controller based of the supplied XML file resource
     * name. The XML file's contents will be used to build the hierarchy of
     * basic nav items.
     * 
     * @param filename
     *                   The XML config file to use
     */
    public XmlNavController(String filename)
    {
        // A parse or read error or a NullPointerException is printed and swallowed. The
        // controller is then left with whatever items were built before the failure.
        try
        {
            SAXBuilder builder = new SAXBuilder();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            InputStream src = loader.getResourceAsStream(filename);
            Document doc = builder.build(src);
            Element root = doc.getRootElement();
            // attributes of the root element are ignored;
            // this builds the modules of the system
            buildNavItems(MODULE_TAG, mRoot, root);
        }
        catch (JDOMException jdome)
        {
            jdome.printStackTrace();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
    }

    /**
     * Builds the hierarchy of <code>NavigationItem</code> objects from the
     * XML.
     * 
     * @param nodeName
     *                   The name of the nodes to find
     * @param item
     *                   The current <code>NavigationItem</code> item object
     *                   to update with subelements
     * @param parent
     *                   The XML element object to retrieve subelements from
     */
    private void buildNavItems(String nodeName, NavigationItem item, Element parent)
    {
        // Children named nodeName, which are modules at the top and trails below, are all created
        // as TRAIL items and recursed into with the trail tag.
        List trails = parent.getChildren(nodeName);
        int trailCount = trails.size();
        for (int k = 0; k < trailCount; k++)
        {
            Element trailElement = (Element) trails.get(k);
            NavigationItem newItem = new BasicNavItem(item, trailElement, NavigationItem.TRAIL);
            // Each item is added before its next sibling is built. The previous-step chain depends
            // on this order.
            item.addItem(newItem);
            buildNavItems(TRAIL_TAG, newItem, trailElement);
        }
        // Steps are added after trails. So when an item has both, its first step points back to
        // the last trail rather than to the parent.
        trails = parent.getChildren(STEP_TAG);
        trailCount = trails.size();
        for (int k = 0; k < trailCount; k++)
        {
            Element trailElement = (Element) trails.get(k);
            NavigationItem newItem = new BasicNavItem(item, trailElement, NavigationItem.STEP);
            item.addItem(newItem);
            // Steps recurse with the step tag, so nested steps are read.
            buildNavItems(STEP_TAG, newItem, trailElement);
        }

        // subMode elements are read at every level but not recursed into, so their children are
        // ignored.
        List subModes = parent.getChildren(SUBMODE_TAG);
        trailCount = subModes.size();
        for (int i = 0; i < trailCount; i++)
        {
            Element moduleElement = (Element) subModes.get(i);
            NavigationItem newItem = new BasicNavItem(item, moduleElement, NavigationItem.SUBMODE);
            item.addItem(newItem);
        }
    }

    /**
     * Returns the unique navigation path key for the given item.
     * 
     * @param item
     *                   The item for which to obtain a nav path key
     * @return String The navigation path key unique to this item
     */
    public String getNavKey(NavigationItem item)
    {
        // The key is the dot-separated path, for example m.t.s2.
        return item.getPath();
    }

    /**
     * Returns the Iterator to the module-level navigation items.
     * 
     * @return Iterator An iterator to the module-level items.
     */
    public Iterator getNavigationItems()
    {
        return mRoot.getNavigationItems();
    }

    /**
     * Gets the "root" <code>NavigationItem</code> for the navigation UI
     * controlled by this <code>NavigationController</code>.
     * 
     * @return NavigationItem The root element.
     */
    public NavigationItem getRoot()
    {
        return mRoot;
    }

    /**
     * Returns the page's bread crumbs: the items from the top down to the
     * item pointed to by path, following the previous steps. Returns
     * <b>null</b> if path is null, maps to a module-level item, or the item's
     * breadCrumbsInvisible setting is anything other than unset, "no" or
     * "false".
     * 
     * @return Iterator An iterator to the NavigationItems representing the bread
     *         crumbs
     */
    public Iterator getBreadCrumbs(String path)
    {
        Iterator iter = null;
        // Only depth 0, a module-level match, is excluded here. An unmatched path has depth -1 and
        // yields a single crumb, the root.
        if ((null != path) && (0 != nodeDepth(path)))
        // no need to set breadcrumb for root
        {
            String breadCrumbsInvisible = this.getSelectedItem(path).getBreadCrumbsInvisible();
            if (null == breadCrumbsInvisible)
            {
                // 'breadCrumbsInvisible' is not specified for this
                // item, default to breadcrumbViewable
                ArrayList crumbs = getBreadCrumbs(path, new ArrayList());
                if (crumbs != null)
                    iter = crumbs.iterator();
            }
            else
            {
                // 'breadCrumbsInvisible' is specified for this
                // item, breadcrumb might not be viewable
                if (breadCrumbsInvisible != null
                        && (breadCrumbsInvisible.equalsIgnoreCase("no") || breadCrumbsInvisible.equalsIgnoreCase("false")))
                {
                	ArrayList crumbs = getBreadCrumbs(path, new ArrayList());
                    if (crumbs != null)
                        iter = crumbs.iterator();
                }
            }
        }
        return iter;
    }

    /**
     * Returns an ArrayList of <code>NavigationItem</code> objects
     * representing the page's bread crumbs.
     * 
     * @return ArrayList The <code>NavigationItem</code>s representing the
     *         bread crumbs
     */
    private ArrayList getBreadCrumbs(String path, ArrayList breadCrumbs)
    {
        // Walks the previous-step links backwards, inserting at the front so the list reads from
        // the top down. For m.t.s2 the list is m, m.t, m.t.s1, m.t.s2. The walk ends at a null
        // previous step, such as a top-level item's.
        if (path != null)
        {
            NavigationItem item = getSelectedItem(path);
            breadCrumbs.add(0, item);
            getBreadCrumbs(item.getPrevStep(), breadCrumbs);
        }
        return breadCrumbs;
    }

    /**
     * Returns an HRef that can be used to get to <i>next </i>: its target with
     * the item's nav key as the "nav" query parameter.
     * 
     * @return String The href, or an empty string if it could not be built
     */
    public String getItemHRef(NavigationItem next)
    {
        // Example: target /course.do and key m.t give /course.do?nav=m.t. Only a null item reaches
        // the catch; a null target or key is joined in as the text "null".
        try
        {
            String href = next.getTarget();
            String navName = "nav";
            String navKey = getNavKey(next);
            String hrefStr = href + "?" + navName + "=" + navKey;
            return hrefStr;
        }
        catch (NullPointerException e)
        {
            System.out.println(e);
            e.printStackTrace();
            return "";
        }
 
    }

    /**
     * The first child, in insertion order, whose key is a case-insensitive prefix of navKey, up to
     * one of its dots, wins: key m.t matches m.t.y, not m.tx.y.
     */
    protected NavigationItem getMatchingChild(NavigationItem item, String navKey)
    {
        NavigationItem matchingChild = null;
        Iterator iter = item.getNavigationItems();
        while (iter.hasNext())
        {
            NavigationItem child = (NavigationItem) iter.next();
            if (isItemCurrent(child, navKey))
            {
                matchingChild = child;
                break;
            }
        }
        return matchingChild;
    }

    public NavigationControllerBean getNavControllerBean(User user)
    {
        return new NavigationControllerBean(this, user);
    }

    /**
     * Returns the <code>NavigationItem</code> corresponding to the path
     * String, or the root if no item matches.
     * 
     * @return NavigationItem The <code>NavigationItem</code> matching the path.
     * @param path
     *                   The path of the item to find.
     */
    public NavigationItem getSelectedItem(String path)
    {
        // Never returns null: a null or unmatched path resolves to the root.
        NavigationItem currentItem = getSelectedItem(path, mRoot);
        if (null == currentItem)
        {
            currentItem = mRoot;
        }
        return currentItem;
    }

    private NavigationItem getSelectedItem(String path, NavigationItem currentItem)
    {
        NavigationItem selectedItem = null;
        // Descends through prefix-matching children until a key equals the path exactly, ignoring
        // case. A path that stops between items, such as m.t.x with no x child, yields null.
        if (isItemSelected(currentItem, path))
        {
            selectedItem = currentItem;
        }
        else
        {
            NavigationItem matchingChild = getMatchingChild(currentItem, path);
            if (matchingChild == null)
                selectedItem = null;
            else
                selectedItem = getSelectedItem(path, matchingChild);
        }
        return selectedItem;
    }

    /**
     * Returns the second-level subtree that navPath maps to, or <b>null </b>
     * if navPath does not reach below the module level.
     * 
     * @return NavigationItem The trail of <i>navPath </i>, or <b>null </b> if
     *         none could be found.
     * @param navPath
     *                   The path of the trail we want, as well as the path we're
     *                   looking on the trail
     */
    public NavigationItem getTrail(String navPath)
    {
        // Depth 0 or below means the path stops at module level or matches nothing. For m.t.s2 the
        // result is the item m.t.
        if (nodeDepth(navPath) <= 0)
        {
            return null;
        }
        // Not null here, since a depth of at least 1 means some module matched.
        NavigationItem matchingChild = getMatchingChild(mRoot, navPath);
        Iterator iter = matchingChild.getNavigationItems();
        while (iter.hasNext())
        {
            NavigationItem child = (NavigationItem) iter.next();
            if (isItemCurrent(child, navPath))
            {
                return child;
            }

        }
        return null;

    }

    /**
     * Determines if <i>item </i> is <em>expected </em> to show up on a page
     * identified by <i>path </i>, i.e. if <i>path </i> starts with the nav
     * key of <i>item </i> (ignoring case).
     * 
     * @return boolean True if <i>item </i> is current, false otherwise
     * @param item
     *                   The <code>NavigationItem</code> to check if it is
     *                   current
     * @param path
     *                   The path to <i>item </i>
     */
    public boolean isItemCurrent(NavigationItem item, String path)
    {
        boolean answer = false;
        String itemPath = null;

        if (null != item && null != path)
        {
            // Lower-casing both sides makes the prefix test ignore case. Item m.t is current for
            // m.t and for m.t.s2, not for m.tx.
            itemPath = getNavKey(item).toLowerCase();
            String lowerPath = path.toLowerCase();
            answer = lowerPath.startsWith(itemPath) && (lowerPath.length() == itemPath.length()
                    || itemPath.length() == 0 || lowerPath.charAt(itemPath.length()) == '.');
        }
        return answer;
    }

    /**
     * Determines if <i>item </i> is the actual page you'd get to if you were to
     * deref <i>path </i>.
     * 
     * @return boolean True if <i>item </i> is the <code>NavigationItem</code>
     *         selected by <i>path </i>, false otherwise
     * @param item
     *                   The <code>NavigationItem</code> to check for
     *                   selection
     * @param path
     *                   The path to <i>item </i>
     */
    public boolean isItemSelected(NavigationItem item, String path)
    {
        boolean selected = false;
        if (null == item)
        {
            selected = false;
        }
        else if (null == path)
        {
            selected = false;
        }
        else
        {
            selected = path.equalsIgnoreCase(getNavKey(item)); // the nav key is a unique identifier
        }
        return selected;
    }

    /**
     * Returns the number of levels below the root matched by <i>navPath </i>,
     * minus one (0 for a module-level match, -1 if nothing matches).
     * 
     * @return int The depth of <i>navPath </i>
     * @param navPath
     *                   The path to get depth
     */
    private int nodeDepth(String navPath)
    {
        // Subtracting one makes a module-level match 0. m gives 0, m.t gives 1, and an unmatched
        // path gives -1.
        return nodeDepth(navPath, mRoot, 0) - 1;
    }

    /**
     * Helper method for nodeDepth(). Descends through matching children and
     * returns the depth of the deepest match.
     * 
     * @return int The depth of <i>navPath </i>
     * @param navPath
     *                   The path to get depth
     * @param currentNode
     *                   The current node down in the recursion
     * @param depth
     *                   The depth of <i>currentNode </i>
     */
    private int nodeDepth(String navPath, NavigationItem currentNode, int depth)
    {
        // Uses the same first-prefix rule as getSelectedItem. Depth counts matched ancestors even
        // when no item matches the whole path, so m.t.x gives the same depth as m.t.
        NavigationItem matchingChild = getMatchingChild(currentNode, navPath);
        if (matchingChild == null)
            return depth;
        else
            return nodeDepth(navPath, matchingChild, depth + 1);
    }

    /**
     * Returns the PermissionNameIdResolver for this nav controller
     */
    public PermissionNameIdResolver getPermissionNameIdResolver()
    {
        return mNameResolver;
    }

    /**
     * Sets the PermissionNameIdResolver for this nav controller.
     * @param resolver  A PermissionNameIdResolver implementation
     */
    public void setPermissionNameIdResolver(PermissionNameIdResolver resolver)
    {
        // Only stored. Building and matching items here do not use it.
        mNameResolver = resolver;
    }
}
