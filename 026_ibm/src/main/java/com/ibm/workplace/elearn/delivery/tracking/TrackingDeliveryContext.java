package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryContext;
import com.ibm.workplace.elearn.delivery.DeliveryException;

import java.util.Locale;
import java.util.Map;

/**
 * Defines a happy subset of methods on the DeliveryContext
 * This is currently used by the webservices to extract data from
 * the wrapped delivery context.
 *
 * @see DeliveryContext
 */
public interface TrackingDeliveryContext extends DeliveryContext
{
    /**
     * Callers that hold only this interface can release the context through this method.
     */
    public void destroy();

    /**
     * Returns the AICC activity representing the course launched.
     * The activity points to the "root" playlist.
     * Returns null if it the course is delivered by a handler that
     * does not support this API, or if this context is an "anonymous" one
     * (that is, is does not wrap any Lotus Learning Management System activity).
     *
     * @return a TrackingActivity
     * @throws DeliveryException
     */
    public TrackingActivity getTrackingActivity () throws DeliveryException;

    /**
     * Returns the Locale for the current request associated with
     * this context.
     * If there is a WebServicesQuery that is using this context then get
     * the locale from there. Else return the locale from a DeliveryQueryContext.
     * If no locale can be found return null.
     */
    public Locale getLocale    ();
    /**
     * Returns an objective object having the ID passed as parameter.
     * If it does not exist, returns null.
     */
    public TrackingObjective   getTrackingObjective (String objectiveID);

    /**
     * Retrieves the delivery preferences
     * Same use case as getPrefernces.
     */
    public Map     getPreferences          () throws DeliveryException;

    /**
     * Persist the delivery preferences
     * Same use case as setPreferences.
     * This will persist the user preferences and activity state.
     */
    public void    setPreferences          (Map prefs) throws DeliveryException;

    /**
     * Checks whether this request context
     * is associated with an out-of-session request.
     *
     * @return boolean (if true, this is an out-of-session request AND there
     *                  is an expired session with the same session id
     *                  as this one in the database)
     */
    public boolean isOutOfSession          ();
}
