/*
 * Runs the member search screen. It builds a grid of members, an optional strip of boosted
 * profiles and a filter drawer, and turns each filter change into a debounced reload through
 * DimensionsViewModel. Filter widgets are wired only on the first drawer slide, which also starts
 * two network requests sharing one counter; once onFilterReady sees that counter reach 2, it hides
 * the loader and restores saved choices from per-user SharedPreferences. onPause writes
 * non-default filter values back to the same preferences. The companion functions hold the logic
 * that listeners and observer classes call with this fragment passed in.
 */
package app.community.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.StoreProducts
import app.core.DialogHelper
import app.core.LocationButtonListener
import app.core.LocationResultCallback
import app.core.AppServices as Network
import app.core.UserSession as User
import app.base.viewmodel.BaseSessionFragment
import app.base.viewmodel.ObservableValue
import app.profile.boost.BoostAdapter
import home.userlist.UserListAdapter
import home.userlist.UserViewModel as UserListViewModel
import home.userlist.UserViewModelFactory as UserListViewModelFactory
import app.main.MainViewModel
import app.util.cancelCalls as clear
import app.util.disable
import app.util.enable
import app.util.enqueue
import app.util.hide
import app.util.hideKeyboard
import app.util.show as reveal
import app.util.show
import app.ui.listener.MultiCheckboxFoldout
import unnamed.PairSizeUpdate
import com.algolia.search.model.search.Point
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivonia.community.R
import com.mivonia.community.compound.CheckboxGroup
import com.mivonia.community.compound.DoubleThumbSlider
import com.mivonia.community.compound.SpinnerDropdown
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives the signed-in user and the main view model through the constructor. The filter widgets
 * are lateinit fields so that the companion helpers, onPause and network callbacks can reach them,
 * which is only valid after onCreateView has assigned them.
 */
