/*
 * Reads the whole body at an address into one byte array in 8 KB chunks, closing the stream even
 * when reading throws.
 */
package com.beltato;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a whole resource into memory.
 */
public class Net {

	public byte[] downloadResource(Context context, String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 only at end of stream, so a read of 0 bytes just loops again.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
