/*
 * Holds one theme row of the INSTAGRAMBOOK_THEME_INFO table: load reads name, status and progress
 * by idx into an instance that starts with defaults, and save writes all four columns back. Each
 * call opens and closes its own DatabaseHelper.
 */
package fenralix.app.instagrambook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.DatabaseHelper;

/**
 * 인스타그램북 테마 하나. status 1 은 내려받음, 3 은 내려받지 않음. 테마 정보는
 * PUBLOGPHOTO_THEME 의 INSTAGRAMBOOK_THEME_INFO 표에 있다.
 */
public class ThemeInfo {

	public static final int DOWNLOADED = 1;
	public static final int NOT_DOWNLOADED = 3;

	public String idx;
	public String name;
	/**
	 * Stays NOT_DOWNLOADED for a theme that has no row.
	 */
	public int status = NOT_DOWNLOADED;
	public int progress;

	public ThemeInfo(String idx, String name) {
		this.idx = idx;
		this.name = name;
	}

	public static DatabaseHelper open(Context context) {
		return new DatabaseHelper(context, "PUBLOGPHOTO_THEME", null, 2, 6);
	}

	/** 표에서 idx 의 테마를 읽는다. 없으면 내려받지 않은 테마로 돌려준다. */
	public static ThemeInfo load(Context context, String idx) {
		// These defaults are returned as they are when no row matches idx.
		ThemeInfo theme = new ThemeInfo(idx, "테마 " + idx);
		DatabaseHelper helper = open(context);
		// try-with-resources closes the cursor before helper.close() runs.
		try (Cursor cursor = helper.getReadableDatabase().rawQuery(
				"SELECT name, status, progress FROM INSTAGRAMBOOK_THEME_INFO WHERE idx = ?", new String[] { idx })) {
			if (cursor.moveToFirst()) {
				theme.name = cursor.getString(0);
				theme.status = cursor.getInt(1);
				theme.progress = cursor.getInt(2);
			}
		}
		helper.close();
		return theme;
	}

	/** 이 테마를 표에 쓴다. */
	public void save(Context context) {
		ContentValues values = new ContentValues();
		values.put("idx", idx);
		values.put("name", name);
		values.put("status", status);
		values.put("progress", progress);
		DatabaseHelper helper = open(context);
		// With CONFLICT_REPLACE, a row that conflicts on a unique constraint is replaced instead
		// of making the insert fail.
		helper.getWritableDatabase().insertWithOnConflict("INSTAGRAMBOOK_THEME_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		helper.close();
	}
}
