/*
 * Mutable holder for one frame's name, set at construction.
 */
package fenralix.app.dicabook;

/**
 * 액자 하나 (이름으로 찾는다).
 */
public class FrameItem {

	public String name;

	public FrameItem(String name) {
		this.name = name;
	}
}
