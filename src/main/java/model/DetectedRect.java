/*
 * Plain serializable rectangle of x, y, width and height floats; the fixed serialVersionUID keeps
 * saved objects readable as long as the fields stay compatible.
 */
package model;

import java.io.Serializable;

/**
 * 사진에서 찾은 얼굴 한 개의 영역. 좌표는 방향을 바로잡은 원본 사진의 픽셀 단위다.
 * 얼굴 검사(ProcessTask)가 사진의 자르기 영역과 비교하고, 미리보기(MessageHandler)가 그린다.
 */
public class DetectedRect implements Serializable {
    private static final long serialVersionUID = 1L;

    public float x;
    public float y;
    public float width;
    public float height;

    public DetectedRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
