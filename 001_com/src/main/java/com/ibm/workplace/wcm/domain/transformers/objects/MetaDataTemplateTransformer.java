/*
 * Persists a MetaDataTemplate on a JCR node and rebuilds it. It stores a section-hidden map as a
 * multi-valued string property, two "allow any" flags as booleans, and a set of sub-templates.
 * These cover title, name, description, authors, owners, category selection, keywords, workflow,
 * the effective, expiry and two general dates, and additional viewers, each written and read as a
 * child reference through the shared transformer utilities. When allowAnyCategory or
 * allowAnyWorkflow is true, explode sets that selection template's options to the empty
 * identity-reference array before storing it. implode starts from createObject followed by
 * initialize, then overwrites only what the node actually holds. Repository errors are logged at
 * WARNING and swallowed. explode returns the node and implode returns the template as far as it
 * got.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.DatePropertyTemplate;
import com.selmevio.pluto.presentation.MetaDataTemplate;
import com.selmevio.pluto.presentation.PropertyTemplate;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.selmevio.pluto.presentation.TextPropertyTemplate;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for MetaDataTemplate.
 */
public class MetaDataTemplateTransformer extends AbstractTransformer
{
  private static Logger s_log = WCMLogger.getLogger(
      MetaDataTemplateTransformer.class,
      "com.ibm.workplace.wcm.domain.transformers.transformers");
  
  /** Class constructor. */
  public MetaDataTemplateTransformer()
  {
  }
  
