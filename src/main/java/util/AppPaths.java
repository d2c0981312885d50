/*
 * Holds two template folder paths under the app's files directory. Both stay null until init runs,
 * and each ends in '/' so callers can append file names directly.
 */
package util;

import android.content.Context;

import java.io.File;

/**
 * 앱에 내려받아 둔 템플릿 폴더. init 뒤에 쓴다.
 */
public final class AppPaths {
	/** 이름 스티커 템플릿 그림 폴더(끝에 '/'). */
	public static String nameStickerTemplatePath;
	/** 투명 포토카드 템플릿 미리보기 폴더(끝에 '/'). */
	public static String cardTemplatePath;

	private AppPaths() {
	}

	public static void init(Context context) {
		nameStickerTemplatePath = new File(context.getFilesDir(), "namesticker/template").getPath() + "/";
		cardTemplatePath = new File(context.getFilesDir(), "transparentcard/template").getPath() + "/";
	}
}
