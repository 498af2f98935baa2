/*
 * Queued command that deploys one master package to one content server for a catalog entry. The
 * constructor rejects a missing master or server oid. execute looks up the content server service
 * and asks it to deploy. If anything in that path fails, it looks up the offerings service, sets
 * the catalog entry's deployment status to 3, and rethrows the original error as a
 * SystemBusinessException.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.IncompleteParametersException;
import com.ibm.workplace.elearn.contentmanager.CMConstants;
import com.ibm.workplace.elearn.contentmanager.ContentMgrLogMgr;
import com.ibm.workplace.elearn.lcms.filemanager.ContentManagerException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

public class DeployWebServerContentCommand extends BaseCommand implements
        CMConstants

{
    private static final long serialVersionUID = 1L;

    private static transient LogMgr _logger = ContentMgrLogMgr.get();

    private final String _masterOid;

    private final String _contentServerOid;

    private final String _catalogEntryOid;

    public DeployWebServerContentCommand(String contentServerOid,
            String masterPackageOid, String catalogEntryOid)
            throws IncompleteParametersException
    {
        // The master oid is checked before the server oid, so when both are null or empty the
        // caller sees the invalid course id message.
        if (masterPackageOid == null || masterPackageOid.equalsIgnoreCase(""))
        {
            throw new IncompleteParametersException(_logger
                    .getString("err_invalid_course_id"));
        }
        if (contentServerOid == null || contentServerOid.equalsIgnoreCase(""))
        {
            throw new IncompleteParametersException(_logger
                    .getString("err_no_deploy_info"));
        }

        _masterOid = masterPackageOid;
        _contentServerOid = contentServerOid;
        // The catalog entry oid is stored without a check and may be null.
        _catalogEntryOid = catalogEntryOid;
    }

    public void execute() throws EnvironmentalBusinessException,
            SystemBusinessException
    {
        ContentServerModule csModule = null;
        try
        {
            try
            {
                csModule = (ContentServerModule) ServiceLocator
                        .getService(ContentServerModule.SERVICE_NAME);
            }
            catch (ServiceException se)
            {
                throw new ContentManagerException(_logger
                        .getString("err_service_not_found"), se);
            }
            // Argument order here is master, catalog entry, server, which differs from the
            // constructor's order of server, master, catalog entry.
            csModule.deployPackage(_masterOid, _catalogEntryOid,
                    _contentServerOid);
        }
        catch (Exception e)
        {
            // This catch also receives the ContentManagerException thrown when the content server
            // service cannot be found, so that case marks the deployment status too.
            OfferingsModule offModule = null;
            try
            {
                offModule = (OfferingsModule) ServiceLocator
                        .getService("com.ibm.workplace.elearn.module.OfferingsModule");
            }
            catch (ServiceException se)
            {
                // If the offerings service cannot be found, this exception replaces the original
                // failure and no status is written.
                throw new ContentManagerException(_logger
                        .getString("err_service_not_found"), se);
            }
            try
            {
                // Mark the deployment as failed
                offModule.updateCatalogEntryDeploymentStatus(_catalogEntryOid,
                        3);
            }
            catch (MethodCheckException mce)
            {
                // A permission failure on the status update is dropped, and the original deploy
                // error is reported instead.
                throw new SystemBusinessException(e.getMessage(), e);
            }
            throw new SystemBusinessException(e.getMessage(), e);
        }

    }

}
