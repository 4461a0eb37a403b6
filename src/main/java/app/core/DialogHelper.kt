/*
 * Holds static UI helpers: display formatting for a date and a height, a two-button dialog, a
 * view's position relative to its root, dp-to-pixel conversion, and click wiring for chat,
 * favorite and kiss buttons. The bind methods only wrap their arguments in listener objects, so
 * the work happens when the button is clicked. @JvmStatic members can be called from Java as plain
 * static methods.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.CallHost
import com.mivonia.community.R
import kotlin.jvm.internal.Ref

object DialogHelper {

    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun formatDate(day: Int, month: Int, year: Int, resources: Resources): String {
        // month is zero-based, so 0 gives month_1; any value outside 0..11 leaves the month name
        // empty.
        val monthText = when (month) {
            0 -> resources.getString(R.string.month_1)
            1 -> resources.getString(R.string.month_2)
            2 -> resources.getString(R.string.month_3)
            3 -> resources.getString(R.string.month_4)
            4 -> resources.getString(R.string.month_5)
            5 -> resources.getString(R.string.month_6)
            6 -> resources.getString(R.string.month_7)
            7 -> resources.getString(R.string.month_8)
            8 -> resources.getString(R.string.month_9)
            9 -> resources.getString(R.string.month_10)
            10 -> resources.getString(R.string.month_11)
            11 -> resources.getString(R.string.month_12)
            else -> ""
        }

        // For example, day 5 and month 2 give "<month_3 text> 5, <year>". String.format uses the
        // default locale, which the lint suppression above covers.
        return String.format("%s %d, %d", monthText, day, year)
    }

    @JvmStatic
    fun formatHeight(heightCentimeters: Int): String {
        // One foot is 30.48 cm. For 180 cm, 180/30.48 = 5.905, which floors to 5 feet. Then
        // 180/2.54 = 70.87, minus 60 leaves 10.87, which rint rounds to 11, giving 5'11".
        var heightFeet = Math.floor(heightCentimeters.toDouble() / 30.48f).toInt()
        var heightInches = Math.rint(heightCentimeters.toDouble() / 2.54f - heightFeet * 12).toInt()
        // Rounding may reach a full foot of inches
        if (heightInches >= 12) {
            // For 182 cm, floor gives 5 feet and the leftover 11.65 rounds to 12 inches, which
            // this turns into 6'0".
            heightFeet += 1
            heightInches -= 12
        }
        return heightFeet.toString() + "'" + heightInches + "\""
    }

    @JvmStatic
    fun showYesNoDialog(context: Context, yesFunction: () -> Unit, noFunction: () -> Unit, titleText: String, messageText: String, yesText: String, noText: String) {
        val builder = AlertDialog.Builder(context)

        // The dialog is created first so setView can take 96 px of left and right spacing;
        // ColorDrawable(0) is transparent, so only the inflated layout's own background shows.
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        val viewInflated = LayoutInflater.from(context).inflate(R.layout.dialog_generic_yes_no, null)
        dialog.setView(viewInflated, 96, 0, 96, 0)

        viewInflated.findViewById<TextView>(R.id.text_title).text = titleText
        viewInflated.findViewById<TextView>(R.id.text_message).text = messageText

        viewInflated.findViewById<Button>(R.id.button_left).let {
            it.text = noText
            // The left button carries the no choice and the right button the yes choice; each
            // listener receives the dialog along with its callback.
            it.setOnClickListener(NoFunctionClickListener(noFunction, dialog))
        }

        viewInflated.findViewById<Button>(R.id.button_right).let {
            it.text = yesText
            it.setOnClickListener(YesClickListener(yesFunction, dialog))
        }

        dialog.show()
    }

    /** The name the chat's delete dialogs call it by: the same yes/no dialog. */
    @JvmStatic
    fun showConfirmDialog(context: Context, yesFunction: () -> Any?, noFunction: () -> Any?, titleText: String, messageText: String, yesText: String, noText: String) =
        showYesNoDialog(context, { yesFunction() }, { noFunction() }, titleText, messageText, yesText, noText)

    @JvmStatic
    fun getAbsoluteX(view: View): Float {
        // Adds x offsets up the parent chain until the parent is the root view, so the result is
        // relative to the root, not the screen, and excludes the root's own offset. The cast
        // requires every ancestor below the root to be a View.
        return if (view.parent == view.rootView) {
            view.x
        } else {
            view.x + getAbsoluteX(view.parent as View)
        }
    }

    @JvmStatic
    fun getAbsoluteY(view: View): Float {
        // Same parent walk as getAbsoluteX, for the vertical axis.
        return if (view.parent == view.rootView) {
            view.y
        } else {
            view.y + getAbsoluteY(view.parent as View)
        }
    }

    // Opens the chat with the member (or runs ifFromTrue when already in that chat).
    fun bindChatButton(
        session: UserSession,
        interfaceActivity: Context,
        buttonView: View,
        userRdid: String,
        pseudonym: String?,
        ifFromTrue: () -> Unit
    ) {
        buttonView.setOnClickListener(
            UserChatClickListener(
                pseudonym,
                ifFromTrue,
                interfaceActivity,
                session,
                userRdid
            )
        )
    }

    fun bindFavButton(
        interfaceActivity: Context,
        user: UserSession,
        network: CallHost,
        buttonView: View,
        userRdid: String,
        username: String,
        isFavorite: Boolean
    ) {
        // Boxing the flag in a mutable Ref.BooleanRef gives the listener a value it can change and
        // keep between clicks; the parameter itself is read-only.
        var isFavorite = Ref.BooleanRef().also { it.element = isFavorite }

        buttonView.setOnClickListener(
            FavoriteClickListener(
                isFavorite,
                network,
                user,
                userRdid,
                interfaceActivity,
                username,
                buttonView
            )
        )
    }

    // Asks to send a kiss, then sends it (addKiss).
    fun bindKissButton(
        interfaceActivity: Context,
        user: UserSession,
        network: CallHost,
        buttonView: View,
        userRdid: String,
        username: String
    ) {
        buttonView.setOnClickListener(
            SendKissDialogClickListener(
                buttonView,
                interfaceActivity,
                username,
                network,
                user,
                userRdid
            )
        )
    }

    @JvmStatic
    fun dpToPx(dps: Int): Int {
        // Uses the system display density and truncates toward zero: 10 dp at density 2.75 gives
        // 27 px.
        return (dps * Resources.getSystem().displayMetrics.density).toInt()
    }

}
