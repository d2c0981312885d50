/*
 * Shows an untitled two-choice dialog whose texts, images and prices depend on the paperType
 * string, and records which of the two options is picked. onCreate fills one shared layout for one
 * of four types, looking up both prices through FileUtil.getPrice with a per-type code and 1 +
 * selectedOption. The radios start out checked according to selectedOption. Taps on either
 * option's image or radio go to SizeOptionClickListener, which sets selectedOption and confirmed
 * and closes the dialog. The confirm area is wired to DialogClickListener with mode 17.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.text.DecimalFormat;

import app.listener.DialogClickListener;
import util.FileUtil;
import fenralix.app.R;

public class PaperSizeDialog extends Dialog
{
    public final FragmentActivity activity;

    /**
     * Left false here; SizeOptionClickListener sets it to true when either option is tapped.
     */
    public boolean confirmed = false;
    public final String paperType;
    /**
     * 0 means the first option and any other value the second; the value given to the constructor
     * also feeds the price lookups.
     */
    public int selectedOption = 0;

    public PaperSizeDialog(FragmentActivity activity, String paperType, int currentOption)
    {
        super(activity);
        this.activity = activity;
        this.paperType = paperType;
        this.selectedOption = currentOption;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout._paper_size);

        TextView titleView = (TextView)findViewById(R.id.b1);
        TextView option1NameView = (TextView)findViewById(R.id.s1);
        TextView option2NameView = (TextView)findViewById(R.id.s2);
        TextView option1DescView = (TextView)findViewById(R.id.z1);
        TextView option2DescView = (TextView)findViewById(R.id.z2);
        TextView option1PriceView = (TextView)findViewById(R.id.p1);
        TextView option2PriceView = (TextView)findViewById(R.id.p2);
        ImageView option1Image = (ImageView)findViewById(R.id.i1);
        ImageView option2Image = (ImageView)findViewById(R.id.i2);

        // Groups thousands with commas and drops any fraction, so 12500 prints as 12,500.
        DecimalFormat df = new DecimalFormat("#,##0");

        // A paperType matching none of the four strings leaves the layout's default texts, images
        // and price visibility in place.
        if (paperType.equals("Paper"))
        {
            titleView.setText("용지선택");
            option1NameView.setText("유광");
            option1DescView.setText("화사하고 밝은 느낌");
            // The paper choice carries no price, so both price views are hidden.
            option1PriceView.setVisibility(View.GONE);
            option1Image.setBackgroundResource(R.drawable.icon_pa1);
            option2NameView.setText("무광");
            option2DescView.setText("은은한 느낌");
            option2PriceView.setVisibility(View.GONE);
            option2Image.setBackgroundResource(R.drawable.icon_pa2);

            // cm2 is hidden for Paper, WALL2 and WALL, but left as laid out for DESK.
            findViewById(R.id.cm2).setVisibility(View.GONE);

        }
        else if (paperType.equals("DESK"))
        {
            // Both prices are computed once, from the option given to the constructor, and are not
            // recomputed after a tap.
            int price1 = FileUtil.getPrice(
                21, 1 + selectedOption, activity);
            int price2 = FileUtil.getPrice(
                22, 1 + selectedOption, activity);

            titleView.setText("사이즈 선택");

            option1NameView.setText("탁상 스탠다드");
            option1DescView.setText("21cm x 15cm");
            option1PriceView.setVisibility(View.VISIBLE);
            // A price of 12000 shows as 12,000 followed by the currency suffix.
            option1PriceView.setText(df.format(price1) + "원");

            option1Image.setBackgroundResource(R.drawable.icon_des1);
            option2NameView.setText("탁상 라지");
            option2DescView.setText("29.4cm x 21cm");
            option2PriceView.setVisibility(View.VISIBLE);
            option2PriceView.setText(df.format(price2) + "원");
            option2Image.setBackgroundResource(R.drawable.icon_des2);
        }
        else if (paperType.equals("WALL2"))
        {
            // Same lookup as the DESK branch, with codes 23 and 24.
            int price1 = FileUtil.getPrice(
                23, 1 + selectedOption, activity);
            int price2 = FileUtil.getPrice(
                24, 1 + selectedOption, activity);

            titleView.setText("사이즈 선택");
            option1NameView.setText("2단벽걸이 스탠다드");
            option1DescView.setText("29.4cm x 21cm");
            option1PriceView.setVisibility(View.VISIBLE);
            option1PriceView.setText(df.format(price1) + "원");
            option1Image.setBackgroundResource(R.drawable.icon_wall21_1);
            option2NameView.setText("2단벽걸이 라지");
            option2DescView.setText("38cm x 27.2cm");
            option2PriceView.setVisibility(View.VISIBLE);
            option2PriceView.setText(df.format(price2) + "원");
            option2Image.setBackgroundResource(R.drawable.icon_wall21_2);

            findViewById(R.id.cm2).setVisibility(View.GONE);
        }
        else if (paperType.equals("WALL"))
        {
            // Same lookup again, with codes 30 and 31.
            int price1 = FileUtil.getPrice(
                30, 1 + selectedOption, activity);
            int price2 = FileUtil.getPrice(
                31, 1 + selectedOption, activity);

            titleView.setText("사이즈 선택");
            option1NameView.setText("벽걸이 스탠다드");
            option1DescView.setText("29.9cm x 41.9cm");
            option1PriceView.setVisibility(View.VISIBLE);
            option1PriceView.setText(df.format(price1) + "원");
            option1Image.setBackgroundResource(R.drawable.icon_wall1);
            option2NameView.setText("벽걸이 라지");
            option2DescView.setText("38.8cm x 54.4cm");
            option2PriceView.setVisibility(View.VISIBLE);
            option2PriceView.setText(df.format(price2) + "원");
            option2Image.setBackgroundResource(R.drawable.icon_wall2);

            findViewById(R.id.cm2).setVisibility(View.GONE);
        }

        RelativeLayout confirm = (RelativeLayout)findViewById(R.id.cf1);
        confirm.setOnClickListener(new DialogClickListener(this, 17));

        RadioButton option1Radio = (RadioButton)findViewById(R.id.r1);
        RadioButton option2Radio = (RadioButton)findViewById(R.id.r2);

        // Only 0 checks the first option; any other value, negatives included, checks the second.
        if (selectedOption == 0)
        {
            option1Radio.setChecked(true);
            option2Radio.setChecked(false);
        }
        else
        {
            option2Radio.setChecked(true);
            option1Radio.setChecked(false);
        }

        // Modes 0 and 1 store the first option and 2 and 3 the second; the radios are passed in
        // swapped order so each listener checks its own radio and clears the other.
        option1Image.setOnClickListener(new SizeOptionClickListener(this, option1Radio, option2Radio, 0));
        option1Radio.setOnClickListener(new SizeOptionClickListener(this, option1Radio, option2Radio, 1));

        option2Image.setOnClickListener(new SizeOptionClickListener(this, option2Radio, option1Radio, 2));
        option2Radio.setOnClickListener(new SizeOptionClickListener(this, option2Radio, option1Radio, 3));
    }
}
