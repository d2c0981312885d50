/*
 * Mutable tag in which path or itemIndex may be null; PhotoTagRegistry.indexOf and pathOf compare
 * and resolve tags with whichever one is set.
 */
package model;

/**
 * 선택된 사진(또는 묶음 항목) 하나를 가리키는 표식. PhotoTagRegistry.selected 에 담긴다.
 */
public class SelectionTag {

	/** 0 = 기기 사진(PhotoRegistry), 그 밖은 PhotoTagRegistry.groups 의 묶음 번호 */
	public int kind;
	/** 사진의 id (kind 0) 또는 묶음 항목의 id */
	public Integer itemIndex;
	/** 사진을 고른 앨범(폴더)의 번호 */
	public int id;
	/** 사진 파일 경로 */
	public String path;
	/** 칸이 있는 상품에서 사진이 들어간 줄과 칸 */
	public int page;
	public int position;
	/** 경고 다이얼로그에서 확인을 거쳐 선택되었는지 */
	public boolean selected;
}
