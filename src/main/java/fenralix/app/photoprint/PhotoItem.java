package fenralix.app.photoprint;

/**
 * 기기 사진 하나. PhotoRegistry.photos 에 들어 있는 위치가 곧 사진 번호다.
 */
public class PhotoItem {

	public Integer id;
	public String path;
	public int bucketId;
	public long dateTaken;
	public boolean selected;

	public PhotoItem(Integer id, String path, int bucketId, long dateTaken) {
		this.id = id;
		this.path = path;
		this.bucketId = bucketId;
		this.dateTaken = dateTaken;
	}
}
