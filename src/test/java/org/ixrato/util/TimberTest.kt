package org.ixrato.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class TimberTest {

	private val lines = mutableListOf<String>()
	private val tree = object : Timber.Tree() {
		override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
			lines += "$tag: $message"
		}
	}

	@After
	fun uproot() = Timber.uproot(tree)

	@Test
	fun namedTagsEveryLine() {
		Timber.plant(tree)
		val log = Timber.named("Cache")
		log.i("first %d", 1)
		log.w("second")
		assertEquals(listOf("Cache: first 1", "Cache: second"), lines)
	}
}
