package com.ibm.workplace.wcm.services.content.acf;

import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ElementTemplate;
import com.selmevio.pluto.presentation.RichTextElementTemplate;
import com.selmevio.pluto.presentation.RichTextPropertyTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.acf.api.ActiveContentProcessor;
import com.ibm.portal.acf.api.ActiveContentProcessorException;
import com.ibm.portal.acf.api.ActiveContentProcessorFactory;
import com.ibm.portal.acf.api.ContentTypeNotSupportedException;
import com.ibm.portal.acf.api.RuleSetNotFoundException;
import com.ibm.portal.acf.lookup.ActiveContentProcessorFactoryHome;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * Active Content Filtering.
 */
public class ActiveContentFilter
{ 
    /* Logger instance */
    private static Logger s_log = WCMLogger.getLogger(ActiveContentFilter.class);
    
    /* class name for logging */
    private static final String s_className = ActiveContentFilter.class.getName();
       
    /**
     * Default Content type used to retrieve Active Content Processor instance from ACP Service.
     */
    private static final String CONTENT_TYPE = "text/html"; // $NON-NLS-1$
    
    /** 
     * The Active Content Processor Factory.
     */
    private static ActiveContentProcessorFactory s_acpFactory = null;		
   
    /** 
     * The rule-set used for Active Content Filtering.
     */
   private static final String RULE_SET = "for-fragments"; 

	/**
     * Cannot be instantiated.
     */
    private ActiveContentFilter() {
    };

    /**
     * Lazily retrieves the Active Content Processor Factory.
     * @return the active content processor factory.
     */
    public static ActiveContentProcessorFactory getInstance(){
        if (s_acpFactory == null)
        {
            s_acpFactory = ActiveContentProcessorFactoryHome.getActiveContentProcessorFacory();
        }

        return s_acpFactory; 
    }

    /** 
     * To determine whether Active Content Filtering is enabled at all
     * based on WCM Config Setting
     */
    private static boolean s_ACFEnabledInConfig = WCMConfig.getBoolean("active.content.filtering.enable", true);
    
    /**
     * Filter out the active content from the reader (HTML).
     * @param reader reader (HTML) to be looked for active content.
     * @param writer writer to which the HTML without active content received on the reader is written.
     * @return true if <code>reader</code> was filtered for active content, 
     *         false otherwise
     * @throws IOException
     * @throws ActiveContentFilterException
     */
    public static boolean filterActiveContent(Reader reader, Writer writer)
       throws IOException, ActiveContentFilterException
    {
        try
        {
            ActiveContentProcessor acp = getInstance().
                getActiveContentProcessor(CONTENT_TYPE, "", RULE_SET);   // $NON-NLS-1$ 
            return acp.process(reader, writer) ;

        }
        catch(ActiveContentProcessorException e)
        {
            throw new ActiveContentFilterException(e);
        }
        catch(ContentTypeNotSupportedException cntse)
        {
            String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content","FAILED_TO_RETRIEVE_ACP_1", new Object[] {CONTENT_TYPE});
            s_log.warning(msg);
            throw new ActiveContentFilterException(cntse);
        } 
        catch(RuleSetNotFoundException rsnfe)
        {
           throw new ActiveContentFilterException(rsnfe);
        }
    }


