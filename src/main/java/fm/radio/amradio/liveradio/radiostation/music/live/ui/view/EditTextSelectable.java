/*
 * Edit text that passes every cursor or selection change to one optional listener, after the base
 * class has handled it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextSelectable extends AppCompatEditText {



    // Interface for listening to selection changes
    public interface OnSelectionChangedListener {
        /**
         * Receives the new start and end offsets, which are equal when there is only a cursor and
         * no selection.
         */
        void onSelectionChanged(int selStart, int selEnd);
    }

    /**
     * Only one listener is held, and it stays null until addOnSelectionChangedListener is called.
     */
    private OnSelectionChangedListener listener;

    public EditTextSelectable(Context context) {
        super(context);
    }

    public EditTextSelectable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextSelectable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Method to set the listener for selection changes
    public void addOnSelectionChangedListener(OnSelectionChangedListener listener) {
        // A second call replaces the earlier listener, and passing null stops the callbacks.
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The null check is needed because selection changes can arrive before any listener has
        // been set.
        if (listener != null) {
            listener.onSelectionChanged(selStart, selEnd);
        }
    }
}
