/*
 * Lists cart rows read once from DatabaseHelper and keeps the orders list and the adapter in
 * matching positions. A tap on a print row (flow 0 to 2) loads its PrintInfo and hands it to the
 * matching setting screen with fromcart set. A tap on a product row (flow below 0) reopens its
 * stored Intent. A long press goes through HostDialog and, only when confirmed, deletes the row
 * from the database, from orders and from the adapter.
 */
package fenralix.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.net.URISyntaxException;
import java.util.ArrayList;

import app.dialog.ActionClickListener;
import app.dialog.HostDialog;
import app.dialog.ResultEvent;
import db.DatabaseHelper;
import fenralix.app.photoprint.BitmapLruCache;
import fenralix.app.photoprint.PrintSettingActivity;
import fenralix.app.photoprint.advanced.AdvancedPrintSettingActivity;
import fenralix.app.photoprint.careful.CarefulPrintSettingActivity;
import model.PrintInfo;

/**
 * 장바구니: 주문 저장소에 저장된 사진 인화 주문과 상품의 목록. 사진 인화 주문을 누르면 그 흐름의 설정 화면이
 * fromcart=true 로, 다시 열 화면이 있는 상품을 누르면 담을 때 적어 둔 Intent 로 그 화면이 다시 열린다.
 * 길게 누르면 겹친 확인 팝업(HostDialog)을 거쳐 지운다. 공유 버튼은 장바구니 공유 웹 페이지를 연다 (ActionClickListener 12).
 */
public class CartActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Index i here is the same as list position i; every removal must touch both this list and the
     * adapter.
     */
    public ArrayList<DatabaseHelper.OrderRow> orders;
    public ListView listView;

    /**
     * Indexed by row.flow, so print rows must have flow 0, 1 or 2.
     */
    private static final String[] FLOW_NAMES = {"사진 인화", "고급 사진 인화", "꼼꼼 사진 인화"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        DatabaseHelper db = new DatabaseHelper(this);
        db.open();
        this.orders = db.getOrders();
        db.close();
        ArrayList<String> labels = new ArrayList<>();
        for (DatabaseHelper.OrderRow row : this.orders) {
            // For example, flow 0 with 12 photos, 2 copies and title T gives "사진 인화 12장 (2매) T". A
            // product with photoCount 5 gives "T 5장", and one with photoCount -1 gives only "T".
            labels.add(row.flow < 0 ? row.title + (row.photoCount < 0 ? "" : " " + row.photoCount + "장")
                    : FLOW_NAMES[row.flow] + " " + row.photoCount + "장 (" + row.copies + "매) " + row.title);
        }
        this.listView = (ListView) findViewById(R.id.cart_list);
        this.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        this.listView.setEmptyView(findViewById(R.id.cart_empty));
        this.listView.setOnItemClickListener(this);
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        this.listView.setOnItemLongClickListener((parent, view, position, id) -> {
            confirmDelete(position);
            return true;
        });
        findViewById(R.id.cart_share).setOnClickListener(new ActionClickListener(this, 12));
    }

    /** 주문 하나를 지울지 묻는다: 창의 확인이 팝업을 열고, 팝업의 확인이면 지우고 취소면 둘 다 닫힌다. */
    @SuppressWarnings("unchecked")
    public void confirmDelete(int position) {
        // The label is captured now so the same string can later be removed from the adapter by
        // value.
        String label = (String) this.listView.getItemAtPosition(position);
        HostDialog dialog = new HostDialog(this, label + "\n주문을 장바구니에서 지웁니다.", "정말 지우시겠습니까?");
        // Runs on every close of the dialog; only a confirmed dialog deletes anything.
        dialog.setOnDismissListener(d -> {
            if (dialog.confirmed) {
                DatabaseHelper db = new DatabaseHelper(this);
                db.open();
                // remove(position) both shortens orders and yields the row whose id is deleted,
                // keeping orders aligned with the adapter.
                db.deleteInfo(this.orders.remove(position).id);
                db.close();
                ((ArrayAdapter<String>) this.listView.getAdapter()).remove(label);
            }
        });
        dialog.show();
    }

    /** "장바구니에 담으시겠습니까?" 를 묻고, 확인이면 상품(사진 photoCount 장, 사진 목록이 없으면 -1)을 담은 뒤 next 가 창의 닫힘을 받는다. */
    public static void askToPut(Activity activity, String name, int photoCount, Intent reopen, DialogInterface.OnDismissListener next) {
        ResultEvent dialog = new ResultEvent(activity, "장바구니에 담으시겠습니까?");
        dialog.setOnDismissListener(d -> {
            if (dialog.ok)
                DatabaseHelper.putProduct(activity, name, photoCount, reopen);
            // next is called whether or not the product was added, and only after the insert, so
            // the caller continues in both cases.
            next.onDismiss(d);
        });
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DatabaseHelper.OrderRow row = this.orders.get(position);
        // Product rows never load a PrintInfo; a row with no stored reopen string does nothing on
        // tap.
        if (row.flow < 0) {
            if (row.reopen != null) {
                try {
                    // The stored string is parsed back into an Intent with flags 0. On a parse
                    // failure the stack trace is printed and the cart stays open.
                    leave(Intent.parseUri(row.reopen, 0));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        DatabaseHelper db = new DatabaseHelper(this);
        db.open();
        PrintInfo printInfo = db.getInfo(row.id);
        db.close();
        Intent intent;
        // Each flow passes the PrintInfo differently. Flow 1 uses only the extra, flow 2 uses a
        // static field plus the extra, and any other flow uses only the BitmapLruCache singleton.
        if (printInfo.flow == 1) {
            intent = new Intent(this, AdvancedPrintSettingActivity.class).putExtra("PRINT_INFO", printInfo);
        } else if (printInfo.flow == 2) {
            CarefulPrintSettingActivity.sharedPrintInfo = printInfo;
            intent = new Intent(this, CarefulPrintSettingActivity.class).putExtra("PRINT_INFO", printInfo);
        } else {
            BitmapLruCache.getInstance().printInfo = printInfo;
            intent = new Intent(this, PrintSettingActivity.class);
        }
        // Every print flow gets fromcart=true before the cart closes itself through leave.
        intent.putExtra("fromcart", true);
        leave(intent);
    }
}
