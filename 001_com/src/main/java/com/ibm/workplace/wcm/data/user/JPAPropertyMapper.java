package com.ibm.workplace.wcm.data.user;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.ibm.json.java.OrderedJSONObject;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.domain.user.FavoriteLocation;
import com.ibm.workplace.wcm.domain.user.RecentItem;
import com.ibm.workplace.wcm.domain.user.ScopedItem;
import com.ibm.workplace.wcm.domain.user.ScopedItemFacade;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Property mapper that stores user properties as ScopedItems in a 
 * JPA-maintained relational database.
 */
public class JPAPropertyMapper extends UserPropertyDatabase
{
	private static Logger s_log = WCMLogger.getLogger( JPAPropertyMapper.class );
	private User m_user;	
	private ScopedItemFacade scopedItemFacade = new ScopedItemFacade();
	
	/**
	 * Shared by all instances and keyed by abstract type. It holds only lookups that found an
	 * implementer array.
	 */
	private static Map<Class<? extends Controllable>, Collection<String>> s_typesCache =
		new HashMap<Class<? extends Controllable>, Collection<String>>();

	/**
	 * Inner class instances, so each dispatcher calls back into this mapper's facade.
	 */
	private final Dispatcher FAVORITE_ITEM_DISPATCHER = new FavoriteItemDispatcher();
	private final Dispatcher RECENT_ITEM_DISPATCHER = new RecentItemDispatcher(); 
	private final Dispatcher FAVORITE_LOCATION_DISPATCHER = new FavoriteLocationDispatcher();

	/**
	 * Looked up once, then reused for every user of every mapper.
	 */
	private static Identification s_identificationService;
	
	/**
	 * 
	 * Construct a JPA backed property mapper for the given user.
	 * 
	 * user cannot be null.
	 * 
	 * @param user
	 */
	JPAPropertyMapper(User user)
	{
		// Every load and store resolves this user's identifier, so a user is required up front.
		if ( user == null )
		{
			throw new NullPointerException("user was null");
		}
		m_user = user;
	}
	
	@Override
	public UserProperty load(PropertyKey key) throws UserPropertyException
	{
		if ( s_log.isLoggable( Level.FINE ) )
		{
			s_log.entering( JPAPropertyMapper.class.getName(), "load" );
		}
		
		// first we need to get our unique user identifier
		String userStringName = getUniqueUserString(m_user);
		
		// now load all ScopedItems 
		// for the given user and identifier
		List<ScopedItem> items = null;
		
		// Branch order matters. Favorite locations match by set only and ignore the type. Template
		// and ContentTemplate are tested by equality before the isAssignableFrom tests, so those
		// two never reach a subtype branch.
		if ( key.getSet() == PropertyKey.PropertySet.FAVORITE_LOCATIONS )
		{
			items = scopedItemFacade.findByKey(
				userStringName, key.getSet().name());
		} 
		else if ( Template.class.equals( key.getType() ) )
		{
			// match against all implementing template types;
			// remember types are stored as strings in the database
			items = scopedItemFacade.findByKeyAndType(
				userStringName, 
				key.getSet().name(), 
				getImplementedTypes(Template.class)
			);
		}
		else if ( ContentTemplate.class.equals( key.getType() ) )
		{
			// content templates are stored under the Template type name
			items = scopedItemFacade.findByKeyAndType(
				userStringName, key.getSet().name(), Template.class.getName());
		}
		// anything that has implementers needs to be checked against 
		// all implemented types
		else if ( Cmpnt.class.isAssignableFrom( key.getType() ) )
		{
			items = scopedItemFacade.findByKeyAndType(
				userStringName, 
				key.getSet().name(), 
				getImplementedTypes( Cmpnt.class ));
		}
		else if ( WorkflowAction.class.isAssignableFrom( key.getType() ) )
		{
			items = scopedItemFacade.findByKeyAndType(
				userStringName, 
				key.getSet().name(), 
				getImplementedTypes( WorkflowAction.class ));
		}
		else
		{
			// Types without known implementers are matched by their own class name.
			items = scopedItemFacade.findByKeyAndType(
					userStringName, 
					key.getSet().name(),
					key.getType().getName()
			);
		}
		
		// items must not be null, because its size is read here and below.
		if ( s_log.isLoggable( Level.FINE ) )
		{
			s_log.fine("found: " + items.size() + " items scoped to: " + key.getSet().name() );
		}
		
		// now load 'em up in a list of encoded strings
		List<String> propertyValues = new ArrayList<String>( items.size() );
		
		// convert scopedItems to their string encoding
		for ( ScopedItem item : items )
		{
			// A null encoding from an unknown set is still added to the list.
			String toString = encodeScopedItemAsString( item, key.getSet() );
			
			if ( s_log.isLoggable( Level.FINEST ) )
			{
				s_log.finest("encodedScopedItem: " + toString );
			}
			
			propertyValues.add(toString);
		}
		
		if ( s_log.isLoggable( Level.FINE ) )
		{
			s_log.exiting( JPAPropertyMapper.class.getName(), "load" );
		}
		
		// and finally, send it back
		return new UserProperty(key, propertyValues );
	}

