package app.unlocks.list

import android.view.View
import com.mivonia.community.activity.store.StoreActivity

/**
 * "Become VIP" in the unlock dialog: opens the store on its membership tab.
 */
class StoreListener(private val tab: UnlocksAdapter) : View.OnClickListener {
  override fun onClick(view: View) {
    // Does nothing when the fragment is no longer attached to an activity.
    tab.tab.activity?.let {
      // Tab index 1 is the membership tab.
      StoreActivity.start(it, tab.user, 1)
    }
  }
}
