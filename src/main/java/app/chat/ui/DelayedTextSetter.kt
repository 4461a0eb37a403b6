/*
 * Coroutine body that waits 500 milliseconds and then replaces the view's text with the stored
 * string.
 */
package app.chat.ui

import android.widget.MultiAutoCompleteTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedTextSetter(
	private val view: MultiAutoCompleteTextView,
	private val text: String
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		delay(500)
		view.setText(text)
	}
}
