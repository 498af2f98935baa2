/*
 * Gives static access to three utility beans (access profile, site and folder) held in a
 * dependency-injection factory. The nested factory registers the three bean types when it is
 * built, then stores and fetches each bean keyed by its class. The outer class's static methods
 * ask the shared BeanInitializer for the factory on every call and delegate to it. So each get or
 * set acts on whichever factory getInstance returns at the moment of that call.
 */
package com.ibm.workplace.wcm.domain;

import com.selmevio.pluto.site.SiteUtils;
import com.ibm.workplace.wcm.data.folder.FolderUtils;
import com.ibm.workplace.wcm.di.AbstractDIManagerFactory;
import com.ibm.workplace.wcm.di.BeanInitializer;
import com.ibm.workplace.wcm.di.DIManager;
import com.obvelix.connect.profile.AccessProfileUtils;

public class DomainLayerManager
    implements DIManager
{
    /**
     * Each getter and setter pair below keys its bean by the same interface class that the
     * constructor passes to registerBeanTypes, so adding a bean means extending both places.
     */
    public static class DomainLayerManagerFactory extends AbstractDIManagerFactory {

        public DomainLayerManagerFactory() {
           // Add internally-supported interfaces to the registry
           registerBeanTypes(new Class[] {
               AccessProfileUtils.class,
               SiteUtils.class,
               FolderUtils.class
           });
        }   
        
        public AccessProfileUtils getAccessProfileUtils() {
            return getBean(AccessProfileUtils.class);
        }       
        
        public void setAccessProfileUtils(AccessProfileUtils utils) {
            setBean(AccessProfileUtils.class, utils);
        }
        
        public SiteUtils getSiteUtils() {
            return getBean(SiteUtils.class);
        }       
        
        public void setSiteUtils(SiteUtils utils) {
            setBean(SiteUtils.class, utils);
        }
               
        public FolderUtils getFolderUtils() {
            return getBean(FolderUtils.class);
        }       
        
        public void setFolderUtils(FolderUtils utils) {
            setBean(FolderUtils.class, utils);
        }       
        
    }
    
    // Singleton instance of the Dependency Injection helper class
    private static BeanInitializer<DomainLayerManagerFactory> s_initializer = BeanInitializer.create(DomainLayerManagerFactory.class);

    /**
     * Returns the singleton instance of the DomainLayerManagerFactory.
     * @return the singleton instance of the DomainLayerManagerFactory
     */
    public static DomainLayerManagerFactory getInstance()
    {
        return s_initializer.get();
    }
    
    /**
     * Beans set through the static setters before this call went to whichever factory getInstance
     * returned at that time, not to the factory passed in here.
     */
    public static void setInstance(DomainLayerManagerFactory domainLayerManager) {
        s_initializer.set(domainLayerManager);
    }

    /**
     * These static accessors call getInstance again on each use instead of caching the factory, so
     * a call made after setInstance reaches whatever factory getInstance returns then.
     */
    public static AccessProfileUtils getAccessProfileUtils() {
        return getInstance().getAccessProfileUtils();
    }                  

    public static void setAccessProfileUtils(AccessProfileUtils utils) {
        getInstance().setAccessProfileUtils(utils);
    }           
    
    public static SiteUtils getSiteUtils() {
        return getInstance().getSiteUtils();
    }                  

    public static void setSiteUtils(SiteUtils utils) {
        getInstance().setSiteUtils(utils);
    }    
    
    public static FolderUtils getFolderUtils() {
        return getInstance().getFolderUtils();
    }                  

    public static void setFolderUtils(FolderUtils utils) {
        getInstance().setFolderUtils(utils);
    }        
}
