package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Interface for managing the installing and executing of specific reference
 * handling logic for a incoming controllable type object.
 * 
 * A controllable will have specific instances of this class installed against
 * it that will manage the reference values associated with the controllable when
 * it is retrieved from the versioned state. It is not always possible to restore
 * a controllable and retain the same references from the versioned state so
 * a CompulsoryReferenceHandler is required to manage this process and provide
 * a default id when a reference is no longer resolvable.
 * 
 */
public interface CompulsoryReferenceHandler extends Serializable {
	
	/**
	 * Set the default reference to be used when a library reference has been
	 * defined to have a default value set. (A default value is defined when
	 * the exact library reference that was assigned to the controllable when it
	 * was last versioned cannot be found)
	 * 
	 * @param	p_reference A compulsory reference.
	 * @param	p_defaultReference The default identity reference to associate with the compulsory reference.
	 */
	public void setDefaultReference(CompulsoryReference p_reference, IdentityReference p_defaultReference);
	
	/**
	 * Get the default reference.
	 *  
	 * @param	p_reference A compulsory reference.
	 * @return	The default reference for the compulsory reference.
	 */
	public IdentityReference getDefaultReference(CompulsoryReference p_reference);

	/**
	 * Will return the set of all CompulsoryReference objects that this instance
	 * manages defaulting.
	 * 
	 * @return Set The set of managed compulsory references.
	 */
	public Set getCompulsoryReferences();
	
	/**
	 * Adds the compulsory reference to the 'managed' list.
	 * @param p_reference
	 */
	public void registerCompulsoryReference(CompulsoryReference p_reference);
	
	/**
	 * Returns the references contained within the object that have been restored to the initialized 
	 * version of this object.
	 * 
	 * @param	p_objectToRestore   	The object to be restored from versioned state.
	 * @param	p_beRestored 	Whether this object is going to be restored 
	 * or not right afterward. Please set it to false for the case of
	 * controllable to library promotion.
	 * @return	List	A collection of IdentityReferences, outdated   
	 * @throws MissingCompulsoryReferenceException if a compulsory reference
	 * is missing.
	 */
	public List handleReferences(Controllable p_objectToRestore, boolean p_beRestored)throws MissingCompulsoryReferenceException;

	
	/**
	 * Loop through the specified controllable's reference and test to see if any compulsory reference
	 * values have been set. If no compulsory values are found then an exception will be thrown.
	 * 
	 * @param	p_compulsoryReferencesHolder The controllable to validate the references of.
	 * @throws	MissingCompulsoryReferenceException if compulsory references have not been set on the controllable.
	 */
	public void validateReferences(Controllable p_compulsoryReferencesHolder) throws MissingCompulsoryReferenceException;
	
	
}
