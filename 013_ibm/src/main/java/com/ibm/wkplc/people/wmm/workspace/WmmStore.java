package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.websphere.wmm.datatype.AttributeFactory;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditionsFactory;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.GroupScopeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMapFactory;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchConditionFactory;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SearchCriteriaFactory;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.datatype.StringSetFactory;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.registry.Realms;
import com.ibm.wkplc.people.workspace.PeopleUtilities;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleSettings;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleView;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.AccessBean;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.DataBackendException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Directory-backed people store over the WMM access bean. Lookups follow shared rules: when realm
 * logic is enabled and the current virtual portal maps to a realm, results are limited to the
 * realm's WMM nodes. Virtual principals are answered without any directory call. Members read from
 * the directory get the exists-in-directory marker attribute.
 */
public class WmmStore implements PeopleStore, PeopleView {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
			+ "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(WmmStore.class);
	private Realms realmInfo;
	private ArrayList definedRealms;
	/**
	 * Static, so every WmmStore shares one value. Constructing another instance replaces the
	 * settings used by all instances for name-search queries.
	 */
	private static PeopleSettings _peopleSettings = null;

	private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmStore";

	private static final String ERROR_REMOTE_KEY = "error.remote";
	private static final String ERROR_WMM_KEY = "error.wmm";

