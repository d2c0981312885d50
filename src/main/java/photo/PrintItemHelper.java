/*
 * Static helpers that check a photo's pixel size against a print size and center a crop box of
 * that size's ratio on a PrintItem.
 */
package photo;

import model.PrintItem;
import util.FileUtil;

/**
 * 인화 사진의 사이즈 검사와 자르기 영역 계산.
 */
public final class PrintItemHelper {
    private PrintItemHelper() {
    }

    /** 사진 해상도가 그 사이즈의 최소 해상도 이상인지 (방향 무관). */
    public static boolean supportsSize(int width, int height, int sizeIndex) {
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        // Example: a 3000x2000 photo against minimums of 1200 and 1800 compares 2000 with 1200 and
        // 3000 with 1800, so it passes in either orientation.
        return shortSide >= FileUtil.getMinWidth(sizeIndex) && longSide >= FileUtil.getMinHeight(sizeIndex);
    }

    /**
     * cropWidth:cropHeight 비율로 사진 가운데를 자르는 영역을 다시 잡는다. 가로 사진은 비율도 눕힌다.
     * printType 2 (이미지맞춤)는 사진 전체를 쓴다.
     */
    public static void updateCrop(PrintItem item) {
        float width = item.imageWidth;
        float height = item.imageHeight;
        if (item.printType == 2 || item.cropWidth <= 0 || item.cropHeight <= 0 || width <= 0 || height <= 0) {
            item.cropLeft = 0;
            item.cropTop = 0;
            item.cropRight = width;
            item.cropBottom = height;
            return;
        }
        // ratio is the crop box's width over its height, turned for landscape photos. With
        // cropWidth 2 and cropHeight 3, a 2000x4000 photo gets ratio 2/3 and a height of 3000,
        // giving top 500 and bottom 3500. A 3000x3000 photo would need a height of 4500, so its
        // box becomes 2000x3000 with left 500.
        float ratio = width > height ? (float) item.cropHeight / item.cropWidth : (float) item.cropWidth / item.cropHeight;
        float cropW = width;
        float cropH = width / ratio;
        if (cropH > height) {
            cropH = height;
            cropW = height * ratio;
        }
        item.cropLeft = (width - cropW) / 2;
        item.cropTop = (height - cropH) / 2;
        item.cropRight = item.cropLeft + cropW;
        item.cropBottom = item.cropTop + cropH;
    }
}
