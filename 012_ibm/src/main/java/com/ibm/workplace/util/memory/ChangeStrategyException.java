package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.exception.AntException;

/******************************************************************************
 * Change strategy exception.
 *
 */
class ChangeStrategyException extends AntException
{
	/**
	 * Used as a signal rather than an error; carries the strategy that replaces the one that
	 * threw.
	 */
	private OutputStrategy _os = null;

	/**
	 * Constructs a change strategy exception with an output strategy.
	 * @param os new output strategy
	 */
	ChangeStrategyException(OutputStrategy os)
	{
		_os = os;
	}

	/**
	 * Return the new output strategy.
	 * @return new ouptut strategy
	 */
	OutputStrategy newStrategy()
	{
		return (_os);
	}
}
