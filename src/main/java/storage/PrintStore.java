package storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import model.PrintItem;

/**
 * 주문 사진의 파일 저장소: 원본이 남아 있는지 보고, 바뀐 사진 옵션을 파일로 남긴다.
 */
public final class PrintStore {
    private static File root;

    private PrintStore() {
    }

    public static void init(Context context) {
        root = new File(context.getFilesDir(), "printstore");
        root.mkdirs();
    }

    /** 원본 파일이 그대로 있는지 (이동/삭제된 파일은 인화할 수 없다). */
    public static boolean exists(File file) {
        return file.isFile() && file.length() > 0;
    }

    /** 사진 한 장의 옵션을 저장한다. */
    public static void save(PrintItem item) {
        if (root == null) {
            return;
        }
        File file = new File(root, Math.abs(item.imagePath.hashCode()) + ".item");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(item);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
