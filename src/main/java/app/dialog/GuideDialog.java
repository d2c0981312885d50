/*
 * A two-button first-run guide whose clicks are funneled into onChoice. Code can take the same
 * close path without a view by calling onChoice directly.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import fenralix.app.R;

/**
 * 첫 화면 사용 안내. onChoice(0)은 닫기, onChoice(1)은 "다시 보지 않기"로 prefKey를 false로 적고
 * 닫는다. 화면의 두 버튼도 같은 길로 간다.
 */
public final class GuideDialog extends PlainDialog implements View.OnClickListener {
    public final String prefKey;

    public GuideDialog(Context context, String prefKey) {
        super(context);
        this.prefKey = prefKey;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_guide);
        findViewById(R.id.guide_close).setOnClickListener(this);
        findViewById(R.id.guide_never).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Any view other than guide_never counts as a close, position 0.
        onChoice(view.getId() == R.id.guide_never ? 1 : 0);
    }

    public final void onChoice(int position) {
        if (position == 1) {
            // Writes false under prefKey in the fenralix_photo preferences with apply, which saves
            // to disk in the background, so the dismiss below does not wait for it.
            getContext().getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit().putBoolean(this.prefKey, false).apply();
        }
        dismiss();
    }
}
