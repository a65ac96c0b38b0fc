/*
 * Lists the vaults from setVaults and marks at most one as chosen. setSelection stores the chosen
 * vault's id and folder path and then redraws every row, and each bind compares its vault's id
 * with that id. Checking a row, or tapping its folder button, only reports the vault to the
 * listener; the adapter's selection changes only when the caller calls setSelection in response.
 * The listener must be set before any interaction.
 */
package org.ixrato.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ItemShareableLocationBinding;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.VaultModel;

/**
 * The vaults to choose from, each with the folder chosen in it: the vault chosen is checked and
 * shows its folder.
 */
public class SharedLocationsAdapter extends RecyclerView.Adapter<SharedLocationsAdapter.LocationViewHolder> {

	public interface OnItemInteractionListener {

		void onVaultSelected(VaultModel vault);

		void onChooseLocationClicked(VaultModel vault);
	}

	private final List<VaultModel> vaults = new ArrayList<>();
	private OnItemInteractionListener listener;
	/**
	 * Only the id is kept, so the selection still matches a row when setVaults passes new
	 * VaultModel objects for the same vaults.
	 */
	private Long selectedVaultId;
	private String location;

	@Inject
	public SharedLocationsAdapter() {
	}

	public void setOnItemInteractionListener(OnItemInteractionListener listener) {
		this.listener = listener;
	}

	public void setVaults(List<VaultModel> vaults) {
		this.vaults.clear();
		this.vaults.addAll(vaults);
		notifyDataSetChanged();
	}

	/**
	 * vault null: none chosen; location: the path of the folder chosen in it, null for none.
	 */
	public void setSelection(VaultModel vault, String location) {
		this.selectedVaultId = vault == null ? null : vault.getVaultId();
		this.location = location;
		notifyDataSetChanged();
	}

	/**
	 * Reduces the folder to its path; a null folder means no location is chosen.
	 */
	public void setSelection(VaultModel vault, CloudFolderModel location) {
		setSelection(vault, location == null ? null : location.getPath());
	}

	@Override
	public int getItemCount() {
		return vaults.size();
	}

	@Override
	public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LocationViewHolder(ItemShareableLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(LocationViewHolder holder, int position) {
		VaultModel vault = vaults.get(position);
		// equals is called on the row's id, so a null selectedVaultId leaves every row unchecked.
		boolean selected = vault.getVaultId().equals(selectedVaultId);
		holder.binding.vaultName.setText(vault.getName());
		// The listener is detached before setChecked, so restoring a recycled row's check state
		// doesn't report a selection the user never made.
		holder.binding.selectedVault.setOnCheckedChangeListener(null);
		holder.binding.selectedVault.setChecked(selected);
		// Also fires when the box is unchecked, reporting the same vault either way.
		holder.binding.selectedVault.setOnCheckedChangeListener((button, checked) -> listener.onVaultSelected(vault));
		if (selected && location != null) {
			// An empty path stands for the vault's top level and is shown as a slash: "" shows
			// "/", while "docs" shows as is.
			holder.binding.chosenLocation.setText(location.isEmpty() ? "/" : location);
		} else {
			holder.binding.chosenLocation.setText(R.string.shared_files_no_location_chosen);
		}
		holder.binding.chooseFolderLocation.setOnClickListener(v -> listener.onChooseLocationClicked(vault));
	}

	public static class LocationViewHolder extends RecyclerView.ViewHolder {

		private final ItemShareableLocationBinding binding;

		LocationViewHolder(ItemShareableLocationBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
