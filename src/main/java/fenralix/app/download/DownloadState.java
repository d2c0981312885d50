/*
 * Non-instantiable holder of one volatile flag, so a write on one thread is visible to reads on
 * others.
 */
package fenralix.app.download;

/**
 * 내려받기 진행 상태. transfer.Downloader 가 받을 파일이 남아 있는 동안 true 로 둔다.
 */
public final class DownloadState {

	public static volatile boolean isDownloading;

	private DownloadState() {
	}
}
