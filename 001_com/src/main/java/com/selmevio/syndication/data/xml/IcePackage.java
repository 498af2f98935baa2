package com.selmevio.syndication.data.xml;

import com.obvelix.connect.data.xml.XMLElement;

/**
 *	This class is used to manipulate the data structures within the <code>ice-package</code> element.
 */
public class IcePackage extends IceElement
{

	/**
	* Sets the  <code>Libraries</code> attribute, which indicates which libraries this package is required for. Values should be delimited by comma. E.g. <code>"Library1,Library3,week_old"</code>.
	*
	* @param libraries  comma delimited list of libraries requiring this package
	*/
	public void setLibrariesForPackage( String libraries )
	{

		// A null libraries argument throws NullPointerException here, before the attribute is
		// written. For a non-null String, toString() returns the same string, so the value passes
		// through unchanged. The list is not split or checked, so spacing and empty entries such
		// as "Library1,,week_old" are kept as given.
		m_xmlElement.setAttribute( XMLConstants.ATT_SYN_LIBRARIES, libraries.toString() );
	}

	/**
	 * Sets item-gatherers-all. The value is passed straight to the attribute with no format check,
	 * as with the live and project variants.
	 */
	public void setAllGatherersForPackage( String gatherers ) {
		m_xmlElement.setAttribute( XMLConstants.ATT_ALL_ITEM_GATH, gatherers );
	}

	/**
	 * item-gatherers-project is one of three separate gatherer attributes (all, live, project),
	 * and each setter names only its own attribute.
	 */
	public void setProjectGatherersForPackage( String gatherers ) {
		m_xmlElement.setAttribute( XMLConstants.ATT_PROJECT_ITEM_GATH, gatherers );
	}

	/**
	 * Reads item-gatherers-all, the attribute written by setAllGatherersForPackage.
	 */
	public String getAllGatherersForPackage(  ) {
		return m_xmlElement.getAttribute( XMLConstants.ATT_ALL_ITEM_GATH );
	}
	
