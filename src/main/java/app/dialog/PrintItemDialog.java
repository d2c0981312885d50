/*
 * Shows one photo that failed the face check and records which of three buttons closed it; the
 * caller reads confirmed and finished after dismissal. A landscape photo is swapped, at
 * construction, for a copy whose crop box and face rects are turned into portrait coordinates,
 * since the preview handler draws it rotated. onCreate starts the drawing through the handler, and
 * onStop drops any message still queued.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.handler.MessageHandler;
import fenralix.app.R;
import model.DetectedRect;
import model.PrintItem;

/**
 * 얼굴 검사에 걸린 사진 한 장을 보여 주는 창. 미리보기(찾은 얼굴과 잘려 나갈 부분)는 handler
 * (MessageHandler 5)가 그린다. 닫을 때의 결과:
 * "이 사진은 이대로" = confirmed, "모두 이대로 주문" = confirmed + finished, "편집하기" = 둘 다 false.
 */
public class PrintItemDialog extends PlainDialog implements View.OnClickListener {
    public final Context context;
    public final PrintItem printItem;
    /** 미리보기 상자와 그 안의 사진. */
    public View previewContainer;
    public ImageView imageView;
    /**
     * Built with the field, so it exists before onCreate posts to it and before onStop clears it.
     */
    public final MessageHandler handler = new MessageHandler(this, 5);

    /** 이 사진을 이대로 인화한다. */
    public boolean confirmed;
    /** 남은 사진도 보지 않고 주문한다. */
    public boolean finished;

    public PrintItemDialog(Context context, PrintItem printItem) {
        super(context);
        this.context = context;
        // A photo counts as landscape only when its width is greater than its height. A square or
        // portrait photo is kept as the same object and is not copied.
        this.printItem = printItem.imageWidth > printItem.imageHeight ? turned(printItem) : printItem;
    }

    /**
     * 미리보기(MessageHandler 5)는 가로 사진을 90도 돌려 그리고, 얼굴과 자르기 영역도 돌린 사진의
     * 좌표로 읽는다. 원본 좌표의 영역을 그리로 옮긴 사본. 검사와 편집 화면이 쓰는 원본은 그대로 둔다.
     */
    private static PrintItem turned(PrintItem item) {
        PrintItem copy = new PrintItem();
        copy.imagePath = item.imagePath;
        copy.imageWidth = item.imageWidth;
        copy.imageHeight = item.imageHeight;
        // The rotation maps a point (x, y) to (height - y, x). For example, with height 3000, a
        // crop box of left 100, top 200, right 900, bottom 1200 becomes left 1800, top 100, right
        // 2800, bottom 900.
        float height = item.imageHeight;
        copy.cropLeft = height - item.cropBottom;
        copy.cropTop = item.cropLeft;
        copy.cropRight = height - item.cropTop;
        copy.cropBottom = item.cropRight;
        for (Object each : item.rects) {
            DetectedRect rect = (DetectedRect) each;
            // A rect's new x is the image height minus its bottom edge, its new y is its old x,
            // and its width and height swap. For example, x 10, y 20, 30 wide and 40 tall in a
            // 100-tall image becomes x 40, y 10, 40 wide and 30 tall.
            copy.rects.add(new DetectedRect(height - rect.y - rect.height, rect.x, rect.height, rect.width));
        }
        return copy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_print_item);
        previewContainer = findViewById(R.id.face_item_preview);
        imageView = (ImageView) findViewById(R.id.face_item_image);
        findViewById(R.id.face_item_keep).setOnClickListener(this);
        findViewById(R.id.face_item_keep_all).setOnClickListener(this);
        findViewById(R.id.face_item_edit).setOnClickListener(this);
        // 미리보기 상자의 크기가 정해지면 그린다.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onClick(View view) {
        // The edit button matches neither branch, so it closes with both flags still false.
        if (view.getId() == R.id.face_item_keep) {
            confirmed = true;
        } else if (view.getId() == R.id.face_item_keep_all) {
            confirmed = true;
            finished = true;
        }
        dismiss();
    }

    @Override
    protected void onStop() {
        // Removes any draw message still queued, so it does not run after the dialog has stopped.
        handler.removeMessages(0);
        super.onStop();
    }
}
