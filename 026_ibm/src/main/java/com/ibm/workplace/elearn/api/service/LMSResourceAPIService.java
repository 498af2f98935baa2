/*
 * Exposes location, room and instructor administration as a remote API that exchanges W3C DOM
 * elements. Every public method runs its work between initializeRequest and a finalizeRequest in a
 * finally block, so the latter runs whether the call succeeds or fails. Create and update calls
 * parse the incoming element into an element object, check and validate it, turn it into a bean
 * and pass that to the ResourceModule looked up once in the constructor. Updates and the detail
 * lookup reject a record that is missing or has status 1 before touching it, and creates return an
 * element rebuilt from the stored bean. Any exception, including RemoteExceptions thrown inside
 * the try blocks, is logged as an error and rethrown as a RemoteException carrying only its
 * localized message.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.api.LMSResourceAPI;
import com.ibm.workplace.elearn.api.beans.InstructorDetailsElement;
import com.ibm.workplace.elearn.api.beans.InstructorsElement;
import com.ibm.workplace.elearn.api.beans.LocationElement;
import com.ibm.workplace.elearn.api.beans.LocationsElement;
import com.ibm.workplace.elearn.api.beans.RoomElement;
import com.ibm.workplace.elearn.api.beans.RoomsElement;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

/**
 * Holds no per-request state of its own; both instance fields are set once in the constructor and
 * reused by every call.
 */
public class LMSResourceAPIService extends BaseWebService implements LMSResourceAPI {

	/**
	 * One logger shared by all instances; every failure path logs through it with the same error
	 * key before rethrowing.
	 */
	private static LogMgr _logger = ServiceLogMgr.get();

	private ResourceModule mResourceModule = null;
	/**
	 * Used only by searchInstructorsByName, to turn a JDOM marker element into a DOM node.
	 */
	private DOMOutputter mDomOut = null;

