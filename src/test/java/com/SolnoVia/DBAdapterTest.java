/*
 * Works DBAdapter's cart_product table directly, with the grouped select the cart screen uses. In
 * that select, rows with the same product id and attribute collapse into one row with a count. The
 * update test closes the adapter between updates and then reads without reopening, so calls after
 * `close` must still reach the database. A second test checks that ClassUtils.getClassName does
 * not alter the bean it inspects.
 */
package com.SolnoVia;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.SolnoVia.util.ClassUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The guest's local cart table under the cart screen's grouped select and its update loop. */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	/** CartListActivity.selectRecord's select. */
	static final String GROUPED = "SELECT count(*) as count,Product_Id,Product_Name,Product_Price,Product_Attribute,Product_Image,Product_Stock,"
			+ "Product_Quantity,Image_Url FROM cart_product group By Product_Id,Product_Attribute";

	/**
	 * Each call inserts a new row for product 1 with quantity 1; duplicates are separate rows
	 * until grouped.
	 */
	private static void add(DBAdapter db, String attribute) {
		ContentValues row = new ContentValues();
		row.put("Product_Id", "1");
		row.put("Product_Attribute", attribute);
		row.put("Product_Quantity", "1");
		db.insertRecordsInDB("cart_product", null, row);
	}

	private static void quantity(DBAdapter db, String attribute, String quantity) {
		ContentValues row = new ContentValues();
		row.put("Product_Quantity", quantity);
		// Updates every row with product 1 and the given attribute, so both Size:M rows change
		// together.
		db.updateRecordsInDB("cart_product", row, "Product_Id=? and Product_Attribute=?", new String[] { "1", attribute });
	}

	private static List<String> rows(DBAdapter db) {
		List<String> rows = new ArrayList<String>();
		Cursor cur = db.selectRecordsFromDB(GROUPED, null);
		while (cur.moveToNext())
			rows.add(cur.getString(4) + " x" + cur.getInt(0) + " q" + cur.getString(7));
		cur.close();
		return rows;
	}

	@Test
	public void groupsAddsAndSavesUpdatesAfterClose() {
		DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		db.openDataBase();
		add(db, "Size:M");
		add(db, "Size:M");
		add(db, "Size:L");
		// The two Size:M inserts form one group with a count of 2.
		assertEquals(List.of("Size:L x1 q1", "Size:M x2 q1"), rows(db));

		quantity(db, "Size:L", "3");
		db.close();
		// This update comes after `close`; it must still be saved, as the read below shows.
		quantity(db, "Size:M", "4");
		db.close();
		assertEquals(List.of("Size:L x1 q3", "Size:M x2 q4"), rows(db));
	}

	/** ClassUtils.getClassName, a bean's name without its package, leaves the bean's fields as they were. */
	@Test
	public void classNameLeavesTheBeansFields() {
		ConfirmBean bean = new ConfirmBean();
		bean.setVendor_fullimage("shop.png");
		assertEquals("ConfirmBean", ClassUtils.getClassName(bean));
		assertEquals("shop.png", bean.getVendor_fullimage());
	}
}
