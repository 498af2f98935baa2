package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.datatype.StringSetFactory;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.util.MultiLanguageResourceBundleHelperBase;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.wps.services.puma.Puma;

import java.util.List;
import java.util.Locale;

/**
 * Wraps a PeopleStore to translate between wmmIds, member DNs and external DNs, and to read or
 * update single attributes. Virtual principals, as recognised by Puma.isVirtualPrincipal, are
 * answered locally and never looked up in the store. Every public method traces entry and exit
 * when that trace level is enabled.
 */
public class PeopleStoreHelper
{    
    // for logging related items
    private static LogMgr _logger = Log.get(PeopleStoreHelper.peopleStoreHelperClass == null?
                         (PeopleStoreHelper.peopleStoreHelperClass = loadClass("com.ibm.workplace.people.workspace.PeopleStoreHelper")):
                         PeopleStoreHelper.peopleStoreHelperClass);
    private static final MultiLanguageResourceBundleHelperBase _bundleHelper = new MultiLanguageResourceBundleHelperBase("com.ibm.workplace.people.workspace.nls");
 
    private static final String ALL_AUTH_KEY = "users.all.authenticated";
    private static final String ANONYMOUS_KEY = "users.anonymous";
    private static final String ALL_USER_GROUPS_KEY = "users.all.user.groups";
    
    private PeopleStore _peopleStore;
    /**
     * Used as the class label in every trace call in this class.
     */
    private static final String CLASS_NAME = "com.ibm.wkplc.people.workspace.PeopleStoreHelper";
    
