/*
 * A BinaryMime subclass adding no behaviour; constructors only delegate.
 */
package com.obvelix.connect.data;

public class ErrorMime extends BinaryMime
{

	public ErrorMime()
	{
		super();
	}

    public ErrorMime(String mimeType)
    {
        super( mimeType );
    }


}
