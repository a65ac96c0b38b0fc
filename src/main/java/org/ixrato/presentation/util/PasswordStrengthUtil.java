/*
 * The score from strength drives the whole display: showStrength uses it as an index into the
 * level names and COLORS, and as the fill of a bar with COLORS.length steps. Character kinds and
 * length each add points to that score.
 */
package org.ixrato.presentation.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import javax.inject.Inject;

import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ViewPasswordStrengthIndicatorBinding;

/**
 * Rates a password by its length and the kinds of characters in it, and shows the rating on a
 * strength indicator.
 */
public class PasswordStrengthUtil {

	/**
	 * The index is the strength score, so the array needs five entries, one for each score from 0
	 * to 4; its length also sets the bar's maximum.
	 */
	private static final int[] COLORS = {R.color.password_strength_extremely_weak, R.color.password_strength_weak, R.color.password_strength_fair,
			R.color.password_strength_strong, R.color.password_strength_very_strong};

	@Inject
	public PasswordStrengthUtil() {
	}

	/**
	 * From 0 (extremely weak) to 4 (very strong).
	 */
	private int strength(String password) {
		boolean lower = false, upper = false, digit = false, other = false;
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			lower |= Character.isLowerCase(c);
			upper |= Character.isUpperCase(c);
			digit |= Character.isDigit(c);
			other |= !Character.isLetterOrDigit(c);
		}
		// kinds counts how many of the four classes appear at least once: lower case, upper case,
		// digit, and anything that is neither letter nor digit. Its range is 0 to 4.
		int kinds = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
		// Length is counted in code points, not chars, so a character stored as a surrogate pair
		// adds 1, not 2.
		int length = password.codePointCount(0, password.length());
		// Example: "Abcdefgh1" has 9 code points and three kinds, so the sum is 1 (>= 8) + 0 + 0 +
		// 1 (kinds >= 3) = 2, which is fair. Four terms of at most 1 each cannot exceed 4, so the
		// min only guards the array bounds.
		int strength = (length >= 8 ? 1 : 0) + (length >= 12 ? 1 : 0) + (length >= 16 ? 1 : 0) + (kinds >= 3 ? 1 : 0);
		return Math.min(strength, 4);
	}

	/**
	 * An empty password shows no rating.
	 */
	public void showStrength(String password, ViewPasswordStrengthIndicatorBinding indicator) {
		// An empty password clears the text and progress but leaves the bar's max and tint as they
		// were.
		if (password.isEmpty()) {
			indicator.tvPwStrengthIndicator.setText("");
			indicator.pbPasswordStrengthIndicator.setProgress(0);
			return;
		}
		int strength = strength(password);
		Resources resources = indicator.getRoot().getResources();
		indicator.tvPwStrengthIndicator.setText(resources.getStringArray(R.array.password_strength_levels)[strength]);
		indicator.pbPasswordStrengthIndicator.setMax(COLORS.length);
		// Progress is strength + 1, so even score 0 fills one step of five and stays visible; only
		// an empty password shows 0.
		indicator.pbPasswordStrengthIndicator.setProgress(strength + 1);
		indicator.pbPasswordStrengthIndicator.setProgressTintList(ColorStateList.valueOf(resources.getColor(COLORS[strength], null)));
	}
}
