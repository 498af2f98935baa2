package com.ibm.workplace.wcm.services.digitalasset.publishing;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.ibm.icu.text.MessageFormat;
import com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLFilter;
import com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLFilterChain;
import com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest;
import com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLResponse;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.eclipse.ExtensionInstantiator;
import com.ibm.wps.util.eclipse.ExtensionListModel;
import com.ibm.wps.util.eclipse.Platform;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * This class help construct the chain of Filters given the input resource
 **/
public class PublishedResourceURLFilterChainImpl implements PublishedResourceURLFilterChain
{

    //////////////////////////////////////////////////////////////////////////////
    // Trace related fields
    //////////////////////////////////////////////////////////////////////////////

    /** Standard logging mechanism */
    private static Logger s_log = WCMLogger.getLogger(PublishedResourceURLFilterChainImpl.class);

    /** Logging uses the class name */
    private static final String CLASS_NAME = PublishedResourceURLFilterChainImpl.class.getSimpleName();
    
    //////////////////////////////////////////////////////////////////////////////
    // OSGi Service Configuration
    //////////////////////////////////////////////////////////////////////////////

    /**
     * The Eclipse extension point for the published resource URL filters
     */
    public static final String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.PublishedResourceURLFilter";

    /**
     * The attribute which points to the filter implementation class
     */
    public static final String ATTR_CLASS = "class";
    
    /**
     * Built once when the class loads and shared by every chain. Entries are ordered by the weight
     * comparator below, so lower weights come first.
     */
    private static final ExtensionListModel<PublishedResourceURLFilter, Map.Entry<String, PublishedResourceURLFilter>> 
                                            s_publishingPlugins = Platform.createInstances(
                                                 EXTENSION_POINT_ID,
                                                 new PublishingResourceURLFilterExtensionInstantiator(),
                                                 new PublishingResourceURLFilterComparator());
 
    
    /**
     * Cursor into the shared filter list. Each call to generateURL moves it forward past one filter
     * that is turned on, so a chain instance serves a single request and is not reused.
     */
    Iterator<Map.Entry<String, PublishedResourceURLFilter>> filters;
    
    
    /**
     * Create a instance of the PublishingFilterchainImpl which implies this is a default
     * filterchain where there is a no-op Instance of a Filterchain. 
     */
    protected PublishedResourceURLFilterChainImpl() {
        // A null cursor makes filterChainHasFilters return false and generateURL do nothing.
        filters = null;
    }

    /**
     * Create s PublishingFilterChain instance by populating
     * all the registered Filters. This means the filters specified in each filterchain
     * weight is going to be honored. 
     */
    protected PublishedResourceURLFilterChainImpl(ResourceCmpnt cmpnt) {
        
        // Each chain gets a fresh iterator, so every request starts again at the first filter.
        filters = s_publishingPlugins.iterator();
        if ( s_log.isLoggable(Level.FINER)) {
            s_log.finer("Computed Filter chain w/ registered Filters");
            // A separate iterator is used here so that tracing does not advance the filters
            // cursor.
            for (Iterator<Map.Entry<String, PublishedResourceURLFilter>> i = s_publishingPlugins.iterator(); i.hasNext();) {
                Map.Entry<String, PublishedResourceURLFilter> entry = i.next();
                s_log.finer("Filter : " + entry.getKey() + " :: " + entry.getValue().toString());

            }                
        }
    }

    /**
     * Return true if the filterchain has filters or not.
     * 
     * @return true if FilterChain has filters
     */
    boolean filterChainHasFilters() {
        // This is false for the default chain, and also once every filter has been taken.
        return  (filters != null)&&(filters.hasNext());
    }
    
    /**
     * This method participates in a chained manner
     * by calling incrementally the method causing each
     * filter to be called in order.
     */
    public void generateURL( PublishedResourceURLRequest request, PublishedResourceURLResponse response) 
                                                            throws PublishedResourceURLException {
        
        // Each call invokes at most one filter, passing over any that are turned off. That filter
        // must call back into this chain to pass control on; if it does not, no later filter runs.
        if ( s_log.isLoggable(Level.FINER))s_log.entering(CLASS_NAME, "generateURL");

        //Check if filters are null
        //Check is filters are exhausted
        if ((filters != null)&&(filters.hasNext()) ) {

            //get next in list
            PublishedResourceURLFilter currentFilter = filters.next().getValue();
            
            //check if the filter is turned off
            if (currentFilter.getFilterChainWeight() <= 0) {
                // turned off: pass control on to the next filter
                generateURL(request, response);
            } else {
                if ( s_log.isLoggable(Level.FINER))s_log.finer("Invoking generateURL on filter " + currentFilter);
                //invoke it
                currentFilter.generateURL(request, response, this);
                

            }
        }
        if ( s_log.isLoggable(Level.FINER))s_log.exiting(CLASS_NAME, "generateURL");
    }
    
    //////////////////////////////
    //inner  Classes
    //////////////////////////////
    static private class PublishingResourceURLFilterComparator implements Comparator <PublishedResourceURLFilter> {

