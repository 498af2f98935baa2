package com.selmevio.identity;

import com.ibm.workplace.wcm.util.asserts.Assert;

import java.util.UUID;

/**
 * Create identities with unique ids
 */
public class IdentityGenerator
{
   /**
     * Create a new Identity record with a newly generated unique id.
     *
     * @param type The class the identity represents.
     * @return a new record.
     */
    public static <T> IdentityControl<T> createIdentity( Class<T> type )
    {
        // The id is a fresh random UUID, so repeated calls for the same type give different
        // identities.
        return new IdentityControl<T>( generateUID(type), type.getName() );
    }

    /**
     * Create a new Identity record with the given id.
     */
    public static <T> IdentityControl<T> createIdentity(String id, Class<T> type)
    {
        // The id is not checked here; its uniqueness is up to the caller.
        return new IdentityControl<T>(id, type.getName());
    }

    /**
     * Create a new Identity record with a newly generated unique id,
     * but base it on the one passed in
     *
     * @param type      The class the identity represents.
     * @param idToCopy  A control to make the new identity with
     * @return a new record.
     */
    public static <T> IdentityControl<T> createIdentity( Class<T> type, IdentityControl<T> idToCopy)
    {
        // The copy keeps the name, title, authors, owners, creator, description, library id,
        // locale and text provider fields of idToCopy. Only the id and type are new.
        return idToCopy.createCopy( generateUID(type), type.getName() );
    }

    /**
     * Create a new Identity record whose id comes from generateRecreateableID,
     * which currently produces a unique id.
     *
     * @param type The class the identity represents.
     *
     * @return a new record.
     */
    public static <T> IdentityControl<T> createRecreateableIdentity(Class<T> type)
    {
        // The id comes from generateRecreateableID, which returns a random id, so calling this
        // twice gives two different identities.
        return new IdentityControl<T>( generateRecreateableID(type), type.getName());
    }

    public static <T> IdentityReference<T> createRecreateableReference(Class<T> type)
    {
        // Same random id source as createRecreateableIdentity. The reference is not tied to any
        // IdentityControl.
        return new IdentityReference<T>( generateRecreateableID(type), type.getName());
    }

    /**
     * Generate a random unique ID. The class passed in is not used.
     */
    public static String generateUID(Class<?> cls)
    {
        String theID = null;
        // Random (version 4) UUID in its 36-character text form: 32 hex digits in groups of
        // 8-4-4-4-12, separated by hyphens.
        theID = UUID.randomUUID().toString();
        Assert.NOT_NULL(theID);
        return theID;
    }

    public static String generateUID() {
        // generateUID ignores its class argument, so this gives the same kind of id as any other
        // call.
        return generateUID(IdentityGenerator.class);
    }

    /**
     * Generate a 'recreatable' ID for the generating class type passed in
     *
     * @param clazz the class type to generate the id for
     * @return a newly generated unique id
     */
    private static String generateRecreateableID(Class clazz)
    {
        return generateUID(clazz);
    }
}