	@Override
	public void store(UserProperty property) throws UserPropertyException
	{
		if ( s_log.isLoggable( Level.FINE ) )
		{
			s_log.entering( JPAPropertyMapper.class.getName(), "store" );
		}
		
		// store should remove and then add!
		PropertyKey key = property.getKey();
		// Both lists are sorted in place below, so the caller's lists change order and must not be
		// null.
		List<String> added = property.getList();
		List<String> removed = property.getToRemove();
		
		// and us some trace to make debugging easier
		if ( Trace.doTrace( JPAPropertyMapper.class ) )
		{
			Trace.fine( JPAPropertyMapper.class, 
					"removing " + removed.size() + " properties, storing " + added.size() + " properties" );
		}
		
		// sort out the things to remove and add
		Collections.sort( added );
		Collections.sort( removed );
		
		// This lookup and getDispatcher below can both throw before any remove or add runs.
		String userName = getUniqueUserString( m_user );
		
		// dispatch properKey and type for add and remove direction
		Dispatcher disp = getDispatcher(key);
		
		// finally do the actual work of interacting with the database
		for ( String s : removed )
		{
			// Removals run before additions, so a value in both lists ends up stored. An exception
			// stops the loop and skips all later values.
			disp.remove(userName, key, s);
		}
		
		for ( String s : added )
		{
			disp.add(userName, key, s);
		}
		
		if ( s_log.isLoggable( Level.FINE ) )
		{
			s_log.exiting( JPAPropertyMapper.class.getName(), "store" );
		}
	}

	/**
	 * Encodes a scoped item as the string form used for the given property set:
	 * the memento JSON for favorite locations, "{id, type}" for favorite items
	 * and "hexTime:{id, type}" for recent items.
	 * 
	 * @param item
	 * @param set
	 * @return the encoded item, or null for an unknown set
	 */
	private String encodeScopedItemAsString(ScopedItem item, PropertyKey.PropertySet set)
	{
		// A stored Template name is reported as ContentTemplate, the reverse of the mapping in
		// addFavoriteItem and addRecentItem.
		String type = item.getControllableType();

		// just to be sure, preserve old behavior
		if ( Template.class.getName().equals(type) )
		{
			type = ContentTemplate.class.getName();
		}
		
		String toString = null;
		switch ( set )
		{
		case FAVORITE_ITEMS:
			toString = "{" + item.getControllableId() + ", " + type + "}";
			break;
		case RECENT_ITEMS:
			StringBuilder builder = new StringBuilder();
			// Last access time in milliseconds as lowercase hex; for example, 1000000000000 gives
			// "e8d4a51000:{id, type}".
			builder.append( Long.toString(
					item.getLastAccessedDate().getTime(), 16) 
			);
			
			builder.append(":{");
			builder.append(item.getControllableId());
			builder.append(", ");
			builder.append(type);
			builder.append("}");
			
			toString = builder.toString();
			break;
		case FAVORITE_LOCATIONS:
			toString = item.getMementoJSON();
			break;
		}
		
		return toString;
	}

	/**
	 * Resolves the unique serialized identifier of the given user.
	 * 
	 * @param user
	 * @return the resolved unique user string
	 * @throws UserPropertyException if the identifier cannot be resolved
	 */
	private String getUniqueUserString(User user) throws UserPropertyException
	{
		String userStringName = null;

		try
		{
			// the identification service serializes the user's object id
			userStringName = getIdentificationService().serialize(user.getObjectID());
		}
		catch (Exception e)
		{
			// Any failure, including the naming lookup, surfaces as UserPropertyException with the
			// cause kept.
			throw new UserPropertyException(e.getMessage(), e);
		}

		return userStringName;
	}

