/*
 * A page holds its background file name, fixed at construction, plus photo slots and icons. Both
 * lists start empty and are filled by the caller, as newSet does.
 */
package fenralix.app.sticker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 스티커 한 장(페이지). 배경 파일은 스티커 폴더(DateOptions.stickerDir)에 받아 둔다.
 * photos 의 null 은 아직 사진을 넣지 않은 칸이다.
 */
public class StickerItem implements Serializable {

	private final String fileName;
	public ArrayList photos = new ArrayList();
	public final ArrayList<StickerIcon> icons = new ArrayList<>();

	public StickerItem(String fileName) {
		this.fileName = fileName;
	}

	/** 배경 파일 이름 */
	public String getFileName() {
		return fileName;
	}
}
