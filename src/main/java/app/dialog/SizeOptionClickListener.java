/*
 * Handles a tap on either option of PaperSizeDialog. It checks its own radio, unchecks the
 * sibling, stores the option in the owner, marks the owner confirmed and dismisses it. Modes 0 and
 * 1 store option 0; mode 2 and any higher mode store option 1.
 */
package app.dialog;

import android.view.View;
import android.widget.RadioButton;

public class SizeOptionClickListener implements View.OnClickListener {

	public final PaperSizeDialog owner;
	public final int mode;
	/**
	 * button is the radio to check and sibling the one to clear, whichever view was actually
	 * tapped.
	 */
	public final RadioButton button;
	public final RadioButton sibling;
	
	public SizeOptionClickListener(PaperSizeDialog owner, RadioButton button, RadioButton sibling, int mode)
	{
		this.mode = mode;
		this.owner = owner;
		this.button = button;
		this.sibling = sibling;
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(mode)
		{
		case 0:
			button.setChecked(true);
			sibling.setChecked(false);
			
			owner.selectedOption = 0;
			owner.confirmed = true;
			
			owner.dismiss();
			break;
		case 1:
			button.setChecked(true);
			sibling.setChecked(false);
			
			owner.selectedOption = 0;
			owner.confirmed = true;
			
			owner.dismiss();
			break;
		case 2:
			button.setChecked(true);
			sibling.setChecked(false);
			
			owner.selectedOption = 1;
			owner.confirmed = true;
			
			owner.dismiss();
			break;
		default:
			button.setChecked(true);
			sibling.setChecked(false);
			
			owner.selectedOption = 1;
			owner.confirmed = true;
			
			owner.dismiss();
			break;
		}
	}
}