    /**
     * This method wraps the filter step such that it does not throw exceptions, but rather 
     * keeps the incoming text untouched and logs a warning in the event of an error.
     *
     * @param inputContentText The text to apply filtering to.
     * @param controllable A controllable that provides necessary context for the decision to filter, may be null
     * @param element The content element that holds the text to be filtered
     * @return The (modified) input text, or the original text in case filtering fails.
     */
    public static String filterActiveContent(String inputContentText, Controllable controllable, Controllable element)
    {    	
    	String outputContentText = inputContentText;
    	if (inputContentText != null && inputContentText.length() > 0)
    	{
    		if (isFilteringRequired((controllable), element))
    		{	
	    		try
	    		{
	                //instantiate a StringReader for the source and a StringWriter for the modified content generated by the filter
	    			StringReader htmlReader = new StringReader(inputContentText);
	    			StringWriter htmlWriter = new StringWriter();
	    			
	                //call the filter passing it the input and output readers/writers
	                boolean isFiltered = filterActiveContent(htmlReader, htmlWriter);
	    			if (isFiltered)
	    			{
	    				//assign the filtered content to the outputContentText in case no exception occurred
	    				outputContentText = htmlWriter.toString();
	    				
	    				if(s_log.isLoggable(Level.FINER))
						{
							s_log.log(Level.FINER, 
		                       "Filtered active content from element ["+
		                       element.getName()+
		                       "] for controllable ["+
		                       controllable.getName()+
		                       "]");
						}
	    			}
					else
					{
	                   if(s_log.isLoggable(Level.FINEST))
	                   {
	                      s_log.log(Level.FINEST, "Active Content Filtering not required for element ["+
	                         element.getName()+
	                         "] of controllable ["+
	                         controllable.getName()+
	                         "]");
	                   }
					}
	    		}
	    		catch(IOException e)
	    		{
	    			//log a warning but don't prevent the content from being passed on to the client
	    			s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
	    					"FAILED_ACTIVE_CONTENT_FILTER_2", new Object[] {element.getName(), controllable.getName()}), e);
	    		} 
	            catch(ActiveContentFilterException acfe)
	            {
	                //log a warning but don't prevent the content from being passed on to the client
	                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
	                      "FAILED_ACTIVE_CONTENT_FILTER_2", new Object[] {element.getName(), controllable.getName()}), acfe);
	            }
    		}
    	}
    	
    	return outputContentText;
    }

    
    /**
     * Returns true the specified element has the according filter flag set.
     * 
     * @param controllable A controllable that provides necessary context for the decision to filter.
     * @param element The content element the incoming string belongs to.
     * @return boolean 
     */
    public static boolean isFilteringRequired(Controllable controllable, Controllable element)
    {    	
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(s_className, 
				"isFilteringRequired(Controllable, Controllable)", new Object[] {controllable, element});
		}

		boolean isFilteringRequired = false;
    	if(controllable instanceof Content)
        {
            Cache.pushReadOnlyFlag(true);
	        Template<?> template = ((Content)controllable).getTemplate();
            Cache.popReadOnlyFlag();
	         
	        if (template != null )
	        {
	        	isFilteringRequired = isFilteringRequired(template, element);
	        }
        }
        
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(s_className, 
				"isFilteringRequired(Controllable, Controllable)", new Object[] { Boolean.valueOf(isFilteringRequired) });
		}
		
    	return isFilteringRequired;
    }


    /**
     * Returns true the specified element has the according filter flag set.
     * 
     * @param template Template of the controllable that provides necessary context for the decision to filter.
     * @param element The content element the incoming string belongs to.
     * @return boolean 
     */
    public static boolean isFilteringRequired(Template<?> template, Controllable element)
    {    	
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(s_className, 
				"isFilteringRequired(Template, Controllable)", new Object[] {element, template});
		}

		boolean isFilteringRequired = false;
		String templateMapKeyForElement = Template.getTemplateMapKeyForElement(element);
		ElementTemplate elemTemplate = template.getTemplatesMap().get(templateMapKeyForElement);
	         
		if (elemTemplate instanceof RichTextElementTemplate)
		{
			RichTextPropertyTemplate richTextTemplate = 
				((RichTextElementTemplate)elemTemplate).getRichTextTemplate();
			if (richTextTemplate.isFilterActiveContent() != null &&
				richTextTemplate.isFilterActiveContent().booleanValue())
			{
				isFilteringRequired = true;
			}
		}
		
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(s_className, 
				"isFilteringRequired(Template, Controllable)", new Object[] { Boolean.valueOf(isFilteringRequired) });
		}
		
    	return isFilteringRequired;
    }
    
    /**
     * Returns true if filtering is enabled via WCM Config
     * @return boolean value true if enabled (or default) else false
     */
    public static boolean isFilteringEnabled()
    {
        return s_ACFEnabledInConfig;
    }
}
