/*
 * Copies a paging component's settings between a PagingCmpnt object and the properties of a JCR
 * node, after the IndexCmpntTransformer superclass has handled its own fields. Writing stores nine
 * layout arrays, the page count, the display flags, the page-jump settings and the page-size
 * settings as separate properties. It stores the page-size options as an XML binary, then deletes
 * icm:description. Reading restores the same fields, but when icm:description holds text the
 * page-jump and page-size settings are parsed from a seven-part packed string in that property
 * instead. Properties that are absent on read are skipped, so the object keeps whatever values it
 * already had.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.util.StringUtils;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transforms PagingCmpnt objects; the unchecked suppression covers the raw Iterator and List used
 * for page-size options.
 */
@SuppressWarnings("unchecked")
public class PagingCmpntTransformer extends IndexCmpntTransformer<PagingCmpnt>
{

    /**
     * Separates the seven fields of the packed string kept in icm:description; it has no regex
     * metacharacters, so String.split can use it directly.
     */
    private static final String EXTRA_DATA_DELIMITER = "!~!";
    /**
     * Separates a page size from its label inside one option, for example "10|Ten".
     */
    public static final String PAGE_SIZE_OPTION_VALUE_DELIMITER = "|";
    /**
     * Escaped form of the value delimiter for String.split, since a bare "|" is regex alternation
     * and would split between every character.
     */
    public static final String PAGE_SIZE_OPTION_VALUE_DELIMITER_AS_REGEXP = "\\|";
    /**
     * Separates one page-size option from the next in the packed string.
     */
    public static final String PAGE_SIZE_OPTION_DELIMITER = "\n";
    
    /**
     * Flag text for true in the packed string; reading uses equalsIgnoreCase, so "y" also counts
     * as true and any other text counts as false.
     */
    public static final String TRUE = "Y";
    public static final String FALSE = "N";
    
    /**
     * Size hint of 10240 passed to createXMLBlob when the page-size options are serialised.
     */
    private static final int ENTRY_BLOB_SIZE = 1024 * 10;
    private static final String PROP_PAGE_JUMP_BOX_SIZE = "ibmcontentwcm:pageJumpBoxSize";
    private static final String PROP_SHOW_PAGE_JUMP_NUM = "ibmcontentwcm:showPageJumpNumber";
    private static final String PROP_PAGE_JUMP_LABEL    = "ibmcontentwcm:pageJumpLabel";
    private static final String PROP_USE_PAGE_JUMP      = "ibmcontentwcm:usePageJump";
    private static final String PROP_PAGE_SIZE_OPTIONS  = "ibmcontentwcm:pageSizeOptions";
    private static final String PROP_PAGE_SIZE_LABEL    = "ibmcontentwcm:pageSizeLabel";
    private static final String PROP_USE_PAGE_SIZES     = "ibmcontentwcm:usePageSizes";

	
	/**
	 * Shared class logger; FINEST traces each property, and WARNING reports repository failures.
	 */
	private static Logger s_log = WCMLogger.getLogger(PagingCmpntTransformer.class,
        "com.ibm.workplace.wcm.domain.transformers.transformers");
	
