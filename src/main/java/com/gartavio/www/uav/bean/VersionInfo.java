/*
 * Public-field holder for version details. Strings start empty, sizes start at zero and isParaseOk
 * starts false.
 */
package com.gartavio.www.uav.bean;

public class VersionInfo {
	public int mContentLen = 0;
	public String mNum = "";
	public String mName = "";
	public String mPackageName = "";
	public long mPackageSize = 0 ;
	public String mPackageUrl = "";
	public String mLog = "";
	public boolean isParaseOk = false;

}
