/*
 * Keeps a session-wide breadcrumb list of BreadCrumbBean entries under the session attribute
 * "breadCrumbBeans". On first use, the list is seeded with a root entry. Every public method first
 * reloads the list from the session, so the field always mirrors the session copy. getTrail climbs
 * parent ids from a given bean up to the root and returns the path in root-first order.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.catalog.CourseCatalogJSFBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BreadCrumbHelper extends CourseCatalogJSFBean{
    /**
     * This is a working copy of the session list, reloaded by each public method before use.
     */
    private List breadCrumbBeans;
    
    public BreadCrumbHelper() {
        super();
        // Calling the getter here makes sure the session attribute exists, holding at least the
        // root entry, as soon as a helper is created.
        getBreadCrumbBeans();
    }
    
    private void setBreadCrumbBeans(List beans){
        getSession().setAttribute("breadCrumbBeans", beans);
    }
    
    public List getBreadCrumbBeans(){
        // The first call in a session seeds the root crumb with catId "0", name "All" and parent
        // "-1". getTrail stops at parent "-1", and BrowseBean and BrowseCatalog attach top-level
        // categories to parent "0".
        if(getSession().getAttribute("breadCrumbBeans")==null){
            breadCrumbBeans = new ArrayList();
            BreadCrumbBean bean = new BreadCrumbBean("0", "All", "-1");
            breadCrumbBeans.add(bean);
        }
        else {
            breadCrumbBeans=(List)getSession().getAttribute("breadCrumbBeans");
        }
        // The list is written back even when it was just read from the session, so the attribute
        // is always set once this method returns.
        setBreadCrumbBeans(breadCrumbBeans);
        return breadCrumbBeans;
    }
    
    public void addBreadCrumbBean(BreadCrumbBean bean){
        getBreadCrumbBeans();
        breadCrumbBeans.add(bean);
        setBreadCrumbBeans(breadCrumbBeans);
    }
    
    /**
     * This is a linear scan that returns the first bean whose catId equals the argument, or null
     * if there is none.
     */
    public BreadCrumbBean findBreadCrumbBean(String catId){
        getBreadCrumbBeans();
        for(Iterator iter=breadCrumbBeans.iterator(); iter.hasNext();){
            BreadCrumbBean bean =(BreadCrumbBean) iter.next();
            if(bean.getCatId().equals(catId)){
                return bean;
            }
        }
        
        return null;
    }
    
    /**
     * After each parent match, the iterator restarts from the head, so parents may sit anywhere in
     * the list. For example, with root(0,-1), A(5,parent 0) and B(9,parent 5), starting at B the
     * method finds A and then root, then stops on "-1". The result is [root, A, B]. If no bean has
     * the sought id, the scan runs out and the trail ends at the last match.
     */
    public List getTrail(BreadCrumbBean startBean){
        getBreadCrumbBeans();
        Iterator iter = breadCrumbBeans.iterator();
        List theTrail = new ArrayList();
        theTrail.add(startBean);
    
        String pid = startBean.getParentId();
        
        while(iter.hasNext()){
            BreadCrumbBean bean = (BreadCrumbBean) iter.next();
            
            if(bean.getCatId().equals(pid)){
                theTrail.add(bean);
                pid = bean.getParentId();
                //Check if we have reached the end of the trail
                if(pid.equals("-1")){
                    break;
                }
                //reset
                iter=breadCrumbBeans.iterator();
                continue;
            }
        }
        //reverse list so that the beans are in the correct order for printing 
        //to the bread crumb str
        Collections.reverse(theTrail);
        return theTrail;
    }
}
