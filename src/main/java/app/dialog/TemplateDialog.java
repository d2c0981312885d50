/*
 * Base for template pickers. onCreate lays out a horizontal RecyclerView fed by ThumbnailAdapter
 * with the subclass's type, gives the adapter the subclass's row listener, and wires a close
 * button. selectedIndex starts at -1 and stays there unless a row listener writes a position.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenralix.app.ImageFragment;
import fenralix.app.R;

/**
 * 템플릿 고르기 창들의 공통 바탕. ThumbnailAdapter(type)가 템플릿을 가로 줄로 보이고, 줄을 누르면
 * newClickListener의 리스너(TemplateClickListener)가 그 위치를 selectedIndex에 두고 닫는다.
 * 고르지 않고 닫으면 -1.
 */
public abstract class TemplateDialog extends Dialog {
    /**
     * Declared as Context, but the constructor only accepts an ImageFragment, which onCreate casts
     * back for the adapter.
     */
    public final Context activity;
    public int selectedIndex = -1;
    private final int type;

    protected TemplateDialog(ImageFragment activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    /** ThumbnailAdapter가 type에 맞춰 캐스팅하는 줄 클릭 리스너를 만든다. */
    protected abstract View.OnClickListener newClickListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_template);
        RecyclerView list = (RecyclerView) findViewById(R.id.template_list);
        list.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        ThumbnailAdapter adapter = new ThumbnailAdapter(this, (ImageFragment) this.activity, this.type);
        // The listener comes from the subclass, so each picker decides what a tap stores.
        adapter.clickListener = newClickListener();
        list.setAdapter(adapter);
        // The close button dismisses without touching selectedIndex, so the caller sees -1.
        findViewById(R.id.template_close).setOnClickListener(v -> dismiss());
    }
}
