/*
 * Serializable holder whose rects list starts empty and whose bounds stay at 0 until a detector
 * fills them; serialVersionUID is fixed at 1.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 한 페이지 사진의 얼굴 검출 결과. rects 는 찾은 얼굴(DetectedRect)들이고 left/top/right/bottom 은
 * 그 얼굴들을 모두 감싸는 영역이다. 좌표는 높이 sourceHeight 인 원본 기준이다.
 */
public class DetectionResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList rects = new ArrayList();
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float sourceHeight;
}
