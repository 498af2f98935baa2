/*
 * Writes a JSPCmpnt's error message and JSP file path to node properties and reads them back,
 * after the base fields that the superclass handles. The error message is split into chunks by the
 * shared transformer utilities and rebuilt from the same chunk length on read. A null message
 * removes the stored property, so an old message is not read back later. On write, failures are
 * logged and rethrown; on read, they are logged and swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;

public class JSPCmpntTransformer extends CmpntTransformer<JSPCmpnt>
{
  private static final Logger s_log = WCMLogger.getLogger(JSPCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
  
  /**
   * The maximum length of a string chunk
   */
  private final static int CHUNK_LENGTH = 238;

  /**
   * One name serves the write, the removal and the read, so they cannot drift apart.
   */
  private static final String PROPERTY_ERROR_MESSSAGE = "ibmcontentwcm:errorMessage";
  
  private static final String PROPERTY_JSP_FILE_PATH = "ibmcontentwcm:jspFilePath";

  @Override
  public Class<JSPCmpnt> getObjectClass(Node jcrNode)
  {
    return JSPCmpnt.class;
  }

  @Override
  public void addControllableFields(Node jcrNode, JSPCmpnt selmevioPage) throws RepositoryException {
    
    super.addControllableFields(jcrNode, selmevioPage);

    JSPCmpnt jspCmpnt = selmevioPage;

    // Subclass catches precede RepositoryException. Failures are logged and rethrown.
    try {
      
      // Read once so that the null test and the value written come from the same call.
      String errMsg = jspCmpnt.getErrorMessage();

      if (s_log.isLoggable(Level.FINEST))
        s_log.finest("Setting 'ibmcontentwcm:errorMessage' = " + jspCmpnt.getErrorMessage());

      if (errMsg != null)
      {
        jcrNode.setProperty(PROPERTY_ERROR_MESSSAGE,
                            DataLayerManager.getTransformerUtils().createStringChunks(errMsg, CHUNK_LENGTH),
                            PropertyType.STRING);
      }
      else
      {
        // The removal runs only when an old message is present.
        if ( jcrNode.hasProperty(PROPERTY_ERROR_MESSSAGE ) )
        {
          jcrNode.remove(PROPERTY_ERROR_MESSSAGE);
        }
      }

      if (s_log.isLoggable(Level.FINEST))
        s_log.finest("Setting 'ibmcontentwcm:jspFilePath' = " + jspCmpnt.getJspPath());

      // The path is written on every save, unlike the error message, which is conditional.
      jcrNode.setProperty(PROPERTY_JSP_FILE_PATH, jspCmpnt.getJspPath());

    } catch (javax.jcr.ItemExistsException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    } catch (javax.jcr.PathNotFoundException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    } catch (javax.jcr.nodetype.NoSuchNodeTypeException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    } catch (javax.jcr.RepositoryException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
      throw e;
    }

  }

  @Override
  public void implodeControllable(Node jcrNode, JSPCmpnt selmevioPage) {

    super.implodeControllable(jcrNode, selmevioPage);

    
    JSPCmpnt jspCmpnt = selmevioPage;

    try {

      if (s_log.isLoggable(Level.FINEST))
        s_log.finest("Getting 'ibmcontentwcm:errorMessage'");

      try {
    	// The cast to the repository's own Property type is needed for getStrings; a
    	// ClassCastException from it is not caught here.
    	com.ibm.icm.jcr.Property erp = (com.ibm.icm.jcr.Property)jcrNode.getProperty(PROPERTY_ERROR_MESSSAGE);
    	// A missing property leaves the component's current message unchanged instead of clearing
    	// it.
    	jspCmpnt.setErrorMessage(DataLayerManager.getTransformerUtils().recreateStringFromChunks(erp.getStrings(), CHUNK_LENGTH));
      } catch (PathNotFoundException e) {
      }
      
      if (s_log.isLoggable(Level.FINEST))
        s_log.finest("Getting 'ibmcontentwcm:jspFilePath'");

      // A missing path property likewise leaves the current JSP path in place.
      try {
    	Property jfp = jcrNode.getProperty(PROPERTY_JSP_FILE_PATH);
    	jspCmpnt.setJspPath(jfp.getString());
      } catch (PathNotFoundException e) {
 	  }
      

    } catch (javax.jcr.PathNotFoundException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
    } catch (javax.jcr.RepositoryException e) {
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()} );
        s_log.log(Level.WARNING, "", e );
      }
    }
  }

}
