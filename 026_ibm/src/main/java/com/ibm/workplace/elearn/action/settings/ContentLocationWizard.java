package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.model.ContentLocationBean;

import java.util.List;

public interface ContentLocationWizard
{
    /**
     * @param contentLocation
     */
    public void removeContentLocation(ContentLocationBean contentLocation);

    /**
     * @param oid, the content location to be removed
     */
    public void removeContentLocationByOid(String oid);

    /**
     * @param contentLocation
     */
    public void addContentLocation(ContentLocationBean contentLocation);

    /**
     * @return ContentLocationBean, the last content location
     */
    public ContentLocationBean getLastContentLocation();

    /**
     * @return List, list of content locations
     */
    public List getContentLocations();

    /**
     * @param oid
     * @return ContentLocationBean
     */
    public ContentLocationBean getContentLocationByOid(String oid);
}
