/*
 * Runs face detection over an order's photos, split across several threads. Each thread starts at
 * its own index, takes every threadCount-th photo, stores the faces found on that photo, and bumps
 * its own counter slot, so no two threads write the same slot. detect shrinks the photo to a long
 * side of 512, converts it to the format the platform detector accepts, and scales the eye-based
 * face boxes back to source size. threadIndex must be set before start. The loop checks the owning
 * task for cancellation before each photo.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.FaceDetector;

import java.util.ArrayList;

import model.DetectedRect;
import model.DetectionResult;
import model.PrintItem;
import util.ActivityUtil;

/**
 * 얼굴 찾기 스레드. threadIndex 번째부터 threadCount 칸씩 건너뛰며 주문의 사진을 맡아, 기기의
 * FaceDetector 로 찾은 얼굴을 사진의 rects 에 넣고 사진마다 dialog.threadCounts[threadIndex] 를 올린다.
 * 작업(ProcessTask)이 취소되면 멈춘다.
 */
public final class ScanThread extends Thread {
    /** 얼굴을 찾을 때 사진의 긴 변 크기. */
    private static final int DETECT_SIZE = 512;
    /** 한 사진에서 찾는 얼굴 수의 한도. */
    private static final int MAX_FACES = 10;

    public final ProcessTask task;
    /**
     * Not final: the caller sets it after construction and before start. Each thread in a group
     * needs a distinct value below threadCount, or photos are scanned twice or skipped.
     */
    public int threadIndex;

    public ScanThread(ProcessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ConnectionResultDialog dialog = task.dialog;
        ArrayList items = dialog.order.items;
        // With threadCount 3, thread 1 handles items 1, 4, 7 and so on, so together the threads
        // cover the list once with no overlap.
        for (int i = threadIndex; i < items.size(); i += dialog.threadCount) {
            if (task.isCancelled()) {
                return;
            }
            try {
                findFaces((PrintItem) items.get(i));
            } catch (Exception e) {
                // 읽을 수 없는 사진은 얼굴이 없는 사진으로 센다.
                e.printStackTrace();
            }
            // Counted even when detection failed, so the counters still add up to the number of
            // items.
            dialog.threadCounts[threadIndex]++;
        }
    }

    private static void findFaces(PrintItem item) {
        // Only the rects are kept; the bounding box that detect also computes is dropped.
        item.rects = detect(item.imagePath).rects;
    }

    /**
     * 사진을 줄여 읽어 얼굴을 찾고, 찾은 얼굴을 원본 좌표로 되돌려 rects 에, 그 얼굴들을 감싸는 영역을
     * left/top/right/bottom 에 담아 돌려준다. 얼굴 영역은 두 눈 사이 거리의 두 배를 한 변으로,
     * 두 눈의 가운데를 중심으로 잡는다. 포토북 페이지 미리보기(PreviewHolder)도 이것을 그린다.
     */
    public static DetectionResult detect(String imagePath) {
        // The rotation reported for the file decides whether the decoded bitmap is turned, so
        // source width and height are swapped for 90 and 270 to match it.
        int orientation = ActivityUtil.getRotation(imagePath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        int sourceWidth = bounds.outWidth;
        DetectionResult result = new DetectionResult();
        result.sourceHeight = bounds.outHeight;
        if (orientation == 90 || orientation == 270) {
            sourceWidth = bounds.outHeight;
            result.sourceHeight = bounds.outWidth;
        }

        Bitmap decoded = ActivityUtil.decodeBitmap(DETECT_SIZE, orientation, imagePath);
        // FaceDetector 는 가로가 짝수인 RGB_565 그림만 받는다.
        int width = decoded.getWidth() & ~1;
        int height = decoded.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // Drawing onto a new RGB_565 bitmap converts the pixel format. The decoded bitmap is then
        // recycled to free its memory early.
        new Canvas(bitmap).drawBitmap(decoded, 0, 0, null);
        decoded.recycle();

        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        // count is how many slots of faces were filled, at most MAX_FACES, and only those slots
        // are read below.
        int count = new FaceDetector(width, height, MAX_FACES).findFaces(bitmap, faces);
        bitmap.recycle();

        // One factor serves both axes. For example, a 4032-wide source decoded to 512 gives a
        // scale of 7.875.
        float scale = (float) sourceWidth / width;
        PointF middle = new PointF();
        for (int i = 0; i < count; i++) {
            faces[i].getMidPoint(middle);
            float eyes = faces[i].eyesDistance();
            // Each face square is twice the eye distance wide and centred between the eyes. For
            // example, midpoint (200, 150), eye distance 20 and scale 2 give x 360, y 260 and a
            // side of 80.
            DetectedRect rect = new DetectedRect((middle.x - eyes) * scale, (middle.y - eyes) * scale, eyes * 2 * scale, eyes * 2 * scale);
            result.rects.add(rect);
            // The first face seeds left and top, so a starting field value cannot win the minimum;
            // right and bottom only ever take the maximum.
            result.left = i == 0 ? rect.x : Math.min(result.left, rect.x);
            result.top = i == 0 ? rect.y : Math.min(result.top, rect.y);
            result.right = Math.max(result.right, rect.x + rect.width);
            result.bottom = Math.max(result.bottom, rect.y + rect.height);
        }
        return result;
    }
}
