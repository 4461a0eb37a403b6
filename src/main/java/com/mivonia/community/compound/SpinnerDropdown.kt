/*
 * A compound view that shows one text field and, on tap, a dialog listing string options; picking
 * one marks it and reports the change. The constructor inflates the layout and reads styled
 * attributes into fields, onFinishInflate applies them to the text view and hooks up the open
 * listener, and setOptions builds the dialog with one Entry per option. select updates both the
 * dialog rows and the text field and keeps selectedPosition, which the instance-state methods
 * carry across recreation. setOptions has to run before select or a restore can mark an entry,
 * since both index into entries.
 */
package com.mivonia.community.compound

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.mivonia.community.R

import p.b.c.a.DialogUtils
import app.util.ViewUtils

class SpinnerDropdown(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var spinnerText: TextView? = null
    @JvmField var dropdownLayout: ConstraintLayout? = null
    @JvmField var dialog: AlertDialog? = null
    private var options: Collection<String>? = null
    /**
     * Invoked by select as (new position, previous position); the previous value starts out as -1
     * when nothing has been selected yet.
     */
    var onItemSelectedListener: ((Int, Int) -> Unit)? = null
    private val entries: MutableList<Entry> = mutableListOf()
    /**
     * -1 means nothing is selected; select compares against this value to skip a repeated choice.
     */
    private var selectedPosition: Int = -1
    private var hint: String? = null
    private var title: String? = null
    private var background: Drawable? = null
    private var textSize: Float? = null
    private var padding: Int? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.compound_spinner_dropdown, this)

        // Attributes are read by index within the SpinnerDropdown styleable, and the TypedArray is
        // recycled once the values are copied into fields.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerDropdown)

        hint = a.getString(4)
        title = a.getString(3)
        background = a.getDrawable(1)
        // A missing size or padding yields 0, which onFinishInflate treats as "keep the layout's
        // own value".
        textSize = a.getDimensionPixelSize(0, 0).toFloat()
        padding = a.getDimensionPixelSize(2, 0)

        a.recycle()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    // Option selectable for spinner
    class Entry(
        val text: TextView,
        val selectedIcon: ImageView,
        val position: Int
    )

    /**
     * Runs once the inflated children exist, so the styled values read in init can only be applied
     * here; the text starts as the hint until select replaces it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        spinnerText = findViewById<TextView>(R.id.spinner_dropdown_text)?.let { tv->

            tv.text = hint
            textSize?.let {
                if(it>0f){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,it)
                }
            }
            padding?.let {
                if(it > 0){
                    tv.setPadding(it,it,it,it)
                }
            }
            tv
        }

        dropdownLayout = findViewById<ConstraintLayout?>(R.id.layout_dropdown)?.let { cl->
            background?.let{
                cl.background = it
            }
            cl.setOnClickListener(app.ui.listener.SpinnerOpenListener(this))
            cl
        }
    }

    // Dialog to select spinner option
    fun setOptions(options: Collection<String>) {
        this.options = options
        // Each call builds a new dialog and replaces this.dialog, so earlier entries are dropped
        // to keep entries in step with the new rows.
        entries.clear()

        // alert dialog
        val dialog = AlertDialog.Builder(context).create()
        dialog.window?.let{
            DialogUtils.setWindowFlags(0, it)
        }
        val rootView = DialogUtils.inflate(
            dialog,
            R.layout.dialog_spinner_dropdown,
            null
        )

        // change title if needed
        rootView.findViewById<TextView>(R.id.text_title)?.let { tv->
            tv.text = title
        }

        // cancel button
        rootView.findViewById<ImageButton>(R.id.button_cancel)?.let { button->
            button.setOnClickListener(app.ui.listener.DialogDismissListener(dialog))
        }

        // list each option to be selected
        rootView.findViewById<LinearLayout>(R.id.layout_entries)?.let { ll->
            var position = 0
            // Positions count up from 0 in iteration order, so an Entry's position matches its
            // index in entries.
            this.options?.forEach { option ->
                val entry: View = dialog.getLayoutInflater().inflate(R.layout.layout_spinner_dropdown_entry, null)

                val text: TextView = entry.findViewById<TextView>(R.id.text_entry).apply {
                    this.text = option
                }
                val icon: ImageView = entry.findViewById(R.id.image_selected)
                val listItem = Entry(text, icon, position++)
                // Entries are cleared at the start of each call, so positions match the indexes.
                entries.add(listItem)

                entry.findViewById<ConstraintLayout?>(R.id.layout_entry)?.let {
                    // Each row's click handler gets its own Entry and the dialog, tying the tapped
                    // row to its position.
                    it.setOnClickListener(app.ui.listener.SpinnerEntrySelectListener(this, listItem, dialog))
                }

                ll.addView(entry)
            }
        }

        // Stored only after all rows exist; setTitle reaches the title view through this field.
        this.dialog = dialog
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchRestoreInstanceState(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchSaveInstanceState(container)
    }

    fun getCurrentSelectedPosition(): Int {
        return selectedPosition
    }

    fun setCurrentSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun select(index: Int, withCallback: Boolean) {
        // Reselecting the current position does nothing, so the listener never fires for a
        // repeated choice.
        if (index == selectedPosition)
            return

        // Every row is reset to white with its icon hidden before the chosen row is marked, so
        // only one row shows as selected.
        entries.forEach {
            it.text.setTextColor(resources.getColor(R.color.colorWhite, null))
            ViewUtils.hide(it.selectedIcon)
        }

        // index has to lie within entries; e.g. with three options and nothing selected, select(1,
        // true) colours row 1 orange, shows its icon, copies its text into the field, then calls
        // the listener with (1, -1).
        entries[index].text.setTextColor(resources.getColor(R.color.colorOrange, null))
        ViewUtils.show(entries[index].selectedIcon)
        spinnerText?.let{
            it.text = entries[index].text.text
            it.setTextColor(it.resources.getColor(R.color.textInput,null ))
        }

        // The old value is kept before the overwrite so the listener receives both positions.
        val previousSelection = selectedPosition
        selectedPosition = index

        if (withCallback)
            onItemSelectedListener?.invoke(selectedPosition, previousSelection)
    }

    /**
     * The superclass state is wrapped in a Bundle together with the selected index, and
     * onRestoreInstanceState unwraps the same two keys.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("SuperClass", super.onSaveInstanceState())
        bundle.putInt("SelectedIndex", selectedPosition)

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var baseState: Parcelable? = state

        if (state is Bundle) {
            // The parent state is unwrapped and the saved "SelectedIndex" is applied again.
            baseState = state.getParcelable("SuperClass")
            val savedIndex = state.getInt("SelectedIndex", -1)
            // select runs only when the saved index is within the current entries, and false keeps
            // the listener silent; otherwise the index is just stored, so a restore before
            // setOptions keeps it without marking any row.
            if (savedIndex in entries.indices) select(savedIndex, false) else selectedPosition = savedIndex
        }

        // The unwrapped parent state, not the Bundle, is what the superclass receives.
        super.onRestoreInstanceState(baseState)
    }

    // change title of dropdown if needed
    fun setTitle(title : String ){
        this.title = title
        // With no dialog yet, the title is only stored, and setOptions applies it when it builds
        // the dialog.
        dialog?.let{
            it.findViewById<TextView>(R.id.text_title)?.let{ tv->
                tv.setText(title)
            }
        }
    }
}