	/**
     * Method addControllableFields
     *
     * @param jcrNode     	- destination node
     * @param obj       	- source object
     * @throws RepositoryException
     */
    @Override
    public void addControllableFields(Node jcrNode, PagingCmpnt obj) throws RepositoryException
    {
      // The superclass writes its shared fields first; this method then adds the paging-specific
      // properties to the same node.
      super.addControllableFields(jcrNode, obj);
      PagingCmpnt pagingCmpnt = obj;
      // Checked once so that each trace below skips building its message string when FINEST is
      // off.
      boolean isLoggable = s_log.isLoggable(Level.FINEST);
      

      try
      {
          if (isLoggable)s_log.finest("Setting 'ibmcontentwcm:firstEnabledLayout' = " + pagingCmpnt.getFirstEnabled());
          // Each layout array goes through the shared explodeArrayCmpnt helper under its own
          // property name; the nine calls below differ only in the getter and the property name.
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:firstEnabledLayout", pagingCmpnt.getFirstEnabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:firstDisabledLayout' = " +
                  pagingCmpnt.getFirstDisabled());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:firstDisabledLayout", pagingCmpnt.getFirstDisabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:previousEnabledLayout' = " +
                  pagingCmpnt.getPreviousEnabled());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:previousEnabledLayout", pagingCmpnt.getPreviousEnabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:previousDisabledLayout'" +
                  " = " + pagingCmpnt.getPreviousDisabled());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:previousDisabledLayout", pagingCmpnt.getPreviousDisabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:nextEnabledLayout' = " +
                  pagingCmpnt.getNextEnabled());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:nextEnabledLayout", pagingCmpnt.getNextEnabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:nextDisabledLayout' = " +
                  pagingCmpnt.getNextDisabled());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:nextDisabledLayout", pagingCmpnt.getNextDisabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:lastEnabledLayout' = " +
                  pagingCmpnt.getLastEnabled());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:lastEnabledLayout", pagingCmpnt.getLastEnabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:lastDisabledLayout' = " +
                  pagingCmpnt.getLastDisabled());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:lastDisabledLayout", pagingCmpnt.getLastDisabled());

          if (isLoggable)
              s_log.finest("Setting 'ibmcontentwcm:continuationLayout' = " +
                  pagingCmpnt.getContinuation());
          DataLayerManager.getTransformerUtils().explodeArrayCmpnt(jcrNode, "ibmcontentwcm:continuationLayout", pagingCmpnt.getContinuation());

          if (isLoggable)
              s_log.finest("Setting 'numberOfPages' = " +
                  pagingCmpnt.getNumberOfPages());

          // The int is widened to long because JCR stores integer properties as long;
          // implodeControllable narrows it back with an int cast.
          jcrNode.setProperty("ibmcontentwcm:numberOfPages", (long) pagingCmpnt.getNumberOfPages());

          if (isLoggable)
              s_log.finest("Setting 'useShuttle' = " + pagingCmpnt.useShuttle());
          jcrNode.setProperty("ibmcontentwcm:useShuttle", pagingCmpnt.useShuttle());

          if (isLoggable)
              s_log.finest("Setting 'usePaging' = " + pagingCmpnt.usePaging());
          jcrNode.setProperty("ibmcontentwcm:usePaging", pagingCmpnt.usePaging());
            
          if (isLoggable)
              s_log.finest("Setting 'showAllPages' = " + pagingCmpnt.showAllPages());
          jcrNode.setProperty("ibmcontentwcm:showAllPages", pagingCmpnt.showAllPages());
         
          //handle new paging cmpnt fields
          if(isLoggable)s_log.finest("Setting 'usePageJump' = " + pagingCmpnt.isUsePageJump());
          // The page-jump and page-size settings are now written as their own properties, which
          // implodeControllable reads whenever icm:description is empty or absent.
          jcrNode.setProperty(PROP_USE_PAGE_JUMP, pagingCmpnt.isUsePageJump());

          if(isLoggable)s_log.finest("Setting 'pageJumpLabel' = " + pagingCmpnt.getPageJumpLabel());
          jcrNode.setProperty(PROP_PAGE_JUMP_LABEL, pagingCmpnt.getPageJumpLabel());
        
                  
          if(isLoggable)s_log.finest("Setting 'showPageJumpShowNumber' = " + pagingCmpnt.isPageJumpFieldShowNumber());
          jcrNode.setProperty(PROP_SHOW_PAGE_JUMP_NUM, pagingCmpnt.isPageJumpFieldShowNumber());

          if(isLoggable)s_log.finest("Setting 'pageJumpBoxSize' = " + pagingCmpnt.getPageJumpFieldSize());
          // Widened to long for the same reason as the page count.
          jcrNode.setProperty(PROP_PAGE_JUMP_BOX_SIZE, (long)pagingCmpnt.getPageJumpFieldSize());
          
          if(isLoggable)s_log.finest("Setting 'usePageSizes' = " + pagingCmpnt.isUsePageSizes());
          jcrNode.setProperty(PROP_USE_PAGE_SIZES, pagingCmpnt.isUsePageSizes());
                    
          if(isLoggable)s_log.finest("Setting 'pageSizeLabel' = " + pagingCmpnt.getPageSizeLabel());
          jcrNode.setProperty(PROP_PAGE_SIZE_LABEL, pagingCmpnt.getPageSizeLabel());
          
          // Writes the page-size options as an XML binary, or removes that property when the list
          // is empty.
          explodePageSizes(pagingCmpnt, jcrNode);
          //need to remove the description field if it is present
          if(jcrNode.hasProperty("icm:description"))
          {
              // Removing the packed string makes the next read take the separate properties
              // written above rather than the older packed form.
              jcrNode.remove("icm:description");
          }
      }
      catch (ItemExistsException e)
      {
          if (s_log.isLoggable(Level.WARNING))
          {
              s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",
                  new Object[] { e.getMessage() });
              s_log.log(Level.WARNING, "", e);
          }
          // Each handler only logs, then rethrows the same exception, so the caller still sees the
          // failure and the node may be left partly written.
          throw e;
      }
      catch (PathNotFoundException e)
      {
          if (s_log.isLoggable(Level.WARNING))
          {
              s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                  new Object[] { e.getMessage() });
              s_log.log(Level.WARNING, "", e);
          }
          throw e;
      }
      catch (NoSuchNodeTypeException e)
      {
          if (s_log.isLoggable(Level.WARNING))
          {
              s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",
                  new Object[] { e.getMessage() });
              s_log.log(Level.WARNING, "", e);
          }
          throw e;
      }
      catch (RepositoryException e)
      {
          if (s_log.isLoggable(Level.WARNING))
          {
              s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                  new Object[] { e.getMessage() });
              s_log.log(Level.WARNING, "", e);
          }
          throw e;
      }
    }
    /**
     * Returns PagingCmpnt.class whatever the node holds.
     */
    @Override
    public Class<PagingCmpnt> getObjectClass(Node jcrNode)
    {
        return (PagingCmpnt.class);
    }
    @Override
    public void implodeControllable(Node jcrNode, PagingCmpnt obj)
    {
        // The superclass restores its shared fields first, and this method then fills the
        // paging-specific ones on the same object.
        super.implodeControllable(jcrNode, obj);
        PagingCmpnt pagingCmpnt = obj;
        boolean isLoggable = s_log.isLoggable(Level.FINEST);
        Property prop = null;

        try
        {
            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:firstEnabledLayout'");
            // implodeArrayCmpnt rebuilds each layout array from the property name that
            // addControllableFields used for it.
            pagingCmpnt.setFirstEnabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:firstEnabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:firstDisabledLayout'");
            pagingCmpnt.setFirstDisabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:firstDisabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:previousEnabledLayout'");
            pagingCmpnt.setPreviousEnabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:previousEnabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:previousDisabledLayout'");
            pagingCmpnt.setPreviousDisabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:previousDisabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:nextEnabledLayout'");
            pagingCmpnt.setNextEnabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:nextEnabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:nextDisabledLayout'");
            pagingCmpnt.setNextDisabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:nextDisabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:lastEnabledLayout'");
            pagingCmpnt.setLastEnabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:lastEnabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:lastDisabledLayout'");
            pagingCmpnt.setLastDisabled(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:lastDisabledLayout"));

            if (isLoggable)s_log.finest("Getting 'ibmcontentwcm:continuationLayout'");
            pagingCmpnt.setContinuation(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(jcrNode, "ibmcontentwcm:continuationLayout"));

            if (isLoggable)s_log.finest("Getting 'numberOfPages'");
            // Each scalar read has its own try block, so a missing property skips only that field
            // and leaves the object's current value in place.
            try
            {
                prop = jcrNode.getProperty("ibmcontentwcm:numberOfPages");
                // Narrowing the stored long to int keeps only its low 32 bits, so values written
                // from an int come back unchanged.
                pagingCmpnt.setNumberOfPages((int) prop.getLong());
            }
            catch (PathNotFoundException e)
            {
            }

            if (isLoggable)s_log.finest("Getting 'useShuttle'");
            try
            {
                prop = jcrNode.getProperty("ibmcontentwcm:useShuttle");
                pagingCmpnt.setUseShuttle(prop.getBoolean());
            }
            catch (PathNotFoundException e)
            {
            }

            if (isLoggable)s_log.finest("Getting 'usePaging'");
            try
            {
                prop = jcrNode.getProperty("ibmcontentwcm:usePaging");
                pagingCmpnt.setUsePaging(prop.getBoolean());
            }
            catch (PathNotFoundException e)
            {
            }
            
            if (isLoggable)s_log.finest("Getting 'showAllPages'");
            try 
            {
            	prop = jcrNode.getProperty("ibmcontentwcm:showAllPages");
            	pagingCmpnt.setShowAllPages(prop.getBoolean());
            }
            catch(PathNotFoundException e){}
            
            //see if we need to import from the old field: description
            if(!isUsingDescriptionField(jcrNode))
            {
                if(isLoggable){ s_log.finest("Getting 'usePageJump'");} 
                try
                {
                    prop = jcrNode.getProperty(PROP_USE_PAGE_JUMP);
                    pagingCmpnt.setUsePageJump(prop.getBoolean());
                }
                catch(PathNotFoundException nfe){}
                if(isLoggable){ s_log.finest("Getting 'pageJumpLabel'");}
                try
                {
                    prop = jcrNode.getProperty(PROP_PAGE_JUMP_LABEL);
                    pagingCmpnt.setPageJumpLabel(prop.getString());
                }
                catch(PathNotFoundException nfe){}
                if(isLoggable){ s_log.finest("Getting 'showPageJumpNumber'");}
                try
                {
                    prop = jcrNode.getProperty(PROP_SHOW_PAGE_JUMP_NUM);
                    pagingCmpnt.setPageJumpFieldShowNumber(prop.getBoolean());
                }
                catch(PathNotFoundException nfe){}
                if(isLoggable){ s_log.finest("Getting 'pageJumpBoxSize'");}
                try
                {
                    prop = jcrNode.getProperty(PROP_PAGE_JUMP_BOX_SIZE);
                    pagingCmpnt.setPageJumpFieldSize((int)prop.getLong());
                }
                catch(PathNotFoundException nfe){}
                if(isLoggable){ s_log.finest("Getting 'usePageSizes'");}
                try
                {
                    prop = jcrNode.getProperty(PROP_USE_PAGE_SIZES);
                    pagingCmpnt.setUsePageSizes(prop.getBoolean());
                }
                catch(PathNotFoundException nfe){}
                if(isLoggable){ s_log.finest("Getting 'pageSizeLabel'");}
                try
                {
                    prop = jcrNode.getProperty(PROP_PAGE_SIZE_LABEL);
                    pagingCmpnt.setPageSizeLabel(prop.getString());
                }
                catch(PathNotFoundException nfe){}
                
                // Page-size options are read from the binary property only in this branch; in the
                // other branch they come from the seventh packed field.
                implodePageSizes(pagingCmpnt, jcrNode);
            }
            else 
            {
                if(isLoggable){ s_log.finest("imploding extra fields");}
                // Parses the seven packed fields and sets the page-jump and page-size settings
                // from them.
                implodeExtraFields(pagingCmpnt, jcrNode);
            }
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                    new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                    new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
    }

   
    /**
     * Parses the packed string, in the field order that explodeExtraFields writes, into the
     * page-jump and page-size settings.
     */
    private void implodeExtraFields(PagingCmpnt pagingCmpnt, Node jcrNode) throws PathNotFoundException, RepositoryException
    {
        // The -1 limit keeps trailing empty strings, so a value ending with an empty options field
        // still gives seven fields: "Y!~!Go!~!N!~!5!~!Y!~!Size!~!" splits into seven, the last one
        // empty.
        String[] fields = jcrNode.getProperty("icm:description").getString().split(EXTRA_DATA_DELIMITER, -1);
        
                
        // Fewer than seven fields leaves every setting unchanged and only logs the raw text at
        // FINE.
        if(fields.length >= 7)
        {
            
            pagingCmpnt.setUsePageJump(fields[0].equalsIgnoreCase(TRUE));
            pagingCmpnt.setPageJumpLabel(fields[1]);
            pagingCmpnt.setPageJumpFieldShowNumber(fields[2].equalsIgnoreCase(TRUE));
            try 
            {
                // A non-numeric box size is logged at FINE and the current size is kept, while the
                // remaining fields are still applied.
                pagingCmpnt.setPageJumpFieldSize(Integer.parseInt(fields[3]));
                
            }catch (NumberFormatException e)
            {
                if(s_log.isLoggable(Level.FINE))s_log.log(Level.FINE,"error parsing jump field size", e);
            }
            pagingCmpnt.setUsePageSizes(fields[4].equalsIgnoreCase(TRUE));
            pagingCmpnt.setPageSizeLabel(fields[5]);
            String pageSizeStr = fields[6];
            // Existing options are cleared first, so the parsed list replaces the old one; an
            // empty seventh field leaves no options at all.
            pagingCmpnt.clearPageSizes();
            if(pageSizeStr != null && pageSizeStr.length() > 0)
            {
                String[] pageSizesToBeParsed = StringUtils.toArray(pageSizeStr, PAGE_SIZE_OPTION_DELIMITER);
                for(int i =0 ; i < pageSizesToBeParsed.length; i++)
                {
                    // A limit of 2 splits only at the first "|", so "10|A|B" gives size 10 with
                    // label "A|B".
                    String[] pieces = pageSizesToBeParsed[i].split(PAGE_SIZE_OPTION_VALUE_DELIMITER_AS_REGEXP, 2);
                    try
                    {
                        // Taking the last piece as the label means an entry with no "|" uses its
                        // own text: "10" gives size 10 with label "10". An entry whose size part
                        // is not a number is skipped, and the rest are still parsed.
                        pagingCmpnt.addPageSize(Integer.parseInt(pieces[0].trim()), pieces[pieces.length -1]);
                    }catch (NumberFormatException e)
                    {
                        if(s_log.isLoggable(Level.FINE))s_log.log(Level.FINE,"error parsing page size option", e);
                    }
                }
            }
            
        }
        else {
            if(s_log.isLoggable(Level.FINE))s_log.log(Level.FINE,
                "implodeExtraFields: error parsing extra fields [" + jcrNode.getProperty("icm:description").getString() + "]");
        }
        
    }
    /**
     * Builds the packed string that implodeExtraFields parses, in the same order: jump flag, jump
     * label, show-number flag, box size, page-size flag, page-size label, then the options joined
     * with "|" and newline. For example, a jump labelled Go with box size 5 and one option of size
     * 10 labelled Ten gives "Y!~!Go!~!N!~!5!~!Y!~!Size!~!10|Ten" when the page-size label is Size.
     */
    private void explodeExtraFields(PagingCmpnt pagingCmpnt, Node jcrNode) throws ValueFormatException, StaleValueException, RepositoryException
    {
        StringBuilder str = new StringBuilder(256);
        str.append(pagingCmpnt.isUsePageJump() ? TRUE : FALSE);
        str.append(EXTRA_DATA_DELIMITER);
        str.append(pagingCmpnt.getPageJumpLabel());
        str.append(EXTRA_DATA_DELIMITER);
        str.append(pagingCmpnt.isPageJumpFieldShowNumber() ? TRUE : FALSE);
        str.append(EXTRA_DATA_DELIMITER);
        str.append(pagingCmpnt.getPageJumpFieldSize());
        str.append(EXTRA_DATA_DELIMITER);
        str.append(pagingCmpnt.isUsePageSizes() ? TRUE : FALSE);
        str.append(EXTRA_DATA_DELIMITER);
        str.append(pagingCmpnt.getPageSizeLabel());
        str.append(EXTRA_DATA_DELIMITER);
        str.append(pagingCmpnt.getPageSizeOptionsAsString(PAGE_SIZE_OPTION_VALUE_DELIMITER, PAGE_SIZE_OPTION_DELIMITER));
        if(s_log.isLoggable(Level.FINEST))s_log.finest("Setting 'description' with extra fields = " + str.toString());
        // Stores the whole packed string in icm:description, replacing any earlier value.
        jcrNode.setProperty("icm:description", str.toString());
       
        
    }
    /**
     * puts the page size options into a BLOB property
     * @param pagingCmpnt
     * @param jcrNode
     */
    private void explodePageSizes(PagingCmpnt pagingCmpnt, Node jcrNode) throws StaleValueException, RepositoryException
    {
        if(s_log.isLoggable(Level.FINEST))s_log.finest("Setting 'pageSizeOptions'");
        Iterator pageSizeOptionsItr = pagingCmpnt.getPageSizesIterator();
        
       
            // With no options, any stored binary is removed so a later read does not bring back
            // options that are gone; PathNotFoundException from an absent property is ignored.
            if(!pageSizeOptionsItr.hasNext())
            {
                
                try 
                {
                    jcrNode.remove(PROP_PAGE_SIZE_OPTIONS);
                }
                catch(PathNotFoundException nfe){}
                return;
            }
            ArrayList<Object[]> values = new ArrayList<Object[]>();
            Object[] row = null;
            
            while(pageSizeOptionsItr.hasNext())
            {
                PagingCmpnt.PageSizeOption option = (PagingCmpnt.PageSizeOption)pageSizeOptionsItr.next();
                // Each row holds the size as an Integer and the label as a String;
                // implodePageSizes relies on this order and these types when it casts them back.
                row = new Object[]{Integer.valueOf(option.getSize()), option.getLabel()};
                values.add(row);
            }
            
            InputStream in = DataLayerManager.getTransformerUtils().createXMLBlob(ENTRY_BLOB_SIZE, values);
            // When no stream is produced, the property keeps its previous value.
            if(in != null)
            {
                jcrNode.setProperty(PROP_PAGE_SIZE_OPTIONS, 
                    new BinaryValue(in, "application/octet-stream") );
            }
        
        
        
    }
    /**
     * gets the page sizes from the BLOB property
     * @param pagingCmpnt
     * @param jcrNode
     * @throws PathNotFoundException
     * @throws ConstraintViolationException
     * @throws RepositoryException
     */
    private void implodePageSizes(PagingCmpnt pagingCmpnt, Node jcrNode) throws PathNotFoundException, ConstraintViolationException, RepositoryException
    {
        if(s_log.isLoggable(Level.FINEST))s_log.finest("Getting 'pageSizeOptions'");
        
        // Without the binary property the object keeps its current options.
        if(! jcrNode.hasProperty(PROP_PAGE_SIZE_OPTIONS)) return;
        
        
        ArrayList<Object[]> pageSizeOptions = new ArrayList<Object[]>();

        Object[] row = null;
        InputStream blobStream = jcrNode.getProperty(PROP_PAGE_SIZE_OPTIONS).getStream();
        if(blobStream != null)
        {
            try
            {
                // readXMLBlob is given an empty list to fill; its return value is then walked as
                // rows of size and label.
                List pageSizeOptionsList = DataLayerManager.getTransformerUtils().readXMLBlob(blobStream, pageSizeOptions);
                if(pageSizeOptionsList != null)
                {
                    Iterator pageSizeOptionsItr = pageSizeOptionsList.iterator();
                    while(pageSizeOptionsItr.hasNext())
                    {
                        row = (Object[])pageSizeOptionsItr.next();
                        // Options are added to any the object already holds; no clear is done
                        // here, unlike implodeExtraFields.
                        pagingCmpnt.addPageSize(((Integer)row[0]).intValue(), (String)row[1]);
                    }
                }
            }
            finally
            {
                // The stream is closed even when parsing or a cast fails; a close failure is
                // logged at FINE and does not hide the original exception.
                try
                {
                    blobStream.close();
                }
                catch (IOException e){
                    s_log.log(Level.FINE, "Could not close input stream for property " +PROP_PAGE_SIZE_OPTIONS +
                        ", reason: " + e.getMessage());
                }
            }
        }

    }
    /**
     * Returns true only when icm:description exists and holds a non-empty string; any
     * RepositoryException while checking gives false, so the separate properties are read instead.
     */
    private boolean isUsingDescriptionField(Node jcrNode)
    {
        boolean descFieldHasData = false;
        
        try {
            if(jcrNode.hasProperty("icm:description"))
            {
                Property prop = jcrNode.getProperty("icm:description");
                String value = prop.getString();
                
                if(value != null)
                {
                    if(value.length() > 0)descFieldHasData = true;
                } 
            }
        }catch (RepositoryException e)
        {

        }
        return descFieldHasData;
    }
}
