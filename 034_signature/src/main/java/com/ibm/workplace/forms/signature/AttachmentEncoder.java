package com.ibm.workplace.forms.signature;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Builds the text form used for attachment data: the bytes are gzipped first and then Base64
 * encoded, so a reader must decode Base64 and then gunzip.
 */
public class AttachmentEncoder
{
	
			
	//Encodes the provided file as Base64 gzip data
	public static byte[] encodeFile(File inputFile) throws IOException
	{
		testFile(inputFile);
		// testFile throws before anything is read, so a missing or unreadable file gives an
		// IOException that names the path.
		return base64Encode(gzipEncode(getFileBytes(inputFile)));
	}
	
	
	//Encodes the provided byte array to GZIP then encodes in Base64
	//inputBA: a byte array of data to be encoded
	public static byte[] encodeBytes(byte[] inputBA) throws IOException
	{
		return base64Encode(gzipEncode(inputBA));
	}
	
	//Simple test that the provided File exists and can be read
	private static boolean testFile(File inputFile) throws IOException
	{
		// isFile is false for directories as well as for missing paths, so both are rejected.
		if(!(inputFile.isFile() && inputFile.canRead()))
			throw new IOException("AttachmentEncoder: testFile: "
							+ inputFile.toString() + " is not valid or cannot be read.");
		return true;
	}
	
	//Return an array of bytes from a File 
	private static byte[] getFileBytes(File inputFile) throws IOException
	{
		FileInputStream in = new FileInputStream(inputFile);
		ByteArrayOutputStream baos =  new ByteArrayOutputStream();
		byte data[] = new byte[32768];
		int len = 0;
		// read returns -1 only at end of stream, so an empty file yields an empty array.
		while((len = in.read(data)) != -1)
		{
			baos.write(data, 0, len);
		}
		baos.flush();
		byte[] res = baos.toByteArray();
		in.close();
		baos.close();
		return res;
	}
	
	//GZIP encode an array of bytes
	//PRE: inputBA should be non-null
	//Returns an array of bytes representing the gzip encoding of inputBA
	private static byte[] gzipEncode(byte[] inputBA) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gzipout = new GZIPOutputStream(baos);
		gzipout.write(inputBA, 0, inputBA.length);
		gzipout.flush();
		// finish must come before toByteArray because it writes the remaining compressed data and
		// the gzip trailer. Without it, the copied bytes would be incomplete.
		gzipout.finish();
		byte[] res = baos.toByteArray();
		gzipout.close();
		return res;
	}

	//Base64 encode an array of bytes
	//PRE: inputBA should be non-null
	//Returns an array of bytes representing the base64 encoding of inputBA
	private static byte[] base64Encode(byte[] inputBA) throws IOException
	{
		// Lines of 76 characters, each ending in a line break, the last one too
		Base64.Encoder encoder = Base64.getMimeEncoder(76, new byte[] {'\n'});
		ByteArrayInputStream bais = new ByteArrayInputStream(inputBA);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(encoder.encode(bais.readAllBytes()));
		baos.write('\n');
		baos.flush();
		byte[] res = baos.toByteArray();
		baos.close();
		bais.close();
		return res;
	}
	
	
	/**
	 * Saves a <code>Component</code> to a JPEG <code>File</code>
	 * @param <code>comp</code> to save to disk
	 * @param fileName to save to disk
	 * @return the <code>String</code> representation of the Base64 GZIP'd contents of the saved file or <code>null</code> if there is an error
	 */
	public static String saveComponentAsJPEG2(Component comp, String fileName)
	{
		return saveComponentAsJPEG2(comp, fileName, 0, 0);
	}
	
	/**
	 * Saves a <code>Component</code> to a JPEG <code>File</code>  
	 * @param <code>comp</code> to save to disk fileName to save to disk
	 * @param jpegHeight the height of the output jpeg
	 * @param jpegWidth the width of the output jpeg
	 * @return the <code>String</code> representation of the Base64 GZIP'd contents of the saved file or <code>null</code> if there is an error
	 */
	synchronized public static String saveComponentAsJPEG2(Component comp, String fileName, int jpegWidth, int jpegHeight)
	{
		String result = null;
		try{
			int w = comp.getWidth();
			int h = comp.getHeight();
			// TYPE_INT_RGB has no alpha and starts all black, so any area the component does not
			// paint comes out black.
			BufferedImage image = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = image.createGraphics();
			comp.paint(g2);
			g2.dispose();
			
			//respect the requested height/width
			if (jpegWidth > 0 && jpegHeight > 0 &&
				w > 0 && h > 0)
			{
				// Each axis is scaled independently, so the aspect ratio is not kept. For example,
				// 300x100 scaled to 150x100 gives scalex 0.5 and scaley 1.0.
				double scalex = (double)jpegWidth / w;
				double scaley = (double)jpegHeight / h;
				AffineTransform tx = new AffineTransform();
				tx.scale(scalex, scaley);
				AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
				image = op.filter(image, null);
			}
			
			File f = new File(fileName);
			// save this image
			ImageIO.write(image, "jpeg", f);
			// The JPEG is written to fileName and read back from disk, so the returned text is the
			// encoded file contents. The file is left in place.
			byte [] bytes = encodeFile(f);
			// Base64 output is ASCII, so decoding it with the default charset keeps it unchanged.
			result = new String(bytes);
		}catch(IOException e){
			// Errors are only printed, and the caller receives null.
			System.err.println(e);
		}
		
		return result;
	}
}
