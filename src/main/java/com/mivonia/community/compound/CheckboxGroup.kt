/*
 * A collapsible single-choice list: a header shows a title and the current choice, and tapping the
 * header shows or hides a column of checkboxes built from a list of strings. setOptions builds the
 * checkboxes into the container that onFinishInflate looks up, so it relies on that lookup having
 * run; until setOptions is called, toggleExpanded does nothing. Every check goes through
 * selectCheckbox, which keeps one box checked, updates the summary and, for user clicks, reports
 * the option index. Saved instance state holds only the superclass state, wrapped in a Bundle.
 */
package com.mivonia.community.compound

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewUtils
import com.mivonia.community.R

class CheckboxGroup(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Pairs a checkbox with its position in the collection given to setOptions; that position is
     * what selectCheckbox stores and reports.
     */
    class CheckboxItem(val checkBox: CheckBox, val index: Int)

    private var checkboxContainer : LinearLayout? = null
    private var summaryView: TextView? = null
    val checkBoxes: MutableList<CheckboxItem> = mutableListOf()
    private var dropdownArrow: ImageView? = null
    /**
     * Whether the checkboxes are visible; boxes created in setOptions take this state, so
     * rebuilding the options while collapsed keeps them hidden.
     */
    private var expanded: Boolean = false
    /**
     * Stays Int.MAX_VALUE unless the styled attribute supplies a color; it becomes the button tint
     * of each checkbox.
     */
    private var tintColor: Int = Int.MAX_VALUE
    /**
     * Set by setOptions and never cleared; toggleExpanded returns early while it is false.
     */
    private var optionsLoaded: Boolean = false
    /**
     * -1 means nothing is selected; setOptions resets it, so the next selectCheckbox always counts
     * as a change.
     */
    private var selectedIndex: Int = -1
    private var title: String? = null
    /**
     * Receives the chosen option's index, and only when a user click changes the selection.
     */
    var onSelectCheckboxListener: ((Int) -> Unit)? = null
    val currentSelectedIndex: Int
        get() = selectedIndex

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.compound_checkbox_group, this)

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CheckboxGroup
        )

        // Both values are read by index within the CheckboxGroup styleable; the title is only
        // stored here and shown once onFinishInflate has found the title view.
        title = styledAttributes.getString(1)
        tintColor = styledAttributes.getColor(0, Int.MAX_VALUE)

        styledAttributes.recycle()

    }

    /**
     * Binds the child views of the inflated layout; the whole header area toggles the list, not
     * just the arrow.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        summaryView = findViewById(R.id.text_selectionSummary)
        checkboxContainer =
            findViewById(R.id.layout_checkboxes)
        dropdownArrow = findViewById(R.id.image_dropdown_tri)
        findViewById<ConstraintLayout>(R.id.button_open_group).setOnClickListener {
            toggleExpanded()
        }
        findViewById<TextView>(R.id.text_group_title).text = title
    }

    /**
     * Replaces every option: old boxes are detached, the list is cleared and the selection reset.
     * Each new box gets white text, the tint, hidden unless expanded, and a click handler. If the
     * container is still null, no boxes are created but optionsLoaded is still set.
     */
    fun setOptions(options: Collection<String>) {

        for (item in checkBoxes) {
            ViewUtils.removeFromParent(item.checkBox)
        }

        checkBoxes.clear()
        selectedIndex  = -1

        checkboxContainer?.let { layout ->


            var index = 0
            options.forEach { option ->
                val checkBox = CheckBox(layout.context)
                checkBox.text = option
                checkBox.setTextColor(Color.WHITE)
                checkBox.buttonTintList = ColorStateList.valueOf(tintColor)
                if (!expanded)
                {
                    ViewUtils.hide(checkBox)
                }

                val checkBoxItem = CheckboxItem(checkBox, index)

                // A click toggles the box's own checked state first; selectCheckbox then forces it
                // back to checked, so clicking the current choice leaves it checked instead of
                // clearing it.
                checkBox.setOnClickListener {
                    selectCheckbox(checkBoxItem, true)
                }

                checkBoxes.add(checkBoxItem)

                layout.addView(checkBox)
                index++
            }
        }

        optionsLoaded = true
        selectCheckbox(checkBoxes[2], false)
    }

    /**
     * Does nothing before options are loaded or the arrow is bound; otherwise it flips expanded,
     * rotates the arrow to 0 degrees when opening or -90 when closing over 150 ms, and shows or
     * hides every box.
     */
    fun toggleExpanded() {
        if (!optionsLoaded) { return }
        val arrow = dropdownArrow ?: return

        expanded = !expanded

        arrow.clearAnimation()

        if (expanded) {
            arrow.animate()
                .rotation(0f)
                .setDuration(150L)
                .start()

            checkBoxes.forEach { item ->
                ViewUtils.show(item.checkBox)
            }

        } else {
            arrow.animate()
                .rotation(-90f)
                .setDuration(150L)
                .start()

            checkBoxes.forEach { item ->
                ViewUtils.hide(item.checkBox)

            }
        }
    }

    /**
     * Unchecks every box, then checks the given one, so exactly one stays checked; the loop's item
     * shadows the parameter only inside the loop. The summary and listener change only when the
     * index differs: with index 1 selected, choosing 1 again just re-checks it.
     */
    fun selectCheckbox(item: CheckboxItem, notify: Boolean) {
        for (item in checkBoxes) {
            item.checkBox.isChecked = false
        }
        item.checkBox.isChecked = true

        if (selectedIndex != item.index) {
            selectedIndex = item.index
            summaryView?.text = item.checkBox.text
            if (notify) {
                onSelectCheckboxListener?.invoke(item.index)
            }
        }
    }

    /**
     * Unwraps the superclass state from the "SuperClass" entry; any non-Bundle state is passed
     * through unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(
            if (state is Bundle) state.getParcelable("SuperClass")
            else state
        )
    }

    /**
     * Stores only the superclass state; selection, options and expanded state are not part of it.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("SuperClass",  super.onSaveInstanceState())
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchSaveInstanceState(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchRestoreInstanceState(container)
    }
}
