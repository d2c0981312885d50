/*
 * Supplies template thumbnails to a RecyclerView for one of four picker dialogs, chosen once by
 * the viewType field: 0 is name sticker, 1 is photo card, 2 is card, and any other value is long
 * sticker. Each method switches on that field and casts the owning dialog and the editor screen to
 * the matching types, so the dialog, the activity, the holder and the listener types must all
 * agree. Binding sizes each row to a fixed aspect ratio, loads its image from a local file or
 * through the image loader, and tags the row with its position for the shared click listener.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.handler.ImageLoader;
import app.handler.ImageRequest;
import util.ActivityUtil;
import util.AppPaths;
import fenralix.app.ImageFragment;
import fenralix.app.R;
import fenralix.app.dicabook.DesignTemplate;
import fenralix.app.dicabook.DicaBookOption;
import fenralix.app.longsticker.LongStickerEditActivity;
import fenralix.app.longsticker.LongStickerTemplateClickListener;
import fenralix.app.longsticker.LongStickerTemplateDialog;
import fenralix.app.longsticker.LongStickerTemplateHolder;
import fenralix.app.namesticker.NameStickerEditActivity;
import fenralix.app.photocard.PhotoCardEditActivity;
import fenralix.app.transparentphotocard.CardEditActivity;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to the dialog type that matches viewType; its template or option list drives both the
     * item count and binding.
     */
    public final Dialog dataSource;
    /**
     * Cast to the editor screen that matches viewType and used here only as the inflation context.
     */
    public final ImageFragment context;
    /**
     * Fixed at construction; the RecyclerView view type passed to onCreateViewHolder is ignored,
     * so every row in one adapter gets the same holder type.
     */
    public final int viewType;
    /**
     * Must be set before rows are bound and must be the listener class cast in the matching bind
     * case, or binding throws ClassCastException.
     */
    public View.OnClickListener clickListener;

    public ThumbnailAdapter(Dialog owner, ImageFragment c, int t) {
        this.viewType = t;
        this.dataSource = owner;
        this.context = c;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0: return ((NameStickerTemplateDialog)dataSource).templates.size();
            case 1: return ((PhotoCardTemplateDialog)dataSource).templates.size();
            case 2: return ((CardTemplateDialog)dataSource).templates.size();
            // Long sticker rows are counted per option, not per design, because each option shows
            // only its first design.
            default: return ((LongStickerTemplateDialog)dataSource).options.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (this.viewType) {
            case 0: {
                NameStickerEditActivity a = (NameStickerEditActivity)this.context;
                View v = LayoutInflater.from(a).inflate(R.layout.v4_item_text, parent, false);
                NameStickerTemplateHolder itemViewHolder = new NameStickerTemplateHolder(v);
                // Holder views are looked up once here, so binding only fills them; the name
                // sticker holder has no overlay view.
                itemViewHolder.layout = (RelativeLayout)v.findViewById(R.id.layout_dica_book);
                itemViewHolder.image = (ImageView)v.findViewById(R.id.image_main);
                viewHolder = itemViewHolder;
                break;
            }
            case 1: {
                PhotoCardEditActivity a = (PhotoCardEditActivity)this.context;
                View v = LayoutInflater.from(a).inflate(R.layout.v4_item_text, parent, false);
                PhotoCardTemplateHolder itemViewHolder = new PhotoCardTemplateHolder(v);
                itemViewHolder.layout = (RelativeLayout)v.findViewById(R.id.layout_dica_book);
                itemViewHolder.image = (ImageView)v.findViewById(R.id.image_main);
                itemViewHolder.overlay = (ImageView)v.findViewById(R.id.image_less);
                viewHolder = itemViewHolder;
                break;
            }
            case 2: {
                CardEditActivity a = (CardEditActivity)this.context;
                View v = LayoutInflater.from(a).inflate(R.layout.v4_item_text, parent, false);
                CardTemplateHolder itemViewHolder = new CardTemplateHolder(v);
                itemViewHolder.layout = (RelativeLayout)v.findViewById(R.id.layout_dica_book);
                itemViewHolder.image = (ImageView)v.findViewById(R.id.image_main);
                itemViewHolder.overlay = (ImageView)v.findViewById(R.id.image_less);
                viewHolder = itemViewHolder;
                break;
            }
            default: {
                LongStickerEditActivity a = (LongStickerEditActivity)this.context;
                View v = LayoutInflater.from(a).inflate(2131558805, parent, false);
                LongStickerTemplateHolder itemViewHolder = new LongStickerTemplateHolder(v);
                itemViewHolder.layout = (RelativeLayout)v.findViewById(R.id.layout_dica_book);
                itemViewHolder.image = (ImageView)v.findViewById(R.id.image_main);
                ImageView imageView = (ImageView)v.findViewById(R.id.image_less);
                viewHolder = itemViewHolder;
            }
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                NameStickerTemplateHolder itemViewHolder = (NameStickerTemplateHolder)holder;
                NameStickerTemplateDialog owner = (NameStickerTemplateDialog)this.dataSource;
                DesignTemplate entity = (DesignTemplate)owner.templates.get(position);
                // The row's layout params are cast to LinearLayout.LayoutParams, so the inflated
                // row must sit in a LinearLayout. Multiplying before dividing keeps integer
                // precision: a 450 px width gives a height of 1350 / 8 = 168.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemViewHolder.layout.getLayoutParams();
                layoutParams.width = ActivityUtil.dpToPx(owner.activity, 150.0F);
                layoutParams.height = layoutParams.width * 3/8;
                itemViewHolder.layout.setLayoutParams(layoutParams);
                // Name sticker thumbnails are decoded at once from a local template file with 256
                // passed to decodeBitmap; the card case does the same with 512.
                String path = AppPaths.nameStickerTemplatePath+entity.imageFile;
                Bitmap bitmap = ActivityUtil.decodeBitmap(256, path);
                itemViewHolder.image.setImageBitmap(bitmap);
                // The position goes into the row's tag, so the same shared listener can be
                // attached to every row.
                itemViewHolder.itemView.setTag(position);
                itemViewHolder.itemView.setOnClickListener((NameStickerTemplateClickListener)this.clickListener);
                break;
            }
            case 1: {
                PhotoCardTemplateHolder itemViewHolder = (PhotoCardTemplateHolder)holder;
                PhotoCardTemplateDialog owner = (PhotoCardTemplateDialog)this.dataSource;
                DesignTemplate entity = (DesignTemplate)owner.templates.get(position);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemViewHolder.layout.getLayoutParams();
                layoutParams.width = ActivityUtil.dpToPx(owner.activity, 150.0F);
                // Photo cards use a 167 by 252 ratio: a 450 px width gives 113400 / 167 = 679 px
                // after truncation.
                layoutParams.height = layoutParams.width * 252/167;
                itemViewHolder.layout.setLayoutParams(layoutParams);
                ImageLoader imageLoader = owner.imageLoader;
                // prepareImageLoad runs on the owner activity before each request, and the preview
                // comes from the remote preview path plus the template's file name, not from local
                // storage.
                ActivityUtil.prepareImageLoad(owner.activity);
                ImageRequest imageRequest = imageLoader.load("https://files.example//download/photocard_s2/preview/" + entity.previewFile);
                imageRequest.placeholder(owner.placeholder);
                imageRequest.into(itemViewHolder.image, null);
                // Every photo card and card row gets the same overlay drawable.
                itemViewHolder.overlay.setImageResource(R.drawable.v4_ic_dica_book_collage_less_2);
                itemViewHolder.itemView.setTag(position);
                itemViewHolder.itemView.setOnClickListener((PhotoCardTemplateClickListener) this.clickListener);
                break;
            }
            case 2: {
                CardTemplateHolder itemViewHolder = (CardTemplateHolder)holder;
                CardTemplateDialog owner = (CardTemplateDialog)this.dataSource;
                DesignTemplate entity = (DesignTemplate)owner.templates.get(position);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemViewHolder.layout.getLayoutParams();
                layoutParams.width = ActivityUtil.dpToPx(owner.activity, 150.0F);
                layoutParams.height = layoutParams.width * 252/167;
                itemViewHolder.layout.setLayoutParams(layoutParams);
                // Card thumbnails read the local preview file rather than downloading it.
                String path = AppPaths.cardTemplatePath+entity.previewFile;
                Bitmap bitmap = ActivityUtil.decodeBitmap(512, path);
                itemViewHolder.image.setImageBitmap(bitmap);
                itemViewHolder.overlay.setImageResource(R.drawable.v4_ic_dica_book_collage_less_2);
                itemViewHolder.itemView.setTag(position);
                itemViewHolder.itemView.setOnClickListener((CardTemplateClickListener) this.clickListener);
                break;
            }
            default: {
                LongStickerTemplateHolder itemViewHolder = (LongStickerTemplateHolder)holder;
                LongStickerTemplateDialog owner = (LongStickerTemplateDialog)this.dataSource;
                DicaBookOption data = (DicaBookOption)owner.options.get(position);
                // Only the first design of each option is shown, so binding an option with an
                // empty design list throws.
                DesignTemplate entity = (DesignTemplate)data.designs.get(0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemViewHolder.layout.getLayoutParams();
                layoutParams.width = ActivityUtil.dpToPx(owner.activity, 100.0F);
                // Long stickers are tall: a 300 px width gives 48000 / 55 = 872 px after
                // truncation.
                layoutParams.height = layoutParams.width * 160/55;
                itemViewHolder.layout.setLayoutParams(layoutParams);
                ImageLoader imageLoader = owner.imageLoader;
                ActivityUtil.prepareImageLoad(owner.activity);
                ImageRequest imageRequest = imageLoader.load("https://files.example//download/longsticker_s1/preview/" + entity.previewFile);
                imageRequest.placeholder(owner.placeholder);
                imageRequest.into(itemViewHolder.image, null);
                itemViewHolder.itemView.setTag(position);
                itemViewHolder.itemView.setOnClickListener((LongStickerTemplateClickListener) this.clickListener);
                break;
            }
        }
    }
}
