package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.workplace.wcm.api.ContentComponent;
import com.ibm.workplace.wcm.api.LibraryComponent;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;

public class WcmDigitalAssetResourceServiceImpl
    extends DigitalAssetResourceService
   implements WcmDigitalAssetResourceService
{
    
    //////////////////
    // STATIC FIELD //
    //////////////////

    private static Logger s_log = WCMLogger.getLogger(WcmDigitalAssetResourceServiceImpl.class);
    /**
     * This is created when the class loads, so the damService lookup at line 31 runs then too.
     */
    private final static WcmDigitalAssetResourceServiceImpl s_damResourceService = 
        new WcmDigitalAssetResourceServiceImpl(); 
    
    private final DigitalAssetManagerService damService = WCMServiceManager.getService(DigitalAssetManagerService.class);
    private final DigitalAssetFactory assetFactory; 

    /////////////////
    // CONSTRUCTOR //
    /////////////////
    public WcmDigitalAssetResourceServiceImpl()
    {
        super();
        // The inner factory keeps a reference to this instance and reads its damService on every
        // call.
        assetFactory = this.new DigitalAssetFactoryImpl();
    }
    
    ////////////
    // SINGLE //
    ////////////
    
    static WcmDigitalAssetResourceServiceImpl getInstance()
    {
        return s_damResourceService;
    }
    
    /////////////////////
    // LIFECYCLE STUFF // 
    /////////////////////
    
    public void init(Properties properties) throws Exception
    {
        s_log.log(Level.FINE, "Loading DigitalAssetResourceService .........");
        CompositeName name = new CompositeName("portal:service/wcm/WcmDigitalAssetResourceService");
        // This binds the shared static instance, not this object, so lookups get the same object
        // as getInstance() even when init runs on another instance.
        RootPortalJNDIContext.bindObject(name, getInstance());
    }

    public void destroy() throws Exception
    {
        // This must match the name bound in init(), or the binding is left behind.
        RootPortalJNDIContext.unbindObject("portal:service/wcm/WcmDigitalAssetResourceService");
    }

    ///////////////////
    // API EXTENSION  //
    //////////////////
    
    public boolean copyDigitalAssetResourceFromDAM(LibraryComponent p_comp)
    {
        // Unlike the factory, each copy call looks the service up again.
        DigitalAssetManagerService service = WCMServiceManager.getService(DigitalAssetManagerService.class);
        return service.copyAssetIntoWCM(p_comp);
    }

    public boolean copyDigitalAssetResourceFromDAM(ContentComponent p_comp)
    {
        DigitalAssetManagerService service = WCMServiceManager.getService(DigitalAssetManagerService.class);
        return service.copyAssetIntoWCM(p_comp);
    }

    public DigitalAssetFactory getDigitalAssetFactory()
    {
        return assetFactory;
    }
    
    private class DigitalAssetFactoryImpl implements DigitalAssetFactory
    {
        /**
        * create an empty new instance of the digital asset
        * @return DigitalAsset
        */
        public IDigitalAsset createDigitalAsset()
        {
            return new DigitalAsset();
        }

        /**
         * return an instance of the digital object defined
         *  by the p_id parameter
         * @param p_id The unique identifier of the digital asset
         * @return DigitalAsset
         * @throws DigitalAssetException if p_id is null or the digital asset can't be found
         */
        public IDigitalAsset createDigitalAsset(DigitalAssetID p_id) throws DigitalAssetException
        {
            // Null is rejected before the service is called.
            if (p_id == null)
                throw new DigitalAssetException("id cannot be null");

            DigitalAssetManagerService service = WcmDigitalAssetResourceServiceImpl.this.damService;
            IDigitalAsset asset = service.getDigitalAsset(p_id);
            
            // a missing asset is reported as an exception rather than returned as null
            if (asset == null)
                throw new DigitalAssetException("Unable to retrieve DigitalAsset from " + p_id);

            return asset;
        }

        /**
         * return an instance of the digital object defined
         *  by the p_id parameter
         * @param p_id The serialized identifier of the digital asset
         * @return DigitalAsset
         * @throws DigitalAssetException if p_id is null, can't be deserialized or the digital asset can't be found
         */
        public IDigitalAsset createDigitalAsset(String p_id) throws DigitalAssetException
        {
            if (p_id == null)
                throw new DigitalAssetException("id cannot be null");

            try
            {
                DigitalAssetManagerService service = WcmDigitalAssetResourceServiceImpl.this.damService;
                DigitalAssetID id = service.deserializeDigitalAssetId(p_id);

                // This reuses the ID overload, so a null ID from deserialization is rejected
                // there, and a missing asset raises the same exception as in that overload.
                IDigitalAsset digitalAsset = createDigitalAsset(id);

                return digitalAsset;
            }
            catch (DigitalAssetIDSerializationException e)
            {
                // Only the message is carried over; the serialization exception is not attached as
                // a cause, so its stack trace is lost.
                throw new DigitalAssetException(e.getMessage());
            }
        }
    }
}
