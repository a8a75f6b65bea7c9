/*
 * Serializable bean for a device's serial number, IMEI, IMSI, network type and operator name.
 * Latitude and longitude are boxed Doubles that have setters but no getters, so they can be
 * written but not read through this class. Every field is null until set.
 */
package com.evrevik.netoptimaster.ui;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
	private String serialNumber;// 序列号
	private String imei;
	private String imsi;
	private Double longitude;// 经度
	private Double latitude;// 纬度
	private String networkType;// 网络类型
	private String operatorName;// 运营商名称

	public String getOperatorName() {
		return operatorName;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setOperatorName(String value) {
		this.operatorName = value;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getImei() {
		return this.imei;
	}

	public void setImei(String value) {
		this.imei = value;
	}

	public String getImsi() {
		return this.imsi;
	}

	public void setImsi(String value) {
		this.imsi = value;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
