/*
 * Serializable holder of a title, a key and an enabled flag; the panel uses the titles as web-test
 * checkbox labels, and enabled has only a setter.
 */
package com.evrevik.netoptimaster.ui;

import java.io.Serializable;

public class SettingItem implements Serializable {
	private String title;
	private String key;
	private Boolean enabled = false;
	
	public String getTitle() {
		return title;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setTitle(String title) {
		this.title = title;
	}	
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
