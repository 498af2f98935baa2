package com.ibm.workplace.wcm.data.user;

import com.ibm.portal.um.User;

/**
 * A database containing items that are maintained specific to a user
 * <p>
 * This class does not directly instantiate instances, instances are instead
 * created from {@link PropertyMapperFactory} 
 */
public abstract class UserPropertyDatabase {

	//the class to be instantiated
	private static Class<? extends UserPropertyDatabase> s_mapperType = null;

	//the factory for mapper instances
	private static PropertyMapperFactory s_factory = null;
	
	/**
	 * @return The current {@link PropertyMapperFactory}, a {@link JPAMapperFactory} by default
	 */
	public static synchronized PropertyMapperFactory getFactory(){
		// The default JPAMapperFactory is created lazily, only if no factory was set before the
		// first call.
		if(s_factory == null){
			s_factory = new JPAMapperFactory();
		}
		return s_factory;
	}
	
	/**
	 * Updates the {@link PropertyMapperFactory} used to instantiate instances
	 * @param f
	 */
	public static void setFactory(PropertyMapperFactory f){
		// Passing null makes the next getFactory call fall back to a new JPAMapperFactory.
		s_factory = f;
	}
	
	/**
	 * Returns a {@link UserPropertyDatabase} instance from the current factory
	 * @param u User whose properties this database will operate on
	 * @return Database instance
	 */
	public static UserPropertyDatabase getMapper(User u){
		// Each call asks the factory anew. Nothing is cached here per user.
		return getFactory().getMapper(u);
	}
	
	/**
	 * Loads up the {@link UserProperty} list associated to the specified {@link PropertyKey}
	 * @param key
	 * @return The loaded list that is labeled via the {@link PropertyKey}
	 * @throws UserPropertyException
	 */
	public abstract UserProperty load(PropertyKey key) throws UserPropertyException;
	
	/**
	 * Stores up the given {@link UserProperty}
	 * @param prop
	 * @throws UserPropertyException
	 */
	public abstract void store(UserProperty prop) throws UserPropertyException;
}
