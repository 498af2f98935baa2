/*
 * Maps a NavigatorCmpnt to and from properties on a JCR node, after IndexCmpntTransformer has
 * handled the fields it owns. addControllableFields writes thirteen ibmcontentwcm properties in a
 * fixed order. implodeControllable reads the same thirteen back into the given component. The two
 * methods are linked only by the property key strings, so a key changed on one side must change on
 * the other. Reading is lenient: a property missing from the node leaves the component's current
 * value in place, while any other repository error ends the read early and is logged, not thrown.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.ibm.workplace.wcm.api.StartOption;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class NavigatorCmpntTransformer extends IndexCmpntTransformer<NavigatorCmpnt> {

    /**
     * Every message below is guarded with isLoggable, so the string concatenation only happens
     * when FINEST or WARNING is enabled.
     */
    private static final Logger s_log = WCMLogger.getLogger(NavigatorCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * The super call is outside the try, so its RepositoryException reaches the caller. Failures
	 * in this method's own writes are logged at WARNING and rethrown. Properties written before
	 * such a failure stay on the node, and the ones after it are skipped.
	 */
	public void addControllableFields(Node jcrNode, NavigatorCmpnt controllable) throws RepositoryException {
		super.addControllableFields(jcrNode, controllable);

		NavigatorCmpnt navigatorCmpnt = controllable;
		try {
			// ancestorLevel
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'ancestorLevel' = " + navigatorCmpnt.getAncestorLevel());
			jcrNode.setProperty("ibmcontentwcm:ancestorLevel", navigatorCmpnt.getAncestorLevel());

			// childlevel
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'childLevel' = " + navigatorCmpnt.getDescendentLevel());
			// The descendent level is stored under the key childLevel, not descendentLevel;
			// implodeControllable reads it from that same key.
			jcrNode.setProperty("ibmcontentwcm:childLevel", navigatorCmpnt.getDescendentLevel());

			// expandCurrent
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'expandCurrent' = " + navigatorCmpnt.isExpandCurrent());
			jcrNode.setProperty("ibmcontentwcm:expandCurrent", navigatorCmpnt.isExpandCurrent());

			// expandToCurrent
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'expandToCurrent' = " + navigatorCmpnt.isExpandToCurrent());
			jcrNode.setProperty("ibmcontentwcm:expandToCurrent", navigatorCmpnt.isExpandToCurrent());

			// includeStart
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'includeStart' = " + navigatorCmpnt.isIncludeStart());
			jcrNode.setProperty("ibmcontentwcm:includeStart", navigatorCmpnt.isIncludeStart());

			// postSiblings
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'postSiblingsLevel' = " + navigatorCmpnt.getPostSiblingsLevel());
			// Written from getPostSiblingsLevel and read back through setPostSiblings; the key
			// string is the only link between the two.
			jcrNode.setProperty("ibmcontentwcm:postSiblingsLevel", navigatorCmpnt.getPostSiblingsLevel());

			// precedingSiblings
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'precedingSiblingsLevel' = " + navigatorCmpnt.getPrecedingSiblingsLevel());
			jcrNode.setProperty("ibmcontentwcm:precedingSiblingsLevel", navigatorCmpnt.getPrecedingSiblingsLevel());

			// selectedStartArea
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'ibmcontentwcm:startSiteArea' = " + navigatorCmpnt.getSelectedStartArea());
			// The identity reference is turned into a string by the shared transformer utilities
			// and stored with type PATH; implodeControllable reverses this with
			// implodeIdentityReference.
			jcrNode.setProperty("ibmcontentwcm:startSiteArea", DataLayerManager.getTransformerUtils().explodeIdentityReference(navigatorCmpnt.getSelectedStartArea()), PropertyType.PATH);

			// queryString
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'ibmcontentwcm:queryString' = " + navigatorCmpnt.getQueryString());
			jcrNode.setProperty("ibmcontentwcm:queryString", navigatorCmpnt.getQueryString());

			// queryStringOverride
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'ibmcontentwcm:queryStringOverride' = " + navigatorCmpnt.isQueryStringOverride());
			jcrNode.setProperty("ibmcontentwcm:queryStringOverride", navigatorCmpnt.isQueryStringOverride());

			// showContent
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'showContent' = " + navigatorCmpnt.isShowContent());
			jcrNode.setProperty("ibmcontentwcm:showContent", navigatorCmpnt.isShowContent());

			// showSite
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'showSite' = " + navigatorCmpnt.isShowSite());
			jcrNode.setProperty("ibmcontentwcm:showSite", navigatorCmpnt.isShowSite());

			// startType
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'startType' = " + navigatorCmpnt.getStartType());
			// Only the option's numeric code is stored, so getStartType must not be null here; on
			// read the code is turned back into an option by StartOption.getOption.
			jcrNode.setProperty("ibmcontentwcm:startType", navigatorCmpnt.getStartType().getOption());

		} catch (ItemExistsException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		} catch (PathNotFoundException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		} catch (NoSuchNodeTypeException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		} catch (RepositoryException e) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
	}

	public Class<NavigatorCmpnt> getObjectClass(Node jcrNode) {
		return NavigatorCmpnt.class;
	}

	/**
	 * Fills the given component in place after the superclass has filled its own fields; failures
	 * are never thrown to the caller, so an incomplete read shows only in the log.
	 */
	public void implodeControllable(Node jcrNode, NavigatorCmpnt controllable) {
		super.implodeControllable(jcrNode, controllable);

		// Reused for every property read; no value carries over from one step to the next.
		Property jcrProperty = null;
		NavigatorCmpnt navigatorCmpnt = controllable;
		try{
			/**
			 * ancestorLevel
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'ancestorLevel'");
			// Each property has its own try, so a missing one (PathNotFoundException) is skipped
			// and the component keeps its old value, while any other RepositoryException, such as
			// a value that cannot be converted, leaves this block and skips every later property.
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:ancestorLevel");
				// The stored long is narrowed to int by dropping its high bits: 7 stays 7, but
				// 4294967297 (2^32 + 1) would become 1.
				navigatorCmpnt.setAncestorLevel((int)jcrProperty.getLong());
			}catch (PathNotFoundException e){
				// do nothing
			}

			/**
			 * childLevel
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'childLevel'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:childLevel");
				navigatorCmpnt.setDescendentLevel((int)jcrProperty.getLong());
			}catch (PathNotFoundException e){
				// do nothing
			}

			/**
			 * expandCurrent
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'expandCurrent'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:expandCurrent");
				navigatorCmpnt.setExpandCurrent(jcrProperty.getBoolean());
			}catch (PathNotFoundException e){
				// do nothing
			}

			/**
			 * expandToCurrent
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'expandToCurrent'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:expandToCurrent");
				navigatorCmpnt.setExpandToCurrent(jcrProperty.getBoolean());
			}catch (PathNotFoundException e){
				// do nothing
			}

			/**
			 * includeStart
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'includeStart'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:includeStart");
				navigatorCmpnt.setIncludeStart(jcrProperty.getBoolean());
			}catch (PathNotFoundException e){
				// do nothing
			}

			/**
			 * postSiblingsLevel
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'postSiblingsLevel'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:postSiblingsLevel");
				navigatorCmpnt.setPostSiblings((int)jcrProperty.getLong());
			}catch (PathNotFoundException e){
				// do nothing
			}

			if (jcrNode.hasProperty("ibmcontentwcm:postSiblingsLevel")) {
			}

			/**
			 * precedingSiblingsLevel
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'precedingSiblingsLevel'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:precedingSiblingsLevel");
				navigatorCmpnt.setPrecedingSiblings((int)jcrProperty.getLong());
			}catch (PathNotFoundException e){
				// do nothing
			}


			/*
			 * selectedArea
			 */
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'ibmcontentwcm:startSiteArea'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:startSiteArea");
				String identityRefAsString = jcrProperty.getString();
				
				IdentityReference identityReference = DataLayerManager.getTransformerUtils().implodeIdentityReference(identityRefAsString);
				// A reference that implodes to null is not applied, so the component keeps its
				// previous start area, the same outcome as a missing property.
				if (identityReference != null) {
					navigatorCmpnt.setSelectedStartArea(identityReference);
				}

		    }catch (PathNotFoundException e){
		    	// do nothing
		    }
			
			/**
			 * showContent
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'showContent'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:showContent");
				navigatorCmpnt.setShowContent(jcrProperty.getBoolean());
			}catch (PathNotFoundException e){
				// do nothing
			}
		
			/**
			 * showSite
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'showSite'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:showSite");
				navigatorCmpnt.setShowSite(jcrProperty.getBoolean());
			}catch (PathNotFoundException e){
				// do nothing
			}
		
			/*
			 * startType
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'startType'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:startType");
				// The long read back is the option code written by addControllableFields, narrowed
				// to int before StartOption.getOption maps it back to an option.
				navigatorCmpnt.setStartType(StartOption.getOption((int)jcrProperty.getLong())); 
			}catch (PathNotFoundException e){
				// do nothing
			}
		
			/*
			 * queryString
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'ibmcontentwcm:queryString'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:queryString");
				navigatorCmpnt.setQueryString(jcrProperty.getString());
			}catch (PathNotFoundException e){
				// do nothing
			}
		
			/*
			 * queryStringOverride
			 */
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'ibmcontentwcm:queryStringOverride'");
			try{
				jcrProperty = jcrNode.getProperty("ibmcontentwcm:queryStringOverride");
				navigatorCmpnt.setQueryStringOverride(jcrProperty.getBoolean());
			}catch (PathNotFoundException e){
				// do nothing
			}


		}catch (PathNotFoundException e){
			// Reached only by a PathNotFoundException that no per-property handler caught; like
			// the case below, it is logged and swallowed.
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
		}catch (RepositoryException e) {
			// Any other repository error ends the read here: fields set before it keep their new
			// values and the rest keep their old ones.
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
				s_log.log(Level.WARNING, "", e);
			}
	    }
	}

}
