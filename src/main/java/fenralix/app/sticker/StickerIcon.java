/*
 * Holds only the icon's file name. Being Serializable lets it be serialized along with the page
 * that holds it.
 */
package fenralix.app.sticker;

import java.io.Serializable;

/**
 * 스티커 페이지에 놓인 아이콘 하나. 파일은 아이콘 폴더(DateOptions.iconDir)에 받아 둔다.
 */
public class StickerIcon implements Serializable {

	public String fileName;

	public StickerIcon(String fileName) {
		this.fileName = fileName;
	}
}
