/*
 * Shows an untitled dialog with a see-through frame that lists font choices as radio rows, each
 * with a preview image, and tracks which font id is chosen. onCreate builds one row per FontItem
 * and tags both the radio button and the image with the item's id, so click listeners can map a
 * view back to a font. selectItem later uses those same tags to check the rows whose id matches
 * and to resolve selectedItem. Previews come either from bundled assets, scaled to a fixed height,
 * or from an image loader fed a URL built from the item's file name. The confirm button, the
 * cancel button and every row all report to FontPickerClickListener, each with its own mode
 * number.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import app.listener.ImageLoadCallback;
import app.model.FontItem;
import app.handler.ImageLoader;
import app.handler.ImageRequest;
import util.FileUtil;
import util.ActivityUtil;

public final class FontPickerDialog extends Dialog
{
    public boolean confirmed = false;
    /**
     * selectedItem is filled in when a row whose id equals selectedValue is built, or later by
     * selectItem, and stays null if no item has that id.
     */
    public FontItem selectedItem = null;
    public int selectedValue = 0;
    public final ArrayList items;
    public final BaseActivity context;
    /**
     * Filled in the same order as items during onCreate, so it is empty until the dialog has been
     * created and selectItem has nothing to check before then.
     */
    public final ArrayList radioButtons = new ArrayList();
    /**
     * One callback object is shared by every remote preview request made in onCreate; 6 is the
     * mode number handed to it.
     */
    public final ImageLoadCallback imageCallback = new ImageLoadCallback(this, 6);

    public FontPickerDialog(BaseActivity context, ArrayList items, int currentValue)
    {
        super(context);
        this.context = context;
        this.items = items;
        this.selectedValue = currentValue;
    }

    /**
     * Checks each radio button whose Integer tag equals value and unchecks the rest, then points
     * selectedItem at the first item with that id. If no item matches, selectedItem keeps its
     * previous value, and selectedValue is not touched either way.
     */
    public static void selectItem(FontPickerDialog picker, int value)
    {
        Iterator radioIterator = picker.radioButtons.iterator();
        RadioButton radioButton;
        int tag;
        while (radioIterator.hasNext())
        {
            radioButton = (RadioButton)radioIterator.next();
            tag = ((Integer)radioButton.getTag()).intValue();
            radioButton.setChecked((tag == value));
        }

        Iterator i = picker.items.iterator();
        while (i.hasNext())
        {
            FontItem item = (FontItem)i.next();
            if (item.id == value)
            {
                picker.selectedItem = item;
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Colour 0 is fully transparent, so the default dialog frame is not drawn behind the
        // layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout._font_picker);
        // Modes 0 and 1 tell confirm from cancel inside the shared listener; rows use 2 for the
        // radio and 3 for the image.
        findViewById(R.id.confirm).setOnClickListener(new FontPickerClickListener(this, 0));
        findViewById(R.id.cancel).setOnClickListener(new FontPickerClickListener(this, 1));

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.optionList);

        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext())
        {
            FontItem item = (FontItem)itemIterator.next();
            // Inflated with a null parent, so the row joins the group only through the addView at
            // the end of the loop.
            View itemView = inflater.inflate(R.layout.font_item, null);

            RadioButton radioButton = (RadioButton)itemView.findViewById(R.id.radio);
            ImageView image = (ImageView)itemView.findViewById(R.id.fontImage);

            // Both views carry the font id so a click on either maps back to the item without the
            // loop index.
            radioButton.setTag(item.id);
            image.setTag(item.id);

            radioButton.setOnClickListener(new FontPickerClickListener(this, 2));
            image.setOnClickListener(new FontPickerClickListener(this, 3));

            radioButtons.add(radioButton);

            // If several items share the current id, each match sets selectedItem, so the last one
            // built wins.
            if (item.id == selectedValue)
            {
                selectedItem = item;
                radioButton.setChecked(true);
            }

            try
            {
                // 1이면 앱 assets의 이미지, 아니면 서버에서 이미지를 받음
                if (item.imageType == 1)
                {
                    String assetPath = "font/" + item.fileName + ".png";
                    AssetManager assets = context.getAssets();
                    InputStream is = assets.open(assetPath);
                    // The BitmapDrawable constructor decodes the whole stream, which is why the
                    // stream can be closed straight after.
                    BitmapDrawable drawable = new BitmapDrawable(is);
                    is.close();
                    Bitmap bitmap = drawable.getBitmap();
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();

                    float toh = 25.0f;
                    int toheight = util.ActivityUtil.dpToPx(context, toh);
                    // Keeps the aspect ratio at a height of 25 dp. For example, a 200x50 image
                    // whose height converts to 75 px gets a width of 75 / 50 * 200 = 300.
                    int towidth = (int)((float)toheight / (float)h * (float)w);

                    Log.e("Resize font image",
                        "towidth = "+towidth+", toheight = "+toheight+", orgwidth="+w+", orgheight="+h);

                    Bitmap resized = Bitmap.createScaledBitmap(bitmap, towidth, toheight, false);
                    image.setImageBitmap(resized);

                    // createScaledBitmap may return the source itself when the size already
                    // matches, so the original is recycled only when a new bitmap was made.
                    if (resized != bitmap)
                        bitmap.recycle();
                }
                else
                {
                    StringBuilder sb = new StringBuilder();
                    ActivityUtil.prepareImageLoad(context);
                    String imageUrl = String.format(
                            sb.append("https://server.example/").append("/download/font/image/%s.png").toString(),
                        item.fileName);
                    // The remote preview loads asynchronously into this row's image view, and
                    // imageCallback is told of the outcome.
                    ImageRequest request = ImageLoader.getInstance().load(imageUrl);
                    request.withCallback(imageCallback);
                    request.into(image, null);
                }
            }
            catch (Exception e)
            {
            }
            
            // Any exception while loading a preview is caught above, so the row is still added,
            // just without an image.
            radioGroup.addView(itemView);
        }
        
    }
}
