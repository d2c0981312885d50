/*
 * The final field fixes which list is used, but items can still be added and removed.
 */
package fenralix.app.newphotobook;

import java.util.ArrayList;

/**
 * 포토북 한 권의 항목 목록.
 */
public class PhotoBook {

	public final ArrayList<PhotoBookItem> items = new ArrayList<>();
}
