/*
 * Lets the user pick a print option (frame or mat, width or height, and a size) and shows the
 * matching list price and sale price. The constructor sets none of context, options, sizeName,
 * frameType, sizeMode, sizeKey or matchedKeys, so the caller assigns them before show(); onCreate
 * calls refreshPrices right away. Each toggle click changes one field and calls refreshPrices,
 * which redraws every indicator and both prices from the current fields. The size row opens a
 * SizePickerDialog on the same options. The OK and close buttons set confirmed and dismiss, so the
 * opener can read the fields afterwards.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import order.DialogDismissListener;
import order.PriceTable;
import order.SizeOption;
import fenralix.app.R;
import fenralix.app.TextFormatter;

public final class PriceOptionDialog extends Dialog implements View.OnClickListener {
    /**
     * Set true only by the OK button; the close button sets it false, and a tap outside leaves it
     * unchanged.
     */
    public boolean confirmed;
    public int price;
    public String frameType;
    public String sizeName;
    public String sizeMode;
    public ArrayList sizes;
    public ArrayList widthOptions;
    public ArrayList options;
    public float unitWidth;
    public float unitHeight;
    public String sizeKey;
    public Context context;
    public ArrayList matchedKeys;

    public PriceOptionDialog(Context context) {
        super(context);
    }

    public final void refreshPrices() {
        // Cleared first so that repeated refreshes do not pile up suffixes from earlier
        // selections.
        this.matchedKeys.clear();
        DecimalFormat format = new DecimalFormat("#,##0");
        // With sizeName "A3", frameType "frame" and sizeMode "width", the prefix is
        // "A3_frame_width_", so a key "A3_frame_width_30" adds "30" to matchedKeys.
        String keyPrefix = this.sizeName + "_" + this.frameType + "_" + this.sizeMode + "_";
        Iterator keyIterator = PriceTable.priceMap.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            if (key.startsWith(keyPrefix)) {
                matchedKeys.add((key.substring(keyPrefix.length())));
            }
        }

        ((TextView)this.findViewById(R.id.sizeRightTextView)).setText(this.sizeName);

        for(int i = 0; i < this.options.size(); ++i) {
            // The first option whose name equals sizeName supplies the label shown beside the
            // size; if none matches, that label keeps its previous text.
            if (this.sizeName.equals(((SizeOption)this.options.get(i)).name)) {
                if (this.sizeMode.equals("width")) {
                    ((TextView)this.findViewById(R.id.mmRightTextView)).setText(((SizeOption)this.options.get(i)).widthLabel);
                } else {
                    ((TextView)this.findViewById(R.id.mmRightTextView)).setText(((SizeOption)this.options.get(i)).heightLabel);
                }
                break;
            }
        }

        // A frameType other than "frame" or "mat" leaves both radio indicators untouched, and the
        // same holds below for sizeMode.
        if (this.frameType.equals("frame")) {
            ((ImageView)this.findViewById(R.id.frameCheckImageView)).setImageResource(R.drawable.radio_blue_active);
            ((TextView)this.findViewById(R.id.frameTextView)).setTextColor(Color.parseColor("#222450"));
            ((ImageView)this.findViewById(R.id.matCheckImageView)).setImageResource(R.drawable.radio_blue);
            ((TextView)this.findViewById(R.id.matTextView)).setTextColor(Color.parseColor("#8C8C8C"));
        } else if (this.frameType.equals("mat")) {
            ((ImageView)this.findViewById(R.id.frameCheckImageView)).setImageResource(R.drawable.radio_blue);
            ((TextView)this.findViewById(R.id.frameTextView)).setTextColor(Color.parseColor("#8C8C8C"));
            ((ImageView)this.findViewById(R.id.matCheckImageView)).setImageResource(R.drawable.radio_blue_active);
            ((TextView)this.findViewById(R.id.matTextView)).setTextColor(Color.parseColor("#222450"));
        }

        if (this.sizeMode.equals("height")) {
            ((ImageView)this.findViewById(R.id.widthCheckImageView)).setImageResource(R.drawable.radio_blue);
            ((TextView)this.findViewById(R.id.widthTextView)).setTextColor(Color.parseColor("#8C8C8C"));
            ((ImageView)this.findViewById(R.id.heightCheckImageView)).setImageResource(R.drawable.radio_blue_active);
            ((TextView)this.findViewById(R.id.heightTextView)).setTextColor(Color.parseColor("#222450"));
        } else if (this.sizeMode.equals("width")) {
            ((ImageView)this.findViewById(R.id.heightCheckImageView)).setImageResource(R.drawable.radio_blue);
            ((TextView)this.findViewById(R.id.heightTextView)).setTextColor(Color.parseColor("#8C8C8C"));
            ((ImageView)this.findViewById(R.id.widthCheckImageView)).setImageResource(R.drawable.radio_blue_active);
            ((TextView)this.findViewById(R.id.widthTextView)).setTextColor(Color.parseColor("#222450"));
        }

        // The sale price is kept in the price field for readers after the dialog closes; the list
        // price is only displayed.
        this.price = PriceTable.getPrice(this.context, this.sizeName, this.frameType, this.sizeMode, this.sizeKey);
        TextView priceLeftView = (TextView)this.findViewById(R.id.priceLeftTextView);
        StringBuilder listPriceBuilder = new StringBuilder();
        // The pattern "#,##0" groups thousands, so 12500 shows as "12,500" followed by the unit
        // suffix.
        priceLeftView.setText(TextFormatter.appendFormatted(format,
                PriceTable.getListPrice(this.context, this.sizeName, this.frameType, this.sizeMode, this.sizeKey),
                listPriceBuilder, "\uc6d0"));
        // strike through the list price
        ((TextView)this.findViewById(R.id.priceLeftTextView)).setPaintFlags(((TextView)this.findViewById(R.id.priceLeftTextView)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView priceView = (TextView)this.findViewById(R.id.priceTextView);
        StringBuilder priceBuilder = new StringBuilder();
        priceView.setText(TextFormatter.appendFormatted(format, this.price, priceBuilder, "\uc6d0"));
    }

    @Override
    public final void onClick(View view) {
        // The clicked view's id is compared with each known id in turn; a click from any other
        // view does nothing.
        if (view.getId() == R.id.closeImageButton) {
            this.confirmed = false;
            this.dismiss();
        } else if (view.getId() == R.id.okButton) {
            this.confirmed = true;
            this.dismiss();
        } else if (view.getId() == R.id.frameRelativeLayout) {
            // Toggles change one field and redraw at once; nothing is marked confirmed until OK is
            // pressed.
            this.frameType = "frame";
            this.refreshPrices();
        } else if (view.getId() == R.id.matRelativeLayout) {
            this.frameType = "mat";
            this.refreshPrices();
        } else if (view.getId() == R.id.widthRelativeLayout) {
            this.sizeMode = "width";
            this.refreshPrices();
        } else if (view.getId() == R.id.heightRelativeLayout) {
            this.sizeMode = "height";
            this.refreshPrices();
        } else if (view.getId() == R.id.sizeRelativeLayout) {
            // The picker receives the same options list and the current name and mode, so it
            // labels rows the same way and can start on the current size.
            SizePickerDialog sizePicker = new SizePickerDialog(this.context);
            sizePicker.options = this.options;
            sizePicker.selectedName = this.sizeName;
            sizePicker.sizeMode = this.sizeMode;
            sizePicker.show();
            sizePicker.setOnDismissListener(new DialogDismissListener(this, 5));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.dialog_option_price);
        // A tap outside cancels the dialog without passing through onClick.
        this.setCanceledOnTouchOutside(true);
        // This dialog is the single click listener for all seven views, and onClick tells them
        // apart by id.
        this.findViewById(R.id.closeImageButton).setOnClickListener(this);
        this.findViewById(R.id.okButton).setOnClickListener(this);
        this.findViewById(R.id.sizeRelativeLayout).setOnClickListener(this);
        this.findViewById(R.id.frameRelativeLayout).setOnClickListener(this);
        this.findViewById(R.id.matRelativeLayout).setOnClickListener(this);
        this.findViewById(R.id.widthRelativeLayout).setOnClickListener(this);
        this.findViewById(R.id.heightRelativeLayout).setOnClickListener(this);
        // The layout has to be set before this call, because refreshPrices looks every view up by
        // id.
        this.refreshPrices();
    }
}
