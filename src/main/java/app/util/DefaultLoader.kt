/*
 * Declares a subclass of g bound to p_2 that adds no members.
 */
package app.util

import b.a.a.l.g
import b.a.b.a.a0.p_2

class DefaultLoader : g<p_2>() { }
