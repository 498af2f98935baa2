package com.ibm.workplace.wcm.services.validation;

import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.MessageContainer.MessageType;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.TemplatedDocument;
import com.ibm.workplace.wcm.api.WCM_API;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationContext;
import com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationException;
import com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationPlugin;
import com.ibm.workplace.wcm.api.extensions.validation.ItemContext;
import com.ibm.workplace.wcm.api.extensions.validation.ItemValidationPlugin;
import com.ibm.workplace.wcm.api.extensions.validation.ItemValidationResult;
import com.ibm.workplace.wcm.domain.api.PublicAPIBridge;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.ServiceHelper;
import com.ibm.wps.util.eclipse.Platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;

/**
 * This class is the default implementation for the Validation service.  It
 * scans for {@link FileUploadValidationPlugin} and {@link ItemValidationPlugin}
 * extensions and uses those to actually perform validation.
 * 
 */
public class ValidationServiceImpl implements ValidationService, ValidationServiceMessageConstants
{
    
    /** Associated logger */
    private static Logger s_log = WCMLogger.getLogger(ValidationServiceImpl.class);
    /** Classname */
    private static final String LOG_CLASS = ValidationServiceImpl.class.getName();
    /** The id of the {@link FileUploadValidationPlugin} extension point */
    public static final String FILE_UPLOAD_EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.FileUploadValidationPlugin";
    
    /** The id of the {@link ItemValidationPlugin} extension point */
    public static final String ITEM_VALIDATION_EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.ItemValidationPlugin";
    
    
    /**The 'class' attribute of the extension point that gives the location of the
     * extension implementation */
    public static final String ATTR_CLASS = "class";
    
    /**The WCM name-space within the extension points and validation plugins */
    public static final String WCM_NAMESPACE = "com.ibm.workplace.wcm.api";
    
    /** True if validation should be disabled when syndication mode is enabled. */
    private boolean m_disableDuringSyndication = true;
    /** True if validation is enabled. */
    private boolean m_enabled = true;
    /** The temp dir for validation. */
    private File m_tempDir = null;
    
    /**
     * Set once in init. When validation is disabled it holds an empty model rather than null, so
     * validateFileOrImage can iterate without a null check.
     */
    private ListModel<FileUploadValidationPlugin> pluginList;
    
    /** The item validator list model */
    private ItemValidationPluginRegistryListener m_itemValidationPluginlistener = null;
    
    /**
     * The registration map
     * Key = Template ID as a String
     * Value = Object  (List of {@link ItemValidationPlugin} instances)
     */
    private Map<String, List<ItemValidationPlugin>> m_templateToItemValidator = new HashMap<String, List<ItemValidationPlugin>>();
    
    /** This indicates we are currently performing validation */
    private static final String VALIDATION_ACTIVE = "VALIDATION_ACTIVE";
    
    /** Elapsed time (in milliseconds) at which to begin logging warning messages that the single plugin processing time
     *  threshold has been exceeded. */
    public static long m_itemValidationPluginProcessingTimeWarningThreshold = (long) WCMConfig.getInt("validation.itemValidationPluginProcessingTimeWarningThreshold", 1000);
    
    /** Elapsed time (in milliseconds) at which to begin logging warning messages that the total processing time
     *  threshold has been exceeded. */
    public static long m_itemValidationAllPluginsProcessingTimeWarningThreshold = (long) WCMConfig.getInt("validation.itemValidationAllPluginsProcessingTimeWarningThreshold", 1500);
    
      
    public boolean validateFileOrImage(InputStream p_stream, Controllable p_controllable, String p_fileName, Locale p_locale)
            throws ValidationException
    {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("ValidationService", "validateFileOrImage", new Object[] { "Stream", p_controllable.extractReference(), p_fileName });
        }

        // The skip check comes before the copy, so nothing is written to disk when validation is
        // off or syndication is running.
        if (!isValidationNeeded()) {
            // Skip validation.
            if (s_log.isLoggable(Level.FINER)) {
                s_log.exiting("ValidationService", "validateFileOrImage", "Skipping validation");
            }
            return true;
        }

