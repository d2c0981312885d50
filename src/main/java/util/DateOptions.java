/*
 * Constant tables for the taken-date choice and for per-kind thumbnail prefixes, plus sticker and
 * icon folders under the JVM's java.io.tmpdir.
 */
package util;

/**
 * 촬영일 선택 목록과 앱 폴더 이름.
 */
public final class DateOptions {
    /** "촬영일 설정" 목록: 0 = 넣기, 1 = 빼기. */
    public static final CharSequence[] takenDateItems = {"촬영일 넣기", "촬영일 빼기"};
    /** 묶음 종류별 썸네일 파일 이름 앞머리 (0 = 사진). */
    public static final String[] PREFIXES = {"photo_", "page_", "frame_", "card_", "book_"};
    /** 스티커와 아이콘을 받아 두는 폴더. */
    public static String stickerDir = System.getProperty("java.io.tmpdir") + "/fenralix/sticker/";
    /**
     * Both folder fields are computed once, when the class loads, and are not final.
     */
    public static String iconDir = System.getProperty("java.io.tmpdir") + "/fenralix/icon/";

    private DateOptions() {
    }
}
