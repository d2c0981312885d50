/*
 * Looks up print-size names, dimensions and minimum pixel sizes by size index, reads file facts
 * and image bounds, and prices products from a properties resource. Every size lookup passes
 * through clampSize, so the three tables must stay the same length and in the same index order.
 */
package util;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 파일과 인화 사이즈 도우미.
 * 사이즈 번호 순서: 0 3x5, 1 4x6, 2 5x7, 3 6x8, 4 8x10, 5 8x12, 6 10x13, 7 11x14, 8 12x16, 9 12x18, 10 10x15
 * (화면의 크기 순서는 0,1,2,3,4,5,6,10,7,8,9).
 */
public final class FileUtil {
    /** 사이즈 이름. */
    private static final String[] SIZE_NAMES = {"3x5", "4x6", "5x7", "6x8", "8x10", "8x12", "10x13", "11x14", "12x16", "12x18", "10x15"};
    /** 사이즈의 가로, 세로 (0.1인치). */
    private static final int[] RATIO_WIDTH = {35, 40, 50, 60, 80, 80, 100, 110, 120, 120, 100};
    private static final int[] RATIO_HEIGHT = {50, 60, 70, 80, 100, 120, 130, 140, 160, 180, 150};
    /** 최소 해상도 (150dpi). */
    public static final int MIN_DPI = 150;

    private FileUtil() {
    }

    private static int clampSize(int sizeIndex) {
        // Negative or too-large indexes fall back to 0, the 3x5 entry, instead of throwing.
        return (sizeIndex < 0 || sizeIndex >= SIZE_NAMES.length) ? 0 : sizeIndex;
    }

    public static String getSizeName(int sizeIndex) {
        return SIZE_NAMES[clampSize(sizeIndex)];
    }

    public static int getRatioWidth(int sizeIndex) {
        return RATIO_WIDTH[clampSize(sizeIndex)];
    }

    public static int getRatioHeight(int sizeIndex) {
        return RATIO_HEIGHT[clampSize(sizeIndex)];
    }

    /** 사이즈의 최소 해상도 픽셀 (짧은 변, 긴 변). */
    public static int getMinWidth(int sizeIndex) {
        // Converts tenths of an inch to pixels: tenths times 150 dpi, divided by 10. For index 1
        // this gives 40*150/10 = 600 here and 60*150/10 = 900 for the height.
        return getRatioWidth(sizeIndex) * MIN_DPI / 10;
    }

    public static int getMinHeight(int sizeIndex) {
        return getRatioHeight(sizeIndex) * MIN_DPI / 10;
    }

    /** 예: "4x6 최소 해상도 600x900)" (호출하는 쪽이 여는 괄호를 붙인다). */
    public static String getSizeGuide(int sizeIndex) {
        return getSizeName(sizeIndex) + " 최소 해상도 " + getMinWidth(sizeIndex) + "x" + getMinHeight(sizeIndex) + ")";
    }

    public static long getFileSize(String path) {
        // File.length gives 0 for a missing file.
        return new File(path).length();
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static boolean exists(String path) {
        // A null path returns false instead of throwing.
        return path != null && new File(path).exists();
    }

    public static void ensureDir(String path) {
        new File(path).mkdirs();
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** 이미지 파일의 가로 픽셀 (읽지 못하면 0). */
    public static int getWidth(String path) {
        // A failed bounds read leaves -1, which max turns into 0.
        return Math.max(0, readBounds(path).outWidth);
    }

    public static int getHeight(String path) {
        return Math.max(0, readBounds(path).outHeight);
    }

    /**
     * 상품 코드와 옵션(1부터)의 가격(원). 가격표는 res/raw/product_price 의 "코드_옵션=가격" 줄이며,
     * 없는 항목은 0.
     */
    public static int getPrice(int productCode, int option, Context context) {
        java.util.Properties prices = new java.util.Properties();
        // The resource is opened and parsed again on every call. An IOException gives a price of
        // 0.
        try (java.io.InputStream in = context.getResources().openRawResource(fenralix.app.R.raw.product_price)) {
            prices.load(in);
        } catch (java.io.IOException e) {
            return 0;
        }
        // For example, product 3 with option 1 reads the key "3_1". A missing key defaults to "0",
        // which parses to 0.
        return Integer.parseInt(prices.getProperty(productCode + "_" + option, "0"));
    }
}
