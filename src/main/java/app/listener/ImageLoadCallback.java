/*
 * Receives the result of loading a font preview image. Success needs no action. Failure is only
 * logged with the tag "Font image" and the exception, so that row stays without a picture.
 */
package app.listener;

import android.util.Log;

import app.dialog.FontPickerDialog;
import app.handler.LoadCallback;

/**
 * 글꼴 미리보기(type 6)를 서버에서 받은 뒤의 콜백. 받지 못하면 그 줄의 그림은 빈 채로 남고 기록만 한다.
 */
public final class ImageLoadCallback implements LoadCallback {
    public final FontPickerDialog owner;
    public final int type;

    public ImageLoadCallback(FontPickerDialog owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception exception) {
        Log.e("Font image", "preview not loaded", exception);
    }
}
