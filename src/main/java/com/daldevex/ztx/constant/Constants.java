/*
 * Shared constants: a server base address, overridable through the ztx.server system property, and
 * integer request codes.
 */
package com.daldevex.ztx.constant;

public class Constants {

	public static final String LOGIN_URL = System.getProperty("ztx.server", "http://203.0.113.10:8090");
	public static final int LOGIN_CODE = 0;
	public static final int PERSONALTASK_CODE = 2;

	//请求具体信息
	public static final int OUTBOUNDINFO_CODE = 3;

}
