package app.membership.vip;

import u.q.z_2;

/**
 * Declares no state or members of its own.
 */
public final class MembershipViewModel extends z_2 {
}
