/*
 * Fetches catalog content for a given role and category id and returns it as new lists, without
 * keeping any browse state in the instance. Both methods take the root branch when role is "All",
 * when role equals the resource bundle's "root" string, or when catId is null or empty; otherwise
 * they query that category's children. browseCatalog flattens courses, curricula and certificates
 * into one list of DetailsBean, numbered by a single running index. browseCategory returns raw
 * Category objects and, like BrowseBean, records each category not seen before in the session
 * breadcrumb list through BreadCrumbHelper. Service exceptions are logged at SEVERE and yield an
 * empty list.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.workplace.learning.lms.data.coursecatalog.Category;
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BrowseCatalog extends CourseCatalogJSFBean {
  
    /**
     * The constructor sets nothing, and both methods work only from their arguments and the
     * session.
     */
    public BrowseCatalog () {
    }
    
    /**
     * role must be non-null, because role.equals is evaluated before any null test.
     */
    public List browseCatalog(String role, String catId) {
        CourseCatalogServiceDelegate courseDelegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
        // This empty list is what callers receive when the service throws or returns a null
        // response.
        ArrayList list = new ArrayList();
        
        try {
            // Evaluation short-circuits left to right. For example, role "Admin" with catId ""
            // takes the root branch, while role "Admin" with catId "42" queries category 42.
            if ((role.equals("All") || role.equals(getResourceBundle().getString("root"))) || (catId==null || catId.length()<1)) {
                CourseDetailsResponse courseResponse = courseDelegate.getOfferingCatalogRootCourses(getLanguage());        
                if (null != courseResponse) {
                    list = new ArrayList();
                    CourseDetail[] details = courseResponse.getCourseDetails();

                    // seq is shared by all three loops, so indexes run on without gaps. For
                    // example, 3 courses, 2 curricula and 1 certificate get indexes 0–2, 3–4 and
                    // 5.
                    int seq=0;
                    if (null != details) {
                        for(int i =0; i < details.length; i++){ 
                            
                            DetailsBean bean = new DetailsBean();
                            bean.setDetails(details[i]);
                            // Course entries take their type from the detail itself, while
                            // curriculum and certificate entries are given fixed codes below.
                            bean.setCourseType(details[i].getCourseType());
                            bean.setOid(details[i].getCatalogEntryOid());
                            bean.setIndex(seq++);
                            list.add(bean);
                        }
                        
                    }
                    CurriculumDetail[] curriculumDetails = courseResponse.getCurriculumDetails();
                    
                    if(null != curriculumDetails){
                        for(int i=0;i<curriculumDetails.length;i++){
                            DetailsBean bean = new DetailsBean();
                            bean.setCurriculumDetails(curriculumDetails[i]);
                            // Curricula are tagged "0" and certificates "1". These are string
                            // codes, unlike the int types used in SearchResponseBean.
                            bean.setCourseType("0");
                            bean.setOid(curriculumDetails[i].getCatalogEntryOid());
                            bean.setIndex(seq++);
                            list.add(bean);
                        }   
                    }
                    
                    CertificateDetail[] certificateDetails = courseResponse.getCertificateDetails();
                    
                    if(null != certificateDetails){
                        for(int i=0;i<certificateDetails.length;i++){
                            DetailsBean bean = new DetailsBean();
                            bean.setCertificateDetails(certificateDetails[i]);
                            bean.setCourseType("1");
                            bean.setOid(certificateDetails[i].getCatalogEntryOid());
                            bean.setIndex(seq++);
                            list.add(bean);
                        }   
                    }
                }
            } else {
                // This branch is reached only with a non-empty catId and a role other than "All"
                // or the root string.
                CourseDetailsResponse courseResponse = courseDelegate.getOfferingCatalogSubCategoryCourses(catId, getLanguage());
                
                if (null != courseResponse) {
                    list = new ArrayList();
                    CourseDetail[] details = courseResponse.getCourseDetails();

                    // As in the root branch, one counter numbers all three kinds in the order
                    // courses, then curricula, then certificates.
                    int seq=0;
                    if (null != details) {
                        for(int i =0; i < details.length; i++){ 
                            
                            DetailsBean bean = new DetailsBean();
                            bean.setDetails(details[i]);
                            bean.setCourseType(details[i].getCourseType());
                            bean.setOid(details[i].getCatalogEntryOid());
                            bean.setIndex(seq++);
                            list.add(bean);
                        }
                        
                    }
                    CurriculumDetail[] curriculumDetails = courseResponse.getCurriculumDetails();
                    
                    if(null != curriculumDetails){
                        for(int i=0;i<curriculumDetails.length;i++){
                            DetailsBean bean = new DetailsBean();
                            bean.setCurriculumDetails(curriculumDetails[i]);
                            bean.setCourseType("0");
                            bean.setOid(curriculumDetails[i].getCatalogEntryOid());
                            bean.setIndex(seq++);
                            list.add(bean);
                        }   
                    }
                    
                    CertificateDetail[] certificateDetails = courseResponse.getCertificateDetails();
                    
                    if(null != certificateDetails){
                        for(int i=0;i<certificateDetails.length;i++){
                            DetailsBean bean = new DetailsBean();
                            bean.setCertificateDetails(certificateDetails[i]);
                            bean.setCourseType("1");
                            bean.setOid(certificateDetails[i].getCatalogEntryOid());
                            bean.setIndex(seq++);
                            list.add(bean);
                        }   
                    }
                }                       
            }
            
        } catch (LmsSecurityException e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
            }
        } catch (LmsServiceException e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
            }
        }
        
        return list;
    }
    
    /**
     * Unlike browseCatalog, this returns Category objects and also adds crumbs to the session list
     * as a side effect.
     */
    public List browseCategory(String role, String catId) {
        CourseCatalogServiceDelegate courseDelegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
        ArrayList list = new ArrayList();
        // The helper works on the session breadcrumb list, so crumbs added here are visible to
        // BrowseBean in the same session.
        BreadCrumbHelper helper = new BreadCrumbHelper();
        
        // This is the same root test as in browseCatalog, so both methods agree on which level is
        // shown.
        if((role.equals("All") || role.equals(getResourceBundle().getString("root"))) || (catId==null || catId.length()<1)) {
            try {
                Category categoryObj[] = courseDelegate.getOfferingCatalogRootCategories(getLanguage());
                                
                if (null != categoryObj) {
                    list = new ArrayList();
                    for(int i =0; i < categoryObj.length; i++ ) {
                        list.add(categoryObj[i]);
                        //add node to breadcrumb list
                        if(helper.findBreadCrumbBean(categoryObj[i].getCategoryId())==null){
                            // Top-level categories get parent "0", the root crumb's id, so
                            // getTrail ends at the root entry.
                            helper.addBreadCrumbBean(new BreadCrumbBean(categoryObj[i].getCategoryId(), categoryObj[i].getCategoryName(), "0"));
                        }
                    }
                    // The early return happens only on a non-null root result. A null result or an
                    // exception falls through to the subcategory call, which may then receive a
                    // null or empty catId.
                    return list;
                    
                }
            } catch (LmsSecurityException e) {
                if (LOGGER.isLoggable(Level.SEVERE)) {
                    LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
                }
            } catch (LmsServiceException e) {
                if (LOGGER.isLoggable(Level.SEVERE)) {
                    LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
                }
            }
        }
            
        try {
            Category categoryObj[] = courseDelegate.getOfferingCatalogSubCategories(catId, getLanguage());
            
            if (null != categoryObj) {
                list = new ArrayList();
                for (int i =0; i < categoryObj.length; i++ ) {
                    list.add(categoryObj[i]);
                    //add node to breadcrumb list
                    if(helper.findBreadCrumbBean(categoryObj[i].getCategoryId())==null){
                        // Children are linked to catId as their parent, which lets getTrail walk
                        // back up from them.
                        helper.addBreadCrumbBean(new BreadCrumbBean(categoryObj[i].getCategoryId(), categoryObj[i].getCategoryName(), catId));
                    }
                }
            }
        
        } catch (LmsSecurityException e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
            }
        } catch (LmsServiceException e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
            }
        }
            
        // If the lookup returned null or threw, the list is still the empty one created at the
        // start.
        return list;
    }
    
    
     private static final Logger LOGGER =
        Logger.getLogger(BrowseCatalog.class.getName());
    
}
