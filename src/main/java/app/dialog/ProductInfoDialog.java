/*
 * Shows a borderless product summary dialog filled from public fields the caller sets beforehand:
 * a greeting with the user's name, a thumbnail, title, description, page count, and the regular
 * and discounted prices. Everything is read once in onCreate, and the close icon's click goes to a
 * DialogClickListener with code 16.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.handler.ImageDisplayer;
import app.handler.ImageLoader;
import app.listener.DialogClickListener;
import fenralix.app.R;
import fenralix.app.TextFormatter;

/**
 * All public fields must be set before show(). A null name or imageDisplayer throws in onCreate.
 */
public final class ProductInfoDialog extends Dialog {
    public String name;
    public ImageLoader imageLoader;
    public String imageUrl;
    public ImageDisplayer imageDisplayer;
    public String title, description;
    public int pageCount, price, discountPrice, type;

    public ProductInfoDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.v5_dialog_product_info);

        DecimalFormat df = new DecimalFormat("#,##0");
        // A name longer than 8 characters keeps its first 7 and gets a suffix, so a 10-character
        // name shows 7 characters plus the suffix; the shortened value also overwrites the name
        // field. A name of 8 or fewer characters goes through TextFormatter with the plain suffix.
        if (name.length() > 8) {
            name = name.substring(0, 7)+"..님";
            ((TextView)this.findViewById(R.id.text_user_name)).setText(name);
        }
        else {
            TextView userNameView = (TextView)this.findViewById(R.id.text_user_name);
            TextFormatter.appendAndSetText(new StringBuilder(), name, "님", userNameView);
        }

        // Only type 4 overrides the product name label; for any other type the layout's text
        // stays.
        if (type == 4) ((TextView)this.findViewById(R.id.text_product_name)).setText("인스타그램북");

        ImageView imageView = (ImageView)this.findViewById(R.id.image_thumbnail);
        imageDisplayer.display(imageUrl, imageView, imageLoader);

        ((TextView)this.findViewById(R.id.text_title)).setText(title);
        ((TextView)this.findViewById(R.id.text_content)).setText(description);
        TextView pageView = (TextView)this.findViewById(R.id.text_page);
        TextFormatter.appendIntAndSetText(new StringBuilder(), pageCount, " page", pageView);
        TextView originalPriceView = (TextView)this.findViewById(R.id.text_original_price);
        // The grouping pattern turns 12345 into 12,345 before the currency suffix; the regular
        // price is then struck through beside the discounted one.
        originalPriceView.setText(TextFormatter.appendFormatted(df, price, new StringBuilder(), "원"));
        ((TextView)this.findViewById(R.id.text_original_price)).setPaintFlags(((TextView)this.findViewById(R.id.text_original_price)).getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        TextView priceView = (TextView)this.findViewById(R.id.text_price);
        priceView.setText(TextFormatter.appendFormatted(df, discountPrice, new StringBuilder(), "원"));

        this.findViewById(R.id.image_close).setOnClickListener(new DialogClickListener(this, 16));
    }
}
