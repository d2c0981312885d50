/*
 * Holds one group's items in a synchronized Vector that starts empty.
 */
package model;

import java.util.Vector;

/**
 * 사진이 아닌 항목의 묶음 하나 (PhotoTagRegistry.groups).
 */
public class PhotoGroup {

	public final Vector<PhotoGroupItem> items = new Vector<>();
}
