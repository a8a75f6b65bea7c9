/*
 * Serializable entry naming a server and its host. Its enabled flag starts false and has a setter
 * but no getter.
 */
package com.evrevik.netoptimaster.ui;

import java.io.Serializable;

public class ServerEntry implements Serializable{
	private String name;
	private String host;
	private Boolean enabled = false;
	
	public String getName() {
		return name;
	}
	
	public void setEnabled(Boolean enabled){
		this.enabled = enabled;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
