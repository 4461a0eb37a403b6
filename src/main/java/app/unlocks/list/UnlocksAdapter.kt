/*
 * Binds each unlock-request row and turns its two buttons into requests. Unlock fetches the cost
 * and passes the reply to UnlockDialogShower. Decline sends rejectInquiry and, on success, drops
 * the item from the open tab's unlockRequests. Both disable their button first and enable it again
 * on error. Rows are created for view type 0 and progressViewType; any other type throws.
 */
package app.unlocks.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.MessageAdapter
import app.core.AppServices
import app.core.UserSession
import app.unlocks.UnlocksViewModel
import app.unlocks.open.UnlocksOpenTabFragment
import app.util.ViewUtils
import app.util.removeItem
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.mivonia.community.R
import com.mivonia.community.activity.user_profile.UserProfileActivity

/**
 * Lists the open unlock requests of the open tab. A row offers to unlock the requesting user (the
 * cost comes first, in UnlockDialogShower) or to decline the request; only rows of view type 0 are
 * bound here.
 */
class UnlocksAdapter(val user: UserSession, val tab: UnlocksOpenTabFragment, val unlocksViewModel: UnlocksViewModel) : MessageAdapter() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Progress rows have nothing to bind.
    if (holder.itemViewType != 0) return
    holder as UnlockViewHolder
    val item = items[position] as UnlockItem
    // Clearing first cancels an image load still running for a recycled holder, so an earlier
    // item's picture cannot land in this row.
    Glide.with(tab).clear(holder.avatar)
    if (item.picture != null) {
      Glide.with(tab).load(item.picture).centerCrop().placeholder(user.altIcon).error(user.altIcon).into(holder.avatar)
    } else {
      holder.avatar.setImageResource(user.altIcon)
    }
    holder.usernameView.text = item.username
    holder.ageView.text = tab.getString(R.string.user_age, item.age.toString())
    // Inactive users have no profile to open.
    holder.entry.setOnClickListener(if (item.inactive) null else View.OnClickListener {
      tab.activity?.let { UserProfileActivity.launch(it, user, item.rdid, null) }
    })
    holder.unlockButton.setOnClickListener { button -> unlock(item, button as Button) }
    // Enabled on every bind, since a recycled holder may still carry a decline button that was
    // disabled for an earlier item.
    holder.declineButton.isEnabled = true
    holder.declineButton.setOnClickListener { button -> decline(item, button as Button) }
  }

  /**
   * Asks for the unlock cost; UnlockDialogShower then asks for confirmation. The button stays
   * disabled until that dialog is dismissed or the request fails.
   */
  private fun unlock(item: UnlockItem, button: Button) {
    // Without an attached activity, nothing is sent and the button stays enabled.
    val activity = tab.activity ?: return
    button.isEnabled = false
    // The call is tracked on the tab's view model. Any error, including a timeout, enables the
    // button again so the user can retry.
    ViewUtils.enqueue(tab.viewModel, AppServices.service.getUnlockCosts(user.authKey, item.rdid),
      UnlockDialogShower(activity, this, item, button), { _, _ -> button.isEnabled = true })
  }

  private fun decline(item: UnlockItem, button: Button) {
    button.isEnabled = false
    // On success, removeItem publishes a new unlockRequests list without this item and the button
    // is left disabled. On error, it is enabled again.
    ViewUtils.enqueue(tab.viewModel, AppServices.service.rejectInquiry(user.authKey, item.rdid),
      { removeItem(tab.viewModel.unlockRequests, item) }, { _, _ -> button.isEnabled = true })
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      // 0 is the view type every UnlockItem reports, so each unlock row uses this layout.
      0 -> UnlockViewHolder(inflater.inflate(R.layout.layout_unlocks_open_entry, parent, false))
      progressViewType -> ProgressViewHolder(inflater.inflate(R.layout.list_item_progressbar, parent, false))
      else -> throw RuntimeException("No view for viewType $viewType")
    }
  }

  /**
   * Looks up the row's views once per holder, so binding needs no findViewById calls.
   */
  class UnlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val entry: ConstraintLayout = itemView.findViewById(R.id.active_entry)
    val avatar: ShapeableImageView = itemView.findViewById(R.id.user_avatar)
    val usernameView: TextView = itemView.findViewById(R.id.text_username)
    val ageView: TextView = itemView.findViewById(R.id.text_age)
    val unlockButton: Button = itemView.findViewById(R.id.button_unblock)
    val declineButton: Button = itemView.findViewById(R.id.button_delete)
  }
}
