/*
 * Persists a TaxonomyCmpnt's settings as properties and child entries of a repository node, and
 * restores them. Both directions first hand the node to CmpntTransformer, so the base component
 * fields are handled before the taxonomy ones. Flags, depth and the query string become plain
 * properties. The header, footer and two templates go through the transformer utilities'
 * ArrayCmpnt explode and implode calls. The start category and the two category lists are
 * converted between identity references and strings, stored with type PATH. Writing stops at the
 * first repository failure, while reading skips each missing property on its own.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class TaxonomyCmpntTransformer extends CmpntTransformer<TaxonomyCmpnt>
{
    private static final Logger s_log = WCMLogger.getLogger(TaxonomyCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    public Class<TaxonomyCmpnt> getObjectClass(Node resource)
    {
        return TaxonomyCmpnt.class;
    }

    /**
     * Any RepositoryException stops the properties after it from being written and is logged
     * and rethrown. A ConstraintViolationException does so without a log entry or rethrow.
     */
    public void addControllableFields(Node resource, TaxonomyCmpnt taxonomyCmpnt) throws RepositoryException
    {
        // Runs outside the try, so an exception from the base class propagates without being
        // logged here, and no taxonomy property is written.
        super.addControllableFields(resource, taxonomyCmpnt);
        final TaxonomyCmpnt object = taxonomyCmpnt;
        // Each catch except the ConstraintViolationException one logs a message key with the
        // exception text, then the stack trace, and rethrows. The subclasses precede
        // RepositoryException as Java requires.
        try
        {
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'depth' = " + object.getDepth());
            // Read back in implodeControllable as a long and narrowed to int.
            resource.setProperty("ibmcontentwcm:depth", object.getDepth());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'footerCmpnt' = " + object.getFooter());
            // The cast needs the footer to be an ArrayCmpnt at runtime. A ClassCastException is
            // not a RepositoryException, so it passes through every catch below; the same holds
            // for the header and both templates.
            DataLayerManager.getTransformerUtils().explodeArrayCmpnt(resource, "ibmcontentwcm:footerCmpnt", (ArrayCmpnt)object.getFooter());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'headerCmpnt' = " + object.getHeader());
            DataLayerManager.getTransformerUtils().explodeArrayCmpnt(resource, "ibmcontentwcm:headerCmpnt", (ArrayCmpnt)object.getHeader());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'includeStart' = " + object.getIncludeStart());
            resource.setProperty("ibmcontentwcm:includeStart", object.getIncludeStart());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'selectedTemplate' = " + object.getSelectedTemplate());
            DataLayerManager.getTransformerUtils().explodeArrayCmpnt(resource, "ibmcontentwcm:selectedTemplate", (ArrayCmpnt)object.getSelectedTemplate());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:startCategory' = " + object.getStartArea());
            // The reference is turned into a string by explodeIdentityReference and stored typed
            // as PATH; implodeControllable reads it back with getString.
            resource.setProperty("ibmcontentwcm:startCategory", DataLayerManager.getTransformerUtils().explodeIdentityReference(object.getStartArea()), PropertyType.PATH);
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'unselectedTemplate' = " + object.getUnselectedTemplate());
            DataLayerManager.getTransformerUtils().explodeArrayCmpnt(resource, "ibmcontentwcm:unselectedTemplate", (ArrayCmpnt)object.getUnselectedTemplate());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'categories' = " + object.getSelectCategories());
            List selectCategories = object.getSelectCategories();
            Iterator element = selectCategories.iterator();
            IdentityReference elementValue = null;
            // The array is sized from the list and filled in iteration order, so two references
            // give a two-element array in the same order. An empty list writes a multi-valued
            // property with no values.
            String[] selectCategoriesStrings = new String[selectCategories.size()];
            for(int i = 0; i < selectCategoriesStrings.length; i++)
            {
                elementValue = (IdentityReference)element.next();
                selectCategoriesStrings[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(elementValue);
            }
            resource.setProperty("ibmcontentwcm:categories", selectCategoriesStrings, PropertyType.PATH);
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'includeCurrentContentCategories' = " + object.isSelectedCurrentContentCategories());
            resource.setProperty("ibmcontentwcm:includeCurrentContentCategories", object.isSelectedCurrentContentCategories());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'includeCurrentUserCategories' = " + object.isSelectedCurrentUserCategories());
            resource.setProperty("ibmcontentwcm:includeCurrentUserCategories", object.isSelectedCurrentUserCategories());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'includeQueryCategory' = " + object.isSelectedQueryCategory());
            resource.setProperty("ibmcontentwcm:includeQueryCategory", object.isSelectedQueryCategory());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'categoryQueryString' = " + object.getCategoryKey());
            resource.setProperty("ibmcontentwcm:categoryQueryString", object.getCategoryKey());
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'branchRestrictions' = " + object.getRestrictedCategories());
            // Same conversion as for the selected categories, applied to the branch restrictions.
            List restrictedCategories = object.getRestrictedCategories();
            Iterator restrictedElement = restrictedCategories.iterator();
            IdentityReference restrictedElementValue = null;
            String[] branchRestrictionStrings = new String[restrictedCategories.size()];
            for(int i = 0; i < branchRestrictionStrings.length; i++)
            {
                restrictedElementValue = (IdentityReference)restrictedElement.next();
                branchRestrictionStrings[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(restrictedElementValue);
            }
            resource.setProperty("ibmcontentwcm:branchRestrictions", branchRestrictionStrings, PropertyType.PATH);
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'mergeCategories' = " + object.isMergeCategories());
            // Written last, so a failure at any earlier property leaves it unwritten.
            resource.setProperty("ibmcontentwcm:mergeCategories", object.isMergeCategories());        
        }
        catch (javax.jcr.ItemExistsException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {                
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
            throw exception;
        }
        catch (PathNotFoundException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
            throw exception;
        }
        catch (NoSuchNodeTypeException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }        
            throw exception;
        }
        catch (ConstraintViolationException exception)
        {
            
        }
        catch (RepositoryException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }
            throw exception;
        }
        
    }

    /**
     * Repository errors are logged at WARNING and not rethrown, so a failure partway returns a
     * TaxonomyCmpnt with only the earlier fields restored.
     */
    public void implodeControllable(Node resource, TaxonomyCmpnt taxonomyCmpnt)
    {
        // Base fields are restored first; anything the base class throws is not caught here.
        super.implodeControllable(resource, taxonomyCmpnt);
        
        final TaxonomyCmpnt object = taxonomyCmpnt;
        // Reused for each multi-valued or reference read below.
        javax.jcr.Property property = null;
        try
        {

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'depth'");
            try
            {
                // The long is cast to int, so a stored 2147483648 comes back as -2147483648.
                object.setDepth((int)resource.getProperty("ibmcontentwcm:depth").getLong());
            }
            catch (PathNotFoundException exception){}
            if (resource.hasProperty("ibmcontentwcm:depth")){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'footerCmpnt'");
            // No PathNotFoundException guard here; what a missing footer yields depends on
            // implodeArrayCmpnt. Any RepositoryException it throws goes to the outer catch and
            // skips every later field.
            object.setFooter(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(resource, "ibmcontentwcm:footerCmpnt"));

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'categories'");
            try
            {
                property = resource.getProperty("ibmcontentwcm:categories");
                // The cast to the com.ibm.icm.jcr Property gives access to getStrings for the
                // multi-valued value.
                String[] selectCategoriesStrings = ((Property)property).getStrings();
                IdentityReference elementValue = null;
                for(int i = 0; i < selectCategoriesStrings.length; i++)
                {
                    // Entries are passed one at a time to addSelectCategory rather than set as a
                    // list. A path that implodeIdentityReference maps to null is dropped, so three
                    // stored paths with one unresolved give two calls.
                    elementValue = DataLayerManager.getTransformerUtils().implodeIdentityReference(selectCategoriesStrings[i]);
                    if (elementValue!=null) object.addSelectCategory(elementValue);
                }
            }
            catch (PathNotFoundException exception){}
                
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'includeCurrentContentCategories'");
            try
            {
                object.setIncludeCurrentContentCategories(resource.getProperty("ibmcontentwcm:includeCurrentContentCategories").getBoolean());
            }
            catch (PathNotFoundException exception){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'includeCurrentUserCategories'");
            try
            {
                object.setIncludeCurrentUserCategories(resource.getProperty("ibmcontentwcm:includeCurrentUserCategories").getBoolean());
            }
            catch (PathNotFoundException exception){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'includeQueryCategory'");
            try
            {
                object.setIncludeQueryCategory(resource.getProperty("ibmcontentwcm:includeQueryCategory").getBoolean());
            }
            catch (PathNotFoundException exception){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'categoryQueryString'");
            try
            {
                object.setCategoryKey(resource.getProperty("ibmcontentwcm:categoryQueryString").getString());
            }
            catch (PathNotFoundException exception){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'branchRestrictions'");
            try
            {
                property = resource.getProperty("ibmcontentwcm:branchRestrictions");
                String[] branchRestrictionStrings = ((Property)property).getStrings();
                IdentityReference elementValue = null;
                for(int i = 0; i < branchRestrictionStrings.length; i++)
                {
                    // Same per-entry handling as the categories, through addRestrictedCategory,
                    // with unresolved paths dropped.
                    elementValue = DataLayerManager.getTransformerUtils().implodeIdentityReference(branchRestrictionStrings[i]);
                    if (elementValue!=null) object.addRestrictedCategory(elementValue);
                }
            }
            catch (PathNotFoundException exception){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'mergeCategories'");
            try
            {
                object.setMergeCategories(resource.getProperty("ibmcontentwcm:mergeCategories").getBoolean());
            }
            catch (PathNotFoundException exception){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'header'");
            // Read by name, so its place after the flags rather than beside the footer matters
            // only when a failure skips the rest.
            object.setHeader(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(resource, "ibmcontentwcm:headerCmpnt"));

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'includeStart'");
            try
            {
                object.setIncludeStart(resource.getProperty("ibmcontentwcm:includeStart").getBoolean());
            }
            catch (PathNotFoundException exception){}

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'selectedTemplate'");
            object.setSelectedTemplate(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(resource, "ibmcontentwcm:selectedTemplate"));

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'ibmcontentwcm:startCategory'");
            try
            {
                property = resource.getProperty("ibmcontentwcm:startCategory");
                IdentityReference identityReferenceValue = DataLayerManager.getTransformerUtils().implodeIdentityReference(property.getString());
                // A start category that resolves to null leaves the current start area in place.
                if (identityReferenceValue!=null)
                {
                    object.setStartArea(identityReferenceValue);
                }
            }
            catch (PathNotFoundException exception){}
            
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'unselectedTemplate'");
            // Last field read; reached only if no earlier unguarded call threw.
            object.setUnselectedTemplate(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(resource, "ibmcontentwcm:unselectedTemplate"));

        }
        catch (javax.jcr.PathNotFoundException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
        }
        catch (RepositoryException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
        }

    }

}
