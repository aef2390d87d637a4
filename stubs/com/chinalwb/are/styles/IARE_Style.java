/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the contract of one
 * editing style (bold, font size, alignment, image...) that a toolbar item applies to its editor.
 */
package com.chinalwb.are.styles;

import android.text.Editable;
import android.view.View;

import com.chinalwb.are.AREditText;

public interface IARE_Style {

    /** The editor this style works on, or null while its tool item is not attached. */
    AREditText getEditText();

    boolean isChecked();

    void setChecked(boolean checked);

    /** The tool item's button was tapped. */
    void onClick(View button);

    /** The editor's selection moved; refreshes the checked state from the text under it. */
    void onSelectionChanged(int selStart, int selEnd);

    /** Text was typed into [start, end); gives it (or takes from it) this style as checked. */
    void applyToTypedText(Editable editable, int start, int end);
}
