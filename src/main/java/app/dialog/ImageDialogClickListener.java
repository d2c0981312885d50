/*
 * Handles the preview's buttons by fixed mode. Paging moves the owner's pageIndex and calls
 * showCurrentItem to draw the photo at that index.
 */
package app.dialog;

import android.view.View;

/**
 * ImagePreviewDialog의 단추. 0(주의, 한 장 보기)은 이 사진을 빼고(loaded) 닫는다. 1은 닫기만 한다.
 * 2는 앞 사진, 3은 다음 사진을 보이고, 마지막 사진에서 다음을 누르면 finished를 두고 닫는다.
 */
public final class ImageDialogClickListener implements View.OnClickListener {
    public final ImagePreviewDialog owner;
    public final int mode;

    public ImageDialogClickListener(ImagePreviewDialog owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.loaded = true;
                this.owner.dismiss();
                return;
            case 1:
                this.owner.dismiss();
                return;
            case 2:
                // pageIndex는 이미 다음 사진을 가리키므로 둘 물러나야 앞 사진이다.
                if (this.owner.pageIndex >= 2) {
                    this.owner.pageIndex -= 2;
                    this.owner.showCurrentItem();
                }
                return;
            default:
                // Mode 3 and any other code land here. With 5 paths and pageIndex 5, the last
                // photo is already showing, so the tap finishes instead of drawing.
                if (this.owner.pageIndex < this.owner.imagePaths.size()) {
                    this.owner.showCurrentItem();
                } else {
                    this.owner.finished = true;
                    this.owner.dismiss();
                }
        }
    }
}
