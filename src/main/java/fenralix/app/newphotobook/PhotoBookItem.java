/*
 * Page limits stay 0 unless the creator sets them.
 */
package fenralix.app.newphotobook;

/**
 * 포토북 상품(용지) 하나. code 는 상품 코드("GP", "LF", "MP", "PP" 등).
 */
public class PhotoBookItem {

	public String code;
	public int minPages;
	public int maxPages;

	public PhotoBookItem(String code) {
		this.code = code;
	}
}
