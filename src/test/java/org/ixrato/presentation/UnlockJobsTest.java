package org.ixrato.presentation;

import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.row;
import static org.ixrato.presentation.Screens.type;

import android.content.Intent;

import com.google.common.base.Optional;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening a vault from the list: unlocking it, then browsing it; changing its password.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private VaultListActivity launcher;
	private Vault vault;

	@Before
	public void setUp() throws Exception {
		App.welcomed();
		Cloud local = App.localStorage(tmp.getRoot());
		vault = App.vault(local, "safe", "secret pw", false, "note.txt");
		launcher = Screens.start(VaultListActivity.class, new Intent());
		awaitText(launcher, "safe");
	}

	@Test
	public void opensVaultWithItsPasswordAfterRefusingWrongOne() {
		click(row(launcher, "safe"));
		UnlockVaultActivity unlock = next(launcher, UnlockVaultActivity.class);
		awaitText(unlock, "Password");
		type(unlock, R.id.et_password, "wrong");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		awaitText(unlock, unlock.getString(R.string.error_invalid_password));

		type(unlock, R.id.et_password, "secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		Screens.await(unlock::isFinishing);
		Screens.returnTo(launcher, unlock);
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		awaitText(browse, "note.txt");
	}

	@Test
	public void changesPassword() {
		click(row(launcher, "safe").findViewById(R.id.settings));
		Screens.click(launcher, "Change password");
		UnlockVaultActivity unlock = next(launcher, UnlockVaultActivity.class);
		awaitText(unlock, "New password");
		type(unlock, R.id.et_old_password, "secret pw");
		type(unlock, R.id.et_new_password, "new secret pw");
		type(unlock, R.id.et_new_retype_password, "new secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_change_password_positive_button));
		Screens.await(unlock::isFinishing);
		assertTrue(App.offMain(() -> App.component().cloudRepository().isVaultPasswordValid(vault, Optional.absent(), "new secret pw")));
	}
}
