/*
 * Binds a list of vaults to rows, each with a name and a switch, and reports every user toggle to
 * one listener set by the screen. setVaults replaces the whole list and redraws every row; the
 * switch state is derived from the vault itself on each bind, not kept in the adapter.
 */
package org.ixrato.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.ItemBiometricAuthVaultBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * The vaults, each with its switch: on while its password is stored for biometric unlock.
 */
public class BiometricAuthSettingsAdapter extends RecyclerView.Adapter<BiometricAuthSettingsAdapter.VaultViewHolder> {

	public interface OnVaultToggledListener {

		void onVaultToggled(VaultModel vault, boolean enabled);
	}

	/**
	 * The adapter's own list, cleared and refilled, so later changes to the caller's list do not
	 * show until setVaults is called again.
	 */
	private final List<VaultModel> vaults = new ArrayList<>();
	/**
	 * Must be set before any switch is toggled, because the switch listener calls it directly.
	 */
	private OnVaultToggledListener listener;

	@Inject
	public BiometricAuthSettingsAdapter() {
	}

	public void setOnVaultToggledListener(OnVaultToggledListener listener) {
		this.listener = listener;
	}

	public void setVaults(List<VaultModel> vaults) {
		this.vaults.clear();
		this.vaults.addAll(vaults);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return vaults.size();
	}

	@Override
	public VaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VaultViewHolder(ItemBiometricAuthVaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(VaultViewHolder holder, int position) {
		VaultModel vault = vaults.get(position);
		holder.binding.vaultName.setText(vault.getName());
		// a recycled view's listener must not see the switch being set
		holder.binding.toggleBiometricAuth.setOnCheckedChangeListener(null);
		// Derived again on every bind, so after a toggle the row matches the model only once the
		// screen calls setVaults with updated vaults.
		holder.binding.toggleBiometricAuth.setChecked(vault.toVault().getPassword() != null);
		// The lambda captures this row's vault, so the callback names the vault bound now, not one
		// from an earlier binding of the recycled holder.
		holder.binding.toggleBiometricAuth.setOnCheckedChangeListener((button, checked) -> listener.onVaultToggled(vault, checked));
	}

	public static class VaultViewHolder extends RecyclerView.ViewHolder {

		private final ItemBiometricAuthVaultBinding binding;

		VaultViewHolder(ItemBiometricAuthVaultBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
