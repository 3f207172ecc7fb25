/*
 * Opens its own database file, named differently from the one in UtilDB, with a records table
 * keyed by _id that is created on first open. The version is fixed at 1, and onUpgrade leaves an
 * existing table unchanged.
 */
package com.fenrifen.yongan.travels.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper{
	private static String CREATE_RECORDS="create table records"
			+ "( _id integer primary key autoincrement" +
			", latitue varchar(200)," +
			" longitude varchar(200), address varchar(200), city varchar(200))";
	
	private static String name="address_history.db";
	private static Integer version=1;
	
	public RecordSQLiteOpenHelper(Context context){
		super(context, name, null, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_RECORDS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
