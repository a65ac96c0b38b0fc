/*
 * Checks that every generated view binding class can inflate its layout under the app theme. It
 * finds the generated classes by listing the directory that holds ActivityEmptyBinding.class, so
 * they must be on disk, not in a jar. Each class's static inflate is called reflectively with no
 * parent; failures are collected with their causes and reported together. The count of 110 has to
 * follow any layout added or removed.
 */
package org.ixrato.presentation.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.presentation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

	/** Every view binding inflates its layout under the app theme and binds it: each id is there with the class it expects. */
	@Test
	public void everyBindingBindsItsLayout() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		String pkg = ViewBindingsTest.class.getPackage().getName();
		File dir = new File(ViewBinding.class.getClassLoader().getResource(pkg.replace('.', '/') + "/ActivityEmptyBinding.class").toURI()).getParentFile();
		List<String> failures = new ArrayList<>();
		int count = 0;
		for (String file : dir.list()) {
			if (!file.endsWith("Binding.class")) {
				continue;
			}
			count++;
			Class<?> binding = Class.forName(pkg + "." + file.substring(0, file.length() - ".class".length()));
			try {
				ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
						.invoke(null, inflater, null, false);
				assertTrue(binding.getSimpleName(), bound.getRoot() != null);
			} catch (Exception e) {
				// Reflective calls wrap the real error in an InvocationTargetException, so its
				// cause names the broken view or attribute.
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				failures.add(binding.getSimpleName() + ": " + cause);
			}
		}
		assertEquals(String.join("\n", failures), 0, failures.size());
		assertEquals(110, count);
	}
}
