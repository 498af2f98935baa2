/*
 * Service layer for content locations. Record operations are delegated to the content location
 * manager, and its MappingException or SQLException is rethrown as SystemBusinessException with a
 * message key. Uploads, downloads and deletes go through a FileTransferUtil built in init from the
 * SSL settings. They choose the filesystem or FTP path from the location's type flags, and a
 * location that is neither type makes them do nothing. testContentLocation runs create-file,
 * upload, delete and cleanup in turn, then records the test time and result on the bean.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.lcms.filemanager.ContentManagerException;
import com.ibm.workplace.elearn.lcms.util.FileTransferException;
import com.ibm.workplace.elearn.lcms.util.FileTransferUtil;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.module.ContentLocationTestResultsBean;
import com.ibm.workplace.elearn.module.ModuleLogMgr;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SSLSettings;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContentLocationModuleImpl extends BaseModule implements ContentLocationModule
{
    private static LogMgr _logger = ModuleLogMgr.get();
    /**
     * Static cache of the extracted API proxy page, shared by every instance and re-extracted when
     * it is missing or unreadable.
     */
    private static File _apiProxyFile = null;

    /**
     * Both fields stay null until init succeeds, so every other method depends on init having run
     * first.
     */
    private ContentLocationMgr mContentLocationMgr = null;
    private FileTransferUtil _fileTransferUtil = null;

    public void init()
        throws SettingsException
    {
        try
        {
            mContentLocationMgr = (ContentLocationMgr) ServiceLocator.getService(ContentLocationMgr.SERVICE_NAME);

            // The transfer utility is built with the configured keystore and passphrase. A failed
            // service lookup and a failed utility setup are both reported as SettingsException.
            _fileTransferUtil =
                FileTransferUtil.getInstance(SSLSettings.getSslKeystore(), SSLSettings.getSslPassphrase());
        }
        catch (ServiceException ex)
        {
            throw new SettingsException(ex);
        }
        catch (FileTransferException e)
        {
            throw new SettingsException(e);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule#createContentLocation(com.ibm.workplace.elearn.model.ContentLocationBean)
     */
    public void createContentLocation(ContentLocationBean aContentLocation) throws SystemBusinessException
    {
        try
        {
            // The manager stamps the create and update times before saving.
            mContentLocationMgr.createContentLocation(aContentLocation);
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("error.CREATE_CONTENT_LOCATION", e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException("error.CREATE_CONTENT_LOCATION", e);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule#updateContentLocation(com.ibm.workplace.elearn.model.ContentLocationBean)
     */
    public void updateContentLocation(ContentLocationBean aContentLocation) throws SystemBusinessException
    {
        try
        {
            mContentLocationMgr.updateContentLocation(aContentLocation);
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("error.UPDATE_CONTENT_LOCATION", e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException("error.UPDATE_CONTENT_LOCATION", e);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule#deleteContentLocation(java.lang.String)
     */
    public void deleteContentLocation(String aContentLocationOid) throws SystemBusinessException
    {
        try
        {
            mContentLocationMgr.deleteContentLocation(aContentLocationOid);
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("error.DELETE_CONTENT_LOCATION", e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException("error.DELETE_CONTENT_LOCATION", e);
        }
    }

    /**
     * Builds a deployment helper for each content location of the content server.
     */
    public List findDeploymentHelpersForContentServer(String aContentServerOId)
        throws SystemBusinessException
    {
        // A failed lookup propagates as SystemBusinessException before any helper is built.
        List locations = findContentLocationsByContentServerOid(aContentServerOId);
        List deployHelpers = new ArrayList(locations.size());
        Iterator locationIterator = locations.iterator();
        while(locationIterator.hasNext())
        {
            ContentLocationBean location = (ContentLocationBean) locationIterator.next();
            // One helper is added per location, in list order. The location type string must parse
            // as an integer, for example "1" gives 1, or Integer.parseInt throws
            // NumberFormatException.
            deployHelpers.add(
            new DeploymentHelper(
                location.getFtpHost(),
                location.getFtpUser(),
                location.getFtpPassword(),
                location.getLocation(),
                Integer.parseInt(location.getLocationType())
            ));
        }

        return deployHelpers;
    }

    public List findContentLocationsByContentServerOid(String aContentServerOId)
        throws SystemBusinessException
    {
        List clbList = null;

        try
        {
            clbList = mContentLocationMgr.findContentLocationsByContentServerOid(aContentServerOId);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException("error.FIND_CONTENT_LOCATION", e);
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("error.FIND_CONTENT_LOCATION", e);
        }

        return (clbList);
    }

    /**
     * @see com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule#findContentLocationByOid(java.lang.String)
     */
    public ContentLocationBean findContentLocationByOid(String aOid) throws SystemBusinessException
    {
        ContentLocationBean clb = null;

        try
        {
            clb = mContentLocationMgr.findContentLocationByOid( aOid );
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException("error.FIND_CONTENT_LOCATION", e);
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("error.FIND_CONTENT_LOCATION", e);
        }

        return (clb);
    }

    /**
     * The override is appended as given. From the two-argument overload it is "", so a location of
     * "/content" yields the destination "/content/".
     */
    public void uploadToContentLocation(ContentLocationBean aContentLocation, File aSourceFile, String aDestinationDirOverride)
        throws ContentManagerException, SystemBusinessException
    {
        //
        // validate the source file
        if (!aSourceFile.canRead())
        {
            // An unreadable source is rejected before any row lock is taken or any transfer
            // starts.
            throw new ContentUploadException("Source file could not be read");
        }

        //
        // determine the destination location
        String destination = new StringBuffer()
            .append(aContentLocation.getLocation())
            .append("/")
            .append(aDestinationDirOverride)
            .toString();

        try
        {
            //
            // get a lock on the row so that we can safely do work on the
            // location data
            try
            {
                // The row lock is taken before the transfer so that concurrent work on the same
                // location waits until the surrounding transaction ends.
                mContentLocationMgr.getLockOnContentLocation(aContentLocation.getOid());
            } catch (MappingException e)
            {
                // Lock failures are wrapped with an empty message key.
                throw new SystemBusinessException("", e);
            } catch (SQLException e)
            {
                throw new SystemBusinessException("", e);
            }

            //
            // determine if the location is file system or FTP
            if (aContentLocation.isContentLocationFileSystem())
            {
                // For filesystem locations, the joined destination path is handed to the utility
                // as a File.
                File archive = new File(destination);
                _fileTransferUtil.uploadToFilesystemLocation(archive, aSourceFile);
            } else if (aContentLocation.isContentLocationFtp())
            {
                // FTP transfers receive the source as an absolute path string rather than a File.
                _fileTransferUtil.uploadToFtpLocation(
                    aContentLocation.getFtpHost(),
                    aContentLocation.getFtpUser(),
                    aContentLocation.getFtpPassword(),
                    destination,
                    aSourceFile.getAbsolutePath()
                );
            }
        }
        catch (FileTransferException e)
        {
            // Transfer failures from either branch become ContentManagerException with an empty
            // message.
            throw new ContentManagerException("", e);
        }
    }

    public void uploadToContentLocation(ContentLocationBean aContentLocation, File aSourceFile)
        throws ContentManagerException, SystemBusinessException
    {
        // An empty override makes the destination the location root followed by "/".
        uploadToContentLocation(aContentLocation, aSourceFile, "");
    }

    public void uploadApiProxyToContentLocation(ContentLocationBean aContentLocation)
        throws SystemBusinessException
    {
        // The source path points at the cached copy that getRtfSourceLocation extracts from the
        // classpath.
        String rtfApiProxyLocation = getRtfSourceLocation();
        File org = new File(rtfApiProxyLocation);

        uploadToContentLocation(aContentLocation, org);
    }

    /**
     * @see com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule#downloadFromContentLocation(com.ibm.workplace.elearn.model.ContentLocationBean, java.lang.String, java.io.File)
     */
    public void downloadFromContentLocation(ContentLocationBean aContentLocation, String relativePath, File targetFile)
        throws ContentManagerException
    {
        // The source path is built the same way as the upload destination: location, "/", then the
        // relative path.
        String sourceFileName = new StringBuffer()
            .append(aContentLocation.getLocation())
            .append("/")
            .append(relativePath)
            .toString();

        try
        {
            // If the location is neither filesystem nor FTP, nothing is downloaded and targetFile
            // is left untouched.
            if (aContentLocation.isContentLocationFileSystem())
            {
                _fileTransferUtil.downloadFromFilesystemLocation(sourceFileName, targetFile);
            }
            else if (aContentLocation.isContentLocationFtp())
            {
                _fileTransferUtil.downloadFromFtpLocation(
                    aContentLocation.getFtpHost(),
                    aContentLocation.getFtpUser(),
                    aContentLocation.getFtpPassword(),
                    sourceFileName,
                    targetFile);
            }
        } catch (FileTransferException e)
        {
            throw new ContentManagerException("", e);
        }
    }

    public void deleteFromContentLocation(ContentLocationBean aContentLocation, String aRemoteDir)
        throws SystemBusinessException, ContentManagerException
    {
        try
        {
            if (aContentLocation.isContentLocationFileSystem())
            {
                // Unlike upload and download, the location and the remote directory are passed
                // separately, and the utility resolves the path.
                _fileTransferUtil.deleteFromFilesystemLocation(aContentLocation.getLocation(), aRemoteDir);
            }
            else if (aContentLocation.isContentLocationFtp())
            {
                _fileTransferUtil.deleteFromFtpLocation(
                    aContentLocation.getFtpHost(),
                    aContentLocation.getFtpUser(),
                    aContentLocation.getFtpPassword(),
                    aContentLocation.getLocation(),
                    aRemoteDir);
            }
        }
        catch (FileTransferException e)
        {
            throw new ContentManagerException("", e);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.lcms.distribution.ContentLocationModule#testContentLocation(com.ibm.workplace.elearn.model.ContentLocationBean)
     */
    public ContentLocationTestResultsBean testContentLocation(ContentLocationBean aContentLocation)
        throws SystemBusinessException
    {
        // The code below sets only failure flags, so the value of getTestPassed depends on the
        // bean's defaults when both steps succeed.
        ContentLocationTestResultsBean results = new ContentLocationTestResultsBean();
        results.setContentLocationName(aContentLocation.getName());
        results.setContentLocationOid(aContentLocation.getOid());

        String testContent = "Content Server Test";

        File testFile = null;
        try
        {
            // The test file holds the fixed test string and is removed locally after both remote
            // steps.
            testFile = TestUtil.createTestFile(testContent);
        }
        catch (TestFileCreationException e)
        {
            throw new SystemBusinessException("error.CREATE_TEST_FILE", e);
        }

        try
        {
            // A failed transfer marks the step as failed; any other exception ends the test and is
            // passed to the caller.
            uploadToContentLocation(aContentLocation, testFile);
        }
        catch (ContentUploadException e)
        {
            // Recording the failure here instead of rethrowing lets the delete step still run.
            results.setContentLocationUpload(false);
        }
        catch (ContentManagerException e)
        {
            results.setContentLocationUpload(false);
        }

        try
        {
            // Only the file name is passed, so the delete targets the location root, where the
            // upload with an empty override placed the file.
            deleteFromContentLocation(aContentLocation, testFile.getName());
        }
        catch (ContentUploadException e)
        {
            results.setContentLocationDelete(false);
        }
        catch (ContentManagerException e)
        {
            results.setContentLocationDelete(false);
        }

        // The local temporary file is removed whatever the remote steps returned, and the delete
        // result is ignored.
        testFile.delete();

        //
        // update bean with the test date and result
        updateContentLocationTestInformation(aContentLocation, results.getTestPassed());

        // The results are returned even if saving the test information failed, because that method
        // swallows persistence errors.
        return results;
    }

    /**
     * Stores the test time and result; the bean is only saved when it has
     * no other pending changes.
     */
    private void updateContentLocationTestInformation(ContentLocationBean aContentLocation, boolean aTestPassed)
    {
        // This state is read before the setters below run, so it reflects only changes made before
        // the test.
        boolean isDirty =
            (aContentLocation.isDirty() || aContentLocation.isNew());

        aContentLocation.setTestTime(new Timestamp(System.currentTimeMillis()));
        aContentLocation.setTestResult(aTestPassed);

        try
        {
            // A bean with other pending edits, or one never saved, keeps its test fields in memory
            // only, so a later save by the caller also writes them.
            if (!isDirty)
            {
                mContentLocationMgr.updateContentLocation(aContentLocation);
            }
        }
        catch (MappingException e)
        {
            //TODO need to log this!
        }
        catch (SQLException e)
        {
            //TODO need to log this!
        }

    }

    /**
     * Copies the API proxy resource into a temporary file and returns its path.
     */
    private String getRtfSourceLocation()
    {
        try
        {
            // The resource is extracted at most once while the cached file stays readable.
            if (_apiProxyFile == null || !_apiProxyFile.canRead())
            {
                // generate a temp archive file
                File protoArchive = File.createTempFile("apiProxy", null);

                // The temporary file is swapped for a directory of the same name so that the page
                // can keep its fixed name inside a unique directory. If either step fails,
                // _apiProxyFile keeps its previous value, which is null on the first call.
                if (protoArchive.delete() && protoArchive.mkdir())
                {
                    // generate a temp archive file instance within
                    _apiProxyFile = new File(protoArchive, "apiProxy.html");
                }

                // The page is read from the classpath, not from the filesystem.
                InputStream in = getClass().getClassLoader().getResourceAsStream("resources/apiProxy/apiProxy.html");

                OutputStream out = new FileOutputStream(_apiProxyFile);

                int size = 0;
                int bufferSize = 1024;

                byte[] buffer = new byte[bufferSize];

                // The copy runs in 1024-byte chunks and stops once read returns -1 at end of
                // stream, or returns 0.
                do
                {
                    size = in.read(buffer);

                    if (size > 0) out.write(buffer, 0, size);
                }
                while (size > 0);

                // deleteOnExit removes files in reverse order of registration, so the file is
                // deleted before its directory and the directory is empty when its turn comes.
                _apiProxyFile.deleteOnExit();
                protoArchive.deleteOnExit();
            }
        } catch (IOException io)
        {
            // Any I/O failure during extraction makes the method return null instead of a path.
            return null;
        }
        return _apiProxyFile.getAbsolutePath();
    }


}
