package com.ibm.workplace.util.oid;

import com.ibm.workplace.util.exception.ProductException;

/**
 * This exception is thrown whenever a write would result in the
 * duplication of a previously used unique name.
 */
public class DuplicateNameException extends ProductException
{
}
