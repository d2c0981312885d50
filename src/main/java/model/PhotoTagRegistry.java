package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * 화면들이 함께 쓰는 선택 목록: 고른 순서대로의 SelectionTag 와 사진이 아닌 항목의 묶음.
 */
public final class PhotoTagRegistry {

	/** 고른 순서대로의 선택 표식 */
	public static final ArrayList<SelectionTag> selected = new ArrayList<>();
	/** 묶음 목록 (번호 = SelectionTag.kind) */
	public static final Vector<PhotoGroup> groups = new Vector<>();

	private PhotoTagRegistry() {
	}

	/** 같은 사진(또는 항목)을 가리키는 표식의 위치, 없으면 -1. */
	public static int indexOf(List<SelectionTag> list, SelectionTag tag) {
		for (int i = 0; i < list.size(); i++) {
			SelectionTag other = list.get(i);
			if (other.kind != tag.kind)
				continue;
			if (other.itemIndex != null || tag.itemIndex != null) {
				if (Objects.equals(other.itemIndex, tag.itemIndex))
					return i;
			} else if (Objects.equals(other.path, tag.path)) {
				return i;
			}
		}
		return -1;
	}

	/** 고른 순서대로 고른 사진의 경로 */
	public static ArrayList<String> paths() {
		ArrayList<String> paths = new ArrayList<>();
		for (SelectionTag tag : selected)
			paths.add(tag.path);
		return paths;
	}

	/** 표식을 목록에서 뺀다. */
	public static void remove(List<SelectionTag> list, SelectionTag tag) {
		list.remove(tag);
	}
}
