/*
 * Stores and reads saved positions in one records table, through a single writable database opened
 * when the helper is built. insertDate writes the coordinates as text, query turns them back into
 * doubles and returns the newest 20 rows, and deleteData empties the table.
 */
package com.fenrifen.yongan.travels.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrifen.yongan.travels.lib.PositionEntity;

import java.util.ArrayList;
import java.util.List;

public class HelperSQLite extends SQLiteOpenHelper {
	private SQLiteDatabase sqLiteDatabase;
	public HelperSQLite(Context context) {
		super(context, UtilDB.DATABASE_NAME, null, UtilDB.DATABASE_VERION);
		// Opening the database here runs onCreate on first use, so the table exists before any
		// insert or query.
		sqLiteDatabase = this.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(UtilDB.showCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean insertDate(PositionEntity positionEntity){
		ContentValues values = new ContentValues();
		// The doubles are stored as strings by concatenation, and query reverses this with
		// Double.parseDouble.
		values.put(UtilDB.LATITUE, positionEntity.getLatitue()+"");
		values.put(UtilDB.LONGITUDE,positionEntity.getLongitude()+"" );
		values.put(UtilDB.ADDRESS, positionEntity.getAddress());
		values.put(UtilDB.CITY, positionEntity.getCity());
		// insert returns the new row id, or -1 on failure. Autoincrement ids start at 1, so a
		// result above 0 means the row was written.
		return sqLiteDatabase.insert(UtilDB.DATABASE_TABLE, null, values) > 0;
	}

	public void deleteData(){
		sqLiteDatabase.execSQL("delete from records");
	}

	public List<PositionEntity> query(){
		List<PositionEntity> positionEntities = new ArrayList<>();
		// The limit is carried inside the ORDER BY clause. With 25 rows, ids 25 down to 6 come
		// back, newest first.
		String order = UtilDB.ADDRESS_ID + " desc limit 0,20;";
		Cursor cursor=sqLiteDatabase.query(UtilDB.DATABASE_TABLE, null, null, null,null,null,order);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				PositionEntity u = new PositionEntity();
				// A row whose latitude or longitude is null makes parseDouble throw here.
				u.setLatitue(Double.parseDouble(cursor.getString(cursor.getColumnIndex(UtilDB.LATITUE))));
				u.setLongitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex(UtilDB.LONGITUDE))));
				u.setAddress(cursor.getString(cursor.getColumnIndex(UtilDB.ADDRESS)));
				u.setCity(cursor.getString(cursor.getColumnIndex(UtilDB.CITY)));
				positionEntities.add(u);
			}
			cursor.close();
		}
		return positionEntities;
	}
}
