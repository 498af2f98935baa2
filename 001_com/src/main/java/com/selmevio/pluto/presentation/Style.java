package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A leaf level Controllable. Style has only one property (named design) which is
 * the HTML/JSP code to be added.
 */
public class Style extends AbstractControllable implements ControllableType<Style> {


  private static final long serialVersionUID = 1L;
  
  /**
   * Text of the single cmpnt a new design starts with.
   */
  public static final String DEFAULT_DESIGN = "";
  
  /**
   *  The design, held as an array of cmpnts.
   */
  private ArrayCmpnt m_design =  new ArrayCmpnt();
  
  /**
   *  Indicates if connect processing is required.<br>
   */ 
  private boolean m_requiresConnectProcessing = false;   

  /**
   * Only this constructor adds the default text cmpnt. The persistence constructor leaves the
   * design as an empty ArrayCmpnt.
   */
  @SuppressWarnings("unchecked")
  public Style() { 
    m_design.add(new TextCmpnt(DEFAULT_DESIGN));  
  }

  private Style(PersistencyConstructorArgument arg) {
    super(arg);
  }
  
  /**   
   * Returns list of inline controllables associated with controllable.
   * Can be used to retrieve inline controllables using one instruction.
   */  
  @Override
  @SuppressWarnings("unchecked")
  public List<Controllable> getInlineControllables() {
    // Adds inline controllables expanded from the design to the superclass list.
    List<Controllable> controllables = super.getInlineControllables();
    List controllableCmpnts = new ArrayList();
    controllableCmpnts.add(m_design);
    controllables.addAll(PlutoUtils.expandInlineControllables(controllableCmpnts));
    
    return controllables;
  }
  
  public ArrayCmpnt getDesign() {
    return m_design;
  }
    
  /**
   * Replaces the design reference. persistAllResourcesToDisk dereferences it, so a null design
   * fails there.
   */
  public void setDesign(ArrayCmpnt design) {
    m_design = design;
  }
  
  /**
   *  Allows the indication that the component needs connect processing.
   *  @return boolean true if the style requires connect processing
   */
  public boolean requiresConnectProcessing() {
      return m_requiresConnectProcessing;
  }
  
  /**
   *  Sets if the style requires connect processing.
   *  @param requiresConnectProcessing boolean true if requires connect processing
   */
  public void setConnectProcessing( boolean requiresConnectProcessing ) {
     m_requiresConnectProcessing = requiresConnectProcessing;
  }

  /**
   * Returns a translatable display name for a controllable's type.
   */
  @Override
  public String getTypeDisplayName(Locale locale) {
      return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PAGE_DESIGN", locale);
  }
  
  public AddedEvent createAddedEvent( Object source ) {
    return new StyleAddedEvent( source, this );
  }

  public RemovedEvent createRemovedEvent( Object source ) {
    return new StyleRemovedEvent( source, this );
  }

  public UpdatedEvent createUpdatedEvent( Object source, Controllable oldControllable ) {
    // oldControllable must be a Style, or a ClassCastException is thrown.
    return new StyleUpdatedEvent( source, (Style) oldControllable,this);
  }
  
  @Override
  public void forceLoad() {
    // The superclass loads first, then the design.
    super.forceLoad();
    forceLoadControllable(m_design);
  }
  
  @Override
  public void persistAllResourcesToDisk(boolean canonical, String exportLocation) {
      // Only the design is persisted; the superclass method is not called.
      m_design.persistAllResourcesToDisk(canonical, exportLocation);
  }
  
  /**
   * Returns this object's Class as a Class<Style>
   */
  @Override
  public Class<Style> getControllableType() {
	  return Style.class;
  }

}
