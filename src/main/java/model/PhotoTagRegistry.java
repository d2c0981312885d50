/*
 * Keeps the static lists of selected tags and item groups that screens share. Its helpers match
 * tags made by screens that fill different fields, and turn the selection into paths.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import fenralix.app.photoprint.PhotoRegistry;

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

	/** 같은 사진(또는 항목)을 가리키는 표식의 위치, 없으면 -1. 둘 다 id 가 있으면 id 로, 아니면 경로로 견준다. */
	public static int indexOf(List<SelectionTag> list, SelectionTag tag) {
		for (int i = 0; i < list.size(); i++) {
			SelectionTag other = list.get(i);
			if (other.kind != tag.kind)
				continue;
			// Ids win when both tags have one. Otherwise the paths are compared through pathOf, so
			// a tag holding only a path matches a tag of kind 0 holding only the same photo's id.
			// Two null paths also count as equal.
			if (other.itemIndex != null && tag.itemIndex != null ? other.itemIndex.equals(tag.itemIndex)
					: Objects.equals(pathOf(other), pathOf(tag)))
				return i;
		}
		return -1;
	}

	/**
	 * 표식의 사진 경로. 사진 고르기 화면의 표식은 경로만, 확대 보기의 표식은 사진 id(itemIndex)만 가지므로
	 * 경로가 없는 기기 사진의 표식은 id 로 사진을 찾는다.
	 */
	public static String pathOf(SelectionTag tag) {
		return tag.path == null && tag.kind == 0 && tag.itemIndex != null ? PhotoRegistry.getPhoto(tag.itemIndex).path : tag.path;
	}

	/** 고른 순서대로 고른 사진의 경로 */
	public static ArrayList<String> paths() {
		ArrayList<String> paths = new ArrayList<>();
		for (SelectionTag tag : selected)
			paths.add(pathOf(tag));
		return paths;
	}

	/** 표식을 목록에서 뺀다. */
	public static void remove(List<SelectionTag> list, SelectionTag tag) {
		// List.remove uses equals, which SelectionTag does not override, so only that very object
		// is removed; find an equivalent tag with indexOf first.
		list.remove(tag);
	}
}
