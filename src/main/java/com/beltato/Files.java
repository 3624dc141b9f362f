/*
 * Keeps downloaded photo bytes on disk under the cache folder's "photos" subfolder, one file per
 * address. The file name is the URL-encoded address, so slashes and colons in any address become
 * one flat name. mkdir must run before any other call, because file() builds on dir, which is null
 * until then.
 */
package com.beltato;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * Disk cache of downloaded photos, one file per address, in the app's own cache folder.
 */
public class Files {

	private static File dir;

	public static void mkdir(Context context) {
		dir = new File(context.getCacheDir(), "photos");
		dir.mkdirs();
	}

	public static boolean compare(String url) throws IOException {
		return file(url).exists();
	}

	public static void saveImage(String url, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(file(url));
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public static byte[] readImage(String url) throws IOException {
		File image = file(url);
		// The array is sized from the file length so readFully fills it exactly; readFully throws
		// EOFException if the file turns out shorter.
		byte[] data = new byte[(int) image.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(image));
		try {
			in.readFully(data);
		} finally {
			in.close();
		}
		return data;
	}

	private static File file(String url) throws IOException {
		return new File(dir, URLEncoder.encode(url, "UTF-8"));
	}
}
