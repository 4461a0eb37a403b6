/*
 * An empty ViewModel subclass with no state or methods of its own.
 */
package app.membership.vip;

import androidx.lifecycle.ViewModel;

public final class MembershipViewModel extends ViewModel {
}
