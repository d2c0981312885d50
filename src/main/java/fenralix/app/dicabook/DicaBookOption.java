/*
 * Holds one option's design templates in a mutable list, in the order they are added.
 */
package fenralix.app.dicabook;

import java.util.ArrayList;

/**
 * 상품 옵션 하나와 그 옵션의 디자인들. 목록에는 첫 디자인이 미리보기로 쓰인다.
 */
public class DicaBookOption {
	public final ArrayList<DesignTemplate> designs = new ArrayList<DesignTemplate>();
}
