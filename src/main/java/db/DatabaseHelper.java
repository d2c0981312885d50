package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 앱의 SQLite 데이터베이스. variant 가 스키마를 고른다: 6 은 인스타그램북 테마(PUBLOGPHOTO_THEME).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public final int variant;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int variant) {
		super(context, name, factory, version);
		this.variant = variant;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (variant == 6)
			db.execSQL("CREATE TABLE INSTAGRAMBOOK_THEME_INFO (idx TEXT PRIMARY KEY, name TEXT, status INTEGER, progress INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (variant == 6)
			db.execSQL("DROP TABLE IF EXISTS INSTAGRAMBOOK_THEME_INFO");
		onCreate(db);
	}
}