	/**
	 * Lazily looks up and caches the portal Identification service.
	 * 
	 * @return
	 * @throws NamingException
	 */
	private static Identification getIdentificationService() throws NamingException
	{
		// A failed lookup leaves the field null, so the next call tries again. Concurrent first
		// calls may each do the lookup.
		if ( s_identificationService == null )
		{
			s_identificationService = (Identification) new InitialContext()
					.lookup( new CompositeName("portal:service/Identification"));
		}
		
		return s_identificationService;
	}
	
	/**
	 * Usually called with either Template.class or Cmpnt.class this 
	 * returns the fully qualified class name of all implementing
	 * classes.
	 * 
	 * @param k
	 * @return the implementing class names, or null if none are known
	 */
	private static Collection<String> getImplementedTypes(Class k)
	{
		Collection<String> fqns = s_typesCache.get( k );
		
		if ( fqns == null )
		{
			// we won't bother to cache or synchronize emptiness
			@SuppressWarnings("unchecked")
			Class<? extends Controllable>[] impls =  RepositoryXPathBuilder.
					ABSTRACT_CONTROLLABLE_TO_CHILDREN.get( k );
			
			if ( impls != null )
			{
				// A set, so duplicate class names collapse and no order is kept.
				fqns = new HashSet<String>( impls.length );
				
				for ( Class<? extends Controllable> impl : impls )
				{
					fqns.add( impl.getName() );
				}
				
				s_typesCache.put(k, fqns);
			}
		}
			
		return fqns;
	}
	
	private void addFavoriteItem (String userName, PropertyKey key, String value) 
		throws UserPropertyException
	{
		try
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.fine("storing favorite item. value: " + value);
			}
			
			IdentityReference id = IdentityUtils.stringToIdRef( value );
			String wcmID = id.getID();
			
			// need to persist overriding template classname with
			// Template since we will be searching by contollables 
			// in order to load the database. 
			String classname = id.getType();
			
			if ( ContentTemplate.class.getName().equals( classname ) )
			{
				classname = Template.class.getName();
			}
			
