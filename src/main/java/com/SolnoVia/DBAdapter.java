package com.SolnoVia;

import java.io.IOException;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local cart of a guest: one table, cart_product, with one row for each add. The database is
 * opened again on the next call after close().
 */
public class DBAdapter extends SQLiteOpenHelper {

	private DBAdapter(Context context) {
		super(context, "cart.db", null, 1);
	}

	public static DBAdapter getDBAdapterInstance(Context context) {
		return new DBAdapter(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE cart_product (_id INTEGER PRIMARY KEY AUTOINCREMENT, Product_Id TEXT, Product_Name TEXT, "
				+ "Product_Price TEXT, Product_Attribute TEXT, Product_Image BLOB, Product_Stock TEXT, Product_Quantity TEXT, Image_Url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Creates the table if it is not there yet. */
	public void createDataBase() throws IOException {
		getWritableDatabase();
	}

	/** Opens the database, creating the table first if needed. */
	public void openDataBase() {
		getWritableDatabase();
	}

	public long insertRecordsInDB(String tableName, String nullColumnHack, ContentValues initialValues) {
		return getWritableDatabase().insert(tableName, nullColumnHack, initialValues);
	}

	public int updateRecordsInDB(String tableName, ContentValues initialValues, String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(tableName, initialValues, whereClause, whereArgs);
	}

	public int deleteRecordInDB(String tableName, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(tableName, whereClause, whereArgs);
	}

	public Cursor selectRecordsFromDB(String query, String[] selectionArgs) {
		return getWritableDatabase().rawQuery(query, selectionArgs);
	}
}
