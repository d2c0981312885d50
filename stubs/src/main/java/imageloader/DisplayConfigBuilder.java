// Stands in for the image loader library's display-options builder (Universal Image Loader DisplayImageOptions.Builder), under the app's names.
package imageloader;

/**
 * 보여 주기 설정: 읽는 동안, 주소가 없을 때, 실패했을 때의 그림과 캐시 여부.
 */
public final class DisplayConfigBuilder {
	public int loadingImageRes;
	public int emptyImageRes;
	public int failImageRes;
	public boolean cacheInMemory;
	public boolean cacheOnDisk;
	public boolean considerExif;
}