        /* (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(PublishedResourceURLFilter o1, PublishedResourceURLFilter o2) {
            // Weights below zero are rejected in newInstance, so both operands are non-negative
            // and the subtraction cannot overflow. For example, weights 10 and 50 give -40, so the
            // filter with weight 10 sorts first.
            return o1.getFilterChainWeight() - o2.getFilterChainWeight();         
        }
    }
    /**
     * This class represents an instantiator capable of creating a PublishedResourceURLFilter from
     * the given IExtension based on the contents of its configuration element.
     */
    static private class PublishingResourceURLFilterExtensionInstantiator implements
            ExtensionInstantiator<PublishedResourceURLFilter> {

        // Standard logging mechanism
        private static final Logger LOGGER = WCMLogger.getLogger(PublishingResourceURLFilterExtensionInstantiator.class);

        // The class name
        private static final String CLASS_NAME = PublishingResourceURLFilterExtensionInstantiator.class
                .getSimpleName();

        // The attribute which points to the class implementing the filter
        private static final String FILTER_ATTR_CLASS = ATTR_CLASS;

        // The attribute which holds the weight of the filter
        private static final String FILTER_WEIGHT_CLASS = "weight";

        // The element names which declare a filter
        private static final String FILTER_PROVIDER = "provider";
        private static final String FILTER_PROCESSOR = "processor";
                
        public PublishingResourceURLFilterExtensionInstantiator() {
            //Default contstructor

        }

        /**
         * This creates an instance of a PublishedResourceURLFilter from the given
         * IExtension using the configuration element information in the extension point.
         * 
         * @param ext The extension to instantiate
         * @return The weighted filter, or null if the extension declares none
         */
        public PublishedResourceURLFilter newInstance(IExtension ext) throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError, SecurityException {

            // The check is made once here and reused for the exit trace below.
            final boolean logFiner = LOGGER.isLoggable(Level.FINER);

            if (logFiner) {
                final String newInstance = "newInstance";
                LOGGER.entering(CLASS_NAME, newInstance, new Object[] { ext });
            }

            // Get the configuration elements
            IConfigurationElement[] conf = ext.getConfigurationElements();
            // This stays null when no provider or processor element names a class, and that null
            // is what gets returned.
            WeightedPublishingResourceURLFilter result = null;
            // Only the first usable element creates a filter; the break below skips the remaining
            // elements.
            for (int i = 0; i < conf.length; i++) {
                IConfigurationElement elt = conf[i]; // Get the element
                //find a peovider and processor tag
                if ( ((FILTER_PROVIDER.equals(elt.getName()))||(FILTER_PROCESSOR.equals(elt.getName())))
                       && (StringUtils.isStringNonEmpty(elt.getAttribute(FILTER_ATTR_CLASS)))) {

                    try {
                        // The weight attribute from the extension's configuration element, when
                        // present, overrides the filter's own weight. A weight that is not a
                        // number raises NumberFormatException, which is handled below.
                        result = new WeightedPublishingResourceURLFilter((PublishedResourceURLFilter)elt.createExecutableExtension(FILTER_ATTR_CLASS), elt.getAttribute(FILTER_WEIGHT_CLASS));
                        
                        if (result.getFilterChainWeight() < 0 ) {
                            if (LOGGER.isLoggable(Level.WARNING)) {
                                
                            }
                            // Zero is accepted here; generateURL then never invokes that filter.
                            throw new InstantiationException("Illegal value for filter weight");
                        }
                        //if the creation was successful, no need for more processing
                        break;
                    } catch ( NumberFormatException e) {
                        // An unparsable weight is reported as an instantiation failure, the same
                        // as a negative one.
                        throw new InstantiationException("Illegal value for filter weight in plugin.xml of plugin:" + elt);
                    } catch (CoreException e) {
                        // The CoreException and its stack trace appear only in this SEVERE log
                        // entry. The InstantiationException thrown next carries just a fixed
                        // message.
                        LOGGER.log(Level.SEVERE, MessageFormat.format(
                                "The content page resolution filter extension for ext = [{0}], ID = [{1}] could not be instantiated.",
                                new Object[] { ext, ext.getUniqueIdentifier() }), e);
                        throw new InstantiationException("CoreException instantiation the filter");
                    } 
                } //End if
            }

            if (logFiner) {
                final String newInstance = "newInstance";
                LOGGER.exiting(CLASS_NAME, newInstance, result);
            }
            return result;
        }
    }
    
    /**
     * Wraps a plugin filter so that a weight set in the extension's configuration element replaces
     * the value the filter reports about itself.
     */
    static private class WeightedPublishingResourceURLFilter implements PublishedResourceURLFilter {
        private final PublishedResourceURLFilter filter;
        private final int weight;
        
        public WeightedPublishingResourceURLFilter(PublishedResourceURLFilter filter, String weightstring) throws NumberFormatException {
            this.filter = filter;
            // For example, "20" gives 20, and "x" throws NumberFormatException. A null or empty
            // string falls back to the wrapped filter's own weight.
            if (StringUtils.isStringNonEmpty(weightstring)) weight = Integer.valueOf(weightstring);
            else { 
                weight = filter.getFilterChainWeight();
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLFilter#getFilterChainWeight()
         */
        public int getFilterChainWeight() {
            return weight;
        }

        /* (non-Javadoc)
         * @see com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLFilter#generateURL(com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLRequest, com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLResponse, com.ibm.workplace.wcm.api.extensions.digitalasset.publishing.PublishedResourceURLFilterChain)
         */
        public void generateURL(PublishedResourceURLRequest request, PublishedResourceURLResponse response, PublishedResourceURLFilterChain chain) throws PublishedResourceURLException {
            // The chain is passed through unchanged, so the wrapped filter can continue it.
            filter.generateURL(request, response, chain);
        }
        
        public String toString() {
            return filter.toString() + ", weight :" + weight;
        }
        
    }
}
