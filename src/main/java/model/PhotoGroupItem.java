/*
 * Plain mutable record: id is a boxed Integer and so may be null, while the int fields default to
 * 0.
 */
package model;

/**
 * 묶음(PhotoGroup)에 든 항목 하나: 크기, 형식, 경로와 썸네일.
 */
public class PhotoGroupItem {

	public Integer id;
	public int width;
	public int height;
	public String extension;
	public String suffix;
	public String path;
	/** 썸네일로 쓸 기기 사진의 id */
	public int thumbId;
	/** 선택된 횟수 */
	public int count;
}