	// constructor
	public LMSResourceAPIService() throws RemoteException {
		// A failed service lookup aborts construction with a RemoteException, so an instance never
		// exists without its ResourceModule.
		try {
			mResourceModule = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
			mDomOut = new DOMOutputter();

		} catch (ServiceException se) {
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { se.getLocalizedMessage() }, se);
			throw new RemoteException(se.toString());
		}
	}

	public Element getLocations() throws RemoteException {

		try {
			initializeRequest();
			LocationsElement locationsElem = new LocationsElement();

			// Each location returned by the module becomes one LocationElement, placed at the next
			// index; three locations fill indexes 0, 1 and 2, and none yields an empty wrapper
			// element.
			Iterator locIter = mResourceModule.findAllLocations().iterator();
			LocationBean loc = null;
			LocationElement locationElem = null;
			int numItems = 0;
			while (locIter.hasNext()) {
				loc = (LocationBean)locIter.next();
				locationElem = new LocationElement(loc);
				locationsElem.setLocationElement(numItems++, locationElem);
			}

			return locationsElem.createElement();

		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "getLocations", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}

	public Element createLocation( Element locationElement) throws RemoteException {
	
		try {
			initializeRequest();
			LocationElement locElem = new LocationElement();
			// Parsing, error checking and create validation all run before any bean is built, so a
			// bad element fails here without reaching the module.
			locElem.populateFrom(locationElement);
			locElem.checkForErrors();
			locElem.validateForCreate();
			LocationBean loc = locElem.getLocationBean(getLocale());
			mResourceModule.createLocation(loc);

			// The reply is built from the bean after createLocation has run, so it reflects
			// whatever the module set on it while storing it.
			return (new LocationElement(loc)).createElement();
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "createLocation", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}

	public void updateLocation( Element locationElement) throws RemoteException {
	
		try {
			initializeRequest();
			LocationElement locElem = new LocationElement();
			locElem.populateFrom(locationElement);
			locElem.checkForErrors();
			// Unlike updateRoom, validation here takes no existing bean and runs before the
			// lookup, so an invalid element fails even when the id is unknown.
			locElem.validateForUpdate();
			LocationBean loc = mResourceModule.findLocationByOID(locElem.getId());
			// A status of 1 gets the same rejection as a missing record; this RemoteException is
			// itself caught below, logged and rethrown with its message.
			if(loc == null || loc.getStatus() == 1) {
				throw new RemoteException("Location with Id: "+locElem.getId()+" either does not exist or has been deleted.");
			} 
			// The stored bean is changed in place from the element and then written back, so
			// fields the element does not update keep their stored values.
			locElem.updateLocationBean(loc, getLocale()); 
			mResourceModule.updateLocation(loc);
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "updateLocation", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}


	public void deleteLocation( String id) throws RemoteException {
		
		try {
			initializeRequest();
			// The id goes straight to the module with no existence check here; any error it raises
			// reaches the caller as a RemoteException.
			mResourceModule.deleteLocationByOID(id);
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "deleteLocation", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}




	public Element createRoom( Element roomElement) throws RemoteException {
	
		try {
			initializeRequest();
			RoomElement roomElem = new RoomElement();
			roomElem.populateFrom(roomElement);
			roomElem.checkForErrors();
			roomElem.validateForCreate();
			RoomBean room = roomElem.getRoomBean(getLocale());
			mResourceModule.createRoom(room);
			
			// The reply is built with false as the second constructor argument, whereas
			// getRoomsAtLocation passes true.
			return (new RoomElement(room, false)).createElement();
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "createRoom", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}


	public void updateRoom( Element roomElement) throws RemoteException {
	
		try {
			initializeRequest();
			RoomElement roomElem = new RoomElement();
			roomElem.populateFrom(roomElement);
			roomElem.checkForErrors();
			// The id is read through getCheckedId because the room must be found before
			// validateForUpdate, which needs the stored bean.
			String roomId = roomElem.getCheckedId();
			RoomBean room = mResourceModule.findRoomByOID(roomId);
			if(room == null || room.getStatus() == 1) {
				throw new RemoteException("Room with Id: "+roomId+" either does not exist or has been deleted.");
			} 
			// Validation runs only after the existence check, since it compares the element
			// against the stored room.
			roomElem.validateForUpdate(room); 
			roomElem.updateRoomBean(room, getLocale()); 
			mResourceModule.updateRoom(room);
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "updateRoom", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}


	public void deleteRoom( String id) throws RemoteException {
		
		try {
			initializeRequest();
			mResourceModule.deleteRoomByOID(id);
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "deleteRoom", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}

	public Element getRoomsAtLocation( String locId) throws RemoteException {
	
		try {
			initializeRequest();
			RoomsElement roomsElem = new RoomsElement();

			// Rooms are listed in the order the module returns them and indexed from 0, as in
			// getLocations; an unknown location id yields whatever the module returns for it.
			Iterator iter = mResourceModule.findRoomsByLocOid(locId).iterator();
			RoomBean room = null;
			RoomElement roomElem = null;
			int numItems = 0;
			while (iter.hasNext()) {
				room = (RoomBean)iter.next();
				roomElem = new RoomElement(room, true);
				roomsElem.setRoomElement(numItems++, roomElem);
			}

			return roomsElem.createElement();
	
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "getRoomsAtLocation", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}


	// -----------------------------------------------------------
	// Instructor API
	// -----------------------------------------------------------
	
	private void validateInstructorReferences( InstructorDetailsElement instr) throws Exception {
		// A null vendor or instructor-group id is not looked up, so omitting a reference passes; a
		// given id must resolve to a stored record.
		String vendorId = instr.getVendorOid();
		if(vendorId != null && mResourceModule.findVendorByOID(vendorId)==null) {
			throw new IllegalArgumentException("Vendor not found: "+vendorId);
		}
		String instrGrpId = instr.getInstructorGroupOid();
		if(instrGrpId != null && mResourceModule.findInstructorGroupByOID(instrGrpId)==null) {
			throw new IllegalArgumentException("Instructor group not found: "+instrGrpId);
		}
		// Every listed skill id and then every zone id is checked in turn, and the first that is
		// not found stops the call with an IllegalArgumentException; null or empty arrays pass.
		String[] skillIds = instr.getSkillOids();
		if(skillIds != null) {
			for(int j=0;j<skillIds.length;++j) {
				if(mResourceModule.findSkillByOID(skillIds[j])==null) {
					throw new IllegalArgumentException("Skill not found: "+skillIds[j]);
				}
			}
		}
	    String[] zoneIds = instr.getZoneOids();
		if(zoneIds != null) {
			for(int j=0;j<zoneIds.length;++j) {
				if(mResourceModule.findZoneByOID(zoneIds[j])==null) {
					throw new IllegalArgumentException("Zone not found: "+zoneIds[j]);
				}
			}
		}
    } 
    
	/**
	 * The reference check follows the element's own create validation and precedes building the
	 * helper, so no instructor is stored that points at a vendor, group, skill or zone that cannot
	 * be found.
	 */
	public Element createInstructor( Element instrElem) throws RemoteException {
		Element outElem = null;
		try {
			initializeRequest();
			// create InstructorDetails object and populate from element
			InstructorDetailsElement instr = new InstructorDetailsElement();
			instr.populateFrom(instrElem);
			instr.checkForErrors();
			instr.validateForCreate();
			validateInstructorReferences(instr);
			InstructorHelper helper = instr.getInstructorHelper(getLocale());			
			mResourceModule.createInstructor(helper);
			// retrieve the stored data for the created instructor (by "helper")
			InstructorHelper createdInstrHelper = mResourceModule.findInstructorByOID(helper.getOid());
			outElem = (new InstructorDetailsElement(createdInstrHelper)).createElement();
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "createInstructor", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
		return outElem;
	}

	public void updateInstructor( Element instrElem) throws RemoteException {
	
		try {
			initializeRequest();
			InstructorDetailsElement instr = new InstructorDetailsElement();
			instr.populateFrom(instrElem);
			instr.checkForErrors();
			// As in updateRoom, the id is taken first so the stored instructor can be fetched
			// before validation, which receives that helper.
			String id = instr.getCheckedId();
			InstructorHelper helper = mResourceModule.findInstructorByOID(id);
			// Status is read from the wrapped instructor, so a missing helper is tested first to
			// avoid calling getInstructor on null.
			if(helper == null || helper.getInstructor().getStatus() == 1) {
				throw new RemoteException("Instructor with Id: "+id+" either does not exist or has been deleted.");
			}
			instr.validateForUpdate(helper);
			// References are checked again on update, after the existence check, so a changed
			// vendor, group, skill or zone must also resolve.
			validateInstructorReferences(instr);
			instr.updateInstructorHelper(helper, getLocale()); 
			mResourceModule.updateInstructor(helper);
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "updateInstructor", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}

	public Element getInstructorDetails(String id) throws RemoteException {
	
		Element instrElem = null;
		try {
			initializeRequest();
			InstructorHelper helper = mResourceModule.findInstructorByOID(id);
			// Deleted and missing instructors are reported the same way; the thrown
			// RemoteException is caught, logged and rethrown like any other error.
			if(helper == null || helper.getInstructor().getStatus() == 1) {
				throw new RemoteException("Instructor with Id: "+id+" either does not exist or has been deleted.");
			}
			instrElem = (new InstructorDetailsElement(helper)).createElement();
	
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "getInstructorDetails", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
		return instrElem;
	}

	public void deleteInstructor(String id) throws RemoteException {
		
		try {
			initializeRequest();
			// No existence or status check precedes the delete; the module decides what happens
			// for an unknown id.
			mResourceModule.deleteInstructorByOID(id);
			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "deleteInstructor", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
	}

	
	/**
	 * Returns only the id and name fields of each matching instructor, not the full details that
	 * getInstructorDetails gives.
	 */
	public Element searchInstructorsByName(String firstName, String lastName) throws RemoteException {
       /**
        * public PageIterator findInstructorsByCriteria( String first, String second, String last, 
        * String vendorOid, String instrGroupOid, String skillOid, String zoneOid,
        * List certOids, List certLevelOids, boolean matchAllCerts, Locale locale) throws Exception
	    *
    	*  Parameters:
        * <table border="1">
        *  <tr><td>first</td><td>(optional) first name (middle name) for full-like search</td></tr>
        *  <tr><td>second</td><td>(optional) short name (nick name) for full-like search</td></tr>
        *  <tr><td>last</td><td>(optional) last name or company name (for full-like search)</td></tr>
        *  <tr><td>vendorOid</td><td>(optional) vendor identifier</td></tr>
        *  <tr><td>instrGroupOid</td><td>(optional) instructor group identifier</td></tr>
        *  <tr><td>skillOid</td><td>(optional) single skill identifier, e.g. for "has skill"</td></tr>
        *  <tr><td>zoneOid</td><td>(optional) single zone identifier, e.g. for "available in zone"</td></tr>
        *  <tr><td>certOids</td><td>(optional) list of certification designation OIDs (List of String)</td></tr>
        *  <tr><td>certLevelOids</td><td>(optional) list of certification level OIDs (List of String)</td></tr>
        *  <tr><td>matchAllCerts</td><td>if both certOids and certLevelOids are not null, 
        *       then this flag indicates whether to return instructors that match all or any of the specified certs</td></tr>
        *  <tr><td>locale</td><td>specifies which locale to attach to multi-lingual attributes</td></tr>
        *  </table>
        */		
		Element outElem = null;
		try {
			initializeRequest();
			// constraints
			String last = null;
			// Every other criterion is null or false, so only the two given names narrow the
			// search, and multi-lingual attributes use English regardless of the caller's locale.
			String vendor = null;
			String instrGroup = null;
			String skill = null;
			String zone = null;
			boolean matchAllCerts = false;
			List certs = null; // not searched
			List certLevels = null; // not searched
			Locale locale = Locale.ENGLISH;
			InstructorsElement resp = new InstructorsElement();
			PageIterator instrPages = null;
			RowSet page;

			// Passes the two given names as the first two criteria and leaves the rest empty; a
			// null result is treated as no matches and gives an empty response element.
			instrPages = mResourceModule.findInstructorsByCriteria(
				firstName, lastName, last, vendor, instrGroup, skill, zone, certs, certLevels, matchAllCerts, locale);
	
			if(null != instrPages) {
				// The page position is set before the loop, so reading goes through each page that
				// hasNextPage and getNextPage yield from that point on.
				instrPages.setCurrentPageNum(-1);
				while (instrPages.hasNextPage()) {
					page = instrPages.getNextPage();
					while (page.next()) {
						InstructorDetailsElement detailsElement = new InstructorDetailsElement();
						// Each row becomes a details element renamed to Instructor and filled only
						// from the OID, FIRST_NAME, SECOND_NAME and LAST_NAME columns; other
						// fields stay unset.
						detailsElement.changeLocalName("Instructor");
						detailsElement.setId(page.getString("OID"));
						detailsElement.setFirstName(page.getString("FIRST_NAME"));
						detailsElement.setSecondName(page.getString("SECOND_NAME"));
						detailsElement.setLastName(page.getString("LAST_NAME"));
						resp.appendElement(detailsElement);
					}
				}
			}
			outElem = resp.createElement();
			// When the result set exceeded its maximum size, an empty ResponseTruncated child is
			// appended after the instructors so the caller knows some matches were left out.
			if(instrPages != null && instrPages.isResultBeyondMaxSize()) {
				// currently provide no other info about the continuation. User should specify criteria to make 
				// search stricter and more specific
				org.jdom.Element jdomElem = new org.jdom.Element("ResponseTruncated");
				// The JDOM element is converted to a DOM node in its own document, so it must be
				// imported into the response element's owner document before appendChild will
				// accept it.
				outElem.appendChild(outElem.getOwnerDocument().importNode(mDomOut.output(jdomElem), true));
			}			
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("LMSResourceAPIService", "searchInstructorsByName", e.getMessage());
			}
			_logger.error("err_service_not_available", "Dependency.NOT MET",
						  new Object[] { e.getLocalizedMessage() },
						  e);
			throw new RemoteException(e.getLocalizedMessage());
		} finally {
			finalizeRequest();
		}
		return outElem;
	}
}
