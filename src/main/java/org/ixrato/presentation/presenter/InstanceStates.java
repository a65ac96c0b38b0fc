/*
 * Copies selected fields of presenter objects into an Android Bundle and back, so presenter state
 * outlives the recreation of its screen. save and restore both go through dispatch, which runs a
 * type-specific pair of private methods for each presenter type the object matches. Each save
 * writes fields under fixed string keys, and its matching restore reads the same keys and assigns
 * the fields directly, casting serializable values back to their field types. A restore is only
 * meaningful on a bundle filled by save for an object of the same type.
 */
package org.ixrato.presentation.presenter;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.VaultModel;

public class InstanceStates {

	/**
	 * Mode value for dispatch; only this exact value saves, and dispatch treats every other int as
	 * a restore.
	 */
	private static final int SAVE = 0;

	/**
	 * Passed by restore, but dispatch never compares against it; any mode other than SAVE takes
	 * the restore branch.
	 */
	private static final int RESTORE = 1;

	public static void save(Object object, Bundle outState) {
		dispatch(object, outState, SAVE);
	}

	public static void restore(Object object, Bundle savedState) {
		dispatch(object, savedState, RESTORE);
	}

	// Every matching type is handled, so a subclass also saves/restores the state of Presenter
	public static void dispatch(Object object, Bundle state, int mode) {
		// A null object fails every instanceof check and leaves the bundle untouched. For an
		// object that is both a BrowseFilesPresenter and a Presenter, a SAVE runs two branches and
		// writes 4 + 5 = 9 keys into one bundle; since no two branches share a key, the order of
		// the checks does not change the result.
		if (object instanceof AuthenticateCloudPresenter) {
			if (mode == SAVE) {
				save((AuthenticateCloudPresenter) object, state);
			} else {
				restore((AuthenticateCloudPresenter) object, state);
			}
		}
		if (object instanceof BrowseFilesPresenter) {
			if (mode == SAVE) {
				save((BrowseFilesPresenter) object, state);
			} else {
				restore((BrowseFilesPresenter) object, state);
			}
		}
		if (object instanceof ImagePreviewPresenter) {
			if (mode == SAVE) {
				save((ImagePreviewPresenter) object, state);
			} else {
				restore((ImagePreviewPresenter) object, state);
			}
		}
		if (object instanceof Presenter) {
			if (mode == SAVE) {
				save((Presenter) object, state);
			} else {
				restore((Presenter) object, state);
			}
		}
		if (object instanceof SharedFilesPresenter) {
			if (mode == SAVE) {
				save((SharedFilesPresenter) object, state);
			} else {
				restore((SharedFilesPresenter) object, state);
			}
		}
		if (object instanceof TextEditorPresenter) {
			if (mode == SAVE) {
				save((TextEditorPresenter) object, state);
			} else {
				restore((TextEditorPresenter) object, state);
			}
		}
		if (object instanceof UnlockVaultPresenter) {
			if (mode == SAVE) {
				save((UnlockVaultPresenter) object, state);
			} else {
				restore((UnlockVaultPresenter) object, state);
			}
		}
	}

	private static void save(org.ixrato.presentation.presenter.AuthenticateCloudPresenter object,
			Bundle state) {
		// Each key must match between a save and its restore; renaming one on one side makes the
		// restore read the default value instead of the saved one.
		state.putBoolean("InstanceState$6", object.localNetworkPermissionRequested);
		state.putString("InstanceState$17", object.signInState);
	}

	private static void restore(org.ixrato.presentation.presenter.AuthenticateCloudPresenter object,
			Bundle state) {
		// A missing key yields false for booleans, 0 for ints and null for strings, parcelables
		// and serializables, so restoring from a bundle that save never filled resets these fields
		// to those defaults.
		object.localNetworkPermissionRequested = state.getBoolean("InstanceState$6");
		object.signInState = state.getString("InstanceState$17");
	}

	private static void save(org.ixrato.presentation.presenter.BrowseFilesPresenter object,
			Bundle state) {
		state.putSerializable("InstanceState$15", object.uploadLocation);
		state.putParcelable("InstanceState$16", object.uriToOpenedFile);
		state.putBoolean("InstanceState$3", object.finishWhenEditingEnds);
		state.putStringArrayList("InstanceState$18", object.pendingUploadUris);
	}

