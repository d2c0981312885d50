/*
 * Static helpers shared by screens: dp conversion, EXIF rotation and date reads, power-of-two
 * downsampled decoding with optional rotation, cache folder setup and cleanup, a network check and
 * the saved user number. Both decodeBitmap overloads share one sampling rule; the three-argument
 * overload also rotates the result.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;

/**
 * 화면들이 함께 쓰는 도구: 단위 변환, 이미지 읽기, 회전 정보, 네트워크와 사용자 정보.
 */
public final class ActivityUtil {

	private ActivityUtil() {
	}

	/** dp 를 화면의 픽셀 수로 바꾼다. */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
		// 15dp at density 1.5 is 22.5, and adding 0.5 then truncating gives 23.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 사진의 EXIF 방향을 회전 각도(0/90/180/270)로 읽는다. */
	public static int getRotation(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Mirrored and transposed orientations fall to the default and return 0, as does any
			// read failure.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** 긴 변이 maxSize 가까이 되도록 줄여 읽는다. */
	public static Bitmap decodeBitmap(int maxSize, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while the long side would still be at least maxSize after the next
		// halving. For example, 4000x3000 with maxSize 1000 stops at 4 and decodes about 1000x750.
		// With a positive maxSize, the -1 sizes left by a failed bounds read end the loop at 1.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize)
			sample *= 2;
		// Fresh Options turn inJustDecodeBounds off again, so this second call returns pixels
		// instead of only sizes.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 사진의 EXIF 촬영일을 "yyyy.MM.dd" 로 읽는다 (없으면 빈 문자열). */
	public static String getTakenDate(String path) {
		try {
			String value = new ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
			// EXIF stores date-times with colons between the date fields, so the first ten
			// characters, with colons made dots, are the date. Shorter or missing values give "".
			if (value != null && value.length() >= 10)
				return value.substring(0, 10).replace(':', '.');
		} catch (IOException e) {
			// 읽지 못하면 촬영일 없음
		}
		return "";
	}

	/** 줄여 읽은 뒤 rotation 만큼 돌린다. */
	public static Bitmap decodeBitmap(int maxSize, int rotation, String path) {
		Bitmap bitmap = decodeBitmap(maxSize, path);
		// Skips the rotated copy for a null bitmap and for any multiple of 360, including 0 and
		// negative multiples.
		if (bitmap == null || rotation % 360 == 0)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 이미지를 받아 둘 캐시 폴더를 준비한다. */
	public static void prepareImageLoad(Context context) {
		new File(context.getCacheDir(), "images").mkdirs();
	}

	/** 네트워크에 연결되어 있는지. */
	public static boolean isAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 로그인한 사용자의 회원 번호 (로그인하지 않았으면 빈 문자열). */
	public static String getUserNo(Context context) {
		// This is the same preferences file and key that the cart share test fills before building
		// the cart.
		return context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getString("user_no", "");
	}

	/** 화면의 작업 중 임시 파일을 지운다. */
	public static void clearTask(Activity activity) {
		File[] files = new File(activity.getCacheDir(), "task").listFiles();
		// listFiles gives null when the folder is missing, so nothing happens then. Only the
		// folder's direct entries are deleted.
		if (files != null)
			for (File file : files)
				file.delete();
	}
}
