/*
 * Keeps a quantity field formatted and clamped while the user types, for two dialog kinds chosen
 * by mode. On each change it strips commas, parses the digits into the owner's quantity, clamps
 * the result and writes it back with grouping commas only when the text differs. Mode 0 expects an
 * InputHolder and clamps to 1 to 10; any other mode expects a ConfirmDialog2 and clamps to 1 to
 * 9999.
 */
package app.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

public class QuantityTextWatcher implements TextWatcher
{
    public final int mode;
    public final Dialog owner;

    public QuantityTextWatcher(Dialog owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    public void afterTextChanged(Editable s)
    {
        switch (mode)
        {
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        switch (mode)
        {
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        switch (mode)
        {
        case 0:
            InputHolder d = (InputHolder)owner;

            String old = d.input.getText().toString();

            String value = old.replaceAll(",","");

            // An empty field or a lone 0 is left as typed and quantity keeps its old value, so the
            // field can be cleared in this mode.
            if (value.equals("") || value.equals("0"))
            {
                break;
            }

            try
            {
                d.quantity = Integer.parseInt(value);
            }
            catch (Exception e)
            {
                // Text that cannot be parsed, such as letters or a number beyond int range,
                // becomes 1.
                d.quantity = 1;
            }

            if (d.quantity > 10)
            {
                d.quantity = 10;
            } 
            
            if (d.quantity <= 1)
            {
                d.quantity = 1;
            }

            value = String.format("%,d", d.quantity);

            // Checking first stops setText from re-triggering this watcher endlessly: the second
            // pass finds the text already formatted.
            if (!old.equals(value))
            {
                d.input.setText(value);
            }

            break;

        default:
            ConfirmDialog2 d2 = (ConfirmDialog2)owner;

            old = d2.input.getText().toString();

            value = old.replaceAll(",","");

            // Unlike mode 0, empty or 0 is treated as 1 and written back, so the field never stays
            // blank; typing 12345 here clamps to 9999 and shows 9,999.
            if (value.equals("") || value.equals("0"))
            {
                value = "1";
            }

            try
            {
                d2.quantity = Integer.parseInt(value);
            }
            catch (Exception e)
            {
                d2.quantity = 1;
            }

            if (d2.quantity <= 1)
            {
                d2.quantity = 1;
            }

            if (d2.quantity > 9999)
            {
                d2.quantity = 9999;
            }

            value = String.format("%,d", d2.quantity);

            if (!old.equals(value))
            {
                d2.input.setText(value);
            }

            break;
        }

    }
}