	private static void restore(org.ixrato.presentation.presenter.BrowseFilesPresenter object,
			Bundle state) {
		// The cast assumes the key holds what save wrote; a value of another type under this key
		// throws ClassCastException here.
		object.uploadLocation = (CloudFolderModel) state.getSerializable("InstanceState$15");
		object.uriToOpenedFile = (Uri) state.getParcelable("InstanceState$16");
		object.finishWhenEditingEnds = state.getBoolean("InstanceState$3");
		// Restores the list object read from the bundle, or null when the key is absent.
		object.pendingUploadUris = state.getStringArrayList("InstanceState$18");
	}

	private static void save(org.ixrato.presentation.presenter.ImagePreviewPresenter object,
			Bundle state) {
		state.putSerializable("InstanceState$10", object.pageIndexes);
	}

	private static void restore(org.ixrato.presentation.presenter.ImagePreviewPresenter object,
			Bundle state) {
		// Raw ArrayList cast: element types are not checked here, only where the elements are
		// later used.
		object.pageIndexes = (ArrayList) state.getSerializable("InstanceState$10");
	}

	private static void save(org.ixrato.presentation.presenter.Presenter object,
			Bundle state) {
		// The callback and text maps are stored as serializables, so their keys and values must
		// also be serializable when the bundle is written out.
		state.putSerializable("InstanceState$0", object.activityResultCallbacks);
		state.putSerializable("InstanceState$11", object.permissionSnackbarText);
		state.putSerializable("InstanceState$12", object.permissionsResultCallbacks);
		state.putInt("InstanceState$8", object.nextActivityForResultRequestCode);
		state.putInt("InstanceState$9", object.nextRequestPermissionsRequestCode);
	}

	private static void restore(org.ixrato.presentation.presenter.Presenter object,
			Bundle state) {
		object.activityResultCallbacks = (HashMap) state.getSerializable("InstanceState$0");
		object.permissionSnackbarText = (HashMap) state.getSerializable("InstanceState$11");
		object.permissionsResultCallbacks = (HashMap) state.getSerializable("InstanceState$12");
		// Both counters become 0 when the bundle lacks their keys.
		object.nextActivityForResultRequestCode = state.getInt("InstanceState$8");
		object.nextRequestPermissionsRequestCode = state.getInt("InstanceState$9");
	}

	private static void save(org.ixrato.presentation.presenter.SharedFilesPresenter object,
			Bundle state) {
		state.putSerializable("InstanceState$14", object.selectedVault);
		state.putSerializable("InstanceState$7", object.location);
	}

	private static void restore(org.ixrato.presentation.presenter.SharedFilesPresenter object,
			Bundle state) {
		object.selectedVault = (VaultModel) state.getSerializable("InstanceState$14");
		object.location = (CloudFolderModel) state.getSerializable("InstanceState$7");
	}

	private static void save(org.ixrato.presentation.presenter.TextEditorPresenter object,
			Bundle state) {
		state.putBoolean("InstanceState$1", object.didLoadFileContent);
		state.putString("InstanceState$13", object.query);
		// The AtomicReference is stored as a serializable, so the value it holds must be
		// serializable as well.
		state.putSerializable("InstanceState$2", object.existingTextFileContent);
		state.putInt("InstanceState$5", object.lastFilterLocation);
	}

	private static void restore(org.ixrato.presentation.presenter.TextEditorPresenter object,
			Bundle state) {
		object.didLoadFileContent = state.getBoolean("InstanceState$1");
		object.query = state.getString("InstanceState$13");
		// Raw AtomicReference cast; the type of the value inside is not checked.
		object.existingTextFileContent = (AtomicReference) state.getSerializable("InstanceState$2");
		object.lastFilterLocation = state.getInt("InstanceState$5");
	}

	private static void save(org.ixrato.presentation.presenter.UnlockVaultPresenter object,
			Bundle state) {
		state.putBoolean("InstanceState$4", object.hubAuthenticationStarted);
		state.putString("InstanceState$19", object.hubCodeVerifier);
	}

	private static void restore(org.ixrato.presentation.presenter.UnlockVaultPresenter object,
			Bundle state) {
		object.hubAuthenticationStarted = state.getBoolean("InstanceState$4");
		object.hubCodeVerifier = state.getString("InstanceState$19");
	}

	/**
	 * Private so no instance can be made; every member is static.
	 */
	private InstanceStates() {

	}
}