	/**
	 * Rejects null settings before any assignment. A failed construction therefore leaves the
	 * previously stored settings in place.
	 */
	public WmmStore(PeopleSettings peopleSettings) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { peopleSettings };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)", paramArray);
		}

		if (peopleSettings == null) {
			if (logger.isLogging(112))
				logger.text(112, "WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)", "Can not pass in a null peopleSettings");
			throw new PeopleException();
		}
		// Read later by createNameSearchQuery. It must be set before any name search runs.
		_peopleSettings = peopleSettings;
		if (logger.isLogging(112))
			logger.exit(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)");
	}

	/**
	 * Builds the query string used to search for people/groups by name, using
	 * a NameSearchQueryFactory configured with the current PeopleSettings.
	 * 
	 * @param memberType
	 *            The type of member(s) that are to be searched for.
	 * @param nameSearchExpression
	 *            The string to search on.
	 * @return String The query to use for the search.
	 */
	private String createNameSearchQuery(short memberType, String nameSearchExpression) {
		if (logger.isLogging(112)) {
			Object paramArray[] = { Integer.valueOf(memberType), nameSearchExpression };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "createNameSearchQuery(short memberType, String nameSearchExpression)", paramArray);
		}

		String nameSearchQuery;
		// A new factory is built on each call, so each query reflects whatever settings the most
		// recent constructor stored.
		NameSearchQueryFactory nameSearchQueryFactory = new NameSearchQueryFactory(_peopleSettings);
		nameSearchQuery = nameSearchQueryFactory.getQuery(memberType, nameSearchExpression);

		if (logger.isLogging(112))
			logger.exit(112, "createNameSearchQuery(short memberType, String nameSearchExpression)", nameSearchQuery);

		return nameSearchQuery;
	}

	/**
	 * Finds a member whose given attribute equals the identifier.<br>
	 * 
	 * @param memberType
	 *            The type of member(s) to be found
	 * @param identifier
	 *            The value to find the member by
	 * @param attributeName
	 *            The attribute the identifier is matched against
	 * @param attributesArray
	 *            Member's attributes to be found
	 * @return Member The first member found, or null if none was found or the
	 *         identifier is null or empty
	 * @exception PeopleException
	 *                if the attributes or the attribute name are null, or the
	 *                search fails
	 */
	public Member findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray) throws PeopleException {
		// Validation order matters to callers. A null attributes array or null attribute name
		// throws even when the identifier is null or empty; only after both checks does a null or
		// empty identifier produce a null result.
		if (logger.isLogging(112)) {
			Object paramArray[] = { identifier, attributeName, attributesArray };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", paramArray);
		}

		Member member = null;

		// If attributes is null throw an exception
		//
		if (attributesArray == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		// If attributeName is null throw an exception
		//
		if (attributeName == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", "AttributeName can not be null!");
			throw new PeopleException();
		}

		// If Member identifer is null or empty, return null
		//
		if (identifier != null && identifier.length() != 0) {
			// Assigned only by the search below. Every path that skips the search has already
			// returned or thrown.
			MemberSet memberSet;

			// Create a new attribute string set
			//
			StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributesArray);

			// Create the search condition
			//
			SearchCondition searchCondition = SearchConditionFactory.getInstance();
			// A single condition carries the identifier as its value. Only the first member of the
			// result is used, so several matches still yield one member.
			searchCondition.setComparisonOperator((short) 0);
			searchCondition.setValue(identifier);
			if (logger.isLogging(112)) {
				logger.text(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", new StringBuffer().append("Search Condition ").append(searchCondition.toString()).toString());
			}

			// Create the attribute search conditions
			//
			AttributeSearchConditions attributeSearchConditions = AttributeSearchConditionsFactory.getInstance(attributeName);
			// The condition applies to the attribute named by the caller, for example "cn" or
			// "ibm-primaryEmail" from the convenience methods.
			attributeSearchConditions.addSearchCondition(searchCondition);
			if (logger.isLogging(112)) {
				logger.text(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", new StringBuffer().append("Attribute Search Condition ").append(attributeSearchConditions.toString()).toString());
			}

			// Create the search criteria
			//
			SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
			searchCriteria.addAttributeSearchConditions(attributeSearchConditions);

			// Search bases are set only when realm logic is on and a realm is mapped; otherwise
			// the search runs without bases. Both checks sit inside this try because getRealm can
			// throw VirtualPortalMappingException. A DataBackendException from fetching the nodes
			// is wrapped separately, and that wrapper is not caught by the outer handler.
			try {
				// Add the searchbases for the current portal virtual
				// portal/wmm node.
				//
				if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
					try {
						searchCriteria.setSearchBases(Puma.getWMMNodes());
					} catch (DataBackendException e) {
						if (logger.isLogging(100)) {
							Object objectArray[] = { e.getMessage() };
							logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", objectArray, e);
						}
						throw new PeopleException(e);
					}
				}
			} catch (VirtualPortalMappingException e) {
				if (logger.isLogging(112))
					logger.text(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", "Can not determine realms");
				throw new PeopleException(e);
			}

			/*
			 * Make sure that the specified attribute used to search on is
			 * included in the list of attributes to be found on the member
			 * object
			 */
			if (!finalAttributesArray.contains(attributeName))
				finalAttributesArray.add(attributeName);

			MemberSetFactory.getInstance();

			// Search for the member
			//
			try {
				// Both WMM failure types become PeopleException. No match is not an exception
				// here; it comes back as an empty set and is turned into null below.
				memberSet = AccessBean.getAccessBean().search(memberType, searchCriteria, finalAttributesArray, (short) 0, 0);
			} catch (WMMException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			}
			// An empty result maps to null rather than to an exception. Callers must null-check.
			if (memberSet.isEmpty()) {
				// Member not found
				//
				member = null;
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", new StringBuffer().append("Identifier [ ").append(identifier).append(" ]not found returning: ").append(member).toString());
				return member;
			} else {
				// When several members match, the one returned is whichever the iterator yields
				// first. The remaining matches are discarded.
				MemberIterator memberIterator = memberSet.iterator();
				member = memberIterator.next();
				// The marker's name and value are the same string. Its presence distinguishes a
				// member read from the directory from the bare member built for a virtual
				// principal, which never gets it.
				member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", member);
				return member;
			}
		} else {
			if (logger.isLogging(112)) {
				logger.exit(112, "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)", "Null identifier passed in, returning null");
			}
		}

		// Reached only for a null or empty identifier; every other path has already returned or
		// thrown.
		return null;
	}

	/**
	 * Finds a person based on their cn property.<br>
	 * <br>
	 * This is a convenience method.<br>
	 * See the findMemberByAttribute method for more information
	 * 
	 * @param userid
	 *            The value of the cn property to search on.
	 * @param attributes
	 *            The attributes to be found for the member found.
	 * @return Member The member found based on the cn. Will return null if
	 *         there is no member found matching the cn property
	 */
	public Member findMemberByCn(String userid, String[] attributes) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { userid, attributes };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByCn(String cn, String[] attributesArray)", paramArray);
		}
		// Member type 0 is the person type, matching the 0 for people in nameSearch. The search
		// attribute is "cn".
		Member member = findMemberByAttribute((short) 0, userid, "cn", attributes);
		if (logger.isLogging(112))
			logger.exit(112, "findMemberByCn(String cn, String[] attributesArray)", member);

		return member;
	}

	/**
	 * Finds a person based on their primary email property.<br>
	 * <br>
	 * This is a convenience method.<br>
	 * See the findMemberByAttribute method for more information
	 * 
	 * @param userid
	 *            The value of the email property to search on.
	 * @param attributes
	 *            The attributes to be found for the member found.
	 * @return Member The member found based on the email. Will return null if
	 *         there is no member found matching the email property
	 */
	public Member findMemberByEmail(String userid, String[] attributes) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { userid, attributes };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByEmail(String email, String[] attributesArray)", paramArray);
		}
		// Same person-type lookup, but matched on "ibm-primaryEmail". The parameter named userid
		// carries an email value here.
		Member member = findMemberByAttribute((short) 0, userid, "ibm-primaryEmail", attributes);
		if (logger.isLogging(112))
			logger.exit(112, "findMemberByEmail(String email, String[] attributesArray)", member);

		return member;
	}

	/**
	 * Finds a member by its external DN in the repository.<br>
	 * <br>
	 * 
	 * @param dn
	 *            The external DN to search on.
	 * @param attributesArray
	 *            The attributes to be found for the member found.
	 * @return Member The member found based on the external DN. Will return
	 *         null if there is no member found or the member is not in the
	 *         current realm
	 */
	public Member findMemberByExternalDn(String dn, String[] attributesArray) throws PeopleException {
		// Stays null until the fetch succeeds. The not-found log prints this value, so that
		// message always shows null.
		Member member = null;

		if (logger.isLogging(112)) {
			Object paramArray[] = { dn, attributesArray };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributesArray)", paramArray);
		}

		// If attributes is null throw an exception
		//
		if (attributesArray == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMemberByExternalDn(String dn, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		// An empty DN is treated the same as null and returns null without contacting the
		// directory.
		if (dn != null && dn.length() != 0) {

			// Handle Virtual users
			//
			if (Puma.isVirtualPrincipal(dn)) {
				// A virtual principal gets a bare member whose DN and unique ID are both the given
				// value. It has no attributes, no realm check and no directory marker, and the
				// requested attributes are ignored beyond the null check.
				member = MemberFactory.getInstance();
				member.setMemberIdentifier(MemberIdentifierFactory.getInstance(dn, dn));
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByExternalDn(String dn, String[] attributesArray)", member);
				return member;
			}

			// Create a new attribute string set
			//
			StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributesArray);

			// Look up the member identifier for the external DN
			MemberIdentifier memberIdentifier = null;

			// All directory calls and the realm check share this try, so any of them can end in
			// the not-found or failure handlers below.
			try {
				// Maps the external DN to a WMM identifier before fetching the member.
				memberIdentifier = AccessBean.getAccessBean().getMemberIdentifier(dn);
				// When no mapping exists, an identifier is built from the external DN with a null
				// unique ID so the fetch can still be attempted with the DN alone.
				if (memberIdentifier == null) {
					memberIdentifier = MemberIdentifierFactory.getInstance(dn, null);
				}
				if (logger.isLogging(112)) {
					logger.text(112, "findMemberByExternalDn(String dn, String[] attributesArray)", new StringBuffer().append("MemberIdentifier ").append(memberIdentifier).toString());
				}

				// Fetch the member
				//
				member = AccessBean.getAccessBean().getMember(memberIdentifier, finalAttributesArray);

				// A missing member surfaces from getMember as MemberNotFoundException, handled
				// below as a null result. The realm check therefore only runs on a member that was
				// actually fetched.
				try {
					// The realm check is skipped entirely unless realm logic is enabled and the
					// current virtual portal maps to a realm.
					if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
						// The realm test uses the member DN of the fetched member, not the
						// external DN passed in.
						String _memberDN = member.getMemberIdentifier().getMemberDN();

						try {
							if (!isIdInRealm(_memberDN, Puma.getWMMNodes())) {
								if (logger.isLogging(112))
									logger.exit(112, "findMemberByExternalDn(String dn, String[] attributesArray)", null);
								// A member outside the realm is reported as null, exactly like a
								// member that does not exist, so callers cannot tell the two
								// apart.
								return null;
							}
						} catch (DataBackendException e) {
							if (logger.isLogging(100)) {
								Object objectArray[] = { e.getMessage() };
								logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributesArray)", objectArray, e);
							}
							throw new PeopleException(e);
						}
					}
				} catch (VirtualPortalMappingException e) {
					if (logger.isLogging(112))
						logger.text(112, "findMemberByExternalDn(String dn, String[] attributesArray)", "Can not determine realms");
					throw new PeopleException(e);
				}

				// Added only after the realm check passes, so a member that has been filtered out
				// never carries the marker.
				member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
			} catch (MemberNotFoundException e) {
				// Caught apart from WMMException so that a missing member yields null instead of a
				// PeopleException.
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByExternalDn(String dn, String[] attributesArray)", new StringBuffer().append("Identifier [ ").append(dn).append(" ]not found returning: ").append(member).toString());
				return null;
			} catch (WMMException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByExternalDn(String dn, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			}
		} else {
			if (logger.isLogging(112)) {
				logger.exit(112, "findMemberByExternalDn(String dn, String[] attributesArray)", "Null identifier passed in, returning null");
			}
			return null;
		}

		if (logger.isLogging(112))
			logger.exit(112, "findMemberByExternalDn(String dn, String[] attributesArray)", member);

		return member;
	}

	/**
	 * <p>
	 * Finds a member based on its MemberDN.
	 * </p>
	 * 
	 * @param dn
	 *            MemberDn to be searched for
	 * @param attributesArray
	 *            Attributes to be found on the member
	 * @return Member The member found based on the MemberDN. Will return
	 *         null if there is no member found or the member is not in the
	 *         current realm.
	 */
	public Member findMemberByMemberDn(String dn, String[] attributesArray) throws PeopleException {
		// Same contract as findMemberByExternalDn. The difference is that the DN is used directly
		// as the member DN, with no external-DN mapping step.
		Member member = null;

		if (logger.isLogging(112)) {
			Object paramArray[] = { dn, attributesArray };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributesArray)", paramArray);
		}

		// If attributes is null throw an exception
		//
		if (attributesArray == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMemberByMemberDn(String dn, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		// An empty DN is treated like null and returns null.
		if (dn != null && dn.length() != 0) {

			// Handle Virtual users
			//
			if (Puma.isVirtualPrincipal(dn)) {
				// A virtual principal gets a bare member with the value as both DN and unique ID,
				// and no realm check or marker.
				member = MemberFactory.getInstance();
				member.setMemberIdentifier(MemberIdentifierFactory.getInstance(dn, dn));
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByMemberDn(String dn, String[] attributesArray)", member);
				return member;
			}

			// Create a new attribute string set
			//
			StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributesArray);

			// create the member identifier
			MemberIdentifier memberIdentifier = MemberIdentifierFactory.getInstance();
			// Setting the DN is inside the try so that it shares the same exception handling as
			// the fetch.
			try {
				// Only the DN is set; the unique ID stays unset, so the lookup depends entirely on
				// the DN.
				memberIdentifier.setMemberDN(dn);

				// Fetch the member
				//
				member = AccessBean.getAccessBean().getMember(memberIdentifier, finalAttributesArray);

				// Realm scoping again uses the DN from the fetched member, not the value passed
				// in.
				try {
					if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
						String _memberDN = member.getMemberIdentifier().getMemberDN();

						try {
							if (!isIdInRealm(_memberDN, Puma.getWMMNodes())) {
								if (logger.isLogging(112))
									logger.exit(112, "findMemberByMemberDn(String dn, String[] attributesArray)", null);
								return null;
							}
						} catch (DataBackendException e) {
							if (logger.isLogging(100)) {
								Object objectArray[] = { e.getMessage() };
								logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributesArray)", objectArray, e);
							}
							throw new PeopleException(e);
						}
					}
				} catch (VirtualPortalMappingException e) {
					if (logger.isLogging(112))
						logger.text(112, "findMemberByMemberDn(String dn, String[] attributesArray)", "Can not determine realms");
					throw new PeopleException(e);
				}

				// The marker is added only to a member that is in the realm.
				member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
			} catch (MemberNotFoundException e) {
				// A missing DN is not an error; it returns null.
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByMemberDn(String dn, String[] attributesArray)", new StringBuffer().append("Identifier [ ").append(dn).append(" ]not found returning: ").append(member).toString());
				return null;
			} catch (WMMException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByMemberDn(String dn, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			}
		} else {
			if (logger.isLogging(112)) {
				logger.exit(112, "findMemberByMemberDn(String dn, String[] attributesArray)", "Null identifier passed in, returning null");
			}
			return null;
		}

		if (logger.isLogging(112))
			logger.exit(112, "findMemberByMemberDn(String dn, String[] attributesArray)", member);

		return member;
	}

	/**
	 * <p>
	 * Finds a member based on its unique ID.
	 * </p>
	 * 
	 * @param uniqueId
	 *            Unique ID to be searched for
	 * @param attributes
	 *            Attributes to be found on the member
	 * @return Member The member found based on the unique ID. Will return
	 *         null if there is no member found or the member is not in the
	 *         current realm.
	 */
	public Member findMemberByWmmId(String uniqueId, String[] attributes) throws PeopleException {
		// Same contract as the DN lookups, keyed on the unique ID alone.
		Member member = null;

		if (logger.isLogging(112)) {
			Object paramArray[] = { uniqueId, attributes };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributesArray)", paramArray);
		}

		// If attributes is null throw an exception
		//
		if (attributes == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMemberByWmmId(String wmmId, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		// An empty unique ID returns null without any directory call.
		if (uniqueId != null && uniqueId.length() != 0) {

			// Handle Virtual users
			//
			if (Puma.isVirtualPrincipal(uniqueId)) {
				// A virtual principal gets a bare member with the value as both DN and unique ID.
				member = MemberFactory.getInstance();
				member.setMemberIdentifier(MemberIdentifierFactory.getInstance(uniqueId, uniqueId));
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByWmmId(String wmmId, String[] attributesArray)", member);
				return member;
			}

			// Create a new attribute string set
			//
			StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributes);

			// create the member identifier
			//
			MemberIdentifier memberIdentifier = MemberIdentifierFactory.getInstance(null, uniqueId);
			// The identifier has a null DN, so the lookup relies on the unique ID only.
			try {
				// Fetch the member
				//
				member = AccessBean.getAccessBean().getMember(memberIdentifier, finalAttributesArray);

				// Realm scoping needs the member DN, which is only known after the fetch.
				try {
					if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
						String _memberDN = member.getMemberIdentifier().getMemberDN();

						try {
							if (!isIdInRealm(_memberDN, Puma.getWMMNodes())) {
								if (logger.isLogging(112))
									logger.exit(112, "findMemberByWmmId(String wmmId, String[] attributesArray)", null);
								return null;
							}
						} catch (DataBackendException e) {
							if (logger.isLogging(100)) {
								Object objectArray[] = { e.getMessage() };
								logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributesArray)", objectArray, e);
							}
							throw new PeopleException(e);
						}
					}
				} catch (VirtualPortalMappingException e) {
					if (logger.isLogging(112))
						logger.text(112, "findMemberByWmmId(String wmmId, String[] attributesArray)", "Can not determine realms");
					throw new PeopleException(e);
				}

				member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
			} catch (MemberNotFoundException e) {
				if (logger.isLogging(112))
					logger.exit(112, "findMemberByWmmId(String wmmId, String[] attributesArray)", new StringBuffer().append("Identifier [ ").append(uniqueId).append(" ]not found returning: ").append(member).toString());
				return null;
			} catch (InvalidAttributeException e) {
				// This is the only lookup that maps InvalidAttributeException to the people-layer
				// InvalidAttributeException, letting callers tell a bad requested attribute apart
				// from other failures. It is caught before the general WMMException handler, which
				// would otherwise take it.
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributesArray)", objectArray, e);
				}
				throw new com.ibm.workplace.people.exception.InvalidAttributeException(e);
			} catch (WMMException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMemberByWmmId(String wmmId, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			}
		} else {
			if (logger.isLogging(112)) {
				logger.exit(112, "findMemberByWmmId(String wmmId, String[] attributesArray)", "Null identifier passed in, returning null");
			}
			return null;
		}

		if (logger.isLogging(112))
			logger.exit(112, "findMemberByWmmId(String wmmId, String[] attributesArray)", member);

		return member;
	}

	/**
	 * Finds all members whose given attribute equals any of the identifiers.<br>
	 * <br>
	 * 
	 * @param memberType
	 *            The type of member(s) searching for
	 * @param identifier
	 *            The attribute values to search on
	 * @param attributeName
	 *            Which attribute to search by
	 * @param attributesArray
	 *            The attributes to be found for those members found
	 * @return MemberSet Set of members found. If no member(s) found matching
	 *         the search criteria then an empty set will be returned.
	 */
	public MemberSet findMembersByAttribute(short memberType, String[] identifier, String attributeName, String[] attributesArray) throws PeopleException {
		// Validation order: the attribute name is checked first, then the attributes array, and
		// only then the identifiers array. A null identifiers array therefore returns an empty set
		// only when both other arguments are present.
		if (logger.isLogging(112)) {
			// Joins the identifiers for the entry log, each prefixed with a colon. For example,
			// {"a","b"} gives ":a:b".
			String idArray = "";
			if (identifier != null) {
				for (int counter = 0; counter < identifier.length; counter++) {
					idArray += ":" + identifier[counter];
				}
			}
			Object paramArray[] = { idArray, attributeName, attributesArray };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", paramArray);
		}

		// If attributeName is null throw an exception
		//
		if (attributeName == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", "AttributeName can not be null!");
			throw new PeopleException();
		}

		// If attributes is null throw an exception
		//
		if (attributesArray == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		// If member identifiers is null, return empty member set
		//
		if (identifier == null) {
			// A null identifiers array gives an empty set, not null, unlike the single-member
			// lookups. An empty array is not short-circuited and reaches the search with no
			// conditions.
			MemberSet membersFound = MemberSetFactory.getInstance();
			if (logger.isLogging(112))
				logger.exit(112, "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", new StringBuffer().append("Null identifiers passed in, returning: ").append(membersFound).toString());
			return membersFound;
		}

		// Assigned only by the search; a failed search throws before it is read.
		MemberSet membersFound;
		StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributesArray);

		// create the search condition
		//
		AttributeSearchConditions attributeSearchConditions = AttributeSearchConditionsFactory.getInstance(attributeName);
		int length = identifier.length;
		// One condition is added per identifier. Duplicates in the array are not removed here.
		for (int counter = 0; counter < length; counter++) {
			SearchCondition searchCondition = SearchConditionFactory.getInstance();
			// Every condition uses the same comparison operator as the single-member lookup.
			searchCondition.setComparisonOperator((short) 0);
			searchCondition.setValue(identifier[counter]);
			attributeSearchConditions.addSearchCondition(searchCondition);
		}
		// The conditions are joined with OR, so a member matching any one of the values is
		// returned.
		attributeSearchConditions.addLogicalOperator(AttributeSearchConditions.OPERATOR_OR);

		// Create the search criteria
		//
		SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
		searchCriteria.addAttributeSearchConditions(attributeSearchConditions);

		// Add the searchbases for the current portal virtual portal/wmm node.
		//
		try {
			if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
				try {
					searchCriteria.setSearchBases(Puma.getWMMNodes());
				} catch (DataBackendException e) {
					if (logger.isLogging(100)) {
						Object objectArray[] = { e.getMessage() };
						logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", objectArray, e);
					}
					throw new PeopleException(e);
				}
			}
		} catch (VirtualPortalMappingException e) {
			if (logger.isLogging(112))
				logger.text(112, "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", "Can not determine realms");
			throw new PeopleException(e);
		}

		/*
		 * Make sure that the specified attribute used to search on is included
		 * in the list of attributes to be found on the member object
		 */
		if (!finalAttributesArray.contains(attributeName))
			finalAttributesArray.add(attributeName);

		// search for the membersSet
		//
		try {
			// Unlike findMemberByAttribute, all matches are returned, not just the first.
			membersFound = AccessBean.getAccessBean().search(memberType, searchCriteria, finalAttributesArray, (short) 0, 0);
			// Every member returned is marked as existing in the directory.
			if (!membersFound.isEmpty()) {
				MemberIterator memberIter = membersFound.iterator();
				while (memberIter.hasNext()) {
					Member member = memberIter.next();
					member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
				}
			}
		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		}

		if (logger.isLogging(112))
			logger.exit(112, "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)", membersFound);

		return membersFound;
	}

	/**
	 * Finds a set of persons based on their cn property.<br>
	 * <br>
	 * This is a convenience method.<br>
	 * See the findMembersByAttribute method for more information
	 * 
	 * @param cns
	 *            The values of the cn property to search on.
	 * @param attributes
	 *            The attributes to be found for the members found.
	 * @return MemberSet The members found based on the cn. Will be empty if
	 *         there is no member found matching the cn property
	 */
	public MemberSet findMembersByCn(String[] cns, String[] attributes) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { cns, attributes };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByCn(String[] cns, String[] attributesArray)", paramArray);
		}
		MemberSet members = findMembersByAttribute((short) 0, cns, "cn", attributes);
		if (logger.isLogging(112))
			logger.exit(112, "findMembersByCn(String[] cns, String[] attributesArray)", members);

		return members;
	}

	/**
	 * Finds a set of persons based on their primary email property.<br>
	 * <br>
	 * This is a convenience method.<br>
	 * See the findMembersByAttribute method for more information
	 * 
	 * @param userids
	 *            The values of the email property to search on.
	 * @param attributes
	 *            The attributes to be found for the members found.
	 * @return MemberSet The members found based on the email. Will be empty
	 *         if there is no member found matching the email property
	 */
	public MemberSet findMembersByEmail(String[] userids, String[] attributes) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { userids, attributes };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByEmail(String[] emails, String[] attributesArray)", paramArray);
		}
		MemberSet members = findMembersByAttribute((short) 0, userids, "ibm-primaryEmail", attributes);
		if (logger.isLogging(112))
			logger.exit(112, "findMembersByEmail(String[] emails, String[] attributesArray)", members);

		return members;
	}

	/**
	 *<p>
	 * Find multiple members based on their external DNs.
	 * </p>
	 * 
	 * @param externalDns
	 *            The external DNs to be searched for.
	 * @param attributesArray
	 *            A list of attributes to be found for the members found
	 * @return MemberSet Set of members found in the current realm. If no
	 *         member(s) found then an empty set will be returned. External DNs
	 *         that could not be resolved are skipped.
	 */
	public MemberSet findMembersByExternalDn(String[] externalDns, String[] attributesArray) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { externalDns, attributesArray };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", paramArray);
		}

		// If attributes is null throw an exception
		//
		if (attributesArray == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		// Unlike the single-member lookups, there is no virtual-principal handling here. Every DN
		// goes to the directory.
		MemberSet members = null;

		// If member identifiers is null, return empty member set
		//
		if (externalDns == null) {
			// A null DN array gives an empty set, not null.
			members = MemberSetFactory.getInstance();
			if (logger.isLogging(112)) {
				logger.exit(112, "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", new StringBuffer().append("Null identifiers passed in, returning: ").append(members).toString());
			}
			return members;
		}

		MemberIdentifier memberIdentifier = null;

		// Create a new attribute string set
		//
		StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributesArray);
		int length = externalDns.length;

		// create the member identifier set
		//
		MemberIdentifierSet memberIdentifierSet = MemberIdentifierSetFactory.getInstance();

		// Each DN is resolved with its own access-bean call before the batch fetch. A DN that is
		// not found is skipped silently, but any other failure aborts the whole call.
		for (int counter = 0; counter < length; counter++) {
			try {

				// The identifier variable is reused across iterations and is overwritten on every
				// pass.
				memberIdentifier = AccessBean.getAccessBean().getMemberIdentifier(externalDns[counter]);

				// If no identifier is returned, create a member identifier with the external DN and null unique ID
				if (memberIdentifier == null)
					memberIdentifier = MemberIdentifierFactory.getInstance(externalDns[counter], null);

				// Only identifiers that resolved, or fell back to the external DN with a null
				// unique ID, enter the batch.
				memberIdentifierSet.add(memberIdentifier);

				if (logger.isLogging(112)) {
					logger.text(112, "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", new StringBuffer().append("MemberIdentifiers ").append(memberIdentifierSet).toString());
				}
			} catch (MemberNotFoundException exc) {
				// If external DNs can't be found, return ONLY those members who can be found.
				//
			} catch (WMMException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", objectArray, e);
				}
				throw new PeopleException(e);
			}
		}
		// The batch fetch covers only the identifiers that made it into the set. An empty input
		// array still reaches getMembers, with an empty identifier set.
		try {
			// search for the membersSet
			//
			members = AccessBean.getAccessBean().getMembers((short) 0, memberIdentifierSet, finalAttributesArray);

			// Keep only members in the current realm and mark them as existing in the directory
			Member[] memberArray = members.toMemberArray();
			// The count is taken from the set, and the loop below indexes the array with it, so
			// both must describe the same members.
			int memberCount = members.size();
			// Sized to the unfiltered count. Realm filtering can only make the result smaller.
			MemberSet resultSet = MemberSetFactory.getInstance(members.size());

			StringSet wmmNodes = null;
			boolean scopeToWMMNodes = false;

			try {
				// The realm decision and the node fetch happen once per call, not once per member.
				scopeToWMMNodes = com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null;
			} catch (VirtualPortalMappingException e) {
				if (logger.isLogging(112))
					logger.text(112, "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", "Can not determine realms");
				throw new PeopleException(e);
			}

			// The nodes are fetched only when scoping applies; otherwise wmmNodes stays null and
			// is never read.
			if (scopeToWMMNodes) {
				try {
					wmmNodes = Puma.getWMMNodes();
				} catch (DataBackendException e) {
					if (logger.isLogging(100)) {
						Object objectArray[] = { e.getMessage() };
						logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", objectArray, e);
					}
					throw new PeopleException(e);
				}
			}

			for (int i = 0; i < memberCount; i++) {
				Member member = memberArray[i];
				String memberDN = member.getMemberIdentifier().getMemberDN();

				// A member outside the realm is skipped before marking, so it is neither marked
				// nor returned.
				if (scopeToWMMNodes) {
					if (!isIdInRealm(memberDN, wmmNodes)) {
						continue;
					}
				}

				// Only members that survive the realm filter carry the marker.
				member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));

				resultSet.add(member);
			}

			if (logger.isLogging(112))
				logger.exit(112, "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", resultSet);

			return resultSet;

		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByExternalDns(String[] externalDns, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		}
	}

	/**
	 *<p>
	 * Find multiple members based on their MemberDNs.
	 * </p>
	 * 
	 * @param memberDns
	 *            The MemberDNs to be searched for.
	 * @param attributesArray
	 *            A list of attributes to be found for the members found
	 * @return MemberSet Set of members found in the current realm. If no
	 *         member(s) found then an empty set will be returned.
	 */
	public MemberSet findMembersByMemberDn(String[] memberDns, String[] attributesArray) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { memberDns, attributesArray };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", paramArray);
		}

		// If attributes is null throw an exception
		//
		if (attributesArray == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		MemberSet members = null;

		// If member identifiers is null, return empty member set
		//
		if (memberDns == null) {
			members = MemberSetFactory.getInstance();
			if (logger.isLogging(112)) {
				logger.exit(112, "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", new StringBuffer().append("Null identifiers passed in, returning: ").append(members).toString());
			}
			return members;
		}

		// Create a new attribute string set
		//
		StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributesArray);
		int length = memberDns.length;

		// create the member identifier set
		//
		MemberIdentifierSet memberIdentifierSet = MemberIdentifierSetFactory.getInstance();

		// DNs are taken as member DNs directly. There is no external-DN resolution step and no
		// per-item not-found handling.
		for (int counter = 0; counter < length; counter++) {
			// Each identifier has a null unique ID, so the batch is keyed on DNs only.
			memberIdentifierSet.add(MemberIdentifierFactory.getInstance(memberDns[counter], null));
		}

		// Realm filtering and marking after the batch follow the same rules as
		// findMembersByExternalDn.
		try {
			// search for the membersSet
			//
			members = AccessBean.getAccessBean().getMembers((short) 0, memberIdentifierSet, finalAttributesArray);

			// Keep only members in the current realm and mark them as existing in the directory
			Member[] memberArray = members.toMemberArray();
			int memberCount = members.size();
			MemberSet resultSet = MemberSetFactory.getInstance(members.size());

			StringSet wmmNodes = null;
			boolean scopeToWMMNodes = false;

			try {
				scopeToWMMNodes = com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null;
			} catch (VirtualPortalMappingException e) {
				if (logger.isLogging(112))
					logger.text(112, "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", "Can not determine realms");
				throw new PeopleException(e);
			}

			if (scopeToWMMNodes) {
				try {
					wmmNodes = Puma.getWMMNodes();
				} catch (DataBackendException e) {
					if (logger.isLogging(100)) {
						Object objectArray[] = { e.getMessage() };
						logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", objectArray, e);
					}
					throw new PeopleException(e);
				}
			}

			// Realm membership is judged on each returned member's DN. A member whose DN is null
			// passes, because isIdInRealm treats null as in-realm.
			for (int i = 0; i < memberCount; i++) {
				Member member = memberArray[i];
				String memberDN = member.getMemberIdentifier().getMemberDN();
				if (scopeToWMMNodes) {
					if (!isIdInRealm(memberDN, wmmNodes)) {
						continue;
					}
				}
				member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
				resultSet.add(member);
			}

			if (logger.isLogging(112))
				logger.exit(112, "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", resultSet);

			return resultSet;

		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByMemberDns(String[] memberDns, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		}
	}

	/**
	 * Find multiple members based on their unique IDs, wmmIds.<br>
	 * 
	 * @param wmmIds
	 *            The unique IDs to be searched for
	 * @param attributesArray
	 *            A list of attributes to be found for the members found
	 * @return MemberSet Set of members found in the current realm. If no
	 *         member(s) found then an empty set will be returned.
	 */
	public MemberSet findMembersByWmmId(String[] wmmIds, String[] attributesArray) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { wmmIds, attributesArray };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", paramArray);
		}

		// If attributes is null throw an exception
		//
		if (attributesArray == null) {
			if (logger.isLogging(112))
				logger.text(112, "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", "Attributes can not be null!");
			throw new PeopleException();
		}

		MemberSet members = null;

		// If member unique IDs is null, return empty member set
		//
		if (wmmIds == null) {
			members = MemberSetFactory.getInstance();
			if (logger.isLogging(112)) {
				logger.exit(112, "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", new StringBuffer().append("Null identifiers passed in, returning: ").append(members).toString());
			}
			return members;
		}

		MemberIdentifier memberIdentifier = null;

		// Create a new attribute string set
		//
		StringSet finalAttributesArray = PeopleUtilities.createStringSet(attributesArray);
		int length = wmmIds.length;

		// create the member identifier set
		//
		MemberIdentifierSet memberIdentifierSet = MemberIdentifierSetFactory.getInstance();

		// Each identifier carries only the unique ID, with a null DN. The realm filter below
		// therefore relies on the DN the directory returns.
		for (int counter = 0; counter < length; counter++) {
			// A single identifier variable is reused; a new instance is created for each ID before
			// it is added.
			memberIdentifier = MemberIdentifierFactory.getInstance(null, wmmIds[counter]);
			memberIdentifierSet.add(memberIdentifier);
		}

		try {
			// search for the membersSet
			//
			members = AccessBean.getAccessBean().getMembers((short) 0, memberIdentifierSet, finalAttributesArray);

			// Keep only members in the current realm and mark them as existing in the directory
			Member[] memberArray = members.toMemberArray();
			int memberCount = members.size();
			MemberSet resultSet = MemberSetFactory.getInstance(members.size());

			StringSet wmmNodes = null;
			boolean scopeToWMMNodes = false;

			try {
				scopeToWMMNodes = com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null;
			} catch (VirtualPortalMappingException e) {
				if (logger.isLogging(112))
					logger.text(112, "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", "Can not determine realms");
				throw new PeopleException(e);
			}

			if (scopeToWMMNodes) {
				try {
					wmmNodes = Puma.getWMMNodes();
				} catch (DataBackendException e) {
					if (logger.isLogging(100)) {
						Object objectArray[] = { e.getMessage() };
						logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", objectArray, e);
					}
					throw new PeopleException(e);
				}
			}

			for (int i = 0; i < memberCount; i++) {
				Member member = memberArray[i];
				String memberDN = member.getMemberIdentifier().getMemberDN();
				if (scopeToWMMNodes) {
					if (!isIdInRealm(memberDN, wmmNodes)) {
						continue;
					}
				}
				member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
				resultSet.add(member);
			}
			if (logger.isLogging(112))
				logger.exit(112, "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", resultSet);

			return resultSet;
		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "findMembersByWmmId(String[] wmmIds, String[] attributesArray)", objectArray, e);
			}
			throw new PeopleException(e);
		}
	}

	/**
	 * <p>
	 * Given a unique ID (ibm-UniqueName), find the external DN.
	 * </p>
	 * <p>
	 * Returns null if the member or its external DN can not be found.
	 * </p>
	 * 
	 * @param uniqueId
	 *            The unique ID to be searched on
	 * @param attributes
	 *            Attributes used when looking up the member
	 * @return String the external DN of the member
	 */
	public String getExternalDnByWmmId(String uniqueId, String[] attributes) throws PeopleException {
		// Stays null when the member is not found or is outside the realm.
		String externalDn = null;

		if (logger.isLogging(112)) {
			Object paramArray[] = { uniqueId, attributes };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getExternalDnByWmmId(String wmmId, String[] attributes)", paramArray);
		}

		// An empty ID returns null without any lookup.
		if (uniqueId != null && uniqueId.length() != 0) {
			// The member is fetched first to learn its member DN. This lookup already applies
			// realm scoping and returns null when the member is out of the realm or missing. A
			// null attributes array makes it throw.
			Member member = findMemberByWmmId(uniqueId, attributes);
			if (member != null) {
				// Uses the member DN from the fetched member, so the two-argument overload
				// receives both DN and unique ID. For a virtual principal, that overload returns
				// the ID itself.
				externalDn = getExternalDnByWmmId(uniqueId, member.getMemberIdentifier().getMemberDN());
			}
		} else {
			if (logger.isLogging(112)) {
				logger.exit(112, "getExternalDnByWmmId(String wmmId, String[] attributes)", "Null identifier passed in, returning null");
			}
			return null;
		}

		if (logger.isLogging(112))
			logger.exit(112, "getExternalDnByWmmId(String wmmId, String[] attributes)", externalDn);

		return externalDn;
	}

	/**
	 * <p>
	 * Given a Member DN and a unique ID (ibm-UniqueName), find the external
	 * DN.
	 * </p>
	 * <p>
	 * Returns null if the member is not found or the external DN is not in the
	 * current realm.
	 * </p>
	 * 
	 * @param uniqueId
	 *            The unique ID to be searched on
	 * @param memberDN
	 *            The Member DN of the member
	 * @return String the external DN of the member
	 */
	public String getExternalDnByWmmId(String uniqueId, String memberDN) throws PeopleException {
		// Only assigned after the virtual-principal shortcut.
		String externalDn = null;
		MemberIdentifier memberIdentifier;

		if (logger.isLogging(112)) {
			Object paramArray[] = { uniqueId, memberDN };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getExternalDnByWmmId(String wmmId, String memberDN)", paramArray);
		}

		// An empty unique ID returns null.
		if (uniqueId != null && uniqueId.length() != 0) {

			// Handle Virtual users
			//
			if (Puma.isVirtualPrincipal(uniqueId)) {
				if (logger.isLogging(112))
					logger.exit(112, "getExternalDnByWmmId(String wmmId, String memberDN)", uniqueId);
				// A virtual principal's external DN is the ID itself; no directory call is made.
				return uniqueId;
			}

			try {
				// memberDN may be null, in which case the identifier carries the unique ID only.
				memberIdentifier = MemberIdentifierFactory.getInstance(memberDN, uniqueId);
				// The exit log just below records this value before the realm check, so a null
				// return after a failed realm check is logged twice.
				externalDn = AccessBean.getAccessBean().getExternalDN(memberIdentifier);
				if (logger.isLogging(112))
					logger.exit(112, "getExternalDnByWmmId(String wmmId, String memberDN)", externalDn);

				try {
					if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
						try {
							// Realm scoping here tests the external DN, unlike the find methods,
							// which test the member DN. A null external DN counts as in-realm and
							// is returned as null.
							if (isIdInRealm(externalDn, Puma.getWMMNodes())) {
								return externalDn;
							} else {
								if (logger.isLogging(112))
									logger.exit(112, "getExternalDnByWmmId(String wmmId, String memberDN)", null);
								return null;
							}
						} catch (DataBackendException e) {
							if (logger.isLogging(100)) {
								Object objectArray[] = { e.getMessage() };
								logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getExternalDnByWmmId(String wmmId, String memberDN)", objectArray, e);
							}
							throw new PeopleException(e);
						}

					} else {
						// Without realm logic, the external DN is returned unchecked.
						return externalDn;
					}
				} catch (VirtualPortalMappingException e) {
					if (logger.isLogging(112))
						logger.text(112, "getExternalDnByWmmId(String wmmId, String memberDN)", "Can not determine realms");
					throw new PeopleException(e);
				}
			} catch (MemberNotFoundException e) {
				if (logger.isLogging(112)) {
					logger.exit(112, "getExternalDnByWmmId(String wmmId, String memberDN)", new StringBuffer().append("Identifier [ ").append(uniqueId).append(" ]not found returning: null").toString());
				}
				return null;
			} catch (WMMException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getExternalDnByWmmId(String wmmId, String memberDN)", objectArray, e);
				}
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getExternalDnByWmmId(String wmmId, String memberDN)", objectArray, e);
				}
				throw new PeopleException(e);
			}
		} else {
			if (logger.isLogging(112)) {
				logger.exit(112, "getExternalDnByWmmId(String wmmId, String memberDN)", "Null identifier passed in, returning null");
			}
			return null;
		}
	}

	/**
	 * <p>
	 * Returns the identifiers of the groups the given member belongs to,
	 * filtered to the current realm.
	 * </p>
	 * <p>
	 * For a virtual principal a set containing only the principal itself is
	 * returned; for a null identifier null is returned.
	 * </p>
	 * 
	 * @param groupIdentifier
	 *            identifier of the member to find groups for
	 * @param expandNestedGroups
	 *            selects the group scope used for the lookup
	 * @return memberIdentifierSet of groups
	 */
	public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier groupIdentifier, boolean expandNestedGroups) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { groupIdentifier, Boolean.valueOf(expandNestedGroups) };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)", paramArray);
		}

		MemberIdentifierSet groupsFound;

		// A null identifier returns null here, not an empty set.
		if (groupIdentifier == null) {
			if (logger.isLogging(112)) {
				logger.exit(112, "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)", "Null identifier passed in, returning null");
			}
			return null;
		}

		// The DN is preferred; the unique ID is used only when the DN is null. This value feeds
		// only the virtual-principal check; the full identifier goes to the directory.
		String memberDN = null;

		// If the passed in DN is not null then assign that to memberDN object
		//
		if (groupIdentifier.getMemberDN() != null) {
			memberDN = groupIdentifier.getMemberDN();
		} else {
			memberDN = groupIdentifier.getMemberUniqueId();
		}

		// Handle Virtual users
		//
		if (Puma.isVirtualPrincipal(memberDN)) {
			// For a virtual principal, the set contains the principal itself rather than any
			// groups.
			groupsFound = MemberIdentifierSetFactory.getInstance();
			groupsFound.add(MemberIdentifierFactory.getInstance(memberDN, memberDN));
			if (logger.isLogging(112))
				logger.exit(112, "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)", groupsFound);
			return groupsFound;
		}

		MemberIdentifierSetFactory.getInstance();

		// Perform the search
		//
		GroupScope scope;

		// The scope depends only on expandNestedGroups.
		if (expandNestedGroups) {
			scope = GroupScopeFactory.getInstance((short) 1);
		} else {
			scope = GroupScopeFactory.getInstance((short) 0);
		}

		try {
			// The argument order differs from getGroupMemberIdentifiers below, so keep each call's
			// order as shown.
			groupsFound = AccessBean.getAccessBean().getGroupIdentifiersForMember(groupIdentifier, null, scope, (short) 3);
			// The result is narrowed to the current realm. Without realm logic the same set is
			// returned unchanged.
			groupsFound = filterResult(groupsFound);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)", objectArray, e);
			}
			throw new PeopleException(e);
		}

		if (logger.isLogging(112))
			logger.exit(112, "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)", groupsFound);

		return groupsFound;
	}

	/**
	 * Filters the result to make sure only values in the realm are present.
	 * 
	 * @param result
	 *            returned from the WMM Access Bean
	 * @return the identifiers filtered to valid realm members
	 * @throws PeopleException
	 */
	private MemberIdentifierSet filterResult(MemberIdentifierSet result) throws PeopleException {
		if (logger.isLogging(112))
			logger.entry(112, "filterResult", result);

		// Without realm scoping, the very instance passed in is returned, unfiltered.
		MemberIdentifierSet filteredResult = result;
		StringSet wmmNodes = null;
		boolean scopeToWMMNodes = false;

		// The realm decision comes first, so the nodes are fetched only when they are needed.
		try {
			scopeToWMMNodes = com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null;
		} catch (VirtualPortalMappingException e) {
			if (logger.isLogging(112))
				logger.text(112, "filterResult", "Can not determine realms");
			throw new PeopleException(e);
		}

		if (scopeToWMMNodes) {
			// When scoping, a new set is built and the input set is left unmodified.
			filteredResult = MemberIdentifierSetFactory.getInstance(result.size());
			try {
				wmmNodes = Puma.getWMMNodes();
			} catch (DataBackendException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "filterResult", objectArray, e);
				}
				throw new PeopleException(e);
			}

			// The filter works on an array snapshot of the input set.
			MemberIdentifier[] identifiers = result.toMemberIdentifierArray();
			for (int i = 0; i < identifiers.length; i++) {
				MemberIdentifier identifier = identifiers[i];
				String memberDN = identifier.getMemberDN();
				// An identifier with a null DN is kept, since isIdInRealm treats null as in-realm.
				if (isIdInRealm(memberDN, wmmNodes)) {
					filteredResult.add(identifier);
				}
			}
		}

		if (logger.isLogging(112))
			logger.exit(112, "filterResult", filteredResult);

		return filteredResult;
	}

	/**
	 * <p>
	 * Given a group identifier return the MemberIdentifierSet of members in
	 * the group, filtered to the current realm.<br>
	 * </p>
	 * <p>
	 * For a virtual principal a set containing only the principal itself is
	 * returned; for a null identifier null is returned.
	 * </p>
	 * 
	 * @param groupIdentifier
	 *            identifier of the group to find members in
	 * @param expandNestedGroups
	 *            selects the group scope used for the lookup
	 * @return MemberIdentifierSet of members in the group
	 */
	public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier groupIdentifier, boolean expandNestedGroups) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { groupIdentifier, Boolean.valueOf(expandNestedGroups) };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)", paramArray);
		}

		MemberIdentifierSet membersFound;

		// A null identifier returns null here, not an empty set.
		if (groupIdentifier == null) {
			if (logger.isLogging(112)) {
				logger.exit(112, "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)", "Null identifier passed in, returning null");
			}
			return null;
		}

		String memberDN = null;

		// If the passed in DN is not null then assign that to memberDN object
		//
		if (groupIdentifier.getMemberDN() != null) {
			memberDN = groupIdentifier.getMemberDN();
		} else {
			memberDN = groupIdentifier.getMemberUniqueId();
		}

		// Handle Virtual users
		//
		if (Puma.isVirtualPrincipal(memberDN)) {
			// For a virtual principal, the set contains the principal itself rather than any
			// members.
			membersFound = MemberIdentifierSetFactory.getInstance();
			membersFound.add(MemberIdentifierFactory.getInstance(memberDN, memberDN));
			if (logger.isLogging(112))
				logger.exit(112, "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)", membersFound);
			return membersFound;
		}

		MemberIdentifierSetFactory.getInstance();

		// Perform the search
		//
		GroupScope scope;

		if (expandNestedGroups) {
			scope = GroupScopeFactory.getInstance((short) 1);
		} else {
			scope = GroupScopeFactory.getInstance((short) 0);
		}

		try {
			// The argument order differs from getGroupIdentifiersForMember; keep it as shown.
			membersFound = AccessBean.getAccessBean().getGroupMemberIdentifiers(groupIdentifier, scope, (short) 3, null);
			// Realm filtering follows the rules in filterResult.
			membersFound = filterResult(membersFound);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)", objectArray, e);
			}
			throw new PeopleException(e);
		}

		if (logger.isLogging(112))
			logger.exit(112, "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)", membersFound);

		return membersFound;
	}

	/**
	 * <p>
	 * Given a unique group name (ibm-UniqueName) return the MemberSet of
	 * members in the group, filtered to the current realm.<br>
	 * </p>
	 * 
	 * @param groupId
	 *            unique ID of the group to find members in
	 * @param expandNestedGroups
	 *            selects the group scope used for the lookup
	 * @param attributesForMembers
	 *            attributes to be found for person members
	 * @param attributesForSubgroups
	 *            attributes to be found for group members
	 * @return MemberSet of members in the group, or null if the group ID is
	 *         null or empty
	 */
	public MemberSet getGroupMembers(String groupId, boolean expandNestedGroups, String[] attributesForMembers, String[] attributesForSubgroups) throws PeopleException {
		if (logger.isLogging(112)) {
			Object paramArray[] = { groupId, Boolean.valueOf(expandNestedGroups), attributesForMembers, attributesForSubgroups };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", paramArray);
		}

		// Both attribute arrays are required even for a virtual principal or an empty group ID,
		// because this check runs first.
		if (attributesForMembers == null || attributesForSubgroups == null) {
			if (logger.isLogging(112))
				logger.text(112, "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", "Attributes can not be null!");
			throw new PeopleException();
		}

		MemberSet membersFound;
		// A null or empty group ID returns null rather than an empty set.
		if (groupId != null && groupId.length() != 0) {
			StringSet personAttributes = null;
			StringSet groupAttributes = null;

			MemberIdentifier groupIdentifier = null;

			// Handle Virtual users
			//
			if (Puma.isVirtualPrincipal(groupId)) {
				// For a virtual group, the set holds one bare member carrying the ID as both DN
				// and unique ID.
				Member member = MemberFactory.getInstance();
				member.setMemberIdentifier(MemberIdentifierFactory.getInstance(groupId, groupId));
				membersFound = MemberSetFactory.getInstance();
				membersFound.add(member);
				if (logger.isLogging(112))
					logger.exit(112, "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", membersFound);
				return membersFound;
			}

			/*
			 * Create a new attribute string set
			 */
			personAttributes = PeopleUtilities.createStringSet(attributesForMembers);
			groupAttributes = PeopleUtilities.createStringSet(attributesForSubgroups);
			// The group is addressed by unique ID only, with a null DN.
			groupIdentifier = MemberIdentifierFactory.getInstance(null, groupId);

			// Construct the transfer object
			//
			MemberTypeAttributeMap memberTypeAttributeMap = MemberTypeAttributeMapFactory.getInstance();
			// Type 0, the person type, receives the member attributes.
			memberTypeAttributeMap.setAttributeNames((short) 0, personAttributes);
			// Type 1, the group type, receives the subgroup attributes.
			memberTypeAttributeMap.setAttributeNames((short) 1, groupAttributes);

			// Determine the group scope
			//
			GroupScope scope;
			if (expandNestedGroups) {
				scope = GroupScopeFactory.getInstance((short) 1);
			} else {
				scope = GroupScopeFactory.getInstance((short) 0);
			}
			// Reset so that it is only ever assigned by the directory call below.
			membersFound = null;
			try {
				// The realm check shares this try, so a VirtualPortalMappingException from
				// getRealm is caught below.
				membersFound = AccessBean.getAccessBean().getGroupMembers(groupIdentifier, scope, memberTypeAttributeMap);
				// Keep only members in the current realm
				if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
					// Sized to the unfiltered count; realm filtering only removes members.
					MemberSet tempMembersFound = MemberSetFactory.getInstance(membersFound.size());
					StringSet wmmNodes = null;
					try {
						wmmNodes = Puma.getWMMNodes();
					} catch (DataBackendException e) {
						if (logger.isLogging(100)) {
							Object objectArray[] = { e.getMessage() };
							logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", objectArray, e);
						}
						throw new PeopleException(e);
					}
					// Members read here are not given the exists-in-directory marker, unlike the
					// find methods.
					Member[] tempFound = membersFound.toMemberArray();
					for (int i = 0; i < tempFound.length; i++) {
						Member member = tempFound[i];
						String memberDN = member.getMemberIdentifier().getMemberDN();
						if (isIdInRealm(memberDN, wmmNodes)) {
							tempMembersFound.add(member);
						}
					}

					// The filtered set replaces the directory result only when realm logic
					// applies.
					membersFound = tempMembersFound;
				}
			} catch (VirtualPortalMappingException e) {
				if (logger.isLogging(112))
					logger.text(112, "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", "Can not determine realms");
				throw new PeopleException(e);
			} catch (RemoteException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", objectArray, e);
				}
				throw new PeopleException(e);
			} catch (WMMException e) {
				if (logger.isLogging(100)) {
					Object objectArray[] = { e.getMessage() };
					logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", objectArray, e);
				}
				throw new PeopleException(e);
			}
		} else {
			if (logger.isLogging(112))
				logger.exit(112, "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", "Null identifier passed in, returning null");
			return null;
		}

		if (logger.isLogging(112))
			logger.exit(112, "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)", membersFound);

		return membersFound;
	}

	/**
	 * Performs a name search on people, groups, or both.<br>
	 * 
	 * @param searchMemberType
	 *            The type of search to be performed: 0 for people, 1 for
	 *            groups, 9899 for both
	 * @param nameSearchExpression
	 *            The string to be searched for.
	 * @param groupAttributesArray
	 *            The attributes to be found for the groups found
	 * @param peopleAttributesArray
	 *            The attributes to be found for the people found
	 * @param maxSearchResults
	 *            The maximum number of results the search may return.
	 * @return MemberSet of the members found. If no member(s) found matching
	 *         the search criteria then an empty set will be returned.
	 * @exception PeopleException
	 *                if the search type is not supported, required attributes
	 *                are null, or the search fails
	 * @exception MaxResultsExceededException
	 *                if more than maxSearchResults members are found
	 */
	public MemberSet nameSearch(short searchMemberType, String nameSearchExpression, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults) throws PeopleException,
			MaxResultsExceededException {
		// Only types 0, 1 and 9899 are accepted, for people, groups, and both. Group attributes
		// are required for types 1 and 9899, and people attributes for 0 and 9899. The type is
		// checked before the attributes.
		if (logger.isLogging(112)) {
			Object paramArray[] = { Integer.valueOf(searchMemberType), nameSearchExpression, groupAttributesArray, peopleAttributesArray, Integer.valueOf(maxSearchResults) };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", paramArray);
		}

		// If member type is not supported by WMM throw an exception
		//
		if (searchMemberType != 1 && searchMemberType != 0 && searchMemberType != 9899) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", "SearchMemberType can only be of type Person, Group, or Person and Group!");
			throw new PeopleException();
		}

		// If group attributes are null and a group search is being performed
		// then throw an exception
		if (groupAttributesArray == null && searchMemberType != 0) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", "Group attributes can not be null!");
			throw new PeopleException();
		}

		// If people attributes are null and a people search is being performed
		// then throw an exception
		if (peopleAttributesArray == null && searchMemberType != 1) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", "People attributes can not be null!");
			throw new PeopleException();
		}

		// Null means no search-base restriction; otherwise it holds the realm's WMM nodes for
		// every search below.
		StringSet wmmNodes;

		try {
			if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
				try {
					wmmNodes = Puma.getWMMNodes();
				} catch (DataBackendException e) {
					if (logger.isLogging(100)) {
						Object objectArray[] = { e.getMessage() };
						logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", objectArray, e);
					}
					throw new PeopleException(e);
				}
			} else {

				// Explicitly null when realm logic is off or no realm is mapped, so the search is
				// not restricted to any nodes.
				wmmNodes = null;
			}
		} catch (VirtualPortalMappingException e) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", "Can not determine realms");
			throw new PeopleException(e);
		}

		// Stays null when no group attributes are given, which is only allowed for a people-only
		// search.
		StringSet newAttributesForSubgroups = null;
		if (groupAttributesArray != null) {
			newAttributesForSubgroups = PeopleUtilities.createStringSet(groupAttributesArray);
		}

		StringSet finalAttributesForMembers = null;
		if (peopleAttributesArray != null) {
			finalAttributesForMembers = PeopleUtilities.createStringSet(peopleAttributesArray);
		}

		String searchQuery = "";
		String groupFinalSearchQuery = "";
		String peopleFinalSearchQuery = "";

		// The combined type builds one query per member type. searchQuery then stays empty, so the
		// log below shows an empty query in that case.
		if (searchMemberType == 9899) {
			groupFinalSearchQuery = createNameSearchQuery((short) 1, nameSearchExpression);
			peopleFinalSearchQuery = createNameSearchQuery((short) 0, nameSearchExpression);
		} else {
			// A single-type search passes its own type to the query factory.
			searchQuery = createNameSearchQuery(searchMemberType, nameSearchExpression);
		}
		if (logger.isLogging(112))
			logger.text(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", new StringBuffer().append("Name Search Query is: ").append(searchQuery).toString());

		MemberSetFactory.getInstance();
		MemberSet memberSet;
		MemberSet groupMemberSet;

		try {
			switch (searchMemberType) {
			case 0: // If people search only
				memberSet = AccessBean.getAccessBean().search(searchMemberType, wmmNodes, searchQuery, finalAttributesForMembers, (short) 0, maxSearchResults);
				break;

			case 1: // If group search only
				memberSet = AccessBean.getAccessBean().search(searchMemberType, wmmNodes, searchQuery, newAttributesForSubgroups, (short) 0, maxSearchResults);
				break;

			case 9899: // Do both searches
				// Each search is limited to maxSearchResults on its own. The combined total is
				// checked separately after both return.
				memberSet = AccessBean.getAccessBean().search((short) 0, wmmNodes, peopleFinalSearchQuery, finalAttributesForMembers, (short) 0, maxSearchResults);
				// The group search runs even if the people search returned the maximum.
				groupMemberSet = AccessBean.getAccessBean().search((short) 1, wmmNodes, groupFinalSearchQuery, newAttributesForSubgroups, (short) 0, maxSearchResults);

				if (logger.isLogging(112)) {
					logger.text(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", new StringBuffer().append("PeopleType search result: ").append(memberSet).toString());
					logger.text(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", new StringBuffer().append("GroupType search result: ").append(groupMemberSet).toString());
				}

				// Check for max results
				//
				if ((memberSet.size() + groupMemberSet.size()) > maxSearchResults) {
					// Only a total strictly above the limit throws. For example, with a maximum of
					// 10, 6 people and 5 groups give 11 and throw, while 5 and 5 pass.
					throw new MaxResultsExceededException();
				}

				// Groups are appended to the people set, and that set is returned.
				memberSet.addAll(groupMemberSet);
				break;

			default: // Default is to do a people search
				memberSet = AccessBean.getAccessBean().search(searchMemberType, wmmNodes, searchQuery, finalAttributesForMembers, (short) 0, maxSearchResults);
				break;
			}

		} catch (com.ibm.websphere.wmm.exception.MaxResultsExceededException e) {
			// WMM's limit exception becomes the people-layer one without the cause attached. It is
			// caught before WMMException so that it keeps its distinct type.
			throw new MaxResultsExceededException();
		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", objectArray, e);
			}
			throw new PeopleException(e);
		}

		// Every result, person or group, is marked as existing in the directory.
		Member[] members = memberSet.toMemberArray();
		int count = memberSet.size();
		for (int i = 0; i < count; i++) {
			Member member = members[i];
			member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
		}

		if (logger.isLogging(112))
			logger.exit(112, "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)", memberSet);

		return memberSet;
	}

	/**
	 * Performs a name search restricted to the DNs of the given member
	 * identifiers.<br>
	 * 
	 * @param memberIdSubset
	 *            the identifiers whose DNs restrict the search
	 * @param searchMemberType
	 *            The type of search to be performed: 0 for people, 1 for
	 *            groups, 9899 for both
	 * @param nameString
	 *            The string to be searched for.
	 * @param groupAttributesArray
	 *            The attributes to be found for the groups found
	 * @param peopleAttributesArray
	 *            The attributes to be found for the people found
	 * @param maxSearchResults
	 *            The maximum number of results the search may return.
	 * @return MemberSet of the members found. If no member(s) found matching
	 *         the search criteria then an empty set will be returned.
	 * @exception PeopleException
	 *                if the search type is not supported, required arguments
	 *                are null, or the search fails
	 * @exception MaxResultsExceededException
	 *                if more than maxSearchResults members are found
	 */
	public MemberSet nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray,
			int maxSearchResults) throws PeopleException, MaxResultsExceededException {
		// Same type and attribute rules as nameSearch. The subset is required and is checked after
		// the type and before the attributes.
		if (logger.isLogging(112)) {
			Object paramArray[] = { memberIdSubset, Integer.valueOf(searchMemberType), nameString, groupAttributesArray, peopleAttributesArray, Integer.valueOf(maxSearchResults) };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", paramArray);
		}

		// If member type is not supported by WMM throw an exception
		//
		if (searchMemberType != 1 && searchMemberType != 0 && searchMemberType != 9899) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
						"SearchMemberType can only be of type Person, Group, or Person and Group!");
			throw new PeopleException();
		}

		// The member identifier subset is required
		//
		if (memberIdSubset == null) {
			// The check runs before the DN extraction, which reads the subset directly.
			if (logger.isLogging(112))
				logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
						"MemberId subset can not be null!");
			throw new PeopleException();
		}

		// If group attributes are null and a group search is being performed
		// then throw an exception
		if (groupAttributesArray == null && searchMemberType != 0) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
						"Group attributes can not be null!");
			throw new PeopleException();
		}

		// If people attributes are null and a people search is being performed
		// then throw an exception
		if (peopleAttributesArray == null && searchMemberType != 1) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
						"People attributes can not be null!");
			throw new PeopleException();
		}

		// Here the nodes are used to filter the subset's DNs, not as search bases.
		StringSet wmmNodes;

		try {
			if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
				try {
					wmmNodes = Puma.getWMMNodes();
				} catch (DataBackendException e) {

					if (logger.isLogging(100)) {
						Object objectArray[] = { e.getMessage() };
						logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", objectArray, e);
					}
					throw new PeopleException(e);
				}
			} else {

				wmmNodes = null;
			}
		} catch (VirtualPortalMappingException e) {
			if (logger.isLogging(112))
				logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", "Can not determine realms");
			throw new PeopleException(e);
		}

		StringSet newAttributesForSubgroups = null;
		if (groupAttributesArray != null) {
			newAttributesForSubgroups = PeopleUtilities.createStringSet(groupAttributesArray);
		}

		StringSet finalAttributesForMembers = null;
		if (peopleAttributesArray != null) {
			finalAttributesForMembers = PeopleUtilities.createStringSet(peopleAttributesArray);
		}

		String searchQuery = "";
		String groupFinalSearchQuery = "";
		String peopleFinalSearchQuery = "";

		// Only the DN sets matching the chosen type are filled; the others stay null.
		StringSet nameSearchSubGroupDNs = null;
		StringSet groupTypeDNs = null;
		StringSet personTypeDNs = null;

		// The combined type builds two queries, one per member type, and two DN sets.
		if (searchMemberType == 9899) {
			groupFinalSearchQuery = createNameSearchQuery((short) 1, nameString);
			peopleFinalSearchQuery = createNameSearchQuery((short) 0, nameString);
			// Both DN sets come from the same full subset with the same realm filter, so they hold
			// the same DNs.
			groupTypeDNs = getDNFromMemberIdentifierSet(memberIdSubset, wmmNodes);
			personTypeDNs = getDNFromMemberIdentifierSet(memberIdSubset, wmmNodes);
		} else {
			// Restricting to the subset means the search bases are the subset's in-realm DNs
			// rather than the realm nodes. When no subset DN is in the realm, an empty set is
			// passed.
			searchQuery = createNameSearchQuery(searchMemberType, nameString);
			// Restrict the search to the DNs of the subset
			nameSearchSubGroupDNs = getDNFromMemberIdentifierSet(memberIdSubset, wmmNodes);
		}
		if (logger.isLogging(112)) {
			logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", new StringBuffer().append("Name Search Query is: ").append(searchQuery).toString());
			logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", new StringBuffer().append("Name Search ExtID is: ").append(nameSearchSubGroupDNs).toString());
			logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", new StringBuffer().append("Group Search Query is: ").append(groupFinalSearchQuery).toString());
			logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", new StringBuffer().append("Group Search ExtID is: ").append(groupTypeDNs).toString());
			logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", new StringBuffer().append("People Search Query is: ").append(peopleFinalSearchQuery).toString());
			logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", new StringBuffer().append("People Search ExtID is: ").append(personTypeDNs).toString());
		}

		MemberSetFactory.getInstance();
		MemberSet memberSet;
		MemberSet groupMemberSet;

		try {
			switch (searchMemberType) {
			case 0: // If people search only
				memberSet = AccessBean.getAccessBean().search(searchMemberType, nameSearchSubGroupDNs, searchQuery, finalAttributesForMembers, (short) 0, maxSearchResults);
				break;

			case 1: // If group search only
				memberSet = AccessBean.getAccessBean().search(searchMemberType, nameSearchSubGroupDNs, searchQuery, newAttributesForSubgroups, (short) 0, maxSearchResults);
				break;

			case 9899: // Do both searches
				// The people search is bounded by the subset DNs, not by the realm nodes.
				memberSet = AccessBean.getAccessBean().search((short) 0, personTypeDNs, peopleFinalSearchQuery, finalAttributesForMembers, (short) 0, maxSearchResults);
				// The group search uses its own DN set, filled from the same subset.
				groupMemberSet = AccessBean.getAccessBean().search((short) 1, groupTypeDNs, groupFinalSearchQuery, newAttributesForSubgroups, (short) 0, maxSearchResults);

				if (logger.isLogging(112)) {
					logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
							new StringBuffer().append("PeopleType search result: ").append(memberSet).toString());
					logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
							new StringBuffer().append("GroupType search result: ").append(groupMemberSet).toString());
				}

				// Check for max results
				//
				if ((memberSet.size() + groupMemberSet.size()) > maxSearchResults) {
					// The same strict-greater total check as in nameSearch applies.
					throw new MaxResultsExceededException();
				}

				// Groups are merged into the people set, and that set is returned.
				memberSet.addAll(groupMemberSet);

				break;

			default: // Default is to do a people search
				memberSet = AccessBean.getAccessBean().search(searchMemberType, wmmNodes, searchQuery, finalAttributesForMembers, (short) 0, maxSearchResults);
				break;
			}

			if (logger.isLogging(112)) {
				logger.text(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
						new StringBuffer().append("Result Set from WMM: ").append(memberSet).toString());
			}

		} catch (com.ibm.websphere.wmm.exception.MaxResultsExceededException e) {
			// The people-layer exception is thrown without the WMM cause. It is caught before
			// WMMException so that it keeps its distinct type.
			throw new MaxResultsExceededException();
		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", objectArray, e);
			}
			throw new PeopleException(e);
		}

		// Every result is marked as existing in the directory.
		Member[] members = memberSet.toMemberArray();
		int count = memberSet.size();
		for (int i = 0; i < count; i++) {
			Member member = members[i];
			member.addAttribute(AttributeFactory.getInstance("com.ibm.wkplc.people.person.exists.in.directory", "com.ibm.wkplc.people.person.exists.in.directory"));
		}

		if (logger.isLogging(112))
			logger.exit(112, "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)", memberSet);

		return memberSet;
	}

	/**
	 * <p>
	 * Update a member's attributes.
	 * </p>
	 * 
	 * Fails if the member is not in the current realm; a member that can not
	 * be found is ignored.
	 * 
	 * @param member
	 *            - contains the member identifier and attributes of the member
	 *            to be modified.
	 */
	public void updateMember(Member member) throws PeopleException {

		// Realm rules for updates: an out-of-realm member throws, a member whose DN is null passes
		// the check, and a member that is not found is silently ignored.
		if (logger.isLogging(112)) {
			Object paramArray[] = { member };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)", paramArray);
		}

		// The realm check must finish before the update call, so that an out-of-realm member is
		// never written.
		try {
			// Scoping applies only when realm logic is on and a realm is mapped; otherwise any
			// member goes straight to the update.
			if (com.ibm.wps.services.puma.Puma.isRealmLogicEnabled() && VirtualPortalMapping.getRealm() != null) {
				try {
					// The check uses the DN on the passed-in member, not one read back from the
					// directory.
					if (!isIdInRealm(member.getMemberIdentifier().getMemberDN(), Puma.getWMMNodes())) {
						logger.text(112, "updateMember(Member member)", "Member not in realm!");
						// This PeopleException is not caught by the surrounding handlers, so it
						// reaches the caller directly.
						throw new PeopleException();
					}
				} catch (DataBackendException e) {
					if (logger.isLogging(100)) {
						Object objectArray[] = { e.getMessage() };
						logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)", objectArray, e);
					}
					throw new PeopleException(e);
				}
			}
		} catch (VirtualPortalMappingException e) {
			if (logger.isLogging(112))
				logger.text(112, "updateMember(Member member)", "Can not determine realms");
			throw new PeopleException(e);
		}

		// The update runs only after the realm check has passed or been skipped.
		try {
			AccessBean.getAccessBean().updateMember(member);
			if (logger.isLogging(112))
				logger.exit(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)");
		} catch (MemberNotFoundException e) {
			// A missing member returns normally, so callers cannot tell that nothing was updated.
			if (logger.isLogging(112))
				logger.exit(112, "updateMember(Member member)", new StringBuffer().append("Member [ ").append(member).append(" ]not found.").toString());
			return;
		} catch (WMMException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)", objectArray, e);
			}
			throw new PeopleException(e);
		} catch (RemoteException e) {
			if (logger.isLogging(100)) {
				Object objectArray[] = { e.getMessage() };
				logger.text(100, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "updateMember(Member member)", objectArray, e);
			}
			throw new PeopleException(e);
		}

	}

	// create a MemberDN set from the MemberIdentifier set, keeping only DNs
	// in the realm when realm nodes are given
	//
	private StringSet getDNFromMemberIdentifierSet(MemberIdentifierSet memberIdentifierSet, StringSet realmMemberNodes) {
		// A null realmMemberNodes keeps every DN. Otherwise only in-realm DNs are kept, and null
		// DNs count as in-realm.
		if (logger.isLogging(112)) {
			Object paramArray[] = { memberIdentifierSet };
			logger.entry(112, "com.ibm.wkplc.people.wmm.workspace.WmmStore", "getDNFromMemberIdentifierSet(MemberIdentifierSet memberIdSet)", paramArray);
		}

		// The set is always created below, so the method never returns null.
		StringSet memberDNSet = null;
		String memberDN;

		// The input set must not be null; it is read without a check.
		MemberIdentifier[] identifierArray = memberIdentifierSet.toMemberIdentifierArray();
		int memberIdentifierSetSize = identifierArray.length;

		// Sized to the input count. Realm filtering can only leave it smaller.
		memberDNSet = StringSetFactory.getInstance(memberIdentifierSetSize);

		for (int counter = 0; counter < memberIdentifierSetSize; counter++) {
			memberDN = identifierArray[counter].getMemberDN();

			// With no realm nodes, every DN is kept unfiltered.
			if (realmMemberNodes == null || isIdInRealm(memberDN, realmMemberNodes)) {
				memberDNSet.add(memberDN);
			}
		}

		if (logger.isLogging(112))
			logger.exit(112, "getDNFromMemberIdentifierSet(MemberIdentifierSet memberIdSet)", new Object[] { memberDNSet });

		return memberDNSet;
	}

	/*
	 * Returns true if the id ends with one of the realm nodes (compared
	 * case-insensitively). A null id is treated as being in the realm.
	 */
	private boolean isIdInRealm(String id, StringSet realmMemberNodes) {
		// Stays false unless a node matches; an empty node set therefore rejects every non-null
		// id.
		boolean found = false;
		boolean logging = logger.isLogging(112);

		if (logging)
			logger.entry(112, "isIdInRealm(String id, StringSet wmmNodes)", new Object[] { id, realmMemberNodes });

		// A null id counts as in the realm even with no nodes. This lets members without a DN
		// through every realm filter in this class.
		if (id == null) {
			if (logging)
				logger.exit(112, "isIdInRealm", found);

			// Returns true although the exit log records found, which is still false at this
			// point.
			return true;
		}

		// Both sides are lowercased before comparing, so case never affects the result. For
		// example, "uid=u1,o=Sales" becomes "uid=u1,o=sales" and ends with the node "o=sales".
		String temp = id.toLowerCase(Locale.ENGLISH);

		// realmMemberNodes must be non-null for any non-null id, because it is iterated without a
		// check.
		for (StringIterator ids = realmMemberNodes.iterator(); ids.hasNext();) {
			String testRealm = ids.next().toLowerCase();
			// This is a plain suffix test, so any node that is a trailing part of the id matches.
			// The first match ends the loop.
			if (temp.endsWith(testRealm)) {
				found = true;
				break;
			}
		}

		if (logging)
			logger.exit(112, "isIdInRealm", found);

		return found;
	}

}
