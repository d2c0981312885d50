/*
 * Lists size options as radio rows and records the one the user taps. The caller sets options,
 * selectedName and sizeMode before show(). onCreate builds one row per option, labels it with the
 * name and its width or height label, and tags both the row and its radio button with the option
 * index. Clicks arrive through SizePickerClickListener with selectors 0 for close, 1 for the radio
 * button and 2 for the row. selectOption uses the tag to check one row and uncheck the rest, then
 * stores that option's name, sets confirmed and dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.UrlUtil;
import order.SizeOption;
import fenralix.app.R;
import fenralix.app.TextFormatter;

public final class SizePickerDialog extends Dialog {
    public boolean confirmed;
    public String selectedName;
    public String sizeMode;
    public ArrayList options;
    public final ArrayList optionViews;
    public final Context context;

    public SizePickerDialog(Context context) {
        super(context);
        this.confirmed = false;
        this.selectedName = "";
        this.sizeMode = "";
        this.optionViews = new ArrayList();
        this.context = context;
    }

    public final void selectOption(int index) {
        for (View optionView : (ArrayList<View>) this.optionViews) {
            // Tags are the Integer indexes set in onCreate, so a tag equals that row's position in
            // options.
            if (((Integer)optionView.getTag()).intValue() == index) {
                ((RadioButton)optionView.findViewById(R.id.optRadioButton)).setChecked(true);
                ((TextView)optionView.findViewById(R.id.optTextView)).setTextColor(Color.parseColor("#FFf04124"));
                continue;
            }

            ((RadioButton)optionView.findViewById(R.id.optRadioButton)).setChecked(false);
            ((TextView)optionView.findViewById(R.id.optTextView)).setTextColor(Color.parseColor("#FF9d9d9d"));
        }

        // optionViews and options share indexes, so the name comes from the same position as the
        // checked row.
        this.selectedName = ((SizeOption)this.options.get(index)).name;
        this.confirmed = true;
        this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Up to 10 options use the small layout, and 11 or more use the larger one.
        if (this.options.size() <= 10) {
            this.setContentView(R.layout.dialog_option_size_small);
        } else {
            this.setContentView(R.layout.dialog_option_size);
        }

        ((TextView)this.findViewById(R.id.titleTextView)).setText("\uc0ac\uc774\uc988 \uc120\ud0dd");
        ((RelativeLayout)this.findViewById(R.id.closeImageButton)).setOnClickListener(new SizePickerClickListener(this, 0));
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioGroup radioGroup = (RadioGroup)this.findViewById(R.id.optRadioGroup);

        for(int i = 0; i < this.options.size(); ++i) {
            // Inflated with a null parent, so layout attributes on the row's root element are not
            // applied.
            View optionView = inflater.inflate(R.layout.sub_option_item, (ViewGroup)null);
            RadioButton radioButton = (RadioButton)optionView.findViewById(R.id.optRadioButton);
            TextView optionText = (TextView)optionView.findViewById(R.id.optTextView);
            // Any mode other than "width" uses the height label; an option named "A4" with width
            // label "210" reads "A4 (210)".
            if (this.sizeMode.equals("width")) {
                TextFormatter.appendAndSetText(new StringBuilder(String.valueOf(((SizeOption)this.options.get(i)).name)).append(" ("), ((SizeOption)this.options.get(i)).widthLabel, ")", optionText);
            } else {
                TextFormatter.appendAndSetText(new StringBuilder(String.valueOf(((SizeOption)this.options.get(i)).name)).append(" ("), ((SizeOption)this.options.get(i)).heightLabel, ")", optionText);
            }

            optionText.setTypeface(Typeface.DEFAULT);
            radioButton.setTag(i);
            radioButton.setOnClickListener(new SizePickerClickListener(this, 1));
            optionView.setTag(i);
            optionView.setOnClickListener(new SizePickerClickListener(this, 2));
            // Rows are added in index order, so add(i, ...) appends and keeps each row at its
            // option's index.
            this.optionViews.add(i, optionView);
            // The row whose name matches selectedName starts checked in the checked color, and
            // every other row starts unchecked in grey.
            if (((SizeOption)this.options.get(i)).name.equals(this.selectedName)) {
                UrlUtil.setCheckedState(radioButton, true, "#FFf04124", optionText);
                this.selectOption(i);
            } else {
                UrlUtil.setCheckedState(radioButton, false, "#FF9d9d9d", optionText);
            }

            radioGroup.addView(optionView);
        }

    }
}