    /**
     * Rejects a null store up front so that no later method has to check _peopleStore before using
     * it.
     */
    public PeopleStoreHelper(PeopleStore peopleStore) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            Object[] params = { peopleStore };           
            _logger.traceEntry(CLASS_NAME, "PeopleStoreHelper(PeopleStore store)", params);
        }    
                
        //Check that a PeopleStore was passed in
        if(peopleStore == null)
        {
            if(_logger.isTraceEventEnabled())
            {
                _logger.traceEvent(CLASS_NAME, "PeopleStoreHelper(PeopleStore store)", 
                		           "Can not pass in a null PeopleStore");
            }
            // The exception carries no message; the reason is visible only when event tracing is
            // on.
            throw new PeopleException(); 
        }
        
        //store the PeopleStore
        _peopleStore = peopleStore;
        
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "PeopleStoreHelper(PeopleStore store)" );
        }
    }
    
    /**
     * Fills in the gaps between memberDn and wmmId
     */
    public MemberIdentifier fillInMemberIdentifier(MemberIdentifier partialIdentifier) 
    throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            Object[] params = { partialIdentifier };           
            _logger.traceEntry(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", params);
        }
        
        //if they pass in null, return null
        if(partialIdentifier == null)
        {
            //tracing
            if( _logger.isTraceEntryExitEnabled() )
            {
                _logger.traceExit(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)" , null );
            }
            return null;
        }
        
        //get the wmmId and memberDn
        String wmmId = partialIdentifier.getMemberUniqueId();
        String memberDn = partialIdentifier.getMemberDN();
                
        //check for null first
        if(wmmId == null && memberDn == null)
        {
            //tracing
            if( _logger.isTraceEntryExitEnabled() )
            {
                _logger.traceExit(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", null );
            }
            return null;
        }
        
        //now check for blank
        if((memberDn == null || memberDn.trim().length() == 0) && (wmmId == null || wmmId.trim().length() == 0))
        {
            //tracing
            if( _logger.isTraceEntryExitEnabled() )
            {
                _logger.traceExit(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", null );
            }
            return null;
        }
        
        //if they passed in a full one, just return it
        if(memberDn != null && wmmId != null && memberDn.length() > 0 && wmmId.length() > 0)
        {
            // Builds a new identifier from the two values instead of returning the argument, so
            // the caller gets an object separate from the one passed in.
            MemberIdentifier fullId = MemberIdentifierFactory.getInstance(memberDn, wmmId);
            
            //tracing
            if( _logger.isTraceEntryExitEnabled() )
            {
                _logger.traceExit(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", fullId );
            }
            return fullId;
        }
            
        //assume it is the dn and do the lookup
        Member member = null;
        String wmmIndex = null;
        // When this is reached, at most one of the two values is usable. A non-blank wmmId is
        // chosen even when memberDn is also set, so the wmmId always wins over the DN.
        if(wmmId != null && wmmId.trim().length() > 0)
        {
        	wmmIndex = wmmId;
        }
        else
        {
        	wmmIndex = memberDn;
        }
        // Lower-cases with Locale.ENGLISH so the result does not depend on the JVM default locale,
        // where some locales map letters such as 'I' differently. The lowered value is used only
        // for the virtual principal check and the virtual identifier. The store lookups below use
        // the original, un-lowered wmmId or memberDn.
        wmmIndex = wmmIndex.toLowerCase(Locale.ENGLISH);
        
        // see if its one of the special users
        if(Puma.isVirtualPrincipal(wmmIndex))
        {
        	// A virtual principal has no directory entry, so the same lowered value serves as both
        	// the DN and the unique id of the returned identifier.
        	MemberIdentifier virtualId = MemberIdentifierFactory.getInstance(wmmIndex, wmmIndex);
        	
        	//tracing
        	if( _logger.isTraceEntryExitEnabled() )
        	{
        	    _logger.traceExit(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", virtualId );
        	}
        	return virtualId;
        }        
        //get a basic set of attributes, the email can be nice to have
        StringSet attributes = StringSetFactory.getInstance();
        attributes.add("ibm-primaryEmail");
    
        //lookup by the dn are by the wmmId
        if(wmmId == null || wmmId.trim().length() == 0)
        {
            member = _peopleStore.findMemberByMemberDn(memberDn, attributes.toStringArray()); 
        }
        else
        {
            member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());
        }
        
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", "Got this from lookup " + member );
        }
        
        //if they were not able to be found, throw the exception
        if(member == null)
        {
            //tracing
            if( _logger.isTraceEntryExitEnabled() )
            {
                _logger.traceExit(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)" ,
                                  "Member could not be found, throwing an exception" );
            }
            // Unlike the single-value getters below, which return null for an unknown member, this
            // method treats a failed lookup as an error.
            throw new PeopleException(); 
        }
        
        //tracing
        MemberIdentifier memberId = member.getMemberIdentifier();
        if( _logger.isTraceEntryExitEnabled() )
        {
            _logger.traceExit(CLASS_NAME, "fillInMemberIdentifier(MemberIdentifier partialIdentifier)", memberId );
        }
        return memberId;
    }

    /**
     * Returns the display name give a wmmId, using the default system locale
     */    
    public String getDisplayNameByWmmId(String wmmId) throws PeopleException
    {
        // Uses the JVM default locale at the time of the call.
        return getDisplayNameByWmmId(wmmId, Locale.getDefault());
    }

    /**
     * Returns the display name give a wmmId and a locale.
     * 
     * The locale is currently not used for the lookup.
     */
    public String getDisplayNameByWmmId(String wmmId, Locale locale) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME, "getDisplayNameByWmmId(String wmmId)", wmmId );
        }
        
        //if they pass in null, return null
        if(wmmId == null)
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getDisplayNameByWmmId(String wmmId)", null );
            }
            return null;
        }
        
        //See if it is the special virtual principal, if so return it in its own right
        if(Puma.isVirtualPrincipal(wmmId))
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getDisplayNameByWmmId(String wmmId)", wmmId );
            }
            return wmmId;
        }  
        
        //get a basic set of attributes
        StringSet attributes = StringSetFactory.getInstance();

        //add the attributes
        attributes.add("displayName");
        attributes.add("cn");
        attributes.add("sn");
        attributes.add("ibm-primaryEmail");
        attributes.add("uid");
                 
        //get the user
        Member member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "getDisplayNameByWmmId(String wmmId)" , "Got this from lookup " + member );
        }    
        
        //They'll return null if there is no user, so that is checked first
        String displayName = null;
        // Only the member returned by the store is read, so a missing member leaves the result
        // null.
        if(member != null)
        {
            displayName = PeopleHelper.getDisplayName(member);
        }
        
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "getDisplayNameByWmmId(String wmmId)", displayName );
        }
        
        return displayName;
    }
    
    /**
     * Returns the email address of a user give their wmmId
     */
    public String getEmailAddressByWmmId(String wmmId) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME, "getEmailAddressByWmmId(String wmmId)", wmmId );
        }
        
        //if they pass in null, return null
        if(wmmId == null)
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getEmailAddressByWmmId(String wmmId)", null );
            }
            return null;
        }
        
        //See if it is the special virtual principal, if so return it in its own right
        if(Puma.isVirtualPrincipal(wmmId))
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getEmailAddressByWmmId(String wmmId)", wmmId );
            }
            return wmmId;
        }   
        
        //get a basic set of attributes, the email can be nice to have
        StringSet attributes = StringSetFactory.getInstance();
        attributes.add("ibm-primaryEmail");
        
        //get the user
        Member member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "getEmailAddressByWmmId(String wmmId)", "Got this from lookup " + member );
        }    
        
        //They'll return null if there is no user, so that is checked first
        String emailAddr = null;
        if(member != null)
        {
            emailAddr = PeopleHelper.getStringAttributeValue("ibm-primaryEmail", member);
        }
        
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "getEmailAddressByWmmId(String wmmId)", emailAddr );
        }
        
        return emailAddr;
    }
    
    
    /**
     * Returns the dn of a user give their wmmId
     */
    public String getMemberDnByWmmId(String wmmId) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            Object[] params = { wmmId };           
            _logger.traceEntry(CLASS_NAME, "getMemberDnByWmmId(String wmmId)", params );
        }
        
        //if they pass in null, return null
        if(wmmId == null)
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getMemberDnByWmmId(String wmmId)", null );
            }
            return null;
        }
        
        //See if it is the special virtual principal, if so return it in its own right
        if(Puma.isVirtualPrincipal(wmmId))
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getMemberDnByWmmId(String wmmId)", wmmId );
            }
            return wmmId;
        }   
        
        //get a basic set of attributes, the email can be nice to have
        StringSet attributes = StringSetFactory.getInstance();
        attributes.add("ibm-primaryEmail");
        
        //the member
        String dn = null;
        
        //get the user
        Member member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "getMemberDnByWmmId(String wmmId)", "Got this from lookup " + member );
        }
            
        //if its not null, get the dn
        if(member != null)
        {
            // A found member without an identifier still yields null, the same as a member that
            // was not found.
            MemberIdentifier memberId = member.getMemberIdentifier();
            if(memberId != null)
            {
                dn = memberId.getMemberDN();
            }
        }        
        
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "getMemberDnByWmmId(String wmmId)", dn );
        }
        
        return dn;
    }
    
    /**
     * Returns the the wmmId give an external dn
     */    
    public String getWmmIdByExternalDn(String externalDn) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            Object[] params = { externalDn };           
            _logger.traceEntry(CLASS_NAME, "getWmmIdByExternalDn(String externalDn)", params );
        }
        
        //if they pass in null, return null
        if(externalDn == null)
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getWmmIdByExternalDn(String externalDn)", null );
            }
            return null;
        }
                       
        //the member
        String wmmId = null;
        
        //See if it is the special virtual principal, if so return it in its own right
        if(Puma.isVirtualPrincipal(externalDn))
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getWmmIdByExternalDn(String externalDn)", externalDn );
            }
            return externalDn;
        }   
        
        //get a basic set of attributes, the email can be nice to have
        StringSet attributes = StringSetFactory.getInstance();
        attributes.add("ibm-primaryEmail");
        
        //get the user
        Member member = _peopleStore.findMemberByExternalDn(externalDn, attributes.toStringArray());

        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "getWmmIdByExternalDn(String externalDn)", "Got this from lookup " + member );
        }
            
        //if its not null, get the wmmId
        if(member != null)
        {
            MemberIdentifier memberId = member.getMemberIdentifier();
            if(memberId != null)
            {
                wmmId = memberId.getMemberUniqueId();
            }
        }
        
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "getWmmIdByExternalDn(String externalDn)", wmmId );
        }
        
        return wmmId;
    }
    
    /**
     * Returns the the wmmId give a member dn
     */    
    public String getWmmIdByMemberDn(String memberDn) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            Object[] params = { memberDn };           
            _logger.traceEntry(CLASS_NAME, "getWmmIdByMemberDn(String memberDn)", params );
        }
        
        //if they pass in null, return null
        if(memberDn == null)
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getWmmIdByMemberDn(String memberDn)", null );
            }
            return null;
        }
               
        //the member
        String wmmId = null;
        
        //See if it is the special virtual principal, if so return it in its own right
        if(Puma.isVirtualPrincipal(memberDn))
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "getWmmIdByMemberDn(String memberDn)", memberDn );
            }
            return memberDn;
        }   
        
        //get a basic set of attributes, the email can be nice to have
        StringSet attributes = StringSetFactory.getInstance();
        attributes.add("ibm-primaryEmail");
        
        //get the user
        Member member = _peopleStore.findMemberByMemberDn(memberDn, attributes.toStringArray());
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "getWmmIdByMemberDn(String memberDn)", "Got this from lookup " + member );
        }
            
        //if its not null, get the wmmId
        if(member != null)
        {
            MemberIdentifier memberId = member.getMemberIdentifier();
            if(memberId != null)
            {
                wmmId = memberId.getMemberUniqueId();
            }
        }
        
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "getWmmIdByMemberDn(String memberDn)", wmmId );
        }
        
        return wmmId;
    }
    
    /**
     * Returns true if a given id is a group, returns false if it is not a group
     */    
    public boolean isGroupByWmmId(String wmmId) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME, "isGroupByWmmId(String wmmId)", wmmId );
        }
        
        //if they pass in null, return false
        if(wmmId == null)
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "isGroupByWmmId(String wmmId)", false );
            }
            return false;
        }
             
         //See if it is the special virtual principal, if so see which one it is and respond appropriately
        if(Puma.isVirtualPrincipal(wmmId))
        {
            // Of the virtual principals, only all-authenticated and unauthenticated count as
            // non-groups. Every other virtual principal is reported as a group. isPersonByWmmId
            // gives the opposite answer, so a virtual principal is always exactly one of the two.
            if(PeopleHelper.isAllAuthFromWmmId(wmmId) || PeopleHelper.isUnauthenticatedFromWmmId(wmmId))
            {
                //tracing
                if(_logger.isTraceEntryExitEnabled())
                {
                    _logger.traceExit(CLASS_NAME, "isGroupByWmmId(String wmmId)", false );
                }
                return false;   
            }
            else
            {
                //tracing
                if(_logger.isTraceEntryExitEnabled())
                {
                    _logger.traceExit(CLASS_NAME, "isGroupByWmmId(String wmmId)", true );
                }
                return true;
            }
        }   
        
        //get a basic set of attributes, the email can be nice to have
        StringSet attributes = StringSetFactory.getInstance();
        attributes.add("ibm-primaryEmail");
        
        //get the user
        Member member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "isGroupByWmmId(String wmmId)", "Got this from lookup " + member );
        }
        
        //default is that this is not a group.
        boolean isGroup = false;
            
        //if its not null, see if it is a group
        if(member != null)
        {
            // A directory member whose type is neither 0 nor 1 is reported as neither a group by
            // this method nor a person by isPersonByWmmId.
            int type = member.getMemberType();
            //member type 1 is a group
            if(type == 1)
            {
                isGroup = true;
            }
        }
     
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "isGroupByWmmId(String wmmId)", isGroup );
        }
        
        return isGroup;
    }  
    
    /**
     * Returns true if a given id is a person, returns false if it is not a person
     */    
    public boolean isPersonByWmmId(String wmmId) throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME, "isPersonByWmmId(String wmmId)", wmmId );
        }
        
        //if they pass in null, return false
        if(wmmId == null)
        {
            //tracing
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "isPersonByWmmId(String wmmId)", false );
            }
            return false;
        }
             
         //See if it is the special virtual principal, if so see which one it is and respond appropriately
        if(Puma.isVirtualPrincipal(wmmId))
        {
            // This mirrors isGroupByWmmId: all-authenticated and unauthenticated count as persons,
            // and every other virtual principal does not.
            if(PeopleHelper.isAllAuthFromWmmId(wmmId) || PeopleHelper.isUnauthenticatedFromWmmId(wmmId))
            {
                //tracing
                if(_logger.isTraceEntryExitEnabled())
                {
                    _logger.traceExit(CLASS_NAME, "isPersonByWmmId(String wmmId)", true );
                }
                return true;   
            }
            else
            {
                //tracing
                if(_logger.isTraceEntryExitEnabled())
                {
                    _logger.traceExit(CLASS_NAME, "isPersonByWmmId(String wmmId)", false );
                }
                return false;
            }
        }   
        
        //get a basic set of attributes, the email can be nice to have
        StringSet attributes = StringSetFactory.getInstance();
        attributes.add("ibm-primaryEmail");
        
        //get the user
        Member member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "isPersonByWmmId(String wmmId)", "Got this from lookup " + member );
        }
        
        //default is that this is not a person.
        boolean isPerson = false;
            
        //if its not null, see if it is a person
        if(member != null)
        {
            int type = member.getMemberType();
            //member type 0 is a person
            if(type == 0)
            {
                isPerson = true;
            }
        }
     
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "isPersonByWmmId(String wmmId)", isPerson );
        }
        
        return isPerson;
    }  
      
    /**
     * Updates an attribute value for a particular person 
     *    
     * @param overwriteExistingValues  If true any existing values will be replaced.
     * If false any provided values are added to the existing values   
     */
    public void updateAttribute(String attributeName,
                                String wmmId,
                                List attributeValues,
                                boolean overwriteExistingValues)
    throws PeopleException
    {
        //set up logging
        if(_logger.isTraceEntryExitEnabled())
        {
            // The boolean is boxed so it can sit in the Object array passed to the trace call.
            Object[] params = { attributeName, wmmId, attributeValues, new Boolean(overwriteExistingValues) };           
            _logger.traceEntry(CLASS_NAME, "updateAttribute(String name, String wmmId, List values, boolean replace)", 
                               params );
        }
        
        //Check that they are not trying to pass in null
        if(attributeName == null || wmmId == null || attributeValues == null)
        {
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "updateAttribute(String name, String wmmId, List values, boolean replace)", 
                                  "Can not pass in a null name, wmmId, or values"  );
            }
            return;
        }
            
        //See if it is the special virtual principal, if so do nothing
        if(Puma.isVirtualPrincipal(wmmId))
        {
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "updateAttribute(String name, String wmmId, List values, boolean replace)",
                                  "User is a special LWP user not in directory"  );                
            }
            return;
        }  
        
        //get a basic set of attributes so its faster, but get the attribute that they wish to update,
        //so that the new values can be added
        StringSet searchAttributes = StringSetFactory.getInstance();
        // Only the attribute being changed is requested. In append mode its current values must be
        // on the fetched member so the new ones can be added to them.
        searchAttributes.add(attributeName);
                
        //get the user
        Member member = null;
        member = _peopleStore.findMemberByWmmId(wmmId, searchAttributes.toStringArray());
        
        //logging if its on
        if(_logger.isTraceEventEnabled())
        {
            _logger.traceEvent(CLASS_NAME, "updateAttribute(String name, String wmmId, List values, boolean replace)",
                               "Got this from lookup " + member );
        }
        
        //could not be found, cannot update
        if(member == null)
        {
            if(_logger.isTraceEntryExitEnabled())
            {
                _logger.traceExit(CLASS_NAME, "updateAttribute(String name, String wmmId, List values, boolean replace)",
                                  "Member not found"  );                
            }
            return;
        }
        
        //put all of the values to update into a mock Member.  This allows us to do one update call
        //instead of doing one call per attribute value to change.
        Member partialMember = MemberFactory.getInstance(member.getMemberType() , member.getMemberIdentifier());
        
        //setup the new values for the existing Attribute.  If a new attribute needs to be created,
        //that is done.
        if(overwriteExistingValues == true)
        {    
            // In overwrite mode the attribute is rebuilt from the supplied list alone, and the
            // existing values are not consulted.
            Attribute newAttribute = AttributeFactory.getInstance(attributeName, attributeValues);  
            partialMember.addAttribute(newAttribute);
        }
        else
        {
            Attribute attribute = member.getAttribute(attributeName);
            
            if(attribute != null)
            {
                // Appends to the Attribute object taken from the fetched member, then attaches
                // that same object to partialMember, so the update carries the old values plus the
                // new ones.
                attribute.addValues(attributeValues);
                partialMember.addAttribute(attribute);
            }
            else
            {
                partialMember.addAttribute(AttributeFactory.getInstance(attributeName, attributeValues));
            }
        }
        
        //Update Member
        _peopleStore.updateMember(partialMember);
        
        //tracing
        if(_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, "updateAttribute(String name, String wmmId, List values, boolean replace)" );
        }
        
        return;
    }
    
    /**
     * Caches the Class object for this class in a static field so that the logger setup resolves
     * it through Class.forName at most once, on first use.
     */
    static Class peopleStoreHelperClass;
    /**
     * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, keeping the
     * ClassNotFoundException as its cause. This lets the static logger initialiser run without a
     * checked exception.
     */
    static Class loadClass(String classname)
    {
        Class clazz;
        try {
            clazz = Class.forName(classname);
        } catch(ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
        return clazz;
    }
}
