/*
 * Describes a reference from a component to its source, with a label chosen by the address type
 * that the superclass reports. Types 0 and 11 use the plain label and type 1 uses the embedded
 * label. Types 2 to 10 use the embedded label and also name the component when its name is known.
 * Any other type falls back to a generic label with no parameters. For type 11 the description
 * names a design layout section instead. The reference may be replaced by any class in the shared
 * controllable list but is never cleared.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class BaseReferenceCmpntSourceReference extends AbstractIndirectReference
{
  private static final long serialVersionUID = 1L;

  BaseReferenceCmpntSourceReference(ReferenceLineage lineage) throws ItemNotFoundException,
      AccessDeniedException, RepositoryException
  {
    super(lineage);

    String key;
    String[] parms = null;
    // Read once here and again in getDescription, so both see the same type for a given reference.
    int add = getAddressType();
    switch (add)
    {
      case 0:
        key = "LABEL_BASE_REFERENCE_CMPNT_SOURCE_REFERENCE_1";
        parms = new String[]
        { getRefererName() };
        break;

      case 1:
        key = "LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_1";
        parms = new String[]
        { getRefererName() };
        break;

      // embedded references that name the component when it is known
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      {
        String cmpntName = getCmpntName();
        // A null or empty name falls back to the one-parameter label; a name such as "Header"
        // gives the parameters {"Header", referer name}.
        if (cmpntName == null || cmpntName.length() <= 0)
        {
          key = "LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_1";
          parms = new String[]
          { getRefererName() };
        }
        else
        {
          key = "LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_2";
          parms = new String[]
          { cmpntName, getRefererName() };
        }
        break;
      }

      case 11:
        key = "LABEL_BASE_REFERENCE_CMPNT_SOURCE_REFERENCE_1";
        parms = new String[]
        { getRefererName() };
        break;
      // parms stays null on this path, so the generic label is set without parameters.
      default:
        key = "LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1";
    }

    // The key and its parameters are set together, so the parameter count matches the chosen
    // label.
    setDisplayNameID(key);
    setDisplayNameParms(parms);
  }
  
  public String getDescription(Locale locale) 
  {    
    String desc = null;
    // Only type 11 gets the layout-section text; every other type uses the superclass description.
    if (getAddressType() == 11)
    {
      // The layout name comes from a key derived from the design name, and is then combined with
      // the referer name in the two-parameter section label.
      String layoutName = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.reference.reference", getLayoutNameKey(getDesignName()), locale);
      desc = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.reference.reference", "LABEL_DESIGN_SECTION_2", new String [] {layoutName, getRefererName()}, locale);
      
    }
    else
    {
      desc = super.getDescription(locale);
    }
    return desc;
  }

  public boolean isReplaceable()
  {
    return true;
  }

  /**
   * Declared final, so no subclass can make this reference clearable.
   */
  public final boolean isClearable()
  {
    return false;
  }

  public Class[] getValidReplacementClasses()
  {
    return s_controllableValid;
  }
}
