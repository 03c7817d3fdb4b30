/*
 * Provides a checked-state listener that shows the EditText's text while checked and masks it
 * while unchecked.
 */
package app.ui2

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText

class PasswordToggleListener(private val editText: EditText) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        editText.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the transformation is swapped.
        editText.setSelection(editText.text.length)
    }

}
