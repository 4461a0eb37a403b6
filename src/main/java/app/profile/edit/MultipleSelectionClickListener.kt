/*
 * Shows a multi-choice dialog for one profile field when its button is tapped. Each entry in data
 * becomes a checkbox labelled with its "lang" text, and boxes whose id is in selectedChecks start
 * ticked. On OK, SaveSelectionsClickListener receives the checkbox-to-id map and the shared
 * selection; both cancel buttons only close the dialog. Dismissing the dialog re-enables the
 * button.
 */
package app.profile.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.mivonia.community.R
import com.mivonia.community.activity.edit_profile.ProfileActivity
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class MultipleSelectionClickListener(
    private val buttonView: ConstraintLayout,
    private val activity: ProfileActivity,
    private val title: String,
    private val data: JSONArray,
    private val selectedChecks: Ref.ObjectRef<List<String>>,
    private val identifier: String,
    private val flexBox: FlexboxLayout,
    private val idToLang: HashMap<Any, Any>,
    private val placeholderText: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        //prevent getting clicked twice
        buttonView.isEnabled = false
        //prepare dialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogView: View = activity.layoutInflater.inflate(R.layout.dialog_profile_multiple_selection, null)
        dialog.setView(dialogView)
        //setup title and data
        val titleView: TextView = dialogView.findViewById(R.id.text_title)
        titleView.text = title
        val layoutEntries: LinearLayout = dialogView.findViewById(R.id.layout_entries)

        // Store the checkboxes and their values in a map
        val checkboxes = HashMap<CheckBox, String>()

        for (i in 0 until data.length()) {
            val elem = data.get(i) as JSONObject
            // Each entry needs a string "id"; a numeric id fails this cast.
            val value = elem.get("id") as String
            // An entry with this id gets no checkbox and cannot be picked here.
            if (value == "204") continue
            // If "lang" is missing or not a string, the label falls back to "?". For example,
            // {"id":"7"} gives a box labelled "?".
            val lang = if (elem.has("lang") && elem.get("lang") is String) elem.get("lang") as String else "?"
            val checkBox = CheckBox(activity)
            // Set the color of the tint
            checkBox.buttonTintList = ColorStateList.valueOf(activity.resources.getColor(R.color.colorOrange, null))
            // Set the color of the text
            checkBox.setTextColor(activity.resources.getColor(R.color.textInput, null))
            checkBox.text = lang
            layoutEntries.addView(checkBox)


            // Add the checkbox and its value to the map
            checkboxes[checkBox] = value

            // The box is ticked if its id appears anywhere in the current selection; a repeated id
            // just ticks it again.
            for (st in selectedChecks.element) {
                if (value == st) checkBox.isChecked = true
            }
        }
        //handle button clicks
        dialogView.findViewById<Button>(R.id.button_cancel).setOnClickListener(CloseDialogClickListener(dialog))
        dialogView.findViewById<ImageButton>(R.id.button_cancel2).setOnClickListener(DismissDialogClickListener(dialog))
        dialogView.findViewById<Button>(R.id.button_ok).setOnClickListener(
            SaveSelectionsClickListener(checkboxes, selectedChecks, activity, identifier, flexBox, idToLang, placeholderText, dialog)
        )
        //allow to press button again when dialog gets closed
        dialog.setOnDismissListener(EnableViewOnDismissListener(buttonView))

        dialog.show()
    }
}
