/*
 * Public-field holder of omission values, an issue name and an issue end time value.
 */
package com.torvefen.qiqicai.model;

public class ChartInfo {
	public String[] omitVal;
	public String issueName;
	public long issueEndDownTime;
}
