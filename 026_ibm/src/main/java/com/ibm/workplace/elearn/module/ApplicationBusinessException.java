package com.ibm.workplace.elearn.module;

/**
 * Adds no state or behaviour. Each constructor passes its arguments unchanged to the matching
 * BusinessException constructor.
 */
public class ApplicationBusinessException extends BusinessException
{

    /**
     * A fixed serial version keeps serialized instances readable across rebuilds as long as the
     * class shape stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message
     * @param detailedMessage
     * @param e
     */
    public ApplicationBusinessException(String message, String detailedMessage, Exception e)
    {
        super(message, detailedMessage, e);
    }

    /**
     * @param message
     * @param e
     */
    public ApplicationBusinessException(String message, Exception e)
    {
        super(message, e);
    }

    /**
     * @param message
     * @param detailedMessage
     */
    public ApplicationBusinessException(String message, String detailedMessage)
    {
        super(message, detailedMessage);
    }

    /**
     * @param message
     */
    public ApplicationBusinessException(String message)
    {
        super(message);
    }

    /**
     * @param message
     * @param parameters
     * @param detailedMessage
     * @param e
     */
    public ApplicationBusinessException(String message, Object[] parameters,
            String detailedMessage, Exception e)
    {
        super(message, parameters, detailedMessage, e);
    }

    /**
     * @param message
     * @param parameters
     * @param e
     */
    public ApplicationBusinessException(String message, Object[] parameters, Exception e)
    {
        super(message, parameters, e);
    }

    /**
     * @param message
     * @param parameters
     * @param detailedMessage
     */
    public ApplicationBusinessException(String message, Object[] parameters, String detailedMessage)
    {
        super(message, parameters, detailedMessage);
    }

    /**
     * @param message
     * @param parameters
     */
    public ApplicationBusinessException(String message, Object[] parameters)
    {
        super(message, parameters);
    }

}
