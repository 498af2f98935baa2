package com.selmevio.deployment.syndicator;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Formats items using Java object serialisation.
 */
public class SerialisationFormatter extends ItemFormatter {

	public SerialisationFormatter(){
	}

	/**
	 * Passes the persistence argument to ItemFormatter. Other classes cannot call this
	 * constructor.
	 */
	private SerialisationFormatter(PersistencyConstructorArgument data){
		super(data);

	}


	/**
	 * Serialises the given object into a byte stream.
	 *
	 * @param data Object
	 * @return ByteArrayOutputStream
	 * @throws FormattingException
	 */
	public ByteArrayOutputStream formatDocument(Object data)
	throws FormattingException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			ObjectOutputStream objOut = new ObjectOutputStream(out);
			objOut.writeObject(data);
		} catch(IOException e){
			throw new FormattingException(ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_EXCEPTION_WRITING_OBJECT"), e);
		}

		// The buffer is returned open. Callers read its bytes directly.
		return out;
	}


	/**
	 * @return String
	 */
	public String getName(){
		// The name is localised from the deployment resource bundle.
		return ResourceBundleUtils.getString("com.selmevio.deployment.deployment", "SERV_MODULENAME_FORMATTERNAME");
	}


	/**
	 * Return string representation of this formatter
	 *
	 * @return string representation of this formatter
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Name: " + this.getName());

	  return(builder.toString());
	}
}
