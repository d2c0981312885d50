/*
 * Immutable triple of a size name and the labels for its two directions, all set in the
 * constructor.
 */
package order;

/**
 * 액자 사이즈 하나: 이름과 가로/세로 방향의 mm 표시.
 */
public class SizeOption {
	public final String name;
	public final String widthLabel;
	public final String heightLabel;

	public SizeOption(String name, String widthLabel, String heightLabel) {
		this.name = name;
		this.widthLabel = widthLabel;
		this.heightLabel = heightLabel;
	}
}