class DimensionsController(@JvmField val user: User, @JvmField val mainViewModel: MainViewModel) :
        BaseSessionFragment() {

    /**
     * The pending debounced reload. updateFilter cancels it before launching a new one, so at most
     * one reload is waiting at any time.
     */
    var job: Job? = null
    /**
     * Kept as fields so onDestroy can end the lifecycles of their view holders; boostedAdapter
     * stays null when the user has no boost.
     */
    var userListAdapter: UserListAdapter? = null
    var boostedAdapter: BoostAdapter? = null
    lateinit var viewModel: DimensionsViewModel
    lateinit var filterLoad: ConstraintLayout
    lateinit var cityText: TextView
    lateinit var sortFilterSpinner: SpinnerDropdown
    lateinit var distanceRangebar: DoubleThumbSlider
    lateinit var ageSlider: DoubleThumbSlider
    lateinit var heightSlider: DoubleThumbSlider
    lateinit var resultsFromCheckboxGroup: CheckboxGroup
    lateinit var filterIsActive: ConstraintLayout
    lateinit var filterInfoText: TextView
    lateinit var filterInfoAnimation: Animation

    /**
     * Set on the first drawer slide so slider listeners, default pins and the two filter requests
     * are set up once per view. onPause saves nothing until it is true.
     */
    var filtersInitialized = false
    /**
     * One foldout per multi-choice section added by addFilterSection; onPause saves, and
     * restoreFilterPrefs restores, their checked option ids under "MULTI_" plus the section key.
     */
    val filterItems = ArrayList<MultiCheckboxFoldout>()

    override fun onActivityResult(
            requestCode: Int, resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 9 that carries data is handled; anything else
        // only reaches the base implementation.
        if (resultCode == Activity.RESULT_OK && requestCode == 9 && data != null) {
            try {
                // All three extras must be present or the result is ignored. Index 0 of the float
                // array goes in the first Point argument and index 1 in the second, the same
                // latitude-then-longitude order locationAction uses.
                if (data.getFloatArrayExtra("point") != null &&
                                data.getStringExtra("city") != null &&
                                        data.getStringExtra("countryCode") != null
                ) {
                    val point = data.getFloatArrayExtra("point") as FloatArray
                    val city = data.getStringExtra("city") as String
                    val countryCode = data.getStringExtra("countryCode") as String
                    setCustomLocation(city, countryCode, Point(point[0], point[1]), null)
                }
            } catch (e: Exception) {
                // A malformed result, such as a point array with fewer than two entries, is
                // reported to Crashlytics instead of ending the screen.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment and built from the user through UserViewModelFactory; every
        // later step reads this field, so it must be assigned first.
        viewModel = ViewModelProvider(
            this, UserViewModelFactory(user)
        )[DimensionsViewModel::class.java]
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_home, container, false)

        // view boosted profiles

        val recyclerBoosted = root.findViewById<RecyclerView>(R.id.layout_boosted_profiles)
        val header = root.findViewById<TextView>(R.id.text_activeBoost)
        // The boosted strip and its header appear only for users with userBoost; otherwise both
        // are removed from layout and no boosted observers are registered.
        if (user.userBoost) {
            recyclerBoosted.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            recyclerBoosted.itemAnimator = DefaultItemAnimator()
            // The local shadows the field so the observers below get a non-null adapter, while the
            // field copy lets onDestroy reach its holders.
            val boostedAdapter = BoostAdapter(user, inflater.context, viewModel)
            this.boostedAdapter = boostedAdapter
            recyclerBoosted.adapter = boostedAdapter
            recyclerBoosted.setHasFixedSize(true)
            // chatVisible drives the header animation, chatItems feeds the boosted adapter and
            // isSearching drives BoostSheetObserver; all three stop with the view lifecycle.
            user.chatVisible.observe(
                viewLifecycleOwner,
                BoostAnimationObserver(
                    header,
                    this
                )
            )
            user.chatItems.observe(
                viewLifecycleOwner,
                BoostedItemsObserver(
                    boostedAdapter,
                    recyclerBoosted
                )
            )
            viewModel.isSearching.observe(viewLifecycleOwner, BoostSheetObserver(this, inflater))
        } else {
            recyclerBoosted.visibility = View.GONE
            header.visibility = View.GONE
        }


        // filter

        val filterView = root.findViewById<NavigationView>(R.id.filter_view)
        // The filter content is inflated on its own and added to the NavigationView with
        // match_parent (-1) for both width and height.
        val filterLayout = layoutInflater.inflate(R.layout.layout_filter, null)
        filterView.addView(filterLayout, ViewGroup.LayoutParams(-1, -1))
        val filterOptionsLayout = filterLayout.findViewById<LinearLayout>(R.id.filter_layout)

        filterIsActive = root.findViewById(R.id.filter_is_active_layout)
        filterInfoText = filterIsActive.findViewById(R.id.chat_view_date)
        filterInfoAnimation =
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.filter_is_active_slide
                )
        // The banner is made visible when the slide starts and removed from layout when it ends,
        // so it is only seen while the animation plays.
        filterInfoAnimation
                .setAnimationListener(
                    object :
                            Animation.AnimationListener {
                        override fun onAnimationStart(
                            animation: Animation
                        ) {
                            filterIsActive.visibility =
                                    View.VISIBLE
                        }

                        override fun onAnimationEnd(
                            animation: Animation
                        ) {
                            filterIsActive.visibility =
                                    View.GONE
                        }

                        override fun onAnimationRepeat(
                            animation: Animation
                        ) {
                        }
                    }
                )

        filterLoad = filterLayout.findViewById(R.id.filterLoading)
        // Shown from view creation until onFilterReady has counted both filter requests, and again
        // during each location change or reset.
        filterLoad.reveal()

        val filterButton =
                root.findViewById<ImageButton>(R.id.main_home_search)
        val drawerLayout =
                root.findViewById<DrawerLayout>(R.id.filter_drawer_layout)

        cityText = filterLayout.findViewById(R.id.text_city)
        val searchCityButton =
                filterLayout.findViewById<ConstraintLayout>(R.id.city_selection)
        searchCityButton.setOnClickListener(SearchCityClickListener(this))

        val searchCityLoad = filterLayout.findViewById<ProgressBar>(R.id.loading_location)

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            ProgressVisibilityObserver(searchCityLoad)
        )

        val searchGpsButton = filterLayout.findViewById<View>(R.id.button_current_location)
        val isLoading = viewModel.isLoading
        // Shared by the permission callback and the GPS button listener. It turns a resolved
        // Address into a custom location; any exception, for example a null locality or country
        // code passed to the non-null String parameters, is swallowed and the current location
        // stays.
        val locationAction = { address: Address ->
            try {
                val city = address.locality
                val countryCode = address.countryCode
                val latitude = address.latitude.toFloat()
                val longitude = address.longitude.toFloat()
                setCustomLocation(
                    city, countryCode, Point(latitude, longitude)
                )
            } catch (e: java.lang.Exception) {
                // do nothing
            }
        }
        // The launcher is held in a Ref because the callback is built before
        // registerForActivityResult returns it; the callback gets the Ref while element is still
        // null and sees the launcher once this assignment completes.
        val locationPermissionRequest = Ref.ObjectRef<ActivityResultLauncher<*>>()
        locationPermissionRequest.element = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                LocationResultCallback(isLoading, locationPermissionRequest, locationAction) as ActivityResultCallback<Map<String, Boolean>>)
        searchGpsButton.setOnClickListener(LocationButtonListener(locationPermissionRequest, isLoading, locationAction))

        val distanceCityText = filterLayout.findViewById<TextView>(R.id.distance_city)
        val distanceRangeText = filterLayout.findViewById<TextView>(R.id.distance_range)
        distanceRangebar = filterLayout.findViewById(R.id.distanceSlider)

        val minAgeText = filterLayout.findViewById<TextView>(R.id.age_range_min)
        val maxAgeText = filterLayout.findViewById<TextView>(R.id.age_range_max)
        ageSlider = filterLayout.findViewById(R.id.ageSlider)
        val minHeightText = filterLayout.findViewById<TextView>(R.id.height_range_min)
        val maxHeightText = filterLayout.findViewById<TextView>(R.id.height_range_max)
        heightSlider = filterLayout.findViewById(R.id.heightSlider)

        // One observer relabels the distance and height range texts when the unit changes; the
        // lambda below redraws member cards for the same reason.
        user.distanceUnit.observe(viewLifecycleOwner,RangeLabelObserver(this, distanceRangeText, minHeightText, maxHeightText))
        // The member cards write their distances in this unit, so a changed unit redraws them.
        user.distanceUnit.observe(viewLifecycleOwner) { userListAdapter?.notifyDataSetChanged() }

        val userListViewModel = ViewModelProvider(this, UserListViewModelFactory(user)
        )[UserListViewModel::class.java]

        val list = root.findViewById<RecyclerView>(R.id.recyclerView)

        val spanCount =
                resources.getInteger(
                    R.integer.UserEntrySpanCount
                )
        // Vertical grid whose column count comes from resources, so different screen
        // configurations can lay out more or fewer members per row.
        val gridLayoutManager = GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false)

        val userListAdapter = UserListAdapter(user, activity as Context, userListViewModel, true)
        this.userListAdapter = userListAdapter
        gridLayoutManager
                .spanSizeLookup =
                object :
                        GridLayoutManager.SpanSizeLookup() {
                    // Any item whose view type is not 0 fills a whole row; type 0 items take one
                    // column each. With spanCount 2, a non-zero type at position 0 spans both
                    // columns and member cards follow two per row.
                    override fun getSpanSize(position: Int): Int {
                        return if (userListAdapter
                                        .getItemViewType(position) != 0
                        ) spanCount
                        else 1
                    }
                }
        list.layoutManager = gridLayoutManager
        list.itemAnimator = DefaultItemAnimator()
        list.adapter = userListAdapter
        // Fixed size lets RecyclerView skip relayout of the list itself when only the adapter
        // contents change.
        list.setHasFixedSize(true)

        val preloadStart = resources.getInteger(R.integer.HomePreloadStart)

        list.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Requests the next page once the last visible position is within preloadStart
                // items of the end. With 40 items and preloadStart 10, any position of 29 or more
                // triggers loadProfiles(false); this runs on every scroll event inside that zone,
                // not once.
                if (gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.itemCount - 1 - preloadStart) {
                    viewModel.loadProfiles(false)
                }
            }
        })

        val refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.userRefreshLayout)
        refreshLayout.setColorSchemeResources(R.color.colorWhite)
        // The spinner background colour is read with a null theme, so it comes straight from the
        // colour resource.
        refreshLayout.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.colorUserProfileBackground, null))

        refreshLayout.setOnRefreshListener(
            SwipeRefreshListener(
                this, refreshLayout
            )
        )

        // The search icon in the main layout opens and closes the filter drawer.
        filterButton.setOnClickListener(DrawerToggleClickListener(drawerLayout))

        sortFilterSpinner = root.findViewById(R.id.spinner_sort_filter)
        val sortFilterButton = root.findViewById<ImageButton>(R.id.button_sort_filter)

        sortFilterButton.setOnClickListener(SortSpinnerClickListener(this))

        val sortOptionArray = resources.getStringArray(R.array.filter_sort_options)

        sortFilterSpinner.setOptions(sortOptionArray.toList())
        // Index 6 is the default sort: selected here, selected again by resetFilters, and the only
        // index that turns the sort button white rather than orange.
        sortFilterSpinner.select(6 ,true)

        // Each selection tints the sort button, stores the index as sortOrder and schedules a
        // debounced reload.
        sortFilterSpinner.onItemSelectedListener = { index: Int, _: Int ->
            sortFilterButton.imageTintList = ColorStateList.valueOf(resources.getColor(if (index == 6) R.color.colorWhite else R.color.colorOrange, null))
            viewModel.sortOrder = index
            updateFilter()
        }

        val resetFilterButton = filterLayout.findViewById<Button>(R.id.button_reset_filter)

        // The filter button, sort button and reset button follow user.loading through one
        // observer.
        user.loading.observe(viewLifecycleOwner,
                                FilterButtonObserver(
                                filterButton, sortFilterButton,
                                        this, resetFilterButton
                                )
        )
        resultsFromCheckboxGroup = filterLayout.findViewById(R.id.group_results_from)

        // Box 0 maps to "cc", box 1 to "cn" and any other index to "ww"; the box labels come from
        // the data object of getFilterCountry under the same three keys and in the same order.
        resultsFromCheckboxGroup.onSelectCheckboxListener = { index ->
            viewModel.searchCountry =
                    when (index) {
                        0 -> "cc"
                        1 -> "cn"
                        else -> "ww"
                    }
            updateFilter()
        }

        // Filter setup is tied to the drawer rather than to view creation, so the filter requests
        // are only sent once the user starts opening the drawer.
        val drawerListener = object : DrawerLayout.DrawerListener{
            override fun onDrawerSlide(
                drawerView: View, slideOffset: Float
            ) {
                // Guarded by filtersInitialized so repeated slide events set nothing up twice;
                // listeners are attached before each slider receives its default pins.
                if (!filtersInitialized) {
                    filtersInitialized = true
                    ageSlider.onChangeListener = (
                        PairSizeUpdate(
                            0,
                            minAgeText,
                            maxAgeText, this@DimensionsController
                        )
                    )
                    // Defaults are age pins 0 to 81, height pins 0 to 70 and distance right pin
                    // 25; onPause removes any saved value equal to these, and resetFilters puts
                    // the same pins back.
                    ageSlider.setPinPositions(0, 81)
                    heightSlider
                            .onChangeListener = (
                                PairSizeUpdate(
                                    1,
                                    this@DimensionsController,
                                    minHeightText,
                                    maxHeightText
                                )
                            )
                    heightSlider.setPinPositions(0, 70)
                    distanceRangebar.onChangeListener = (
                        DistanceFilterAction(
                            distanceRangeText,
                            this@DimensionsController
                        )
                    )
                    distanceRangebar.setRightPinIndex(
                            25)
                    // Both handlers receive this counter; onFilterReady acts only when it has been
                    // incremented to 2, so the two requests may complete in either order.
                    val counter = Ref.IntRef()
                    enqueue(
                        Network.service.getFilterCountry(user.authKey, user.country),
                        CheckboxResultHandler(
                            this@DimensionsController,
                            counter
                        )
                    )
                    enqueue(
                        Network.service.getSearchId(
                            user.authKey
                        ),
                        FilterLayoutBinder(
                            filterLayout,
                            this@DimensionsController,
                            counter
                        )
                    )
                }
            }
            override fun onDrawerOpened(drawerView: View) {

            }

            // Closing the drawer hides the keyboard that the username field may have opened.
            override fun onDrawerClosed(drawerView: View) {
                activity?.also {
                    it.hideKeyboard()
                }
            }

            override fun onDrawerStateChanged(newState: Int) {

            }
        }
        // Without this listener the first-slide setup never runs and the filter loader stays
        // visible.
        drawerLayout.addDrawerListener(drawerListener)

        // listeners
        val mainLoadingBar = root.findViewById<ProgressBar>(R.id.loading)

        val layoutNoResult = root.findViewById<LinearLayout>(R.id.layout_no_result)

        val nameText = filterLayout.findViewById<EditText>(R.id.input_filter_username)
        val clearText = filterLayout.findViewById<ImageButton>(R.id.button_clear_search)

        // Each edit, including clearing by the clear button or by resetFilters, stores the text as
        // searchName and schedules a reload. The clear button shows only for non-blank text, but
        // text of only spaces is still stored as typed.
        nameText.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (text.isBlank()) {
                    clearText.visibility = View.GONE
                } else {
                    clearText.visibility = View.VISIBLE
                }
                viewModel.searchName = text
                updateFilter()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        clearText.setOnClickListener(ClearTextClickListener(nameText))

        // Starts with the user's own city, or an empty name if none is known yet;
        // setCustomLocation and resetFilters rewrite it later.
        cityText.text = this.getString(
            R.string.home_filter_search_in_city,
            user.city.value ?: ""
        )

        val refreshLogo = root.findViewById<ImageView>(R.id.logo_text_refresh)

        refreshLogo.setOnClickListener(RefreshClickListener(this))

        val cancelFilterButton = root.findViewById<Button>(R.id.button_deactivate_filter)

        // Both buttons receive the name field so the text can be emptied as part of turning
        // filters off or resetting them.
        cancelFilterButton.setOnClickListener(DeactivateFilterClickListener(this, nameText))

        resetFilterButton.setOnClickListener(ResetFiltersClickListener(this, nameText))

        val applyFilterButton = filterLayout.findViewById<Button>(R.id.button_start_search)

        applyFilterButton.setOnClickListener(DrawerCloseClickListener(drawerLayout))

        // Profiles, hasMore and hasError each drive a separate observer for the list, refresh
        // layout, empty state and loader.
        viewModel.profiles.observe(viewLifecycleOwner,
                                    ItemListObserver(userListAdapter,
                                        this, refreshLayout,
                                            layoutNoResult,
                                                mainLoadingBar
                                    )
        )
        viewModel.hasMore.observe(viewLifecycleOwner,
                                    ProgressRefreshObserver(this, refreshLayout,
                                        layoutNoResult,
                                            mainLoadingBar
                                    )
        )
        viewModel.hasError.observe(viewLifecycleOwner,
                ItemAdapterVisibilityObserver(userListAdapter)
        )
        // A change of main tab can set the username filter through this observer.
        mainViewModel.tabLiveData.observe(viewLifecycleOwner, UsernameFilterObserver(this, nameText))
        return root
    }

    /**
     * Adapter cleanup runs in onDestroy rather than onDestroyView. Only boosted holders that are
     * ProfileViewHolder receive ON_DESTROY; any other holder type is left as is.
     */
    override fun onDestroy() {
        super.onDestroy()
        userListAdapter?.destroyLifecycles()
        boostedAdapter?.holders?.forEach {
            if (it is BoostAdapter.ProfileViewHolder) {
                it.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        }
    }

    /**
     * Hiding the fragment pauses the view model and showing it again re-runs updateFilterInfo; the
     * isInitialized check covers calls before onCreateView.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (::viewModel.isInitialized) {
            viewModel.isPaused = hidden
        }
        if (!hidden) {
            updateFilterInfo()
        }
    }

    /**
     * Saves only when the view model exists and the drawer has been opened once. Each value equal
     * to its default (spinner or group at -1, distance 25, age 0 and 81, height 0 and 70) removes
     * its key instead, so restoreFilterPrefs keeps that default.
     */
    override fun onPause() {
        super.onPause()
        activity?.also {
            if (::viewModel.isInitialized && filtersInitialized) {
                // The file name ends in the user id, so each account on the device keeps its own
                // filters.
                val prefs = it.getSharedPreferences(
                    "com.mivonia.community.filter." + user.userId,
                    Context.MODE_PRIVATE
                )
                with(prefs.edit()) {
                    if (sortFilterSpinner.getCurrentSelectedPosition() == -1) {
                        remove("SORT")
                    } else putInt("SORT", sortFilterSpinner.getCurrentSelectedPosition())
                    // The four location keys are written or removed together, since onFilterReady
                    // treats LONGITUDE alone as the sign that a custom location was saved.
                    val location = viewModel.searchLocation
                    if (location == null) {
                        remove("CITY")
                        remove("COUNTRY_CODE")
                        remove("LATITUDE")
                        remove("LONGITUDE")
                    } else {
                        putString("CITY", viewModel.city)
                        putString("COUNTRY_CODE", viewModel.countryCode)
                        putFloat("LATITUDE", location.latitude)
                        putFloat("LONGITUDE", location.longitude)
                    }
                    if (resultsFromCheckboxGroup.currentSelectedIndex == -1) {
                        remove("RESULTS_FROM")
                    } else {
                        putInt("RESULTS_FROM", resultsFromCheckboxGroup.currentSelectedIndex)
                    }
                    if (distanceRangebar.rightPinIndex == 25) {
                        remove("DISTANCE")
                    } else {
                        putInt("DISTANCE", distanceRangebar.rightPinIndex)
                    }
                    if (ageSlider.leftPinIndex == 0) {
                        remove("AGE_MIN")
                    } else {
                        putInt("AGE_MIN", ageSlider.leftPinIndex)
                    }
                    if (ageSlider.rightPinIndex == 81) {
                        remove("AGE_MAX")
                    } else {
                        putInt("AGE_MAX", ageSlider.rightPinIndex)
                    }
                    if (heightSlider.leftPinIndex == 0) {
                        remove("HEIGHT_MIN")
                    } else {
                        putInt("HEIGHT_MIN", heightSlider.leftPinIndex)
                    }
                    if (heightSlider.rightPinIndex == 70) {
                        remove("HEIGHT_MAX")
                    } else {
                        putInt("HEIGHT_MAX", heightSlider.rightPinIndex)
                    }
                    // Each foldout's set is written even when nothing is checked; an empty set
                    // later clears all its boxes, while a missing key leaves the foldout as
                    // loaded.
                    filterItems.forEach {
                        val key = "MULTI_" + it.filterKey
                        val selectedItems = ArrayList<String>()
                        it.options.forEach {
                            if (it.checkBox.isChecked) {
                                selectedItems.add(it.optionId)
                            }
                        }
                        putStringSet(key, selectedItems.toSet())
                    }
                    // apply writes the batch asynchronously, so onPause does not wait on disk.
                    apply()
                }
            }
        }
    }

    /**
     * Plays the banner with the filter_is_active text when isDefaultFilter returns true. onStart
     * and onHiddenChanged(false) call it, so the check repeats whenever the screen becomes visible
     * again.
     */
    fun updateFilterInfo() {
        if (::viewModel.isInitialized) {
            if (viewModel.isDefaultFilter()) {
                filterInfoText.setText(getString(R.string.filter_is_active))
                filterIsActive.startAnimation(filterInfoAnimation)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        updateFilterInfo()
    }

    /**
     * Moves the search centre. After getFilterCountry returns for the new country, it relabels the
     * result-from boxes, forces sort index 2 and distance pin 5, stores city, country and point,
     * and schedules a reload. finish runs last, which lets onFilterReady restore saved sort and
     * distance after these forced values so the saved ones win. Nothing happens before the view
     * model exists.
     */
    fun setCustomLocation(newCity: String, newCountry: String, newPoint: Point, finish: (() -> Unit)? = null) {
        if (::viewModel.isInitialized) {
            viewModel.viewModelScope.launch {
                filterLoad.reveal()
                enqueue(
                    Network.service
                        .getFilterCountry(
                            user.authKey,
                            newCountry
                        )
                ) {
                    // The response must hold a data object with string values under cc, cn and ww;
                    // any other shape throws inside this callback before the location is stored.
                    val data = it.get("data") as JSONObject
                    resultsFromCheckboxGroup.setOptions(listOf(data.get("cc") as String, data.get("cn") as String, data.get("ww") as String))
                    sortFilterSpinner.select(2, true)
                    distanceRangebar.setRightPinIndex(5)
                    viewModel.city = newCity
                    viewModel.countryCode = newCountry
                    cityText.text =
                            getString(
                                R.string.home_filter_search_in_city,
                                newCity
                            )
                    viewModel.searchLocation = newPoint
                    updateFilter()
                    filterLoad.hide()
                    finish?.invoke()
                }
            }
        }
    }

    /**
     * Each call cancels the waiting job and launches a new one that sleeps 150 ms before clearing
     * the view model and resetting the search. Three changes 50 ms apart produce one reload, 150
     * ms after the last; finish from a cancelled call never runs.
     */
    fun updateFilter(finish: (() -> Unit)? = null) {
        job?.cancel()
        job =
                viewModel.viewModelScope.launch {
                    // short debounce so quick successive changes trigger a single reload
                    delay(
                        150L
                    )
                    // The view model is cleared before resetSearch starts a new search.
                    viewModel.clear()
                    viewModel.resetSearch()
                    finish?.invoke()
                }
    }

    companion object {

        /**
         * Builds one multi-choice foldout from options[key], which must be a JSONArray of objects.
         * Each entry's id, or description when there is no id, becomes the second OptionPair
         * value, entries equal to "204" are skipped, and lang falls back to "?" when missing or
         * not a string. The foldout joins filterItems before its options are set, and option
         * changes call updateFilter. Nothing happens once the fragment has no context.
         */
        @JvmStatic
        fun addFilterSection(
            listener: DimensionsController,
            options: JSONObject,
            container: ViewGroup,
            key: String,
            title: String,
            expanded: Boolean
        ) {
            listener.context?.also { context ->
                val filterItem = MultiCheckboxFoldout(context)
                container.addView(filterItem, ViewGroup.LayoutParams(-1, -2))
                filterItem.reveal()
                listener.filterItems.add(filterItem)
                filterItem.setTitle(title)
                val jsonArray = options.get(key) as JSONArray


                val items = ArrayList<MultiCheckboxFoldout.OptionPair>()
                val length = jsonArray.length()
                // The length check keeps the do-while from reading index 0 of an empty array,
                // which then yields a foldout with no options.
                if (length > 0) {
                    var i1 = 0
                    do {
                        val obj = jsonArray.get(i1) as JSONObject
                        val descriptionKey = if (obj.has("id")) "id" else "description"
                        val description = obj.get(descriptionKey) as String
                        if (description != "204") {
                            val language: String =
                                    if ((obj.has("lang")) && obj
                                                    .get(
                                                        "lang"
                                                    ) is
                                            String) {
                                        obj.get("lang") as String
                                    } else {
                                        "?"
                                    }
                            items.add(MultiCheckboxFoldout.OptionPair(language, description))
                        }
                        i1++
                    } while (i1 < length)
                }
                // The checkbox colour is set before the options so the new boxes are created with
                // it.
                filterItem.setCheckBoxColor(context.resources.getColor(R.color.colorOrange, null))
                filterItem.setOptions(
                    items, listener.viewModel, key,
                    { listener.updateFilter() }
                )

                // Toggles only when the foldout is collapsed, so asking for expanded never closes
                // an open one.
                if (expanded) {
                    if (!filterItem.expanded) {
                        filterItem.toggleExpanded()
                    }
                }
            }
        }

        /**
         * Called once per finished filter request and acts only on the second call; a third or
         * later call does nothing. It hides the loader, reloads whenever the user's city changes
         * and restores saved choices, applying a saved custom location first and restoring the
         * rest in its finish callback, or restoring straight away when no location was saved.
         */
        @JvmStatic
        fun onFilterReady(count: Ref.IntRef, listener: DimensionsController) {
            count.element++
            if (count.element == 2) {
                listener.filterLoad.hide()
                listener.user.city.observe(listener.viewLifecycleOwner) {
                    listener.updateFilter()
                }
                // Any error while reading preferences, such as a key stored with another type, is
                // ignored and the current widget values stay.
                try {
                    listener.activity?.also { context ->
                        val prefs = context.getSharedPreferences(
                                    "com.mivonia.community.filter." + listener.user
                                            .userId,
                                    Context.MODE_PRIVATE
                        )
                        if (prefs.contains("LONGITUDE")) {
                            // Each missing key falls back to the user's own city, country or
                            // coordinates, so a partial save still yields a complete location.
                            val city = prefs.getString(
                                "CITY",
                                listener.user.city.value
                                                ?: ""
                            ) as String
                            val countryCode = prefs.getString(
                                    "COUNTRY_CODE",
                                    listener.user.country
                            ) as String
                            val latitude = prefs.getFloat(
                                    "LATITUDE",
                                    listener.user.latitude.toFloat()
                            )
                            val longitude = prefs.getFloat(
                                    "LONGITUDE",
                                    listener.user.longitude.toFloat()
                            )
                            listener.setCustomLocation(
                                city, countryCode,
                                Point(latitude, longitude)
                            ) {
                                restoreFilterPrefs(prefs, listener)
                            }
                        } else {
                            restoreFilterPrefs(prefs, listener)
                        }
                    }
                } catch (e: Exception) {
                    // Do nothing
                }
                // Runs right after the restore is started, which may still be waiting on
                // setCustomLocation; a reload is scheduled here only when isDefaultFilter returns
                // true.
                if (listener.viewModel.isDefaultFilter()) {
                    listener.updateFilter(null)
                }
            }
        }

        /**
         * The loader shows while the product is pending or isLoading is true. The button is
         * enabled only when nothing is pending or loading, billing is idle and chatVisible is not
         * true, with null counting as not true.
         */
        @JvmStatic
        fun updateBoostButton(state: StoreProducts.StoreProduct, isLoading: ObservableValue<Boolean>, loading: ConstraintLayout, listener: DimensionsController, boostButton: Button) {
            if (!state.pendingState.value && !isLoading.value) {
                loading.hide()
            } else {
                loading.show()
            }
            if (!state.pendingState.value && listener.user.chatVisible.value != true &&
                    !listener.user.billing.isLoading.value && !isLoading.value) {
                boostButton.enable()
            } else {
                boostButton.disable()
            }
        }

        /**
         * -1 marks a missing int key throughout. A saved RESULTS_FROM index is applied only if the
         * group has more boxes than that index, so index 2 needs at least three. For each foldout
         * with a saved set, every box is unchecked, those whose optionId is in the set are
         * checked, and the summary refreshes; a missing set leaves it untouched.
         */
        @JvmStatic
        fun restoreFilterPrefs(prefs: SharedPreferences, listener: DimensionsController) {
            val sort = prefs.getInt("SORT", -1)
            if (sort != -1) {
                listener.sortFilterSpinner.select(sort, true)
            }
            val resultsFrom = prefs.getInt("RESULTS_FROM", -1)
            if (resultsFrom != -1) {
                listener.resultsFromCheckboxGroup.checkBoxes.also {
                    if (it.size > resultsFrom) {
                        listener.resultsFromCheckboxGroup.selectCheckbox(it[resultsFrom], true)
                    }
                }
            }
            val distance = prefs.getInt("DISTANCE", -1)
            if (distance != -1) {
                listener.distanceRangebar.setRightPinIndex(distance)
            }
            val minAge = prefs.getInt("AGE_MIN", -1)
            if (minAge != -1) {
                listener.ageSlider.setLeftPinIndex(minAge)
            }
            val maxAge = prefs.getInt("AGE_MAX", -1)
            if (maxAge != -1) {
                listener.ageSlider.setRightPinIndex(maxAge)
            }
            val minHeight = prefs.getInt("HEIGHT_MIN", -1)
            if (minHeight != -1) {
                listener.heightSlider.setLeftPinIndex(minHeight)
            }
            val maxHeight = prefs.getInt("HEIGHT_MAX", -1)
            if (maxHeight != -1) {
                listener.heightSlider.setRightPinIndex(maxHeight)
            }
            listener.filterItems.forEach {
                val selected = prefs.getStringSet("MULTI_" + it.filterKey, null)
                if (selected != null) {
                    it.options.forEach {
                        it.checkBox.isChecked = false
                        selected.forEach { selectedKey ->
                            if (it.optionId == selectedKey) {
                                it.checkBox.isChecked = true
                            }
                        }
                    }
                    it.updateSummary()
                }
            }
        }

        /**
         * Acts only when isDefaultFilter returns true. It shows the inactive banner and the
         * loader, clears the view model, and once getFilterCountry for the user's own country
         * returns, puts every widget back to its defaults and writes matching default values into
         * the view model before a single resetSearch.
         */
        @JvmStatic
        fun resetFilters(listener: DimensionsController, nameText: EditText) {
            if (listener.viewModel.isDefaultFilter()) {
                if (listener::viewModel.isInitialized) {
                    listener.filterInfoText.setText(listener.getString(R.string.filter_is_inactive))
                    listener.filterIsActive.startAnimation(listener.filterInfoAnimation)
                }
                listener.filterLoad.reveal()
                listener.viewModel.clear()
                listener.enqueue(Network.service
                        .getFilterCountry(
                            listener.user.authKey,
                            listener.user.country
                        )
                ) { result1 ->
                    val include =
                            result1.get("data") as JSONObject
                    listener.sortFilterSpinner.select(6  , true)
                    // Setting empty text fires the name TextWatcher, which stores an empty name
                    // and schedules a debounced reload in addition to the resetSearch below.
                    nameText.setText(CharArray(0), 0, 0)
                    listener.distanceRangebar.setRightPinIndex(25)
                    listener.ageSlider.setPinPositions(0, 81)
                    listener.heightSlider.setPinPositions(0, 70)
                    listener.cityText.text = listener.getString(R.string.home_filter_search_in_city, listener.user.city.value ?: "")
                    listener.resultsFromCheckboxGroup.setOptions(listOf(include.get("cc") as String, include.get("cn") as String, include.get("ww") as String))
                    listener.filterItems.forEach {
                        it.clearSelection()
                    }
                    val viewModel = listener.viewModel
                    viewModel.city =
                            viewModel.user.city.value
                                    ?: ""
                    viewModel.countryCode = viewModel.user.country
                    viewModel.searchName = ""
                    viewModel.searchCountry = "ww"
                    viewModel.postalCode = "50000"
                    viewModel.minAge = "18"
                    viewModel.maxAge = "99"
                    viewModel.minHeight = "140"
                    viewModel.maxHeight = "210"
                    viewModel.searchLocation = null
                    // Empties each selected-filter collection in place, keeping its key in the
                    // map.
                    viewModel.selectedFilters.entries.forEach { it.value.clear() }
                    viewModel.sortOrder = 6
                    listener.viewModel.resetSearch()
                    listener.filterLoad.hide()
                }
            }
        }

        /**
         * Right pin 25 shows the max-distance text without a number; any other pin fills the
         * format with the given radius and the user's unit, for example radius "10" and unit "mi".
         */
        @JvmStatic
        fun updateDistanceText(listener: DimensionsController, distanceRangeText: TextView, radius: String) {
            distanceRangeText.text = if (listener.distanceRangebar.rightPinIndex == 25) listener.getString(R.string.home_filter_max_distance_format)
            else listener.getString(R.string.home_filter_distance_format, radius, listener.user.distanceUnit.value)
        }

        /**
         * With unit "mi" each pin index goes through DialogHelper.formatHeight; otherwise the pin
         * index itself is written into the height format, so pin 0 shows as "0".
         */
        @JvmStatic
        fun updateHeightText(listener: DimensionsController, minHeightText: TextView, maxHeightText: TextView, leftPinIndex: Int, rightPinIndex: Int) {
            if (listener.user.distanceUnit.value == "mi") {
                minHeightText.text = DialogHelper.formatHeight(leftPinIndex)
                maxHeightText.text =  DialogHelper.formatHeight(rightPinIndex)

            } else {
                minHeightText.text =  listener.getString(R.string.home_filter_height_format, leftPinIndex.toString())
                maxHeightText.text =   listener.getString(R.string.home_filter_height_format, rightPinIndex.toString())
            }
        }

        /**
         * With profiles, the list shows and the no-result panel hides. With none and more
         * expected, both hide and the early return keeps the loader shown. With none and no more,
         * the panel shows. The loader is hidden in the first and last cases.
         */
        @JvmStatic
        fun updateNoResultState(listener: DimensionsController, swipeToRefreshLayout: SwipeRefreshLayout, noResultLayout: LinearLayout, loading: ProgressBar) {
            if (listener.viewModel.profiles.value.isNotEmpty()) {
                swipeToRefreshLayout.show()
                noResultLayout.hide()
            } else {
                val hasMore = listener.viewModel.hasMore.value
                swipeToRefreshLayout.hide()
                if (hasMore) {
                   noResultLayout.hide()
                    loading.show()
                    return
                } else noResultLayout.show()
            }
            loading.hide()
        }
    }
}
