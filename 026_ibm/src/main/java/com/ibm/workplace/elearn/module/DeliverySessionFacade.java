package com.ibm.workplace.elearn.module;

/**
 * The delivery session facade provides methods for taking care of the details involved in delivering
 * a course session to the user.
 *
 */
public interface DeliverySessionFacade {
    /**
     * Resolves this interface's Class once, caching it in ClassLookup, and uses its fully
     * qualified name as the service lookup key.
     */
    static String SERVICE_NAME =
        ((ClassLookup.deliverySessionFacadeClass == null) ? (ClassLookup.deliverySessionFacadeClass =
                                                                 ClassLookup.classForName("com.ibm.workplace.elearn.module.DeliverySessionFacade")) : ClassLookup.deliverySessionFacadeClass).getName();

    /**
     * Returns a launch URL for the course, with the course ID used as the enrollment ID.
     */
    String getLaunchURLForCourse(String courseId);

    /**
     * Returns a url that can be used to launch the requested activity.
     *
     * @param courseId The course id, used as enrollment id in the URL.
     * @param nodeId The node ID for a specific topic to launch.
     * @param escaped Whether the node parameter separator is URL-escaped.
     * @return A URL that can be used to start the user in the specified activity.
     */
    public String getLaunchURLForActivity(String courseId, String nodeId, boolean escaped);
}