        File tempFile = null;
        FileOutputStream tempOutputStream = null;
        try
        {
            // The copy goes into the configured temp directory. If init left m_tempDir null,
            // File.createTempFile falls back to the JVM default temp directory. The null suffix
            // gives the file a ".tmp" ending.
            tempFile = File.createTempFile("validation_", null, m_tempDir);
            // This is a backstop only. The finally block below deletes the file as soon as
            // validation returns.
            tempFile.deleteOnExit();
            tempOutputStream = new FileOutputStream(tempFile);

            // The stream is read to its end in 4096-byte chunks but is not closed here, so the
            // caller still owns it.
            byte[] buf = new byte[4096];
            int len;
            while ((len = p_stream.read(buf)) != -1)
            {
                tempOutputStream.write(buf, 0, len);
            }
            tempOutputStream.close();

            tempOutputStream = null; // so that it's won't be closed again in
                                     // finally block.

            // The temp file was created locally, so mark it as coming from a stream
            return validateFileOrImage(tempFile, true, p_controllable, p_fileName, p_locale);

        }
        catch (IOException e)
        {
            // Failures to create, write or close the temp copy reach the caller as a
            // ValidationException, not as an IOException.
            throw new ValidationException(e);
        }
        finally
        {
            if (tempOutputStream != null)
            {
                try
                {
                    tempOutputStream.close();
                }
                catch (IOException e)
                {
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, e.getMessage(), e);
                    }
                }
            }
            if (tempFile != null)
            {
                // The delete runs after the nested validation has returned or thrown, so plugins
                // always see a complete file. Nothing is left behind on either path.
                tempFile.delete();
            }
        }
    }

    public boolean validateFileOrImage(File p_file, Controllable p_controllable, String p_fileName, Locale p_locale)
            throws ValidationException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering("ValidationService", "validateFileOrImage", new Object[] { p_file,
                    p_controllable.extractReference(), p_fileName });
        }

        if (!isValidationNeeded())
        {
            // Skip validation.
            return true;
        }

        // Unlike the stream overload, this one never deletes the caller's file.
        return validateFileOrImage(p_file, false, p_controllable, p_fileName, p_locale);
    }
    
    /**
     * Returns true if we should attempt to do validation.  False if not.
     * 
     */
    private boolean isValidationNeeded()
    {
        boolean isNeeded = false;
        
        // When m_enabled is false, the syndication lookup is skipped entirely.
        if (m_enabled) 
        {
            isNeeded = true;

            // if we are in syndication mode and we have been requested to turn off
            // validation during syndication, then disable.
            if (m_disableDuringSyndication)
            {
                // The service is looked up on every call, so a change to syndication mode takes
                // effect on the next upload.
                ContentService contentService = WCMServiceManager.getService(ContentService.class);
                if (contentService.isSyndicationModeEnabled())
                {
                    isNeeded = false;
                }
            }

        }
        return isNeeded;
    }
    
    /**
     * Attempts to validate the {@link File} object passed in.  The file content type and contents
     * may be validated depending on the validation plug-in configured / provided by the client.
     * 
     * If the file content is considered to be valid then true is returned.
     * 
     * In the case that no validation plug-ins are configured then true is returned and 
     * the file is considered to be valid.
     * 
     * If any errors occur during the validation process then a {@link ValidationException} is thrown.  For example
     * if the content is not considered valid then a {@link ValidationException} is thrown.
     * 
     * @param p_file The contents of the stream that is to be validated.
     * @param p_fromStream True if the file was created locally from a stream.
     * @param p_controllable The object that the file belongs to.
     * @param p_fileName The name of the file and extension.
     * @param p_locale The locale in which to localize any errors messages thrown.
     * @return True if we can consider the file contents valid
     * @throws ValidationException Thrown when a validation or other error occurs.
     */
    private boolean validateFileOrImage(File p_file, boolean p_fromStream, Controllable p_controllable, String p_fileName, Locale p_locale) throws ValidationException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering("ValidationService", "validateFileOrImage", new Object[] { p_file, Boolean.valueOf(p_fromStream), p_controllable.extractReference(), p_fileName });
        }
        
        boolean isValid = true;
        ListModel validationPlugins = getValidationPlugins();
        try
        {
            // Iterating the model may throw ModelException. That is wrapped into a
            // ValidationException at the end of this method.
            Iterator pluginIterator = validationPlugins.iterator();
            // The context is only built when at least one plugin exists. All plugins then share
            // the same context.
            if (pluginIterator.hasNext())
            {
                //
                // Setup the validation context
                //
                FileUploadValidationContext context = new FileUploadValidationContextImpl(p_file, p_controllable, p_fileName);
    
                while (pluginIterator.hasNext())
                {
                    FileUploadValidationPlugin plugin = (FileUploadValidationPlugin) pluginIterator.next();
                    //
                    // Setup the file stream
                    //
                    InputStream stream = null;
                    try
                    {
                        // A fresh stream is opened for each plugin, so every plugin reads the file
                        // from its first byte no matter how much the previous one consumed.
                        stream = new FileInputStream(p_file);
    
                        //
                        // Perform the validation itself
                        //
                        try
                        {
                            // A plain false return is not an error here. It is turned into a
                            // localized failure message below.
                            isValid = plugin.validate(stream, context);
                        }
                        catch (FileUploadValidationException e)
                        {
                            // A plugin may throw and still declare the contents acceptable. In
                            // that case the exception is only logged and the next plugin runs.
                            isValid = e.isConsiderFileContentsValid();
                            //
                            // Only throw the exception if the file contents are considered invalid otherwise, just log it.
                            //
                            if (!isValid)
                            {
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.log(Level.FINE, "Validation Exception encountered from Validation plug-in " + plugin.getName() + " file contents are invalid, reason is : " + e.getValidationFailureMessage(Locale.getDefault()));
                                }
                                // This is thrown from inside a catch clause, so the Throwable
                                // handler below does not wrap it a second time.
                                throw new ValidationException(e);
                            }
                            else
                            {
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.log(Level.FINE, "Validation Exception encountered from Validation plug-in " + plugin.getName() + " file contents are valid, reason is : " + e.getValidationFailureMessage(Locale.getDefault()));
                                }
                            }
                        }
                        catch (Throwable e)
                        {
                            // Anything other than a FileUploadValidationException is simply an unexpected runtime error
                            // which prevented the validation from being successfully performed. So log it, wrap it and
                            // throw a ValidationException.
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Unexpected exception form Validation plug-in " + plugin.getName(), e);
                            }
                            else
                            {
                                //
                                // Otherwise, just dump a warning into the log
                                //
                                s_log.warning("Unexpected exception from Validation plug-in " + plugin.getName() + " : " + e.getMessage());
                            }
                            // Errors as well as runtime exceptions end up here. Any of them stops
                            // the upload, and the remaining plugins are not run.
                            throw new ValidationException(e);
                        }
    
                        //
                        // If the validation has failed then create a localized message and throw an exception
                        //
                        if (!isValid)
                        {
                            // The message is formatted with the file name from the context and the
                            // plugin name, and localized to p_locale. For example, file "a.pdf"
                            // rejected by plugin "Scan" gives a message naming both.
                            String msgTxt = ResourceBundleUtils.getFormattedString(VALIDATION_SERVICE_BUNDLE_NAME, VALIDATION_FAILED_VALIDATION_UNSPECIFIED_ERROR_2, new Object[] { context.getFileName(), plugin.getName() }, p_locale);
                            throw new ValidationException(msgTxt);
                        }
                    }
                    catch (IOException e)
                    {
                        // We have encountered an unexpected exception which resulted in IO issues
                        // and can't read the file. The plug-in cannot complete its work
                        // on the provided data.
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "Unexpected IOException encountered when attempting to use Validation plug-in " + plugin.getName(), e);
                        }
                        throw new ValidationException(e);
                    }
                    finally
                    {
                        if (stream != null)
                        {
                            try
                            {
                                stream.close();
                            }
                            catch (IOException e)
                            {
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.log(Level.FINE, e.getMessage(), e);
                                }
                            } // kill the IOException, nothing we can do about it
                            // now.
                        }
                    }
                }
            }
        }
        catch (ModelException e)
        {
            // Only failures from iterating the plugin model reach this handler.
            throw new ValidationException(e);
        }
       
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting("ValidationService", "validateFileOrImage", Boolean.valueOf(isValid));
        }
        // This is always true when reached: every invalid outcome above throws. With no plugins
        // configured, the file counts as valid.
        return isValid;
    }


	public void init(final Map<String, String> servicePropertyMap)
	{
        // make sure that the ValidationService was configured to enable or disable
        // validation
        String enabled = servicePropertyMap.get("enabled");
        if (enabled != null)
        {
            // Boolean.parseBoolean is applied after trimming, so " TRUE " enables validation while
            // "yes" or "1" disables it. A missing property keeps the default of enabled.
            this.m_enabled = Boolean.parseBoolean(enabled.trim());
        }

        //
        // By default the temp storage of the files being validated is below the
        // 'transfer.holdingPath' setting but can be read from its own
        // service property called 'tempDir'
        //
        String tempDirString = servicePropertyMap.get("tempDir");
        if (tempDirString == null)
        {
            // For example, a holding path of /data/holding gives /data/holding/validation.
            tempDirString = WCMConfig.getString("transfer.holdingPath") + File.separator + "validation";
        }

        if (tempDirString != null)
        {
            // Only strings containing "${" are passed to the variable expander. Literal paths are
            // used unchanged.
            if (tempDirString.indexOf("${") != -1)
            {
                // the temp dir is probably contains WAS Variables so lets try
                // and expand those
                tempDirString = ServiceHelper.getInstance().expand(tempDirString);
            }

            // check to see if the temp dir exists
            File tempDir = new File(tempDirString);

            // The result of mkdirs is not checked. The exists() test below decides whether the
            // directory is usable.
            if (!tempDir.exists())
            {
                // try to make the dir
                tempDir.mkdirs();
            }

            if (tempDir.exists())
            {
                if (!tempDir.isDirectory())
                {
                    // A path that exists but is a plain file stops initialisation of the service.
                    String msgTxt = ResourceBundleUtils.getFormattedString(VALIDATION_SERVICE_BUNDLE_NAME, VALIDATION_TEMP_DIR_NOT_DIRECTORY_1, new Object[] { tempDir.toString() });
                    throw new IllegalStateException(msgTxt);
                }
                if (!tempDir.canWrite())
                {
                    // An unwritable directory also stops initialisation, since every stream upload
                    // needs to write a temp copy there.
                    String msgTxt = ResourceBundleUtils.getFormattedString(VALIDATION_SERVICE_BUNDLE_NAME, VALIDATION_TEMP_DIR_CANNOT_WRITE_1, new Object[] { tempDir.toString() });
                    throw new IllegalStateException(msgTxt);
                }
                this.m_tempDir = tempDir;
            }
            else
            {
                // A directory that could not be created is not an error. Temp copies then go to
                // the JVM default temp directory.
                this.m_tempDir = null;
            }
        }

		
		if (m_enabled)
		{
			// The file upload plugin instances are created once, here, and reused for every
			// upload.
			pluginList = Platform.createInstances(FILE_UPLOAD_EXTENSION_POINT_ID, ATTR_CLASS, true);
		}
        else 
        {
            // An empty model stands in when validation is disabled, so getValidationPlugins never
            // returns null.
            pluginList =  new ListModel<FileUploadValidationPlugin>() 
            {
                final List<FileUploadValidationPlugin> list = Collections.emptyList();
                public Iterator<FileUploadValidationPlugin> iterator()
                {
                    return list.iterator();
                }
            };
        }
        
        //
        // Now, register an (additional) listener for the extension point so that we can build the list of Item validation plug-ins
        //
        m_itemValidationPluginlistener = new ItemValidationPluginRegistryListener();
        
        // The listener is registered whether or not m_enabled is set, so item validation plugins
        // run even when file validation is disabled. It receives every extension change in the WCM
        // namespace, not just item validation ones.
        Platform.getExtensionRegistry().addRegistryChangeListener(m_itemValidationPluginlistener, WCM_NAMESPACE);
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.fine("Validation Service is " + ((m_enabled) ? "" : "not") + " enabled.  Temporary diectory is : " + this.m_tempDir + ".");
        }

	}


    public boolean isAvailable()
    {
        return true;
    }
    
    
    /**
     * Returns the configured file upload validation plug-ins.
     */
    private ListModel<FileUploadValidationPlugin> getValidationPlugins()
    {
        return pluginList;
    }
    

    public void destroy()
    {
    }
    
    
    public MessageContainer validate(Controllable p_controllable, Locale p_locale)
    {
        // Get the regular validation result.
        MessageContainer msgContainer = p_controllable.validate(p_locale);

        // Unless the item may keep warnings, every warning is reported as an error. That blocks
        // the save just as a real error would.
        if (!allowWarnings(p_controllable)) {
            // Convert warnings to errors.
            msgContainer.map(MessageType.Warning).to(MessageType.Error);
        }

        return msgContainer;
    }
    
    public MessageContainer validate(Controllable p_controllable)
    {
        return validate(p_controllable, Locale.getDefault());
    }

    /**
     * Validate transition from one WF stage to another.
     */
    public void validateWorkflowTransiton(Controllable p_controllable, Locale p_locale)
    throws CompositeRepositoryException
    {
        MessageContainer msgContainer = validate(p_controllable, p_locale);

        // Warnings are promoted again here even when allowWarnings would permit them. Any warning
        // therefore stops a workflow transition.
        if (msgContainer.containsErrorsOrWarnings()) {
            // Convert warnings to errors - warnings are not allowed in this case.
            msgContainer.map(MessageType.Warning).to(MessageType.Error);
            throw new CompositeRepositoryException(msgContainer);
        }
    }

    public boolean allowWarnings(Controllable p_controllable)
    {
        boolean allowWarnings = false;

        // Only Content and SiteArea items can keep warnings. They need both a workflow that allows
        // validation failures and to sit in a first stage that is a draft stage.
        if (p_controllable instanceof Content || p_controllable instanceof SiteArea) {
            allowWarnings = workflowAllowsValidationFailures(p_controllable) &&
                inFirstDraftStage(p_controllable);
        }
        
        return allowWarnings;
    }

    private boolean workflowAllowsValidationFailures(Controllable p_controllable) {
        boolean allows = false;
        try {
            WorkflowControl control = p_controllable.getControl(WorkflowControl.class);
            if (control != null) {
                // System access is used so that the current user's rights do not change the
                // outcome of this check.
                Workflow workflow =  control.getWorkflow(AccessContext.SYSTEM_ACCESS);
                if (workflow != null) {
                    allows = workflow.getAllowsValidationFailures();
                }
            }
        } catch (AuthorisationException ex) {
            // Every lookup failure is logged and treated as "not allowed", which makes warnings
            // become errors.
            s_log.log(Level.SEVERE, "Authorisation error occured when using system access", ex);
        } catch (ItemNotFoundException ex) {
            s_log.log(Level.SEVERE, "", ex);
        } catch (RepositoryException ex) {
            s_log.log(Level.SEVERE, "", ex);
        }
        return allows;
    }

    private boolean inFirstDraftStage(Controllable p_controllable) {
        boolean inFirstDraftStage = false;
        WorkflowService service = 
        WCMServiceManager.getService(WorkflowService.class);
        try {
            // Both conditions must hold. A lookup failure leaves the result false.
            inFirstDraftStage = 
                service.isFirstStageDraft(p_controllable, false)
                && service.isInFirstStage(p_controllable);
        } catch (AuthorisationException ex) {
            s_log.log(Level.SEVERE, "Authorisation error occurred", ex);
        } catch (RepositoryException ex) {
            s_log.log(Level.SEVERE, "", ex);
        }

        return inFirstDraftStage;
    }


    /**
     * {@inheritDoc}
     */
    public MessageContainer invokeValidationPlugins(Controllable p_controllable, Locale p_locale)
    {
    	if (s_log.isLoggable(Level.FINER))
    	{
    		s_log.entering(LOG_CLASS, "invokeValidationPlugins(p_controllable, p_locale)", new Object[] { p_controllable, p_locale });
    	}
    	
    	// Items that are not TemplatedControllable get this empty container back, and no plugins
    	// run for them.
    	MessageContainer msgContainer = new MessageContainer();
    	// Only TemplatedControllables are validated by the item validation plug-ins
    	if (p_controllable instanceof TemplatedControllable)
    	{
            TemplatedControllable templatedControllable = (TemplatedControllable) p_controllable;
            String itemTemplateID = templatedControllable.getTemplateID().getID();

            // A specific stack marker indicates that validation is active. If we see this
            // marker then a plug-in being run has caused validation to be re-entered
            // (e.g. by calling commit), so we throw an IllegalStateException.
            if (LocalDataManager.peekStack(VALIDATION_ACTIVE))
            {
                String msgTxt = new ValidationException(VALIDATION_ILLEGAL_COMMIT_BY_VALIDATION_PLUGIN_1, new Object[] {}).getValidationFailureMessage(p_locale);
                throw new IllegalStateException(msgTxt);
            }

            //
            // Make a note that we are running the validation so that re-entry by one of the
            // plug-ins can be detected
            //
            long singlePluginStartTime = -1L; // The time the validation is started for a single plugin
            long allPluginStartTime = -1L; // The time the validation is started for all plugins
            // The marker is pushed only after the re-entry check, and outside the try block. A
            // re-entrant call therefore throws without pushing anything, and the finally block
            // pops exactly the marker pushed here.
            LocalDataManager.pushStack(VALIDATION_ACTIVE, Boolean.TRUE);
            try
            {
            	// See whether validation plugin pre-registered for this template
                List validators =  (List) this.m_templateToItemValidator.get(itemTemplateID);
                // Templates with no registered plugin skip document and context creation entirely.
                if (validators != null)
                {
                    try
                    {
                        // Create the item & the item plug-in context passed to the validator.
                        TemplatedDocument document = (TemplatedDocument) PublicAPIBridge.getInstance().getDocumentForControllable(WCM_API.getRepository().getWorkspace(), templatedControllable);
                        ItemContext validationContext;
                        // One context is built per call and shared by every plugin for this
                        // template.
                        validationContext = PublicAPIBridge.getInstance().createItemContext(document);
                        
                        long singlePluginProcessingTime = -1L;
                        // Plugins run in the order they were registered for the template. A
                        // failure in one plugin does not stop the others.
                        for(int i=0; i<validators.size(); i++) 
                        {
                            ItemValidationPlugin plugin = (ItemValidationPlugin) validators.get(i);
                            try
                            {
                            	// The start time is taken fresh for each plugin, so the
                            	// measurement covers only that plugin's validate call.
                            	singlePluginStartTime = System.currentTimeMillis();
                                ItemValidationResult validationResult = plugin.validate(validationContext);
                                if (!validationResult.isValid())
                                {
                                    Localized[] errorMsgs = validationResult.errorMessages();
                                    // An invalid result that carries no messages adds nothing, so
                                    // the caller sees no error for it.
                                    if (errorMsgs != null)
                                    {
                                        for ( int j = 0; j < errorMsgs.length; j++ )
                                        {
                                            msgContainer.addMessage(MessageType.Error, errorMsgs[j].getTitle(p_locale));
                                        }
                                    }
                                }
                            }
                            catch (NoClassDefFoundError e)
                            {
                                // A plugin whose classes cannot be loaded is skipped, logged only
                                // at FINE, and the next plugin still runs.
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.log(Level.FINE, e.getMessage(), e);
                                }
                            }
                            catch (Exception e)
                            {
                                // Log this issue as a fatal error but continue with the next validator if we have more. 
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                            }
                            finally 
                            {
                            	// With the default threshold of 1000 ms, a plugin that takes 1200
                            	// ms is logged at INFO, while one that takes exactly 1000 ms is
                            	// not.
                            	if (singlePluginStartTime > -1L)
                            	{
                            		// Check to see the time spent in this single validation
                            		singlePluginProcessingTime = System.currentTimeMillis() - singlePluginStartTime;
                            		//
                            		// Did it exceed the maximum configured threshold
                            		//
                            		if ( ( singlePluginProcessingTime ) > m_itemValidationPluginProcessingTimeWarningThreshold)
                            		{
                            			s_log.log(Level.INFO, "WARNING: Spent [" + 
                            					singlePluginProcessingTime +
                            					"] milliseconds processing single validation for item '" + 
                            					p_controllable.getName() +
                            					"' with validator '" +
                            					plugin.getClass().getName() +
                            					"'");
                                	}
                            	}
                            }
                        }
                    }
                    catch (DocumentCreationException e)
                    {
                        // If the document or context cannot be created, no plugin runs and the
                        // returned container holds no messages.
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "", e);
                        }
                    }
                    catch (ServiceNotAvailableException e)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "", e);
                        }
                    }
                    catch (OperationFailedException e)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "", e);
                        }
                    } 
                    finally
                    {
                    	if (allPluginStartTime > -1L)
                    	{
                    		// Check to see the time spent on the validation of ALL plugins
                    		long allPluginsProcessingTime = System.currentTimeMillis() - allPluginStartTime;
                    		//
                    		// Did it exceed the maximum configured threshold
                    		//
                    		if ( ( allPluginsProcessingTime ) > m_itemValidationAllPluginsProcessingTimeWarningThreshold)
                    		{
                    			s_log.log(Level.INFO, "WARNING: Spent [" + 
                    					allPluginsProcessingTime + 
                    					"] milliseconds processing validation for item '" + 
                    					p_controllable.getName() +
                    					"' with validators '" +
                    					validators.toString() +
                    					"'");
                        	}
                    	}
                    }
                }
            }
            finally
            {
                // clean up even in case of catastrophic failure.
                LocalDataManager.popStack(VALIDATION_ACTIVE);
            }
    	}
    	
    	if (s_log.isLoggable(Level.FINER))
    	{
    		s_log.exiting(LOG_CLASS, "invokeValidationPlugins(p_controllable, p_locale)", msgContainer);
    	}
        return msgContainer;
    }
    
    
    /**
     * This class is the extension point listener that builds the list of {@link ItemValidationPlugin}'s
     *
     */
    public class ItemValidationPluginRegistryListener implements IRegistryChangeListener
    {
    
    	/**The 'class' attribute of the extension point that gives the location of the
         * extension implementation */
        public static final String ATTR_NAME = "class";
        
        /**
         * Default Constructor.
         */
        public ItemValidationPluginRegistryListener()
        {
        	// The map is filled here, before init registers the listener, so it is already
        	// populated when init returns.
        	buildValidatorMap();
        }
        
        /**
         * Re-builds the list of validators...part of the initialization
         * or triggered by the {@link #registryChanged(IRegistryChangeEvent)}
         * process.
         */
        private void buildValidatorMap()
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.entering(LOG_CLASS, "buildValidatorMap()", new Object[] {});
            }
            
            // The field is replaced rather than cleared, so instances of removed plugins are
            // dropped along with their old lists. Every remaining plugin is freshly instantiated
            // below.
            m_templateToItemValidator = new HashMap<String, List<ItemValidationPlugin>>();
            ListModel itemValidationPlugins = 
                Platform.createInstances(ITEM_VALIDATION_EXTENSION_POINT_ID, ATTR_NAME, true);
            try
            {
                // this will build the list of item validation plug-ins (and add them to the template map)
                Iterator itr = itemValidationPlugins.iterator();
                while (itr.hasNext()) 
                {
                    registerItemValidator(itr.next());
                }
            }
            catch (ModelException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, e.getMessage(), e);
                }
            }
            
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.exiting(LOG_CLASS, "buildValidatorMap()");
            }
        }
        
        /**
         * {@inheritDoc}
         */
        public void registryChanged(IRegistryChangeEvent p_event)
        {
        	if (s_log.isLoggable(Level.FINER))
        	{
        		s_log.entering(LOG_CLASS, "registryChanged(p_event)", new Object[] { p_event });
        	}
        	
        	// First see what has actually changed in the extension point.
            IExtensionDelta[] deltas = p_event.getExtensionDeltas();
            // Removals are collected across all deltas so that the map is rebuilt at most once per
            // event.
            boolean removedPlugin = false;   // True if anything was removed

            // Iterate through the list of changes.
            for(int i=0; i<deltas.length; i++) 
            {
                IExtensionDelta delta = deltas[i];
                int kind = delta.getKind();
                
                try
                {
                    IConfigurationElement[] elems = delta.getExtension().getConfigurationElements();
                    // Only the first configuration element of an extension is used. An instance is
                    // created even for a removal, purely to test its type.
                    Object instance = elems[0].createExecutableExtension(ATTR_CLASS);
                   
                    //
                    // Check to see if it was an addition
                    //
                    if (kind == IExtensionDelta.ADDED)
                    {
                        // An added plugin is appended to the current map without a rebuild.
                        // Instances that are not item validation plugins, such as file upload ones
                        // from the same namespace, are ignored by registerItemValidator.
                        registerItemValidator(instance);
                    }
                    // 
                    // Check to see if it was a removal
                    //
                    else if (kind == IExtensionDelta.REMOVED)
                    {
                        // Removing a file upload plugin does not trigger a rebuild of this map.
                        if (instance instanceof ItemValidationPlugin)
                        {
                            // We have to trigger rebuilding the item validators
                            // map which is done below after all deltas are processed
                            removedPlugin = true;
                        }
                    }
                }
                catch (CoreException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, e.getMessage(), e);
                    }
                }
            }
            //
            // If it was a removal, then we should re-build the map 
            //
            if (removedPlugin)
            {
                // rebuild the validation plug-in map
                buildValidatorMap();
            }
            
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.exiting(LOG_CLASS, "registryChanged(p_event)");
            }
        }
        
        /**
         * Attempts to register an {@link ItemValidationPlugin} passed in with the template map for which it
         * intends to validation.
         * 
         * @param p_plugin 
         */
        private void registerItemValidator(Object p_plugin)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.entering(LOG_CLASS, "registerItemValidator(p_plugin)", new Object[] { p_plugin });
            }
            
            if (p_plugin instanceof ItemValidationPlugin) 
            {
                ItemValidationPlugin plugin = (ItemValidationPlugin) p_plugin;
                // A null scope means the plugin is never registered. An empty array has the same
                // effect.
                DocumentId[] templateIds = plugin.validationScope();
                
                // A plug-in MAY choose to not specify any scope.  In that case 
                // it is not registered.
                if (templateIds != null) {
                    // rebuild template maps-to validator list
                    for ( int i=0; i<templateIds.length; i++ )
                    {
                        // This key must match getTemplateID().getID() as used in
                        // invokeValidationPlugins.
                        String templateId = templateIds[i].getId();
                        List teplateValidators = (List) m_templateToItemValidator.get(templateId);
                        if ( teplateValidators == null )
                        {
                            teplateValidators =  new ArrayList<ItemValidationPlugin>(1);
                            m_templateToItemValidator.put(templateId, teplateValidators);
                        }
                        // If a template id appears twice in one scope, the plugin is added twice
                        // and runs twice for that template.
                        teplateValidators.add(plugin);
                    }  
                }
            }
            
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.exiting(LOG_CLASS, "registerItemValidator(p_plugin)");
            }
        }
    }
}
