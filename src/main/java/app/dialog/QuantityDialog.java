/*
 * Base for quantity entry dialogs. It fills an edit box with the starting quantity, attaches
 * QuantityTextWatcher in the given mode, and opens the keypad through a delayed MessageHandler
 * message whose type each subclass chooses. OK sets confirmed before dismissing; cancel only
 * dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.handler.MessageHandler;
import fenralix.app.R;

/**
 * 수량 입력 창(InputHolder, ConfirmDialog2)의 공통 바탕. mode는 QuantityTextWatcher의 모드이며
 * 1이면 처음 수량을 묶음표(1,234)로 쓴다. 확인을 누르면 confirmed가 true가 되고 quantity에 수량이 남는다.
 */
public abstract class QuantityDialog extends PlainDialog implements View.OnClickListener {
    public final Context context;
    public int quantity;
    public boolean confirmed;
    public EditText input;
    private final int mode;
    private final int keypadMessage;

    /**
     * Package-private, so only classes in app.dialog can build one. keypadMessage is passed to
     * MessageHandler as its type.
     */
    QuantityDialog(Context context, int quantity, int mode, int keypadMessage) {
        super(context);
        this.context = context;
        this.quantity = quantity;
        this.mode = mode;
        this.keypadMessage = keypadMessage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_quantity);
        this.input = (EditText) findViewById(R.id.quantity_input);
        // In mode 1, 1234 shows as 1,234; other modes show the plain 1234. The text is set before
        // the watcher is added, so this first value never reaches the watcher.
        this.input.setText(this.mode == 1 ? String.format("%,d", this.quantity) : String.valueOf(this.quantity));
        this.input.addTextChangedListener(new QuantityTextWatcher(this, this.mode));
        findViewById(R.id.quantity_ok).setOnClickListener(this);
        findViewById(R.id.quantity_cancel).setOnClickListener(this);
        // 화면이 뜬 뒤 키패드를 연다.
        new MessageHandler(this, this.keypadMessage).sendEmptyMessageDelayed(0, 200L);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.quantity_ok) {
            // Only the flag is set here; this method does not parse the input text.
            this.confirmed = true;
        }
        dismiss();
    }
}
