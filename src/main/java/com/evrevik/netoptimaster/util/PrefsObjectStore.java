/*
 * Stores and loads Java-serialized objects as Base64 strings in a private SharedPreferences file
 * named by prefsName. putObject serializes the object, Base64-encodes the bytes and commits the
 * string under the given key, and getObject decodes and deserializes it back.
 */
package com.evrevik.netoptimaster.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PrefsObjectStore {

	Context context;
	String prefsName;
	public PrefsObjectStore(Context context,String prefsName) {
		this.context= context;
		this.prefsName = prefsName;
	}

	/**
	 * Returns null both when the key is absent and when reading fails, because every exception is
	 * only printed; the stored object's class must be loadable for readObject to succeed.
	 */
	public Object getObject(String name,Class clazzName) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
		if (prefs.contains(name)) {
			String content = prefs.getString(name, null);
			byte[] bytes = Base64.decode(content, Base64.DEFAULT);
			ByteArrayInputStream inbos = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = null;
			Object retObj = null;
			try {
				ois = new ObjectInputStream(inbos);
				retObj = ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (inbos != null) {
						inbos.close();
					}
					if (ois != null) {
						ois.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return retObj;
		} else {
			return null;
		}
	}
		
	/**
	 * The object and everything it references must be Serializable, otherwise writeObject throws,
	 * the exception is printed, and the key keeps its previous value; commit writes synchronously
	 * on the calling thread.
	 */
	public void putObject(String name, Object object) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
		Log.i("set object", "process in set object.");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			String objContent = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(name, objContent);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
