/*
 * Holds the database, table and column names that HelperSQLite uses, builds its create statement
 * from them, and formats the current time for display.
 */
package com.fenrifen.yongan.travels.db;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilDB {
	public static final String DATABASE_NAME = "ddress_history.db";
	public static final String DATABASE_TABLE = "records";
	public static final int DATABASE_VERION = 1;
	public static final String ADDRESS_ID = "id";
	public static final String LATITUE = "latitue";
	public static final String LONGITUDE = "longitude";
	public static final String ADDRESS = "address";
	public static final String CITY = "city";
	public static final String USER_TIME = "usertime";

	public static final String shoTimeYear() {
		// Formats today's date as year, month and day, with each number followed by its Chinese
		// unit character.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}
	
	public static final String shoTime() {
		// The pattern letter "a" puts the locale's AM/PM marker directly before a 12-hour hour and
		// minute, with no space between.
		SimpleDateFormat formatter = new SimpleDateFormat("ahh:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}
	
	/**
	 * The column names come from the constants above, so the table matches the names HelperSQLite
	 * inserts and reads. Latitude and longitude are text columns because they are stored as
	 * strings.
	 */
	public static final String showCreateSql() {
		StringBuffer sqlStringBuffer = new StringBuffer();
		sqlStringBuffer.append("create table ");
		sqlStringBuffer.append(UtilDB.DATABASE_TABLE);
		sqlStringBuffer.append("(");
		sqlStringBuffer.append(ADDRESS_ID);
		sqlStringBuffer.append(" integer primary key autoincrement,");
		sqlStringBuffer.append(LATITUE);
		sqlStringBuffer.append(" text,");
		sqlStringBuffer.append(LONGITUDE);
		sqlStringBuffer.append(" text,");
		sqlStringBuffer.append(ADDRESS);
		sqlStringBuffer.append(" text,");
		sqlStringBuffer.append(CITY);
		sqlStringBuffer.append(" text");
		sqlStringBuffer.append(")");
		return sqlStringBuffer.toString();
	}
}
