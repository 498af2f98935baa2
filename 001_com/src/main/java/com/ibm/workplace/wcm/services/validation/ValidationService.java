package com.ibm.workplace.wcm.services.validation;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * The Validation service validates file uploads and Controllable objects.
 */

public interface ValidationService extends WCMService
{
    /**
     * Validate a file or image to be uploaded.
     * 
     * @param contentStream stream to the content
     * @param aControl control for the representation of the document or image in the repository
     * @param sFilePath original path of the file on the user's system
     * @param myLocale locale for formatting messages
     * @return true if there are no validation warnings to display
     * @throws ValidationException if there are validation errors to display
     */
    public boolean validateFileOrImage( InputStream contentStream, Controllable aControl, 
                                        String sFilePath, Locale myLocale)
       throws ValidationException;


    /**
     * Validate a file to be uploaded.
     * 
     * @param file file to validate
     * @param aControl control for the representation of the document or image in the repository
     * @param sFilePath original path of the file on the user's system
     * @param myLocale locale for formatting messages
     * @return true if there are no validation warnings to display
     * @throws ValidationException if there are validation errors to display
     */
    public boolean validateFileOrImage( File file, Controllable aControl, 
                                        String sFilePath, Locale myLocale)
       throws ValidationException;

    /**
     * Validate a Controllable object, independent of any input file.
     * 
     * @param aControl object to validate
     * @param locale locale for formatting messages
     * @return container of validation messages
     */
    public MessageContainer validate( Controllable aControl, Locale locale);

    /**
     * Validate a Controllable object.
     * 
     * @param aControl object to validate
     * @return container of validation messages
     */
    public MessageContainer validate( Controllable aControl);

    /**
     * Invoke the registered validation plugins on a Controllable object.
     * 
     * @param aControl object to validate
     * @param locale locale for formatting messages
     * @return container of validation messages
     */
    public MessageContainer invokeValidationPlugins( Controllable aControl, Locale locale);
    
    /**
     * Check whether the workflow state change is allowed &ndash; if it is not allowed, throws an exception,
     * otherwise returns normally.
     * 
     * @param aControl object whose workflow state changes
     * @param locale locale for formatting messages
     * @throws CompositeRepositoryException if transition not allowed
     */
    public void validateWorkflowTransiton( Controllable aControl, Locale locale)
       throws CompositeRepositoryException;

    /**
     * Check whether the user may proceed to the next workflow state even if validation warnings were returned.
     * 
     * @param aControl Controllable to determine whether a transition is allowed.
     * @return true if the user action is allowed to ignore warnings and proceed to the next state, otherwise false
     */
    public boolean allowWarnings( Controllable aControl);
}