	/**
	 * Sets item-gatherers-live, which getLiveGatherersForPackage reads back.
	 */
	public void setLiveGatherersForPackage( String value )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_LIVE_ITEM_GATH, value );
  }
  
  public String getLiveGatherersForPackage()
  {
    return m_xmlElement.getAttribute( XMLConstants.ATT_LIVE_ITEM_GATH );
  }

	/**
	* Returns the comma delimited list of libraries requiring this package.
	* @return  comma delimited list of libraries requiring this package
	*/
	public String getLibrariesForPackage()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_SYN_LIBRARIES );
	}

	/**
	* Creates a new <code>IcePackage</code> object using the provided XML as the backing element.
	*
	* @param parent  the parent element in the tree
	* @param xml  the backing XML representing this object
	*/
	public IcePackage( IceElement parent, XMLElement xml )
	{
		// The parent links this wrapper into the element tree. The child getters below pass this
		// package as the parent of each wrapper they build.
		super( parent, xml );
	}

	/**
	* Creates a new <code>IcePackage</code> object with no backing XML.
	*/
	public IcePackage()
	{
		super();
	}

	/**
	* Returns the value of <code>activation</code> for this object.
	*
	* @return value of <code>activation</code>
	*/
	public String getActivation()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_ACTIVATION );
	}

	/**
	* Returns the value of <code>atomic-use</code> for this object.
	*
	* @return value of <code>atomic-use</code>
	*/
	public String getAtomicUse()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_ATOMIC_USE );
	}

	/**
	* Returns the value of <code>confirmation</code> for this object.
	*
	* @return value of <code>confirmation</code>
	*/
	public String getConfirmation()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_CONFIRMATION );
	}

	/**
	* Returns the value of <code>editable</code> for this object.
	*
	* @return value of <code>editable</code>
	*/
	public String getEditable()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_EDITABLE );
	}

	/**
	* Returns the value of <code>exclusion</code> for this object.
	*
	* @return value of <code>exclusion</code>
	*/
	public String getExclusion()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_EXCLUSION );
	}

	/**
	* Returns the value of <code>expiration</code> for this object.
	*
	* @return value of <code>expiration</code>
	*/
	public String getExpiration()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_EXPIRATION );
	}

	/**
	* Returns the value of <code>fullupdate</code> for this object.
	*
	* @return value of <code>fullupdate</code>
	*/
	public String getFullUpdate()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_FULL_UPDATE );
	}

	/**
	* Returns the value of <code>ip-status</code> for this object.
	*
	* @return value of <code>ip-status</code>
	*/
	public String getIpStatus()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_IP_STATUS );
	}

	/**
	* Returns the value of <code>lang</code> for this object.
	*
	* @return value of <code>lang</code>
	*/
	public String getLang()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_LANG );
	}

	/**
	* Returns the value of <code>license</code> for this object.
	*
	* @return value of <code>license</code>
	*/
	public String getLicense()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_LICENSE );
	}

	/**
	* Returns the value of <code>new-state</code> for this object.
	*
	* @return value of <code>new-state</code>
	*/
	public String getNewState()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_NEW_STATE );
	}

	/**
	* Returns the value of <code>old-state</code> for this object.
	*
	* @return value of <code>old-state</code>
	*/
	public String getOldState()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_OLD_STATE );
	}

	/**
	* Returns the value of <code>package-id</code> for this object.
	*
	* @return value of <code>package-id</code>
	*/
	public String getPackageId()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_PACKAGE_ID );
	}

	/**
	* Returns the value of <code>item-repair</code> for this object.
	*
	* @return value of <code>item-repair</code>
	*/
	public String getItemRepair()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_ITEM_REPAIR );
	}

	/**
	* Returns the value of <code>rights-holder</code> for this object.
	*
	* @return value of <code>rights-holder</code>
	*/
	public String getRightsHolder()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_RIGHTS_HOLDER );
	}

	/**
	* Returns the value of <code>show-credit</code> for this object.
	*
	* @return value of <code>show-credit</code>
	*/
	public String getShowCredit()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_SHOW_CREDIT );
	}

	/**
	* Returns the value of <code>subscription-id</code> for this object.
	*
	* @return value of <code>subscription-id</code>
	*/
	public String getSubscriptionId()
	{
		return m_xmlElement.getAttribute( XMLConstants.ATT_SUBSCRIPTION_ID );
	}

	/**
	* Returns an array containing all the child <code>ice-item</code> elements.
	*
	* @return child <code>ice-item</code> elements
	*/
	public IceItem[] getAllIceItems()
	{
		// An empty result from getAllXMLElements gives a zero-length array, never null. Each call
		// builds new IceItem wrappers, so wrappers from an earlier call are different objects even
		// when the XML is unchanged.
		XMLElement[] ele = getAllXMLElements(IceItem.getXMLIdentifier());
		IceItem[] ice = new IceItem[ ele.length ];
		for( int i=0; i<ice.length; i++ ) {
			// This package is passed as the parent, so each IceItem is tied to this package and
			// not only to its raw XML.
			ice[i] = new IceItem( this, ele[i] );
		}
		return ice;
	}

	/**
	* Returns an array containing all the child <code>ice-item-group</code> elements.
	*
	* @return child <code>ice-item-group</code> elements
	*/
	public IceItemGroup[] getAllIceItemGroups()
	{
		// This follows the same pattern as getAllIceItems: fresh wrappers on every call, in the
		// order getAllXMLElements returns. The other getAll methods below work the same way.
		XMLElement[] ele = getAllXMLElements( IceItemGroup.getXMLIdentifier() );
		IceItemGroup[] ice = new IceItemGroup[ ele.length ];
		for( int i=0; i<ice.length; i++ ) {
			ice[i] = new IceItemGroup( this, ele[i] );
		}
		return ice;
	}

	/**
	* Returns an array containing all the child <code>ice-item-ref</code> elements.
	*
	* @return child <code>ice-item-ref</code> elements
	*/
	public IceItemRef[] getAllIceItemRefs()
	{
		XMLElement[] ele = getAllXMLElements( IceItemRef.getXMLIdentifier() );
		IceItemRef[] ice = new IceItemRef[ ele.length ];
		for( int i=0; i<ice.length; i++ ) {
			ice[i] = new IceItemRef( this, ele[i] );
		}
		return ice;
	}

	/**
	* Returns an array containing all the child <code>ice-item-remove</code> elements.
	*
	* @return child <code>ice-item-remove</code> elements
	*/
	public IceItemRemove[] getAllIceItemRemoves()
	{
		XMLElement[] ele = getAllXMLElements( IceItemRemove.getXMLIdentifier() );
		IceItemRemove[] ice = new IceItemRemove[ ele.length ];
		for( int i=0; i<ice.length; i++ ) {
			ice[i] = new IceItemRemove( this, ele[i] );
		}
		return ice;
	}

	/**
	* Returns an array containing all the child <code>ice-item-move</code> elements.
	*
	* @return child <code>ice-item-move</code> elements
	*/
	public IceItemMove[] getAllIceItemMoves()
	{
		XMLElement[] ele = getAllXMLElements( IceItemMove.getXMLIdentifier() );
		IceItemMove[] ice = new IceItemMove[ ele.length ];
		for( int i=0; i<ice.length; i++ ) {
			ice[i] = new IceItemMove( this, ele[i] );
		}
		return ice;
	}

	/**
	* Returns an array containing all the child <code>ice-item-project-updates</code> elements.
	*
	* @return child <code>ice-item-project-updates</code> elements
	*/
	public IceItemProjectUpdates[] getAllIceItemProjectUpdates()
	{
		XMLElement[] ele = getAllXMLElements( IceItemProjectUpdates.getXMLIdentifier() );
		IceItemProjectUpdates[] ice = new IceItemProjectUpdates[ ele.length ];
		for( int i=0; i<ice.length; i++ ) {
			ice[i] = new IceItemProjectUpdates( this, ele[i] );
		}
		return ice;
	}

	/**
	* Returns an array containing all the child <code>ice-item-project-removes</code> elements.
	*
	* @return child <code>ice-item-project-removes</code> elements
	*/
	public IceItemProjectRemoves[] getAllIceItemProjectRemoves()
	{
		XMLElement[] ele = getAllXMLElements( IceItemProjectRemoves.getXMLIdentifier() );
		IceItemProjectRemoves[] ice = new IceItemProjectRemoves[ ele.length ];
		for( int i=0; i<ice.length; i++ ) {
			ice[i] = new IceItemProjectRemoves( this, ele[i] );
		}
		return ice;
	}

	/**
	* Sets the value of <code>activation</code> for this object.
	*
	* @param activation  new <code>activation</code> value
	*/
	public void setActivation( String activation )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_ACTIVATION, activation );
	}

	/**
	* Sets the value of <code>atomic-use</code> for this object.
	*
	* @param atomicUse  new <code>atomic-use</code> value
	*/
	public void setAtomicUse( String atomicUse )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_ATOMIC_USE, atomicUse );
	}

	/**
	* Sets the value of <code>confirmation</code> for this object.
	*
	* @param confirmation  new <code>confirmation</code> value
	*/
	public void setConfirmation( String confirmation )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_CONFIRMATION, confirmation );
	}

	/**
	* Sets the value of <code>editable</code> for this object.
	*
	* @param editable  new <code>editable</code> value
	*/
	public void setEditable( String editable )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_EDITABLE, editable );
	}

	/**
	* Sets the value of <code>exclusion</code> for this object.
	*
	* @param exclusion  new <code>exclusion</code> value
	*/
	public void setExclusion( String exclusion )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_EXCLUSION, exclusion );
	}

	/**
	* Sets the value of <code>expiration</code> for this object.
	*
	* @param expiration  new <code>expiration</code> value
	*/
	public void setExpiration( String expiration )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_EXPIRATION, expiration );
	}

	/**
	* Sets the value of <code>fullupdate</code> for this object.
	*
	* @param fullupdate  new <code>fullupdate</code> value
	*/
	public void setFullUpdate( String fullupdate )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_FULL_UPDATE, fullupdate );
	}

	/**
	* Sets the value of <code>ip-status</code> for this object.
	*
	* @param ipStatus  new <code>ip-status</code> value
	*/
	public void setIpStatus( String ipStatus )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_IP_STATUS, ipStatus );
	}

	/**
	* Sets the value of <code>lang</code> for this object.
	*
	* @param lang  new <code>lang</code> value
	*/
	public void setLang( String lang )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_LANG, lang );
	}

	/**
	* Sets the value of <code>license</code> for this object.
	*
	* @param license  new <code>license</code> value
	*/
	public void setLicense( String license )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_LICENSE, license );
	}

	/**
	* Sets the value of <code>new-state</code> for this object.
	*
	* @param newState  new <code>new-state</code> value
	*/
	public void setNewState( String newState )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_NEW_STATE, newState );
	}

	/**
	* Sets the value of <code>old-state</code> for this object.
	*
	* @param oldState  new <code>old-state</code> value
	*/
	public void setOldState( String oldState )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_OLD_STATE, oldState );
	}

	/**
	* Sets the value of <code>package-id</code> for this object.
	*
	* @param packageId  new <code>package-id</code> value
	*/
	public void setPackageId( String packageId )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_PACKAGE_ID, packageId );
	}

	/**
	* Sets the value of <code>item-repair</code> for this object.
	*
	* @param itemRepair  new <code>item-repair</code> value
	*/
	public void setItemRepair( String itemRepair )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_ITEM_REPAIR, itemRepair );
	}

	/**
	* Sets the value of <code>rights-holder</code> for this object.
	*
	* @param rightsHolder  new <code>rights-holder</code> value
	*/
	public void setRightsHolder( String rightsHolder )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_RIGHTS_HOLDER, rightsHolder );
	}

	/**
	* Sets the value of <code>show-credit</code> for this object.
	*
	* @param showCredit  new <code>show-credit</code> value
	*/
	public void setShowCredit( String showCredit )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_SHOW_CREDIT, showCredit );
	}

	/**
	* Sets the value of <code>subscription-id</code> for this object.
	*
	* @param subscriptionId  new <code>subscription-id</code> value
	*/
	public void setSubscriptionId( String subscriptionId )
	{
		m_xmlElement.setAttribute( XMLConstants.ATT_SUBSCRIPTION_ID, subscriptionId );
	}

	/**
	 * Adds another <code>IceItem</code> element to this <code>IcePackage</code>.
	 *
	 * @param iceItem  the <code>IceItem</code> element to be added
	 */
	public void addIceItem(IceItem iceItem)
	{
		// Every add method in this class passes false. IcePayload passes false for children that
		// may repeat and true only in its set methods.
		attachChildIceElement(iceItem, false);
	}

	/**
	 * Adds another <code>IceItemGroup</code> element to this <code>IcePackage</code>.
	 *
	 * @param iceItemGroup  the <code>IceItemGroup</code> element to be added
	 */
	public void addIceItemGroup(IceItemGroup iceItemGroup)
	{
		attachChildIceElement(iceItemGroup, false);
	}

	/**
	 * Adds another <code>IceItemRef</code> element to this <code>IcePackage</code>.
	 *
	 * @param iceItemRef  the <code>IceItemRef</code> element to be added
	 */
	public void addIceItemRef(IceItemRef iceItemRef)
	{
		attachChildIceElement(iceItemRef, false);
	}

	/**
	 * Adds another <code>IceItemMove</code> element to this <code>IcePackage</code>.
	 *
	 * @param iceItemMove  the <code>IceItemMove</code> element to be added
	 */
	public void addIceItemMove(IceItemMove iceItemMove)
	{
		attachChildIceElement(iceItemMove, false);
	}

	/**
	 * Adds another <code>IceItemRemove</code> element to this <code>IcePackage</code>.
	 *
	 * @param iceItemRemove  the <code>IceItemRemove</code> element to be added
	 */
	public void addIceItemRemove(IceItemRemove iceItemRemove)
	{
		attachChildIceElement(iceItemRemove, false);
	}

	/**
	 * Adds another <code>IceItemProjectUpdates</code> element to this <code>IcePackage</code>.
	 *
	 * @param iceItemProjectUpdates  the <code>IceItemProjectUpdates</code> element to be added
	 */
	public void addIceItemProjectUpdates(IceItemProjectUpdates iceItemProjectUpdates)
	{
		attachChildIceElement(iceItemProjectUpdates, false);
	}

	/**
	 * Adds another <code>IceItemProjectRemoves</code> element to this <code>IcePackage</code>.
	 *
	 * @param iceItemProjectRemoves  the <code>IceItemProjectRemoves</code> element to be added
	 */
	public void addIceItemProjectRemvoes(IceItemProjectRemoves iceItemProjectRemoves)
	{
		// Appends an ice-item-project-removes child, which getAllIceItemProjectRemoves then
		// returns.
		attachChildIceElement(iceItemProjectRemoves, false);
	}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return  the ICE XML identifier
	 */
	public static String getXMLIdentifier()
	{
		// This is static so a parent can search for ice-package children without holding an
		// instance, the same way getAllIceItems uses IceItem.getXMLIdentifier().
		return XMLConstants.ELE_ID;
	}

	/**
	 * Returns an XML representation of this <code>IcePackage</code> element.
	 *
	 * @return  an XML representation of this <code>IcePackage</code> element
	 */
	public XMLElement getXMLDocument()
	{
		// Returns the backing element itself, not a copy. Changes made through the returned
		// XMLElement show up in this package, and the other way round.
		return m_xmlElement;
	}

	/**
	 * Returns the ICE XML identifier.
	 *
	 * @return  the ICE XML identifier
	 */
	@Override
	public String getObjectXMLIdentifier()
	{
		// This is the instance form of getXMLIdentifier, so code holding only an IceElement
		// reference still gets "ice-package" without knowing the subclass.
		return getXMLIdentifier();
	}


	private static class XMLConstants {

		/**
		 * This element name is what getXMLIdentifier returns, and parents use it to find
		 * ice-package elements. Changing it means existing ice-package elements are no longer
		 * matched through this class.
		 */
		private static final String ELE_ID  = "ice-package";

		/**
		 * These strings are the attribute names in the XML itself. Renaming one makes values
		 * written under the old name unreadable through the matching getter.
		 */
		private static final String ATT_ACTIVATION  = "activation";
		private static final String ATT_ATOMIC_USE  = "atomic-use";
		private static final String ATT_CONFIRMATION  = "confirmation";
		private static final String ATT_EDITABLE  = "editable";
		private static final String ATT_EXCLUSION  = "exclusion";
		private static final String ATT_EXPIRATION  = "expiration";
		private static final String ATT_FULL_UPDATE = "fullupdate";
		private static final String ATT_IP_STATUS = "ip-status";
		private static final String ATT_LANG = "lang";
		private static final String ATT_LICENSE = "license";
		private static final String ATT_NEW_STATE = "new-state";
		private static final String ATT_OLD_STATE = "old-state";
		private static final String ATT_PACKAGE_ID = "package-id";
		private static final String ATT_ITEM_REPAIR = "item-repair";
		private static final String ATT_RIGHTS_HOLDER = "rights-holder";
		private static final String ATT_SHOW_CREDIT = "show-credit";
		private static final String ATT_SUBSCRIPTION_ID = "subscription-id";
		
		/**
		 * These four attributes hold the library list and the three gatherer lists, all as plain
		 * strings with no structure enforced by this class.
		 */
		private static final String ATT_SYN_LIBRARIES = "syn-libraries";
		private static final String ATT_ALL_ITEM_GATH = "item-gatherers-all";
		private static final String ATT_LIVE_ITEM_GATH = "item-gatherers-live";
		private static final String ATT_PROJECT_ITEM_GATH = "item-gatherers-project";

	}

}
