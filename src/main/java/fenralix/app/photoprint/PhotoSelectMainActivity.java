package fenralix.app.photoprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * 일반 인화 주문의 첫 화면: 기기의 앨범을 보여 주고 사진을 고른다.
 */
public class PhotoSelectMainActivity extends BaseActivity {

	public int selectedBucketId = -1;
	public PhotoAlbum currentBucket;
	public View bucketListView;
	public View photoListLayout;
	public View bucketTitleLayout;
	public TextView titleTextView;
	public RecyclerView photoRecyclerView;
	public final List<Integer> photoIndexList = new ArrayList<>();
	public boolean loadingMore;
	public int loadedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_select_main);
		bucketListView = findViewById(R.id.bucket_scroll);
		photoListLayout = findViewById(R.id.photo_list_layout);
		bucketTitleLayout = findViewById(R.id.bucket_title_layout);
		titleTextView = (TextView) findViewById(R.id.title);
		photoRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
		PhotoRegistry.load(this);
		showBuckets();
	}

	/** 앨범 목록: 맨 위의 "모든 사진"(-1) 다음에 기기의 앨범을 보여 준다. */
	void showBuckets() {
		ViewGroup list = (ViewGroup) findViewById(R.id.bucket_list);
		list.removeAllViews();
		addBucketRow(list, -1, "모든 사진", PhotoRegistry.photos.size());
		for (PhotoAlbum album : PhotoRegistry.albums)
			addBucketRow(list, album.index, album.name, album.count);
	}

	private void addBucketRow(ViewGroup list, int bucketId, String name, int count) {
		TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_album, list, false);
		row.setText(name + " (" + count + ")");
		row.setTag(Integer.valueOf(bucketId));
		list.addView(row);
	}
}
