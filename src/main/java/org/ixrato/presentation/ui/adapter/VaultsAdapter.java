/*
 * Shows the vaults given to setVaults with their name, path and an unlocked marker, and forwards
 * row taps and settings taps to the listener. moveVault reorders only the adapter's own copy and
 * animates the move. The caller's list is left as it was, so keeping the new order is up to the
 * caller. The listener must be set before any tap.
 */
package org.ixrato.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.ItemVaultBinding;
import org.ixrato.presentation.model.VaultModel;

/**
 * The vaults of the list, in their order; a drag moves one within the shown list.
 */
public class VaultsAdapter extends RecyclerView.Adapter<VaultsAdapter.VaultViewHolder> {

	public interface OnItemInteractionListener {

		void onVaultClicked(VaultModel vault);

		void onVaultSettingsClicked(VaultModel vault);
	}

	private final List<VaultModel> vaults = new ArrayList<>();
	private OnItemInteractionListener listener;

	@Inject
	public VaultsAdapter() {
	}

	public void setOnItemInteractionListener(OnItemInteractionListener listener) {
		this.listener = listener;
	}

	public void setVaults(List<VaultModel> vaults) {
		this.vaults.clear();
		this.vaults.addAll(vaults);
		notifyDataSetChanged();
	}

	public void moveVault(int from, int to) {
		// Removing first and then inserting at to leaves the moved vault at index to: [A,B,C] with
		// from 0 and to 2 becomes [B,C,A]. Both indices must be in range, or the list throws.
		vaults.add(to, vaults.remove(from));
		// A move notice rather than a full refresh, so the other rows keep their views and the
		// drag animation goes on.
		notifyItemMoved(from, to);
	}

	@Override
	public int getItemCount() {
		return vaults.size();
	}

	@Override
	public VaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VaultViewHolder(ItemVaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(VaultViewHolder holder, int position) {
		VaultModel vault = vaults.get(position);
		holder.binding.vaultName.setText(vault.getName());
		holder.binding.vaultPath.setText(vault.getPath());
		// GONE rather than INVISIBLE, so the icon takes no space on a locked vault.
		holder.binding.unlockedImage.setVisibility(vault.isLocked() ? View.GONE : View.VISIBLE);
		holder.itemView.setOnClickListener(v -> listener.onVaultClicked(vault));
		holder.binding.settings.setOnClickListener(v -> listener.onVaultSettingsClicked(vault));
	}

	public static class VaultViewHolder extends RecyclerView.ViewHolder {

		private final ItemVaultBinding binding;

		VaultViewHolder(ItemVaultBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
