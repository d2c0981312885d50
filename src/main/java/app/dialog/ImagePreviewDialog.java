/*
 * Shows attachment images one at a time in a full-window dialog, each with a short reason message.
 * The caller fills imagePaths and problemCodes as parallel lists, where the same index means the
 * same item, and sets compactMode, useRawPath, maxWidth and maxLimit before show(). onCreate reads
 * these fields and ends by displaying the item at pageIndex. showCurrentItem hands the path to the
 * shared ImageFetcher, picks the message from the problem code and then advances pageIndex, so
 * each call shows the next item. The four buttons report back through ImageDialogClickListener
 * with indexes 0 to 3.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import imageloader.DisplayConfig;
import imageloader.DisplayConfigBuilder;
import imageloader.ImageFetcher;
import fenralix.app.R;
import fenralix.app.TextFormatter;

public final class ImagePreviewDialog extends Dialog {
    /**
     * When true, onCreate hides the previous and next buttons and shows the careful image view
     * instead.
     */
    public boolean compactMode;
    public final ArrayList imagePaths;
    public final ArrayList problemCodes;
    public boolean useRawPath;
    public boolean loaded;
    public boolean finished;
    public int pageIndex;
    public final Context context;
    public final ImageFetcher imageLoader;
    public int maxWidth;
    public int maxLimit;
    public DisplayConfig imageOptions;

    public ImagePreviewDialog(Context context) {
        super(context);
        compactMode = false;
        imagePaths = new ArrayList();
        problemCodes = new ArrayList();
        useRawPath = false;
        loaded = false;
        finished = false;
        pageIndex = 0;
        imageLoader = ImageFetcher.getInstance();
        maxWidth = 0;
        maxLimit = 0;
        this.context = context;
    }

    public final void showCurrentItem() {
        // pageIndex must be below imagePaths.size(), or get throws IndexOutOfBoundsException, so
        // callers have to check before calling again.
        String imagePath = (String)imagePaths.get(pageIndex);

        try {
            if (useRawPath) {
                imageLoader.display(imagePath, (ImageView)findViewById(R.id.attachImageView), imageOptions);
            } else {
                imageLoader.display("file://" + imagePath, (ImageView)findViewById(R.id.attachImageView), imageOptions);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        // tell the user why the current attachment was rejected
        String problemCode = (String)problemCodes.get(pageIndex);
        // A null code throws NullPointerException in this String switch. An unlisted code leaves
        // the text view as it was, so it can still show the previous item's message.
        switch (problemCode) {
            case "LOW": {
                TextView problemView = (TextView)findViewById(R.id.attachProblemTextView);
                // With maxWidth 800 and maxLimit 600, the text becomes the prefix, then "800x600",
                // then the suffix.
                TextFormatter.appendIntAndSetText(new StringBuilder("(\ud574\uc0c1\ub3c4 ").append(maxWidth).append("x"), maxLimit,
                        " \uae30\uc900 \uc774\ud558)", problemView);
                break;
            }
            case "PNG":
                ((TextView)findViewById(R.id.attachProblemTextView)).setText("(gif \ub4f1 \uadf8 \uc678 \ud30c\uc77c \ubd88\uac00)");
                break;
            case "HIGH":
                ((TextView)findViewById(R.id.attachProblemTextView)).setText("(\ud574\uc0c1\ub3c4 13000x13000 \ucd08\uacfc)");
                break;
            case "SIZE":
                ((TextView)findViewById(R.id.attachProblemTextView)).setText("(\uc6a9\ub7c9 30MB \ucd08\uacfc)");
                break;
            default:
                break;
        }

        // Advanced after display, so the first call from onCreate shows index 0 and leaves
        // pageIndex at 1.
        ++this.pageIndex;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.dialog_image_preview);
        this.setCanceledOnTouchOutside(false);
        DisplayConfigBuilder options = new DisplayConfigBuilder();
        options.loadingImageRes = 2131232107;
        options.emptyImageRes = R.drawable.template_noimg;
        options.failImageRes = R.drawable.template_noimg;
        options.cacheInMemory = true;
        options.cacheOnDisk = true;
        options.considerExif = true;
        // Built once per creation and reused for every image this dialog shows.
        imageOptions = new DisplayConfig(options);
        if (this.compactMode) {
            findViewById(R.id.attachPrevImageView).setVisibility(View.GONE);
            findViewById(R.id.attachNextImageView).setVisibility(View.GONE);
            findViewById(R.id.carefulImageView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.carefulImageView).setVisibility(View.GONE);
        }
        findViewById(R.id.carefulImageView).setOnClickListener(new ImageDialogClickListener(this, 0));
        findViewById(R.id.attachCloseImageView).setOnClickListener(new ImageDialogClickListener(this, 1));
        findViewById(R.id.attachPrevImageView).setOnClickListener(new ImageDialogClickListener(this, 2));
        findViewById(R.id.attachNextImageView).setOnClickListener(new ImageDialogClickListener(this, 3));
        this.showCurrentItem();
    }
}
