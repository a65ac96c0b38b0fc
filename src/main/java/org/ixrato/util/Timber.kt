package org.ixrato.util

import timber.log.Timber

/**
 * A logger that tags every line with tag, unlike Timber.tag, which tags only the next one.
 */
fun Timber.Forest.named(tag: String): Timber.Tree {
	val name = tag
	return object : Timber.Tree() {
		override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
			// message already holds the stack trace of t.
			Timber.tag(name).log(priority, message)
		}
	}
}
