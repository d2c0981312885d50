/*
 * Builds path text and where-clause text by plain concatenation; no separator, escaping or quoting
 * is added, and a null value becomes the text "null".
 */
package files;

/**
 * 기기 안의 파일 경로와 조건 글을 잇는다.
 */
public final class PathUtil {

	private PathUtil() {
	}

	/** 폴더 경로(끝이 '/')와 파일 이름을 이어 붙인다. */
	public static String join(String dir, String name) {
		return dir + name;
	}

	/** prefix + value + suffix, 예: wrapWhere("7", "idx='", "'") 은 "idx='7'". */
	public static String wrapWhere(Object value, String prefix, String suffix) {
		return prefix + value + suffix;
	}
}
