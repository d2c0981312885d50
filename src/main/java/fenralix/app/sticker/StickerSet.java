/*
 * Holds one sticker product being edited and writes it with Java serialization into the app's
 * files directory. save is the only writer, and it gives the set its id on the first save, so
 * later saves overwrite the same file.
 */
package fenralix.app.sticker;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 편집 중인 스티커 상품 하나: 상품 종류(6, 9~11 틴케이스, 12 스마트톡, 그 밖), 페이지들, 넣은 사진의 표식.
 * 저장하면 앱 폴더의 sticker_set/번호 파일이 된다 (StickerLoadEvent 가 읽는다). 표식은 불러올 때 새로 받으므로 쓰지 않는다.
 */
public class StickerSet implements Serializable {

	public long id;
	public int productType;
	public transient ArrayList tags = new ArrayList();
	private final ArrayList<StickerItem> items = new ArrayList<>();

	public StickerSet(int productType) {
		this.productType = productType;
	}

	public ArrayList getItems() {
		return items;
	}

	/** sticker_set/id 파일에 쓴다. 번호가 없으면 먼저 붙인다. */
	public void save(Context context) {
		// An id of 0 means the set was never saved, so the current time in milliseconds becomes
		// both its id and its file name.
		if (id == 0L)
			id = System.currentTimeMillis();
		File file = new File(context.getFilesDir(), "sticker_set/" + id);
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
