/*
 * Holds one tab as a key string and a value string.
 */
package com.dradenor.yike.home.gtc.bean;

import java.io.Serializable;

public class MainGTCTabData implements Serializable {

	public String key; // 小初高
	public String value; // 数学
	
}
