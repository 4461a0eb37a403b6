package com.mivonia.community.recycler

import app.profile.images.ImageItem
import app.profile.images.ProfileImageAdapter

/*
 * The names ZoomRecycleView reads on the picture adapter and its items.
 */

/** The pictures of the adapter, in list order. */
val ProfileImageAdapter.itemList: List<ImageItem> get() = items

/** A VIP-only picture is shown locked and cannot be zoomed. */
val ImageItem.isDisabled: Boolean get() = vip
