package com.selmevio.deployment.subscriber;

import com.selmevio.syndication.UnresolvedReferenceException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.transport.TransportService;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Serialisation transform is used to retrieved objects stored 
 * within the content bodies of the syndicated package items. 
 * 
 */
public class SerialisationTransformer extends ItemTransformer
{
    
    /** no-parameter constructor **/
    public SerialisationTransformer()
    {
    }
    
    /**
     * Contructor required by the parent implementation of the class.
     * <p>
     * @param arg persistency constructor arguments
     **/ 
    private SerialisationTransformer(PersistencyConstructorArgument arg)
    {
        super(arg);  
    }
    
    /**
     * Get the name of this transformer.
     * <p>
     */
    public String getName()
    {
        return ResourceBundleUtils.getString(
            "com.selmevio.deployment.deployment",
            "SERV_MODULENAME_TRANSFORMERNAME");
    }
    
    /**
     * Transform the serialised document body into an object. A
     * transport node is converted into its controllable.
     * <p>
     * @param body document content
     * @throws TransformationException in the case of any exception
     * @throws UnresolvedReferenceException if a reference could not be
     *         resolved
     */
    public Object transformDocument(byte[] body) 
                    throws TransformationException
    {
        try
        {
            Object result;
            ByteArrayInputStream byteStream = new ByteArrayInputStream(body);
            ObjectInputStream objectStream = new WsObjectInputStream(byteStream);
    
            // deserialise the stream
            try
            {
              // read the object
              result = objectStream.readObject();
            }
            finally
            {
              // close the stream
              objectStream.close();
            }
            
            // check for null
            if (result == null)
            {
               throw new TransformationException(
                  ResourceBundleUtils.getString(
                     "com.selmevio.deployment.deployment",
                     "SERV_COULDNT_RETRIEVE_DOC_FROM_ITEM_NULL"));
            }
            
            //handle transport node
            if (result instanceof TransportNode)
            {
               TransportService service = 
               WCMServiceManager.getService(TransportService.class);
               result = service.getControllableFromTransportNode((TransportNode)result);            
            }      
            return result;
        }
        // single exception catch and throw
        catch (UnresolvedReferenceException upe)
        {
           throw upe;
        }
        catch (Exception e)
        {
           // single exception catch and re-throw
           throw new TransformationException(
              ResourceBundleUtils.getString(
                 "com.selmevio.deployment.deployment",
                 "SERV_EXCEPTION_RETRIEVING_DOC_FROM_ITEM"),
              e);
        }
    }  
    
    /**
    * Gets the string representation of this transformer.
    * <p>
    * @return the transformer name as a string
    */
   public String toString() 
   {
      StringBuilder builder = new StringBuilder();
      builder.append("Name: "+this.getName());
      return builder.toString();
   }    
}
