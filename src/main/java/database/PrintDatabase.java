package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import model.PrintInfo;
import storage.PrintStore;

/**
 * 앱의 주문 저장소 (장바구니). 사진 인화 주문 하나가 한 줄이다.
 */
public class PrintDatabase extends SQLiteOpenHelper {
    public static final String NAME = "print_orders.db";
    public static final String SCHEMA = "CREATE TABLE print_order (_id INTEGER PRIMARY KEY AUTOINCREMENT, flow INTEGER NOT NULL, "
            + "title TEXT, photo_count INTEGER NOT NULL, copies INTEGER NOT NULL, created INTEGER NOT NULL, data BLOB NOT NULL)";

    /** 장바구니 한 줄. */
    public static class OrderRow {
        public long id;
        public int flow;
        public String title;
        public int photoCount;
        public int copies;
    }

    public SQLiteDatabase db;

    public PrintDatabase(Context context) {
        super(context, NAME, null, 1);
        PrintStore.init(context);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void open() {
        this.db = getWritableDatabase();
    }

    /** 주문을 저장한다 (id 가 0 이면 새 줄). title 이 null 이면 첫 사진 이름. */
    public long updateInfo(PrintInfo printInfo, String title) {
        int copies = 0;
        for (int i = 0; i < printInfo.items.size(); i++) {
            copies += printInfo.items.get(i).copies;
        }
        if (title == null) {
            title = printInfo.items.isEmpty() ? "" : new java.io.File(printInfo.items.get(0).imagePath).getName();
        }
        ContentValues values = new ContentValues();
        values.put("flow", printInfo.flow);
        values.put("title", title);
        values.put("photo_count", printInfo.items.size());
        values.put("copies", copies);
        values.put("data", serialize(printInfo));
        if (printInfo.id > 0 && this.db.update("print_order", values, "_id = ?", new String[]{String.valueOf(printInfo.id)}) > 0) {
            return printInfo.id;
        }
        values.put("created", System.currentTimeMillis());
        printInfo.id = this.db.insert("print_order", null, values);
        return printInfo.id;
    }

    public ArrayList<OrderRow> getOrders() {
        ArrayList<OrderRow> rows = new ArrayList<>();
        Cursor cursor = this.db.query("print_order", new String[]{"_id", "flow", "title", "photo_count", "copies"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                OrderRow row = new OrderRow();
                row.id = cursor.getLong(0);
                row.flow = cursor.getInt(1);
                row.title = cursor.getString(2);
                row.photoCount = cursor.getInt(3);
                row.copies = cursor.getInt(4);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public PrintInfo getInfo(long id) {
        Cursor cursor = this.db.query("print_order", new String[]{"data"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PrintInfo printInfo = (PrintInfo) deserialize(cursor.getBlob(0));
            printInfo.id = id;
            return printInfo;
        } finally {
            cursor.close();
        }
    }

    public void deleteInfo(long id) {
        this.db.delete("print_order", "_id = ?", new String[]{String.valueOf(id)});
    }

    private static byte[] serialize(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object deserialize(byte[] data) {
        try {
            return new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
