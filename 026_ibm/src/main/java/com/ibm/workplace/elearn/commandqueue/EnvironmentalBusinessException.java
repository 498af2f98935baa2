package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.elearn.module.BusinessException;

/**
 * <code>EnvironmentalBusinessException</code> defines a subclass of
 * <code>BusinessException</code> for environmental failures.
 *
 * <p><b>Note:</b>This class does not provide a no-arg constructor.</p>
 */
public class EnvironmentalBusinessException extends BusinessException {

	/**
	 * A fixed serial version keeps serialized instances compatible while the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor taking a messageKey, resource bundle to look messageKey in, and
	 * cause.
	 *
	 * @param messageKey The key to the localized message
	 * @param messageBundle The resource bundle for the localized message
	 * @param e The Exception that was the root cause of this one
	 */
	public EnvironmentalBusinessException(String messageKey, String messageBundle, Exception e) {

		 // Every constructor only passes its arguments to the matching BusinessException overload;
		 // message lookup and formatting happen there.
		 super(messageKey,messageBundle, e);
	}

	/**
	 * Constructor taking a messageKey and cause.
	 *
	 * @param messageKey The key to the localized message
	 * @param e The Exception that was the root cause of this one
	 */
	public EnvironmentalBusinessException(String messageKey, Exception e) {

		 // No bundle is given here, so BusinessException decides which bundle messageKey is looked
		 // up in.
		 super(messageKey,e);
	}

	/**
	 * Constructor taking a messageKey and a resource bundle to look up
	 * that messageKey in.
	 *
	 * @param messageKey The key to the localized message text
	 * @param messageBundle The resource bundle to look messageKey up in.
	 */
	public EnvironmentalBusinessException(String messageKey, String messageBundle) {

		 super(messageKey, messageBundle);
	}

	/**
	 * Constructor taking a messageKey.
	 *
	 * @param messageKey The key to the localized message text
	 */
	public EnvironmentalBusinessException(String messageKey) {

		 // Key only: no cause, no bundle and no message arguments.
		 super(messageKey);
	}


	/**
	 * Constructor taking an array of arguments to parameterize the localized message,
	 * along with a message bundle to look it up in, and an Exception root cause.
	 *
	 * @param messageKey The key to the localized message text
	 * @param messageArgs The arguments for the Object to use to format the message
	 * @param messageBundle The resource bundle to lookup this message in
	 * @param e The root cause of this exception
	 */
	public EnvironmentalBusinessException(String messageKey,
										Object [] messageArgs,
										String messageBundle,
										Exception e ) {

		 // messageArgs are the values used to format the message found under messageKey in
		 // messageBundle.
		 super(messageKey,messageArgs, messageBundle, e);
	}

	/**
	 * Constructor taking an array of arguments to parameterize the localized message,
	 * along with am Exception root cause.
	 *
	 * @param messageKey The key to the localized message text
	 * @param messageArgs The arguments for the Object to use to format the message
	 * @param e The root cause of this exception
	 */
	public EnvironmentalBusinessException(String messageKey,
										Object [] messageArgs,
										Exception e ) {

		 super(messageKey,messageArgs, e);
	}

	/**
	 * Constructor taking an array of arguments to parameterize the localized message,
	 * along with a message bundle to look it up in.
	 *
	 * @param messageKey The key to the localized message text
	 * @param messageArgs The arguments for the Object to use to format the message
	 * @param messageBundle The resource bundle to lookup this message in
 	 */
	public EnvironmentalBusinessException(String messageKey,
										Object [] messageArgs,
										String messageBundle ) {

		 super(messageKey,messageArgs, messageBundle);
	}

	/**
	 * Constructor taking an array of arguments to parameterize the localized message,
	 * but no message bundle.
	 *
	 * @param messageKey The key to the localized message text
	 * @param messageArgs The arguments for the Object to use to format the message
 	 */
	public EnvironmentalBusinessException(String messageKey,
										Object [] messageArgs) {

		 // No bundle and no cause here; both are left to BusinessException's two-argument
		 // constructor.
		 super(messageKey,messageArgs);
	}
}
