/*
 * Shows photobook paper options as radio rows and closes as soon as one is picked, leaving the
 * choice in selectedIndex and chosen. With a PhotoBook, rows come from its items and show a name,
 * image and binding text keyed by the item code plus a page range. Without one, rows come from the
 * plain labels list. Each row view and its radio are tagged with the row position and wired to
 * PhotoBookClickListener, and rows keeps them in position order so selectRow can recolour the
 * matching row and close the dialog.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.TextFormatter;
import fenralix.app.newphotobook.PhotoBook;
import fenralix.app.newphotobook.PhotoBookItem;
import net.UrlUtil;

public final class PhotoBookOptionDialog extends Dialog
{
    /**
     * Set true by selectRow and reset to false at the end of onCreate, so it ends up true only
     * after a row is tapped.
     */
    public boolean chosen = false;
    public int selectedIndex = 0;
    /**
     * Read only in onCreate, so it must be set before the dialog is first shown to affect the page
     * range.
     */
    public boolean includesExtra = false;
    public final PhotoBook photoBook;
    public final ArrayList labels;
    public final BaseActivity context;
    /**
     * Set by row clicks in the PhotoBook branch only; it stays null for label-only lists and until
     * a tap.
     */
    public PhotoBookItem selectedPhotoBookItem;
    public final ArrayList rows = new ArrayList();

    public PhotoBookOptionDialog(BaseActivity context, ArrayList labels, int selectedIndex, PhotoBook photoBook)
    {
        super(context);
        this.context = context;
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.photoBook = photoBook;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout._option_list);
        ImageView imageview = (ImageView)findViewById(R.id.cf1);
        imageview.setOnClickListener(new PhotoBookClickListener(this, 0));
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.optionList);
        // Clears any children the group already holds so it contains only the rows built below.
        radioGroup.removeAllViews();

        if (photoBook != null)
        {
        	for (int i = 0; i < photoBook.items.size(); i++)
        	{
        		View itemView = inflater.inflate(R.layout.option_item, null);
        		
        		RadioButton radioButton = (RadioButton)itemView.findViewById(R.id.optionRadio);
        		TextView textMarkView = (TextView)itemView.findViewById(R.id.textMark);
        		TextView nameView = (TextView)itemView.findViewById(R.id.name);
        		
        		PhotoBookItem photoBookItem = (PhotoBookItem)photoBook.items.get(i);

                String priceText = "";

                // A code other than GP, LF, MP or PP leaves the name and image as laid out and the
                // binding text empty, so the mark starts with the separator.
                if (photoBookItem.code.equals("GP"))
                {
                     nameView.setText("유광 용지");
                     ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_gp);
                     priceText = "PUR 제본";
                }
                else if (photoBookItem.code.equals("LF"))
                {
                     nameView.setText("레이플랫 용지");
                     ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_lf);
                     priceText = "레이플랫 제본";
                }
                else if (photoBookItem.code.equals("MP"))
                {
                     nameView.setText("무광 용지");
                     ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_mp);
                     priceText = "PUR 제본";
                }
                else if (photoBookItem.code.equals("PP"))
                {
                     nameView.setText("프리미엄 용지");
                     ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_lp);
                     priceText = "PUR 제본";
                }

                // With minPages 20 and maxPages 50 the mark reads 20~52p, or 22~52p when
                // includesExtra is true; the maximum always gets 2 more pages.
                int minCount = (includesExtra ? 2 : 0) + Integer.valueOf(photoBookItem.minPages).intValue();
                int maxCount = Integer.valueOf(photoBookItem.maxPages).intValue() + 2;

        		priceText = priceText + " / " + String.format("%d~%dp", minCount, maxCount);
        		textMarkView.setText(priceText);

        		// The tag is the position i, which is also the index into photoBook.items that the
        		// listener reads.
        		radioButton.setTag(i);
        		radioButton.setOnClickListener(new PhotoBookClickListener(this, 1));
        		
        		itemView.setTag(i);
        		itemView.setOnClickListener(new PhotoBookClickListener(this, 2));

        		// Filled at index i in loop order, so each position in rows matches the tag that
        		// selectRow compares.
        		rows.add(i, itemView);
        		
        		// selectRow runs before later rows exist, so it styles only the rows added so far;
        		// later rows get their unchecked look from the else branch.
        		if (i == selectedIndex)
        		{
        			UrlUtil.setCheckedState(radioButton, true, "#FF222450", nameView);
        			selectRow(i);
        		}
        		else
        		{
        			UrlUtil.setCheckedState(radioButton, false, "#FF9d9d9d", nameView);
        		}
        		
        		radioGroup.addView(itemView);
        	}
        }
        else
        {
	        // Fallback for a null photoBook: the image is picked by exact label text and left as
	        // laid out for any other label.
	        for (int i = 0; i < labels.size(); i++)
	        {
	            View itemView = inflater.inflate(R.layout.option_item, null);
	            RadioButton radioButton = (RadioButton)itemView.findViewById(R.id.optionRadio);
	            TextView textMarkView = (TextView)itemView.findViewById(R.id.textMark);
	            TextView nameView = (TextView)itemView.findViewById(R.id.name);
	
	            if (((String)labels.get(i)).equals("유광"))
	                ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_gp);
	            else
	            if (((String)labels.get(i)).equals("무광"))
	                ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_mp);
	            else
	            if (((String)labels.get(i)).equals("프리미엄"))
	                ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_lp);
	            else
	            if (((String)labels.get(i)).equals("레이플랫"))
	                ((ImageView)itemView.findViewById(R.id.image)).setImageResource(R.drawable.photobook_lf);
	            // The name shown is the label followed by a fixed suffix, set in the default
	            // typeface.
	            TextFormatter.appendAndSetText(new StringBuilder(), (String)labels.get(i), " 용지", nameView);
	            nameView.setTypeface(Typeface.DEFAULT);
	            radioButton.setTag(Integer.valueOf(i));
	            radioButton.setOnClickListener(new PhotoBookClickListener(this, 3));
	            itemView.setTag(Integer.valueOf(i));
	            itemView.setOnClickListener(new PhotoBookClickListener(this, 4));
	            rows.add(i, itemView);
	
	            if (i == selectedIndex)
	            {
	                UrlUtil.setCheckedState(radioButton, true, "#FF222450", nameView);
	                selectRow(i);
	            } else
	            {
	                UrlUtil.setCheckedState(radioButton, false, "#FF9d9d9d", nameView);
	            }
	            radioGroup.addView(itemView);
	        }
        }
        // 처음 고른 줄을 칠하는 selectRow는 아직 뜨지 않은 창을 닫지 못하므로, 사용자가 고르기
        // 전에는 chosen을 false로 둔다.
        chosen = false;
    }

    /**
     * Checks and darkens the row whose tag equals index, unchecks and greys every other row, then
     * records index, sets chosen and closes the dialog. An index matching no row leaves every row
     * unchecked but still closes. Row tags must be Integer, as both onCreate branches set them.
     */
    public void selectRow(int index)
    {

        Iterator iterator = rows.iterator();

        while (iterator.hasNext())
        {
            View row = (View)iterator.next();
            int tag = ((Integer)row.getTag()).intValue();

            if (tag == index)
            {
                ((RadioButton)row.findViewById(R.id.optionRadio)).setChecked(true);
                ((TextView)row.findViewById(R.id.name)).setTextColor(Color.parseColor("#FF222450"));
                // continue skips the unchecked styling below for the matching row.
                continue;
            }

            ((RadioButton)row.findViewById(R.id.optionRadio)).setChecked(false);
            ((TextView)row.findViewById(R.id.name)).setTextColor(Color.parseColor("#FF9d9d9d"));
        }

        selectedIndex = index;
        chosen = true;
        dismiss();
    }
}