			// No date, since favorite items carry no access time.
			scopedItemFacade.saveScopedItem(userName, wcmID, classname, key.getSet().name(), null);
		}
		catch (IdentityCorruptException e)
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.log( Level.FINE, "Badly formed identity string", e);
			}
		
			// Only the message is kept; the IdentityCorruptException cause is dropped.
			throw new UserPropertyException( e.getMessage() );
		}
	}

	private void removeFavoriteItem( String userName, PropertyKey key, String value )
		throws UserPropertyException
	{
		String idString = null;
		
		try
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.fine("removing favorite item. value: " + value);
			}
			
			// Deletes by id alone, so the type part of the value does not matter.
			idString = IdentityUtils.stringToIdRef(value).getID();
			scopedItemFacade.deleteItemByUserAndKeyAndId( userName, key.getSet().name(), idString );
		}
		catch( IdentityCorruptException e )
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.log( Level.FINE, "Badly formed identity string", e);
			}
		
			throw new UserPropertyException( e.getMessage() );
		}

	}

	private void addRecentItem( String userName, PropertyKey key, String value ) 
		throws UserPropertyException
	{
		try
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.fine("storing recent item. value: " + value);
			}
	
			// lets make sure its valid
			RecentItem recent = RecentItem.fromString( value );
	
			// Parses everything after the first colon; for example, "e8d4a51000:{id, type}" gives
			// "{id, type}". With no colon, indexOf is -1 and the whole value is parsed.
			IdentityReference id = IdentityUtils.stringToIdRef(value.substring(value.indexOf( ":" ) + 1));
			String wcmID = id.getID();
			
			// need to persist overriding template classname with
			// Template since we will be searching by contollables 
			// in order to load the database
			String classname = id.getType();
			
			if ( ContentTemplate.class.getName().equals( classname ) )
			{
				classname = Template.class.getName();
			}
			
			// The stored date comes from the value's own timestamp, not from the current time.
			Date date = recent.getDate();
			
			// and persist
			scopedItemFacade.saveScopedItem(userName, wcmID, classname, key.getSet().name(), date);
		}
		catch (IdentityCorruptException e)
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.log( Level.FINE, "Badly formed identity string", e);
			}
		
			throw new UserPropertyException( e.getMessage() );
		}
	}

	private void removeRecentItem( String userName, PropertyKey key, String value ) 
		throws UserPropertyException
	{	
		try
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.fine("removing recent item. value: " + value);
			}
	
			// lets make sure its valid
			RecentItem.fromString( value );
	
			String idString = IdentityUtils.stringToIdRef(value.substring(value.indexOf(":") + 1)).getID();
			
			scopedItemFacade.deleteItemByUserAndKeyAndId(userName, key.toString(), idString);
		}
		catch (IdentityCorruptException e)
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.log( Level.FINE, "Badly formed identity string", e);
			}

			throw new UserPropertyException( e.getMessage() );
		}
	}

	private void addFavoriteLocation( String userName, PropertyKey key, String value ) 
		throws UserPropertyException
	{
		try
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.fine("storing favorite location. value: " + value);
			}
			
			String save = value;
			
			// the md5 of the parsed memento is the location's key
			String md5Key = FavoriteLocation.getMd5( OrderedJSONObject.parse( save ) );
			// The raw memento text is stored; its md5 serves only as the key.
			scopedItemFacade.saveScopedLocation(userName, md5Key, save, key.getSet().name());
		}
		catch ( IOException e )
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.log( Level.FINE, "error creating md5 key from memento", e);
			}
			
			throw new UserPropertyException( e.getMessage() );
		}
	}

	private void removeFavoriteLocation( String userName, PropertyKey key, String value ) 
		throws UserPropertyException
	{
		try
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.fine("removing favorite location. value: " + value);
			}
			
			// The memento must parse to the same JSON as when it was added, so that this md5
			// equals the stored key.
			String md5Key = FavoriteLocation.getMd5( OrderedJSONObject.parse( value ) );
	
			// Deletes by md5 alone; userName and key are not passed.
			scopedItemFacade.deleteFavoriteLocationById(md5Key);
		}
		catch ( IOException e )
		{
			if ( s_log.isLoggable( Level.FINE ) )
			{
				s_log.log( Level.FINE, "error creating md5 key from memento", e);
			}
			
			throw new UserPropertyException( e.getMessage() );
		}		
	}

	private Dispatcher getDispatcher(PropertyKey key) 
	{
		if ( key.getSet() == PropertyKey.PropertySet.FAVORITE_ITEMS )
		{
			return FAVORITE_ITEM_DISPATCHER;
		}
		else if ( key.getSet() == PropertyKey.PropertySet.RECENT_ITEMS )
		{
			return RECENT_ITEM_DISPATCHER;
		}
		else if ( key.getSet() == PropertyKey.PropertySet.FAVORITE_LOCATIONS )
		{
			return FAVORITE_LOCATION_DISPATCHER;
		}
		else
		{
			// Only the three sets above have dispatchers. Any other set throws here, before store
			// removes or adds anything.
			throw new IllegalStateException();
		}
	}

	/**
	 * One pair of add and remove operations per property set, chosen by getDispatcher.
	 */
	private interface Dispatcher
	{
		public void add(String userName, PropertyKey key, String value) 
			throws UserPropertyException;
		public void remove(String userName, PropertyKey key, String value) 
			throws UserPropertyException;
	}
	
	private class FavoriteItemDispatcher implements Dispatcher
	{
		public void add( String userName, PropertyKey key, String value ) 
			throws UserPropertyException
		{
			addFavoriteItem(userName, key, value);
		}

		public void remove( String userName, PropertyKey key, String value )
			throws UserPropertyException
		{
			removeFavoriteItem(userName, key, value);	
		}
	}
	
	private class RecentItemDispatcher implements Dispatcher
	{
		public void add( String userName, PropertyKey key, String value ) 
			throws UserPropertyException
		{
			addRecentItem(userName, key, value);
		}

		public void remove( String userName, PropertyKey key, String value )
			throws UserPropertyException
		{
			removeRecentItem(userName, key, value);	
		}
	}
	
	private class FavoriteLocationDispatcher implements Dispatcher
	{
		public void add( String userName, PropertyKey key, String value ) 
			throws UserPropertyException
		{
			addFavoriteLocation(userName, key, value);
		}

		public void remove( String userName, PropertyKey key, String value )
			throws UserPropertyException
		{
			removeFavoriteLocation(userName, key, value);	
		}
	}
	
}
