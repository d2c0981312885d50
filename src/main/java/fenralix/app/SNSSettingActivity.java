/*
 * Settings screen that binds the face-check box to the photoprint_face_check key in the private
 * fenralix_photo preferences. It also wires the back button to finish and the review text to
 * ReviewDialog.
 */
package fenralix.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import app.dialog.ReviewDialog;

/**
 * 설정/SNS 화면. 사진 인화의 얼굴 확인(photoprint_face_check)을 다시 켜거나 끌 수 있고, 앱 평가
 * 창(ReviewDialog)을 열 수 있다.
 */
public class SNSSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_setting);
		SharedPreferences pref = getSharedPreferences("fenralix_photo", MODE_PRIVATE);
		CheckBox faceCheck = (CheckBox) findViewById(R.id.face_check_box);
		// An absent key reads as true, so the face check is on until the user turns it off.
		faceCheck.setChecked(pref.getBoolean("photoprint_face_check", true));
		// Every toggle is written right away with apply, so leaving the screen needs no save step.
		faceCheck.setOnCheckedChangeListener((button, checked) -> pref.edit().putBoolean("photoprint_face_check", checked).apply());
		findViewById(R.id.sns_back_button).setOnClickListener(v -> finish());
		findViewById(R.id.review_text).setOnClickListener(v -> new ReviewDialog(this).show());
	}
}
