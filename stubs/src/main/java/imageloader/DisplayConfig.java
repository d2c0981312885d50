// Stands in for the image loader library's display options (Universal Image Loader DisplayImageOptions), under the app's names.
package imageloader;

/**
 * DisplayConfigBuilder 로 만든 보여 주기 설정.
 */
public final class DisplayConfig {
	public final DisplayConfigBuilder builder;

	public DisplayConfig(DisplayConfigBuilder builder) {
		this.builder = builder;
	}
}