  /**
   * Write out property values from the given object into the given
   * node.
   * @param node The node to write.
   * @param obj The object to read.
   */
  @Override
  public Node explode(Node node, Object obj)
  {
    // A non-MetaDataTemplate argument throws ClassCastException, which is not caught.
    MetaDataTemplate template = (MetaDataTemplate) obj;
    
    try
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'sectionHiddenMap' = " +
            template.getSectionHiddenMap());
      }
      // The map is flattened to "key=value" strings, for example {"summary"=true} becomes
      // ["summary=true"]. The explicit STRING type lets an empty array still be stored with a
      // known type.
      node.setProperty(
          "ibmcontentwcm:sectionHiddenMap",
          explodeStringBooleanMap(template.getSectionHiddenMap()),
          PropertyType.STRING);
      
      // Each sub-template is written under a fixed property name. implode reads the same names
      // back, so the two lists must stay in step.
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getTitleTemplate(),
          node,
          "ibmcontentwcm:titleTemplate");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getNameTemplate(),
          node,
          "ibmcontentwcm:nameTemplate");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getDescriptionTemplate(),
          node,
          "ibmcontentwcm:descriptionTemplate");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getAuthorsTemplate(),
          node,
          "ibmcontentwcm:authorsTemplate");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getOwnersTemplate(),
          node,
          "ibmcontentwcm:ownersTemplate");
      
      boolean allowAnyCategory = template.getAllowAnyCategory();
      SelectionPropertyTemplate categorySelectionTemplate =
        template.getCategorySelectionTemplate();
      // With any category allowed, the options are replaced by the empty identity-reference array
      // before the child is written, so the stored selection template carries no options. implode
      // does not restore them.
      if (allowAnyCategory)
      {
        categorySelectionTemplate.setOptions(
            MetaDataTemplate.EMPTY_IDENTITY_REFERENCE_ARRAY);
      }
      
      DataLayerManager.getTransformerUtils().explodeChildReference(
          categorySelectionTemplate,
          node,
          "ibmcontentwcm:categorySelectionTemplate");
      
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'allowAnyCategory' = " + allowAnyCategory);
      }
      // Stored as a plain boolean. On read, a missing value leaves whatever initialize set.
      node.setProperty(
          "ibmcontentwcm:allowAnyCategory",
          allowAnyCategory);
      
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getKeywordsTemplate(),
          node,
          "ibmcontentwcm:keywordsTemplate");
      
      boolean allowAnyWorkflow = template.getAllowAnyWorkflow();
      
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'allowAnyWorkflow' = " + allowAnyWorkflow);
      }
      node.setProperty(
          "ibmcontentwcm:allowAnyWorkflow",
          allowAnyWorkflow);
      
      SelectionPropertyTemplate workflowTemplate =
        template.getWorkflowTemplate();
      // Same rule as for categories: allowing any workflow stores the workflow template with an
      // empty option list.
      if (allowAnyWorkflow)
      {
        workflowTemplate.setOptions(
            MetaDataTemplate.EMPTY_IDENTITY_REFERENCE_ARRAY);
      }
      
      DataLayerManager.getTransformerUtils().explodeChildReference(
          workflowTemplate,
          node,
          "ibmcontentwcm:workflowTemplate");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getEffectiveDateTemplate(),
          node,
          "ibmcontentwcm:effectiveDateTemplate");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getExpiryDateTemplate(),
          node,
          "ibmcontentwcm:expiryDateTemplate");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getGeneralDate1Template(),
          node,
          "ibmcontentwcm:generalDate1Template");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getGeneralDate2Template(),
          node,
          "ibmcontentwcm:generalDate2Template");
      DataLayerManager.getTransformerUtils().explodeChildReference(
          template.getAdditionalViewersTemplate(),
          node,
          "ibmcontentwcm:additionalViewersTemplate");
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'isdoc'");
      }
      // Written last, so an exception anywhere above leaves it unset, along with any later child
      // references.
      node.setProperty("icm:isdoc", false);
    }
    catch (ItemExistsException ieee)
    {
      // Subclass catches precede RepositoryException. Each logs the message key, then the stack
      // trace.
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { ieee.getMessage() };
        s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",parms);
        s_log.log(Level.WARNING, "", ieee);
      }
    }
    catch (PathNotFoundException pnfe)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { pnfe.getMessage() };
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
        s_log.log(Level.WARNING, "", pnfe);
      }
    }
    catch (NoSuchNodeTypeException nsnte)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { nsnte.getMessage() };
        s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",parms);
        s_log.log(Level.WARNING, "", nsnte);
      }
    }
    catch (RepositoryException re)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { re.getMessage() };
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
        s_log.log(Level.WARNING, "", re);
      }
    }
    return node;
  }
  
  /**
   * Read property values from the given node and build a new object.
   * @param node The node to read.
   * @return The new object.
   */
  @Override
  public Object implode(Node node)
  {
    MetaDataTemplate template = (MetaDataTemplate) createObject(node);
    // initialize runs before any reads, so every field the node lacks keeps its initialized
    // default instead of staying null.
    template.initialize();
    
    Object element = null;
    
    try
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Getting 'sectionHiddenMap'");
      }
      try
      {
        // The property must be the com.ibm.icm.jcr.Property implementation so that getStrings is
        // available. Any other implementation fails the cast with ClassCastException.
        template.setSectionHiddenMap(implodeStringBooleanMap(
            ((Property) node.getProperty(
                "ibmcontentwcm:sectionHiddenMap")).getStrings()));
      }
      catch (PathNotFoundException pnfee)
      {
        // the property is optional, so don't worry about it
        template.setSectionHiddenMap(
            new HashMap<String, Boolean>());
      }
      
      // A null result means no child is stored under that name. The setter is then skipped and the
      // default stays. Each cast must match the type written in explode, or a ClassCastException
      // escapes.
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:titleTemplate");
      if (element != null)
      {
        template.setTitleTemplate((TextPropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:nameTemplate");
      if (element != null)
      {
        template.setNameTemplate((TextPropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:descriptionTemplate");
      if (element != null)
      {
        template.setDescriptionTemplate((TextPropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:authorsTemplate");
      if (element != null)
      {
        template.setAuthorsTemplate((PropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:ownersTemplate");
      if (element != null)
      {
        template.setOwnersTemplate((PropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:categorySelectionTemplate");
      if (element != null)
      {
        template.setCategorySelectionTemplate(
            (SelectionPropertyTemplate) element);
      }
      
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Getting 'allowAnyCategory'");
      }
      // A missing flag keeps the initialized value. The options cleared in explode are not
      // repopulated here.
      try
      {
        template.setAllowAnyCategory(
            node.getProperty("ibmcontentwcm:allowAnyCategory")
                .getBoolean());
      }
      catch (PathNotFoundException pnfee)
      {
        // the property is optional, so don't worry about it
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:keywordsTemplate");
      if (element != null)
      {
        template.setKeywordsTemplate((PropertyTemplate) element);
      }
      
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Getting 'allowAnyWorkflow'");
      }
      try
      {
        template.setAllowAnyWorkflow(
            node.getProperty("ibmcontentwcm:allowAnyWorkflow")
                .getBoolean());
      }
      catch (PathNotFoundException pnfee)
      {
        // the property is optional, so don't worry about it
      }
      // The workflow template is read after allowAnyWorkflow, mirroring the write order in
      // explode. Each read is independent of the others.
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:workflowTemplate");
      if (element != null)
      {
        template.setWorkflowTemplate((SelectionPropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:effectiveDateTemplate");
      if (element != null)
      {
        template.setEffectiveDateTemplate((DatePropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:expiryDateTemplate");
      if (element != null)
      {
        template.setExpiryDateTemplate((DatePropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:generalDate1Template");
      if (element != null)
      {
        template.setGeneralDate1Template((DatePropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:generalDate2Template");
      if (element != null)
      {
        template.setGeneralDate2Template((DatePropertyTemplate) element);
      }
      element = DataLayerManager.getTransformerUtils().implodeChildReference(
          node, "ibmcontentwcm:additionalViewersTemplate");
      if (element != null)
      {
        template.setAdditionalViewersTemplate((PropertyTemplate) element);
      }
    }
    catch (PathNotFoundException pnfe)
    {
      // Any other repository error aborts the remaining reads, and the partly built template is
      // still returned.
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { pnfe.getMessage() };
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
        s_log.log(Level.WARNING, "", pnfe);
      }
    }
    catch (RepositoryException re)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { re.getMessage() };
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
        s_log.log(Level.WARNING, "", re);
      }
    }
    
    return template;
  }
  
  @Override
  public Class getObjectClass(Node node)
  {
    // Fixed type, regardless of the node.
    return MetaDataTemplate.class;
  }
  
  /**
   * Explodes the given map of Strings to Booleans as String[].
   * @param stringBooleanMap The map to be exploded.
   * @return The array of Strings.
   */
  private String[] explodeStringBooleanMap(Map stringBooleanMap)
  {
    // A null or empty map yields a zero-length array, never null. Entries appear in the map's
    // iteration order. A null Boolean value would throw NullPointerException at toString.
    String[] strings = null;
    if (stringBooleanMap != null && stringBooleanMap.size() > 0)
    {
      strings = new String[stringBooleanMap.size()];
      int i = 0;
      for (Iterator iter = stringBooleanMap.entrySet().iterator();
          iter.hasNext();)
      {
        Map.Entry entry = (Map.Entry) iter.next();
        String key = (String) entry.getKey();
        Boolean value = (Boolean) entry.getValue();
        // Keys must not contain '=', because implodeStringBooleanMap splits each string at its
        // first '='.
        strings[i] = key + '=' + value.toString();
        i++;
      }
    }
    else
    {
      strings = new String[0];
    }
    return strings;
  }
  
  /**
   * Implodes the stored String[] into a Map of Strings to Booleans.
   * @param strings The String[].
   * @return The implodedMap.
   */
  private Map implodeStringBooleanMap(String[] strings)
    throws IllegalStateException
  {
    // The array must not be null, since strings.length is read first. An empty array gives an
    // empty map.
    Map map = new HashMap(strings.length);
    if (strings.length > 0)
    {
      for (int i = 0; i < strings.length; i++)
      {
        String current = strings[i];
        // For "summary=true", equalsIndex is 7, key "summary", value "true", and the entry is
        // Boolean.TRUE. A string with no '=' gives -1, and substring(0, -1) then throws
        // StringIndexOutOfBoundsException.
        int equalsIndex = current.indexOf('=');
        String key = current.substring(0, equalsIndex);
        String value = current.substring(equalsIndex + 1);
        // Boolean.valueOf yields true only for "true" in any letter case. Every other text becomes
        // false, and a repeated key keeps its last value.
        map.put(key, Boolean.valueOf(value));
      }
    }
    return map;
  }
}
