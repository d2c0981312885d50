/*
 * Wraps the app's SQLite database; variant chooses which table onCreate builds. The cart table
 * holds rows that are either a serialized photo print order or a product entry with flow -1; the
 * other variant builds a theme table. Instance methods use db, so open must be called before
 * updateInfo, getOrders, getInfo or deleteInfo, while putProduct opens and closes its own helper.
 * A static root directory under the app files dir, set by every constructor, is where save writes
 * per-photo option files.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import model.PrintInfo;
import model.PrintItem;

/**
 * 앱의 SQLite 데이터베이스. variant 가 스키마를 고른다: 1 은 장바구니(PUBLOGPHOTO), 6 은 인스타그램북 테마(PUBLOGPHOTO_THEME).
 * 장바구니 한 줄은 사진 인화 주문(data 에 PrintInfo) 또는 상품 하나(flow -1, reopen 은 다시 열 화면의 Intent)다.
 * 주문 사진의 파일 저장소(원본이 남았는지, 바뀐 사진 옵션)도 맡는다.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/** 장바구니 한 줄. */
	public static class OrderRow {
		public long id;
		public int flow;
		public String title;
		public int photoCount;
		public int copies;
		/**
		 * An Intent URI string for putProduct rows. It is null for print orders and for products
		 * with no screen to reopen.
		 */
		public String reopen;
	}

	/**
	 * Static and overwritten by each constructor, so save works only after some helper has been
	 * built in this process; before that, save returns without writing.
	 */
	private static File root;
	public final int variant;
	public SQLiteDatabase db;

	/** 장바구니 (PUBLOGPHOTO). */
	public DatabaseHelper(Context context) {
		// Version 19 and variant 1 select the cart schema; raising the version makes onUpgrade
		// run.
		this(context, "PUBLOGPHOTO", null, 19, 1);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int variant) {
		super(context, name, factory, version);
		this.variant = variant;
		// mkdirs does nothing when the directory already exists, so repeated construction keeps
		// the same folder.
		root = new File(context.getFilesDir(), "printstore");
		root.mkdirs();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only variants 1 and 6 create a table; any other variant gets an empty database.
		if (variant == 1)
			db.execSQL("CREATE TABLE cart (_id INTEGER PRIMARY KEY AUTOINCREMENT, flow INTEGER NOT NULL, title TEXT, "
					+ "photo_count INTEGER NOT NULL, copies INTEGER NOT NULL, created INTEGER NOT NULL, data BLOB, reopen TEXT)");
		if (variant == 6)
			db.execSQL("CREATE TABLE INSTAGRAMBOOK_THEME_INFO (idx TEXT PRIMARY KEY, name TEXT, status INTEGER, progress INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Variant 6 drops its theme table so that onCreate rebuilds it empty, which discards the
		// stored theme rows.
		if (variant == 6)
			db.execSQL("DROP TABLE IF EXISTS INSTAGRAMBOOK_THEME_INFO");
		onCreate(db);
	}

	public void open() {
		// Opens or creates the file, running onCreate or onUpgrade as needed; db stays null until
		// this runs.
		this.db = getWritableDatabase();
	}

	/** 주문을 저장한다 (id 가 0 이면 새 줄). title 이 null 이면 첫 사진 이름. */
	public long updateInfo(PrintInfo printInfo, String title) {
		// Sums every item's copies: items with 2, 1 and 3 copies store 6 in copies and 3 in
		// photo_count.
		int copies = 0;
		for (int i = 0; i < printInfo.items.size(); i++) {
			copies += printInfo.items.get(i).copies;
		}
		if (title == null) {
			// Uses the first photo's file name, so a path ending in DCIM/a.jpg gives a.jpg; an
			// empty order gets an empty title.
			title = printInfo.items.isEmpty() ? "" : new File(printInfo.items.get(0).imagePath).getName();
		}
		ContentValues values = new ContentValues();
		values.put("flow", printInfo.flow);
		values.put("title", title);
		values.put("photo_count", printInfo.items.size());
		values.put("copies", copies);
		// The whole PrintInfo, items included, is serialized here, before a new row's id is
		// assigned below. A new row's blob therefore holds the old id, and getInfo overwrites it
		// on read.
		values.put("data", serialize(printInfo));
		// An id of 0 or less, or an id whose row no longer exists (update count 0), falls through
		// to inserting a new row.
		if (printInfo.id > 0 && this.db.update("cart", values, "_id = ?", new String[] { String.valueOf(printInfo.id) }) > 0) {
			return printInfo.id;
		}
		// created is set only on insert, so updating an order keeps its first save time.
		values.put("created", System.currentTimeMillis());
		// SQLiteDatabase.insert returns -1 on failure, and that value is then stored as the order
		// id.
		printInfo.id = this.db.insert("cart", null, values);
		return printInfo.id;
	}

	/**
	 * 상품 하나를 장바구니에 담는다: 이름, 상품에 넣은 사진 수(사진 목록이 없는 상품은 -1), 장바구니에서 다시 열 화면(없으면 null).
	 * 다시 열 화면이 같은 줄이 있으면 그 줄을 고친다.
	 */
	public static void putProduct(Context context, String name, int photoCount, Intent reopen) {
		// The Intent's URI form is the match key, so adding the same screen again replaces its row
		// instead of adding another.
		String uri = reopen == null ? null : reopen.toUri(0);
		ContentValues values = new ContentValues();
		values.put("flow", -1);
		values.put("title", name);
		values.put("photo_count", photoCount);
		values.put("copies", 1);
		values.put("created", System.currentTimeMillis());
		values.put("reopen", uri);
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// With no reopen URI there is nothing to match, so a new row is always inserted. On a
		// match, created is refreshed as well.
		if (uri == null || db.update("cart", values, "reopen = ?", new String[] { uri }) == 0)
			db.insert("cart", null, values);
		// The helper is local, so closing it closes only the connection it opened here.
		helper.close();
	}

	public ArrayList<OrderRow> getOrders() {
		ArrayList<OrderRow> rows = new ArrayList<>();
		// Sorted by _id, so rows come back in insertion order. data is not selected, which keeps
		// this query light.
		try (Cursor cursor = this.db.query("cart", new String[] { "_id", "flow", "title", "photo_count", "copies", "reopen" }, null, null, null, null, "_id")) {
			while (cursor.moveToNext()) {
				OrderRow row = new OrderRow();
				row.id = cursor.getLong(0);
				row.flow = cursor.getInt(1);
				row.title = cursor.getString(2);
				row.photoCount = cursor.getInt(3);
				row.copies = cursor.getInt(4);
				row.reopen = cursor.getString(5);
				rows.add(row);
			}
		}
		return rows;
	}

	public PrintInfo getInfo(long id) {
		try (Cursor cursor = this.db.query("cart", new String[] { "data" }, "_id = ?", new String[] { String.valueOf(id) }, null, null, null)) {
			// Returns null when no row has that id.
			if (!cursor.moveToFirst()) {
				return null;
			}
			// Only print-order rows carry data; product rows leave it null, so this must not be
			// called for them.
			PrintInfo printInfo = (PrintInfo) deserialize(cursor.getBlob(0));
			// The id is taken from the row, not from the blob, which may hold an older value.
			printInfo.id = id;
			return printInfo;
		}
	}

	public void deleteInfo(long id) {
		this.db.delete("cart", "_id = ?", new String[] { String.valueOf(id) });
	}

	/** 원본 파일이 그대로 있는지 (이동/삭제된 파일은 인화할 수 없다). */
	public static boolean exists(File file) {
		// A zero-length file counts as missing, just like a directory or an absent path.
		return file.isFile() && file.length() > 0;
	}

	/** 사진 한 장의 옵션을 저장한다. */
	public static void save(PrintItem item) {
		if (root == null) {
			return;
		}
		// Named by the absolute hash of the image path, so each path maps to one file and a later
		// save overwrites it; two paths with the same hash share a file.
		File file = new File(root, Math.abs(item.imagePath.hashCode()) + ".item");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(item);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static byte[] serialize(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			// The byte stream does no real I/O, so an IOException here comes from serialization
			// itself, for example a NotSerializableException, and is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	private static Object deserialize(byte[] data) {
		try {
			// A blob written by an incompatible class version fails here with
			// InvalidClassException, which is rethrown as IllegalStateException.
			return new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
