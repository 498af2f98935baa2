package com.ibm.workplace.wcm.services.memberfixer;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.WCMService;

import java.util.Locale;

/**
 * The <code>MemberFixerService</code> is responsible for scanning 
 * for and fixing references to principals on WCM items.
 */
public interface MemberFixerService extends WCMService
{
    /**
     * <p>The <code>ProcessingOption</code> enum contains the options
     * accepted by the member fixer for processing references.</p>
     */
    public enum ProcessingOption
    {
        /**
         * Indicates that any references to users who no longer exist
         * should be updated to refer to a user who does exist.
         */
        UPDATE,
        /**
         * Indicates that any references to users who no longer exist
         * should be removed.
         */
        REMOVE,
        /**
         * Indicates a <code>ProcessingOption</code> that is unspecified.
         * It is returned by the
         * {@link ProcessingOption#getOptionForString(String)}
         * conversion method for unknown values.
         */
        UNSPECIFIED;
        
        /**
         * Converts the provided string value that refers to a predefined <code>ProcessingOption</code>
         * into the corresponding <code>ProcessingOption</code>. If the provided string value does not
         * reference a predefined <code>ProcessingOption</code> (such as <code>update</code> or
         * <code>remove</code>), the <code>UNSPECIFIED</code> <code>ProcessingOption</code> is returned.
         * 
         * @param strOption the string value to be converted
         * @return corresponding <code>ProcessingOption</code> or <code>UNSPECIFIED</code> 
         */
        public static ProcessingOption getOptionForString(String strOption)
        {
            // Matching ignores case, so "Update" and "UPDATE" both give UPDATE. Leading or
            // trailing spaces make the value unknown. The string "unspecified" itself also maps to
            // UNSPECIFIED.
            ProcessingOption option;
            
            try
            {
                // Upper-casing with Locale.ENGLISH keeps the match independent of the default
                // locale; under some locales a lowercase "i" upper-cases to a different letter. A
                // null strOption throws NullPointerException here, which the catch turns into
                // UNSPECIFIED.
                option = ProcessingOption.valueOf(strOption.toUpperCase(Locale.ENGLISH));
            }
            catch (Exception ex)
            {
                // This exception condition will occur if the strOption value was not one
                // of the predefined options ("update" or "remove")
                
                option = ProcessingOption.UNSPECIFIED;
            }
            
            return option;
        }
    }
    
    /**
     * The <code>AlternateDnProcessingOption</code> enum contains the alternate DN options
     * accepted by the member fixer.
     */
    public enum AlternateDnProcessingOption
    {
        /**
         * Indicates that any ACL entry containing non-lowercase alternate DNs
         * should be updated to contain all lowercase DNs.
         */
        UPDATE,
        /**
         * Indicates that all alternate DNs should be converted to lowercase.
         */
        LOWER,
        /**
         * Indicates an <code>AlternateDnProcessingOption</code> that is unspecified.
         * It is returned by the {@link AlternateDnProcessingOption#getOptionForString(String)}
         * conversion method for unknown values.
         */
        UNSPECIFIED;
        
        /**
         * Converts the provided string value that refers to a predefined <code>AlternateDnProcessingOption</code>
         * into the corresponding <code>AlternateDnProcessingOption</code>. If the provided string value does not
         * reference a predefined <code>AlternateDnProcessingOption</code> (such as <code>update</code> or
         * <code>lower</code>), the <code>UNSPECIFIED</code> <code>AlternateDnProcessingOption</code> is returned.
         * 
         * @param strOption the string value to be converted
         * @return corresponding <code>AlternateDnProcessingOption</code> or <code>UNSPECIFIED</code> 
         */
        public static AlternateDnProcessingOption getOptionForString(String strOption)
        {
            AlternateDnProcessingOption option;
            
            try
            {
                // Same rules as ProcessingOption: case-insensitive, locale-independent
                // upper-casing, and null or unknown values give UNSPECIFIED.
                option = AlternateDnProcessingOption.valueOf(strOption.toUpperCase(Locale.ENGLISH));
            }
            catch (Exception ex)
            {
                // This exception condition will occur if the strOption value was not one
                // of the predefined options ("update" or "lower")
                
                option = AlternateDnProcessingOption.UNSPECIFIED;
            }
            
            return option;
        }
    }

    /**
     * This method is responsible for fixing memberships on the given items,
     * which may be libraries or documents.
     * 
     * @param memberFixerContext an instance of the MemberFixerContext
     *            that provides configuration information for the method and
     *            tracks the results.
     * @param items the array of WCM objects to process
     * @throws SelmevioException
     */
    public void processItems(MemberFixerContext memberFixerContext, Controllable... items) 
        throws SelmevioException;
}
