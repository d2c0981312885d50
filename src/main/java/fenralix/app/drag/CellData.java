/*
 * Nine-element float array, the size android.graphics.Matrix uses for its values; every element
 * starts at zero.
 */
package fenralix.app.drag;

/**
 * 편집 칸 하나에 저장되는 사진 위치: 3x3 행렬 값.
 */
public class CellData {
	public final float[] values = new float[9];
}
