/*
 * Immutable description of one font: its id, where its preview image comes from, and the file name
 * used to find that preview.
 */
package app.model;

/**
 * 글꼴 하나. imageType 1은 앱에 든 미리보기(assets/font/fileName.png), 그 밖은 서버의 미리보기.
 */
public class FontItem {
    public final int id;
    public final int imageType;
    public final String fileName;

    public FontItem(int id, int imageType, String fileName) {
        this.id = id;
        this.imageType = imageType;
        this.fileName = fileName;
    }
}
