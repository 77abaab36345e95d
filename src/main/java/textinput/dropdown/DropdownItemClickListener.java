package textinput.dropdown;

import android.view.View;
import android.widget.AdapterView;

public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownLayout layout;

    public DropdownItemClickListener(DropdownLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The subclass handles the position first, and the error is cleared after it, whatever
        // onItemSelected set.
        layout.onItemSelected(position);

        //Clear error
        layout.setError("");

        //Focus the edit text in order for the user to continue completing the form
        layout.editText.requestFocus();
    }
}
