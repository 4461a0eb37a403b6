/*
 * A collapsible filter group with a title, a select-all checkbox, one checkbox per option and a
 * summary line. setOptions builds the boxes and ties the group to a view model and a key. Every
 * change goes through updateSummary: it rebuilds that key's list in the view model's
 * selectedFilters from the checked boxes, syncs the select-all box and summary text, then calls
 * the change callback. toggleExpanded shows or hides the boxes and turns the arrow, but it does
 * nothing until setOptions has made the group expandable.
 */
package app.ui.listener

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.community.home.DimensionsViewModel as HomeViewModel
import app.util.ViewUtils
import com.mivonia.community.R

class MultiCheckboxFoldout(context: Context) : ConstraintLayout(context) {

    private var titleView: TextView? = null
    private var title: String? = null
    private var selectAllBox: CheckBox? = null
    private var summaryView: TextView? = null
    private var optionsContainer: LinearLayout? = null
    private var arrowView: ImageView? = null
    var expanded = false
    private var checkBoxColor: Int = Integer.MAX_VALUE
    var expandable: Boolean = false
    var viewModel: HomeViewModel? = null
    @JvmField
    val options = mutableListOf<CheckboxOption>()
    var onChangedCallback: (()->Unit)? = null
    var filterKey: String = ""

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.compound_multi_checkbox_foldout, this)

        // title is still null here, so the header stays empty until setTitle runs.
        titleView = view.findViewById<TextView>(R.id.text_group_title)
            .apply { text = title }
        selectAllBox = view.findViewById(R.id.check_all)
        summaryView = view.findViewById(R.id.text_selectionSummary)
        optionsContainer = view.findViewById(R.id.layout_checkboxes)
        arrowView = view.findViewById(R.id.image_dropdown_tri)

        view.findViewById<ConstraintLayout>(R.id.button_open_group).setOnClickListener(ResetClickListener(this))
    }

    /**
     * Unchecks every box, including the select-all box held in options, then checks select-all
     * alone. updateSummary then reads this as all options and empties the filter list.
     */
    fun clearSelection() {
        if(expanded) toggleExpanded()
        options.forEach { it.checkBox.isChecked = false }
        selectAllBox?.isChecked = true
        updateSummary()
    }

    fun toggleExpanded() {
        if(expandable) {
            // expanded flips only when the arrow view exists, so it stays in step with what is
            // shown.
            arrowView?.let {
                expanded = !expanded
                it.clearAnimation()
                if (expanded) {
                    it.animate()
                        .rotation(0f)
                        .setDuration(150)
                        .start()
                    selectAllBox?.let { box ->
                        ViewUtils.show(box)
                    }
                    options.forEach { box ->
                        ViewUtils.show(box.checkBox)
                    }
                } else {
                    it.animate()
                        .rotation(-90f)
                        .setDuration(150)
                        .start()
                    selectAllBox?.let { box ->
                        ViewUtils.hide(box)
                    }
                    options.forEach { box ->
                        ViewUtils.hide(box.checkBox)
                    }
                }
            }
        }
    }

    fun updateSummary(){
        viewModel?.let { vm ->
            vm.selectedFilters[filterKey]?.let{
                // The list is emptied first so that it only ever holds the boxes checked right
                // now.
                it.clear()
            }
        }
        var chosen = ""
        var selectedCount = 0
        var somethingSelected = false
        options.forEach {
            // The select-all entry is skipped, so it never counts as a choice.
            if(it.checkBox != selectAllBox && it.checkBox.isChecked == true){
                somethingSelected = true
                selectedCount++
                if(chosen.isNotBlank()){
                    chosen += ", "
                }
                chosen += it.checkBox.text
                viewModel?.let { vm ->
                    vm.selectedFilters[filterKey]?.let { list ->
                        list.add(it.optionId)
                    }
                }
            }
        }
        // With 4 options, options.size is 5, so all four checked gives allSelected.
        val allSelected = selectedCount == options.size - 1
        // Select-all reads as checked both when every option is checked and when none is.
        selectAllBox?.isChecked = allSelected || !somethingSelected
        if(somethingSelected && !allSelected) {
            // Three or more picks show a formatted count; one or two show their names joined by
            // commas.
            if(selectedCount > 2){
                summaryView?.text = resources.getString(R.string.home_filter_options, selectedCount)
            } else {
                summaryView?.text = chosen
            }
        } else {
            summaryView?.text = resources.getString(R.string.home_filter_all)
            // All or none chosen: the list is emptied, so an empty list means no filter for this
            // key.
            viewModel?.let { vm ->
                vm.selectedFilters[filterKey]?.clear()
            }
        }
        onChangedCallback?.invoke()
    }

    /**
     * Builds one checkbox per option under the select-all box, which heads the options list. The
     * section's entry in the view model's selectedFilters is (re)created here and refilled by
     * updateSummary; onChanged is attached after the first summary, so building does not call it.
     */
    fun setOptions(items: List<OptionPair>, viewModel: HomeViewModel, key: String, onChanged: () -> Unit) {
        this.viewModel = viewModel
        filterKey = key
        // Replaces any earlier list for this key, so a rebuild starts empty.
        viewModel.selectedFilters[key] = ArrayList()
        // Removes earlier option boxes but keeps the select-all box, which comes from the inflated
        // layout.
        options.forEach { if (it.checkBox != selectAllBox) optionsContainer?.removeView(it.checkBox) }
        options.clear()
        selectAllBox?.let { box ->
            box.buttonTintList = ColorStateList.valueOf(checkBoxColor)
            box.setOnClickListener(SelectAllToggleListener(box, this))
            if (!expanded) ViewUtils.hide(box)
            options.add(CheckboxOption(box, 0, ""))
        }
        items.forEachIndexed { index, item ->
            val checkBox = CheckBox(context)
            checkBox.text = item.name
            checkBox.setTextColor(Color.WHITE)
            checkBox.buttonTintList = ColorStateList.valueOf(checkBoxColor)
            if (!expanded) ViewUtils.hide(checkBox)
            checkBox.setOnClickListener(RefreshClickListener(this))
            // Option indexes start at 1, after the select-all entry.
            options.add(CheckboxOption(checkBox, index + 1, item.id))
            optionsContainer?.addView(checkBox)
        }
        expandable = true
        updateSummary()
        onChangedCallback = onChanged
    }

    fun setTitle(title: String) {
        this.title = title
        titleView?.text = title
    }

    /**
     * Retints the boxes that already exist; boxes built later by setOptions use the stored color.
     */
    fun setCheckBoxColor(color: Int) {
        checkBoxColor = color
        options.forEach { it.checkBox.buttonTintList = ColorStateList.valueOf(checkBoxColor) }
    }

    override fun dispatchRestoreInstanceState(array: SparseArray<Parcelable>) {
        super.dispatchRestoreInstanceState(array)
    }

    override fun dispatchSaveInstanceState(array: SparseArray<Parcelable>) {
        super.dispatchSaveInstanceState(array)
    }

    /**
     * Unwraps the superclass state from the Bundle made by onSaveInstanceState, and passes
     * anything else through unchanged.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        super.onRestoreInstanceState(if (parcelable is Bundle) parcelable.getParcelable<Parcelable>("SuperClass") else parcelable)
    }

    /**
     * Only the superclass state is saved, wrapped under "SuperClass"; the checkbox selection
     * itself is not stored here.
     */
    override fun onSaveInstanceState(): Parcelable? = Bundle().also {
        it.putParcelable("SuperClass", super.onSaveInstanceState())
    }

    class CheckboxOption(@JvmField val checkBox: CheckBox, index:Int, val optionId: String)

    class OptionPair(val name: String, val id: String)
}
