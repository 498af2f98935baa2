package com.selmevio.pluto.presentation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This factory provides the set of constructs for each 
 * of the <code>ElementTemplate</code> implementations contained
 * within the service component.
 */
public class ElementTemplateFactory
{

  private static Map templateFactories = new HashMap(25);
  
  private class TemplateFactory {
  }
  
  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>BinaryElement</code>.
   * @return an initialized <code>BinaryElementTemplate</code>.
   */
  public static BinaryElementTemplate createBinaryElementTemplate()
  {
    // Every factory method builds new instances on each call, so a returned template can be
    // changed without affecting others.
    BinaryElementTemplate eTemplate = new BinaryElementTemplate();
    BinaryPropertyTemplate bTemplate = new BinaryPropertyTemplate();
    eTemplate.setBinaryTemplate(bTemplate);

    return eTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>CmpntReferenceElement</code>.
   * @return an initialized <code>CmpntReferenceElementTemplate</code>.
   */
  public static CmpntReferenceElementTemplate createCmpntReferenceElementTemplate()
  {
    CmpntReferenceElementTemplate cTemplate = new CmpntReferenceElementTemplate();
    ReferenceSelectionPropertyTemplate rTemplate = 
      new ReferenceSelectionPropertyTemplate();
    // Automatic layout with single selection; the same settings are used for the user selection
    // template.
    rTemplate.setLayout(SelectionPropertyTemplate.AUTOMATIC);
    rTemplate.setSingleSelection(Boolean.TRUE);
    cTemplate.setReferenceSelectionTemplate(rTemplate);

    return cTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>DateElement</code>.
   * @return an initialized <code>DateElementTemplate</code>.
   */
  public static DateElementTemplate createDateElementTemplate()
  {
    DateElementTemplate dTemplate = new DateElementTemplate();
    DatePropertyTemplate tTemplate = new DatePropertyTemplate();
    // Both types are set explicitly because validateTemplate calls intValue() on them without a
    // null check. getFirstValidDate and getLastValidDate already treat null as OPEN.
    tTemplate.setStartDateType(DatePropertyTemplate.DATE_TYPE_OPEN);
    tTemplate.setEndDateType(DatePropertyTemplate.DATE_TYPE_OPEN);
    dTemplate.setDateTemplate(tTemplate);
    return dTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>FEDElement</code>.
   * @return an initialized <code>FEDElementTemplate</code>.
   */
  public static FEDElementTemplate createFEDElementTemplate()
  {
    FEDElementTemplate fTemplate = new FEDElementTemplate();
    SimpleStringPropertyTemplate t = new SimpleStringPropertyTemplate();
    fTemplate.setReferenceTemplate(t);
    // t is replaced with a new instance before each setter, so the reference, version and user
    // properties never share one template object.
    t = new SimpleStringPropertyTemplate();
    fTemplate.setVersionTemplate(t);
    t = new SimpleStringPropertyTemplate();
    fTemplate.setUserTemplate(t);
    return fTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>RichTextElement</code> used for HTML.
   * @param loc The creation locale.
   * @return an initialized <code>RichTextElementTemplate</code>.
   */
  public static RichTextElementTemplate createHTMLRichTextElementTemplate(Locale loc)
  {
    RichTextElementTemplate rtTemplate = new RichTextElementTemplate();
    RichTextPropertyTemplate rTemplate = new RichTextPropertyTemplate();
    // Same 85 by 15 size as the text element template, much smaller than the 840 by 350 used by
    // createRichTextElementTemplate.
    rTemplate.setWidth(85);
    rTemplate.setHeight(15);
    rtTemplate.setRichTextTemplate(rTemplate);
    return rtTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>ImageElement</code>.
   * @return an initialized <code>ImageElementTemplate</code>.
   */
  public static ImageElementTemplate createImageElementTemplate()
  {
    ImageElementTemplate iTemplate = new ImageElementTemplate();
    SimpleStringPropertyTemplate ss = new SimpleStringPropertyTemplate();
    iTemplate.setBorderTemplate(ss);

    // A new instance keeps dimensions and border from sharing one template.
    ss = new SimpleStringPropertyTemplate();
    iTemplate.setDimensionsTemplate(ss);

    TextPropertyTemplate t = new TextPropertyTemplate();
    t.setWidth(50);
    t.setHeight(1);
    iTemplate.setAltTextTemplate(t);

    // Alt text and HTML tag each get their own 50 by 1 template; reusing t without new would make
    // them share one object.
    t = new TextPropertyTemplate();
    t.setWidth(50);
    t.setHeight(1);
    iTemplate.setHTMLTagTemplate(t);

    BinaryPropertyTemplate b = new BinaryPropertyTemplate();
    iTemplate.setFileTemplate(b);

    return iTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>JSPElement</code>.
   * @return an initialized <code>JSPElementTemplate</code>.
   */
  public static JSPElementTemplate createJSPElementTemplate()
  {
    JSPElementTemplate jTemplate = new JSPElementTemplate();
    SimpleStringPropertyTemplate s = new SimpleStringPropertyTemplate();
    jTemplate.setPropertyTemplate(s);
    return jTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>LinkElement</code>.
   * @return an initialized <code>LinkElementTemplate</code>.
   */
  public static LinkElementTemplate createLinkElementTemplate()
  {
    LinkElementTemplate lTemplate = new LinkElementTemplate();
    SimpleStringPropertyTemplate ss = new SimpleStringPropertyTemplate();
    lTemplate.setTypeTemplate(ss);
    SimpleStringPropertyTemplate st = new SimpleStringPropertyTemplate();
    lTemplate.setDisplayTemplate(st);
    TextPropertyTemplate tp = new TextPropertyTemplate();
    tp.setWidth(50);
    tp.setHeight(1);
    lTemplate.setTextTemplate(tp);

    // tp is renewed before each setter for the same reason, and all four text properties use 50 by
    // 1.
    tp = new TextPropertyTemplate();
    tp.setWidth(50);
    tp.setHeight(1);
    lTemplate.setDescriptionTemplate(tp);

    tp = new TextPropertyTemplate();
    tp.setWidth(50);
    tp.setHeight(1);
    lTemplate.setQueryStringTemplate(tp);

    // A new instance keeps target separate from the type template created above.
    ss = new SimpleStringPropertyTemplate();
    lTemplate.setTargetTemplate(ss);

    tp = new TextPropertyTemplate();
    tp.setWidth(50);
    tp.setHeight(1);
    lTemplate.setTextTargetTemplate(tp);

    ss = new SimpleStringPropertyTemplate();
    lTemplate.setAttributesTemplate(ss);

    SimpleObjectPropertyTemplate o = new SimpleObjectPropertyTemplate();
    lTemplate.setDeletionTemplate(o);
    return lTemplate;
  }
  
  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>NumericElement</code>.
   * @return an initialized <code>NumericElementTemplate</code>.
   */
  public static NumericElementTemplate createNumericElementTemplate()
  {
    NumericElementTemplate nTemplate = new NumericElementTemplate();
    NumericPropertyTemplate tTemplate = new NumericPropertyTemplate();
    // Set explicitly to FALSE rather than left unset.
    tTemplate.setWholeNumberOnly(Boolean.FALSE);
    nTemplate.setNumberTemplate(tTemplate);
    return nTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for an 
   * <code>OptionSelectionElement</code>.
   * @return an initialized <code>OptionSelectionElementTemplate</code>.
   */
  public static OptionSelectionElementTemplate createOptionSelectionElementTemplate()
  {
    OptionSelectionElementTemplate oTemplate = new OptionSelectionElementTemplate();
    SelectionPropertyTemplate tTemplate = new SelectionPropertyTemplate();
    // Automatic layout and single selection match the reference and user selection defaults; all
    // categories are enabled from the start.
    tTemplate.setLayout(SelectionPropertyTemplate.AUTOMATIC);
    tTemplate.setSingleSelection(Boolean.TRUE);
    tTemplate.setOptionSelectionType(0);
    tTemplate.setAllCategories(true);
    oTemplate.setSelectionTemplate(tTemplate);
    return oTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>PDMElement</code>.
   * @return an initialized <code>PDMElementTemplate</code>.
   */
  public static PDMElementTemplate createPDMElementTemplate()
  {
    PDMElementTemplate pTemplate = new PDMElementTemplate();
    SimpleStringPropertyTemplate s = new SimpleStringPropertyTemplate();
    pTemplate.setPathTemplate(s);
    SimpleObjectPropertyTemplate o = new SimpleObjectPropertyTemplate();
    pTemplate.setVersionTemplate(o);
    return pTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>RichTextElement</code>.
   * @return an initialized <code>RichTextElementTemplate</code>.
   */
  public static RichTextElementTemplate createRichTextElementTemplate()
  {
    RichTextElementTemplate rtTemplate = new RichTextElementTemplate();
    RichTextPropertyTemplate rTemplate = new RichTextPropertyTemplate();
    rTemplate.setWidth(840);
    rTemplate.setHeight(350);
    rtTemplate.setRichTextTemplate(rTemplate);
    return rtTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>TextElement</code>.
   * @return an initialized <code>TextElementTemplate</code>.
   */
  public static TextElementTemplate createTextElementTemplate()
  {
    TextElementTemplate tTemplate = new TextElementTemplate();
    TextPropertyTemplate textTemplate = new TextPropertyTemplate();
    textTemplate.setWidth(85);
    textTemplate.setHeight(15);
    tTemplate.setTextTemplate(textTemplate);
    return tTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>ShortTextElement</code>.
   * @return an initialized <code>ShortTextElementTemplate</code>.
   */
  public static ShortTextElementTemplate createShortTextElementTemplate()
  {
    ShortTextElementTemplate tTemplate = new ShortTextElementTemplate();
    ShortTextPropertyTemplate textTemplate = new ShortTextPropertyTemplate();
    // Width 100 with height 1, wider than the 50 by 1 text fields used for images and links.
    textTemplate.setWidth(100);
    textTemplate.setHeight(1);
    tTemplate.setShortTextTemplate(textTemplate);
    return tTemplate;
  }

  /**
   * Creates an <code>ElementTemplate</code> for a 
   * <code>UserSelectionElement</code>.
   * @return an initialized <code>UserSelectionElementTemplate</code>.
   */
  public static UserSelectionElementTemplate createUserSelectionElementTemplate()
  {
    UserSelectionElementTemplate userTemplate = new UserSelectionElementTemplate();
    UserSelectionPropertyTemplate sTemplate = new UserSelectionPropertyTemplate();
    sTemplate.setLayout(SelectionPropertyTemplate.AUTOMATIC);
    sTemplate.setSingleSelection(Boolean.TRUE);
    userTemplate.setUserSelectionTemplate(sTemplate);
    return userTemplate;
  }

}
