package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.module.ContentLocationTestResultsBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;

import java.io.File;
import java.util.List;

/**
 * Service contract for content locations: database records plus file transfer to file system or
 * FTP targets.
 */
public interface ContentLocationModule
{

    /**
     * service name
     */
    public static final String SERVICE_NAME =
        ContentLocationModule.class.getName();

    /**
     * Single-letter status codes; stored values must match these exactly.
     */
    public static final String STATUS_CREATING = "C";

    public static final String STATUS_ACTIVE = "A";

    public List findContentLocationsByContentServerOid(String aContentServerOId)
        throws SystemBusinessException;

    /**
     *
     *
     * @param aOid The unique identifier of the Content Location (expected to be unique).
     * @return The Content Location.
     */
    public ContentLocationBean findContentLocationByOid(String aOid)
        throws SystemBusinessException;

    public void createContentLocation(ContentLocationBean aContentLocation)
        throws SystemBusinessException;

    public void updateContentLocation(ContentLocationBean aContentLocation)
        throws SystemBusinessException;

    public void deleteContentLocation(String aContentLocationOid)
        throws SystemBusinessException;

    /**
     * Same as the three-argument form with an empty override, so files land directly under the
     * location path.
     */
    public void uploadToContentLocation(
        ContentLocationBean aContentLocation, File aSourceFile)
        throws SystemBusinessException;

    /**
     * The override is joined as location + "/" + override; for example "/srv/content" and
     * "courses" give "/srv/content/courses".
     */
    public void uploadToContentLocation(
        ContentLocationBean aContentLocation, File aSourceFile, String aDestinationDirOverride)
        throws SystemBusinessException;


    public void uploadApiProxyToContentLocation(ContentLocationBean aContentLocation)
        throws SystemBusinessException;

    /**
     * Download a file from a content location
     *
     * @param aContentLocation The Content Location from which the file is downloaded
     * @param relativePath The path of the file relative to the content location
     * @param targetFile The local file the content is written to
     */
    public void downloadFromContentLocation(
        ContentLocationBean aContentLocation, String relativePath, File targetFile)
        throws SystemBusinessException;

    /**
     * Delete content from a content location. The content is
     * specified by the parameter aRemoteDir. At the end of a successful
     * call the content will be removed from the remote content server.
     *
     * @param aContentLocation The Content Location to delete the content from.
     * @param aRemoteDir The content to delete, relative to the content location.
     */
    public void deleteFromContentLocation(
        ContentLocationBean aContentLocation, String aRemoteDir)
        throws SystemBusinessException;

    /**
     * Uploads and then deletes a small test file, records the outcome on the bean, and returns the
     * results.
     */
    public ContentLocationTestResultsBean testContentLocation(
        ContentLocationBean aContentLocation)
        throws SystemBusinessException;

    }
