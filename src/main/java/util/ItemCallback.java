/*
 * Single-method callback that receives an integer progress value from its caller.
 */
package util;

/**
 * 얼굴 검사 선택 창이 진행 상황을 화면에 알리는 콜백.
 */
public interface ItemCallback {
    void onProgress(int i);
}
