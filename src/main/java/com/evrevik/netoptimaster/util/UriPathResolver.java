/*
 * Maps a Uri from a content chooser to a file path. getFilePath sorts the Uri by scheme and
 * document authority; it answers file Uris and primary external-storage documents directly and
 * passes the other known cases to queryDataColumn, which reads the "_data" column of the first row
 * the content resolver returns. Any case it does not handle gives null.
 */
package com.evrevik.netoptimaster.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a Uri handed back by a content chooser into a file path that BitmapFactory.decodeFile can
 * open.
 */
public class UriPathResolver {

	/**
	 * Handles file: Uris, document Uris of the external-storage, downloads and media providers,
	 * and content: Uris whose provider gives a _data column. Returns null when no path is known.
	 */
	public static String getFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				String[] split = docId.split(":");
				// A docId such as "primary:DCIM/a.jpg" gives the external storage root plus
				// "/DCIM/a.jpg"; ids on any other volume fall through to the null at the end.
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				// A "raw:" document id already holds the path after its four-character prefix.
				if (docId.startsWith("raw:")) {
					return docId.substring(4);
				}
				long id;
				try {
					id = Long.parseLong(docId);
				} catch (NumberFormatException e) {
					// A non-numeric id cannot be appended to the public downloads Uri, so the
					// document Uri itself is queried instead.
					return queryDataColumn(context, uri, null, null);
				}
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"), id);
				return queryDataColumn(context, contentUri, null, null);
			} else if ("com.android.providers.media.documents".equals(authority)) {
				// A docId such as "image:42" picks the media table from the part before the colon
				// and the row from the _id after it; types other than video and audio go to the
				// images table.
				String[] split = docId.split(":");
				Uri contentUri;
				if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				return queryDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return queryDataColumn(context, uri, null, null);
		}
		return null;
	}

	private static String queryDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { "_data" }, selection,
					selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex("_data");
				// getColumnIndex gives -1 when the provider has no _data column, so that case
				// returns null instead of throwing.
				if (index >= 0) {
					return cursor.getString(index);
				}
			}
		} catch (Exception e) {
			// A failed query is only logged and the caller gets null; the finally block closes the
			// cursor on every path, including the early return.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
