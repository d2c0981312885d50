/*
 * One photo of a print order, with its print options, crop box and detected faces. The path
 * constructor sets the crop ratio of the default size and reads the capture date. It leaves
 * imageWidth and imageHeight at 0, so until they are set, PrintItemHelper.updateCrop yields an
 * empty crop at 0, 0, 0, 0. setCrop copies a rectangle's edges, in original-image coordinates,
 * into the four crop fields.
 */
package model;

import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import util.FileUtil;

/**
 * 인화 주문의 사진 한 장. 세 주문 흐름(일반, 고급, 꼼꼼)이 같은 클래스를 쓴다.
 * 역할마다 필드는 하나다.
 */
public class PrintItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 원본 사진 경로. */
    public String imagePath;
    /** 설정 목록 썸네일 캐시 경로. */
    public String cachePath;
    /** 원본 사진의 가로, 세로 픽셀. */
    public int imageWidth;
    public int imageHeight;
    /** 인화 매수 (1..9999). */
    public int copies = 1;
    /** 사이즈 번호 (FileUtil 순서, 기본 1 = 4x6). */
    public int sizeIndex = 1;
    /** 1 = 인화지맞춤, 2 = 이미지맞춤. */
    public int printType = 1;
    /** 인화지 종류. */
    public int paperType = 0;
    /** 1 = 밝게보정, 2 = 보정안함. */
    public int correction = 2;
    /** 1 = 촬영일 인쇄. */
    public int showTakenDate = 0;
    /** EXIF 촬영일 ("yyyy.MM.dd"), 없으면 빈 문자열. */
    public String takenDate = "";
    /** 1 = 흰 테두리. */
    public int border = 0;
    /** 얼굴 검사에서 사용자가 이 사진의 자르기를 받아들였음. 사이즈가 바뀌면 지운다. */
    public boolean cropConfirmed;
    /** 회전 각도 (0, 90, 180, 270; 꼼꼼 설정 목록의 회전 버튼). */
    public int rotation;
    /** 좌우 반전 (꼼꼼 설정 목록의 반전 버튼). */
    public boolean flipped;
    /** 자르기 비율 (사이즈의 가로, 세로). */
    public int cropWidth;
    public int cropHeight;
    /** 원본 좌표의 자르기 영역. */
    public float cropLeft;
    public float cropTop;
    public float cropRight;
    public float cropBottom;
    /** 얼굴 검사가 찾은 얼굴 영역 (model.DetectedRect). */
    public ArrayList rects = new ArrayList();

    public PrintItem() {
    }

    /** 자르기 뷰가 보낸 자르기 영역(원본 좌표)을 적는다. */
    public void setCrop(RectF crop) {
        this.cropLeft = crop.left;
        this.cropTop = crop.top;
        this.cropRight = crop.right;
        this.cropBottom = crop.bottom;
    }

    /** 사진 파일 하나로 기본 옵션(4x6, 1매)의 인화 사진을 만든다. 촬영일은 EXIF 에서 읽는다. */
    public PrintItem(String imagePath) {
        this.imagePath = imagePath;
        this.sizeIndex = 1;
        this.cropWidth = FileUtil.getRatioWidth(this.sizeIndex);
        this.cropHeight = FileUtil.getRatioHeight(this.sizeIndex);
        try {
            String dateTime = new ExifInterface(imagePath).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            // EXIF writes the date with colons and puts it first. The first ten characters are the
            // date part, and replace turns its colons into dots. A missing or shorter value keeps
            // the empty default.
            if (dateTime != null && dateTime.length() >= 10) {
                this.takenDate = dateTime.substring(0, 10).replace(':', '.');
            }
        } catch (IOException e) {
            this.takenDate = "";
        }
    }

    /** 썸네일 캐시 파일 경로: 앱 캐시 폴더가 아닌 원본 옆 이름으로 만든다. */
    public String buildCachePath() {
        File file = new File(imagePath);
        // The file goes in the java.io.tmpdir directory. Its name joins the absolute hash of the
        // full path with the file name, so same-named photos from different folders get different
        // names. The result is returned without being stored in cachePath.
        return new File(System.getProperty("java.io.tmpdir"), "print_" + Math.abs(imagePath.hashCode()) + "_" + file.getName()).getPath();
    }
}
